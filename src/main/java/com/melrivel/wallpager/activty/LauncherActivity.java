/*
 * Builds the three-page main screen: home, category and personal fragments in a ViewPager driven
 * by a tab bar. Every page change posts a FragmentChangeEvent on the default EventBus that carries
 * whether the home page is now shown.
 */
package com.melrivel.wallpager.activty;

import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.entity.FragmentChangeEvent;
import com.melrivel.wallpager.fragment.*;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;

public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void startNext() {
        Fragment[] fragments = {new HomeFrament(), new Tab2Fragment(), new SettingFragment()};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // A limit of 2 keeps all three fragments alive, so leaving a page and coming back does not
        // rebuild it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Subscribers learn only whether page 0 is selected; AppTest checks that the home
                // video stops on page 2 and plays again on page 0.
                EventBus.getDefault().post(new FragmentChangeEvent(position == 0));
            }
        });
        QMUITabSegment tabSegment = findViewById(R.id.tabSegment);
        // Tabs are added in the same order as the fragments array, so tab i selects fragment i.
        for (String title : new String[]{"首页", "分类", "我的"}) {
            tabSegment.addTab(tabSegment.tabBuilder().setText(title).build(this));
        }
        tabSegment.setupWithViewPager(viewPager, false);
    }
}
