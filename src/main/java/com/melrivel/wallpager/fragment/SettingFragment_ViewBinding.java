/*
 * Binds SettingFragment's username text view and connects nine clickable views to viewClick
 * through debouncing listeners, matching the ids listed in viewClick's @OnClick. If a required
 * view is missing from the layout, the constructor fails with a message naming the field or
 * method. unbind clears the field, removes the nine listeners and drops the fragment reference, so
 * the binding cannot be used again afterwards.
 */
package com.melrivel.wallpager.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivel.wallpager.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * Only username is stored on the fragment; the clickable rows are looked up just to attach
     * their listeners and are not kept.
     */
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        View view;
        // The local variable is reused for each lookup, and each listener passes the clicked view
        // on so that viewClick can switch on its id.
        view = Utils.findRequiredView(source, R.id.login, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userCenter, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vipCenter, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutVideoWall, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutImgWall, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutFeedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPolicy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.username = null;
        // Must list the same nine ids the constructor binds, and each one is found again through
        // target.getView(), so this must run while that view still exists.
        for (int id : new int[]{R.id.login, R.id.userCenter, R.id.vipCenter, R.id.layoutVideoWall, R.id.layoutImgWall,
                R.id.layoutFeedback, R.id.layoutPrivacy, R.id.layoutPolicy, R.id.layoutAbout}) {
            target.getView().findViewById(id).setOnClickListener(null);
        }
        target = null;
    }
}
