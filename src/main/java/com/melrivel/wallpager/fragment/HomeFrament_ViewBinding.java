/*
 * Binds HomeFrament's layout: the constructor looks up the pager and the collect icon and routes
 * clicks on the collect, setting and download buttons to onViewClick through debouncing listeners.
 * unbind clears both fields and the three listeners, and needs the fragment's view to still exist.
 */
package com.melrivel.wallpager.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.toktik.VerticalViewPager;

public class HomeFrament_ViewBinding implements Unbinder {
    private HomeFrament target;

    public HomeFrament_ViewBinding(HomeFrament target, View source) {
        this.target = target;
        // The findRequired calls report the given field or method description when the id is
        // missing or the view has the wrong type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onViewClick'");
        target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDownload, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.mViewPager = null;
        target.ivCollect = null;
        // Each listener is cleared by looking its id up again through target.getView(), so this
        // must run while that view is still there.
        for (int id : new int[]{R.id.ivCollect, R.id.ivSetting, R.id.ivDownload}) {
            target.getView().findViewById(id).setOnClickListener(null);
        }
        target = null;
    }
}
