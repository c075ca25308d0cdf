/*
 * Binds the top bar, tab segment and pager of Tab2Fragment by view id in the ButterKnife style,
 * and clears them on unbind.
 */
package com.melrivel.wallpager.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.wallpager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class Tab2Fragment_ViewBinding implements Unbinder {
    private Tab2Fragment target;

    public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the view or the view has another type,
        // naming the field in the message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.qtb, "field 'topBar'", QMUITopBarLayout.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Nulling the fields lets the destroyed views be collected while the fragment object lives
        // on.
        target.topBar = null;
        target.tabSegment = null;
        target.viewPager = null;
        target = null;
    }
}
