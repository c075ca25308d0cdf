package com.melrivel.wallpager.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.toktik.VerticalViewPager;

/**
 * Assigns HomeFrament's fields and routes the three button clicks to onViewClick, which switches
 * on the view id.
 */
public class HomeFrament_ViewBinding implements Unbinder {

    public HomeFrament_ViewBinding(HomeFrament target, View source) {
        target.mViewPager = c.c(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
        View view;
        // ivCollect is both a field and a click source, so one lookup serves both.
        view = c.b(source, R.id.ivCollect, "field 'ivCollect' and method 'onViewClick'");
        target.ivCollect = c.a(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        // Each listener passes the tapped View on, so a single handler can tell the buttons apart.
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
        view = c.b(source, R.id.ivSetting, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
        view = c.b(source, R.id.ivDownload, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
    }
}
