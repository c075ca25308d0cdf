/*
 * Category screen: a scrollable tab strip over a ViewPager, with one Tab2SingleFragment per
 * category, each given that category's id string. Tabs and fragments are built in the same loop,
 * so tab i and page i always belong to the same category. After building the tabs, the strip is
 * linked to the pager, which switches pages as tabs are chosen.
 */
package com.melrivel.wallpager.fragment;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class Tab2Fragment extends BaseFragment {

    @BindView(R.id.qtb)
    QMUITopBarLayout topBar;

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        topBar.setTitle("分类");
        String[] titles = {"美女模特", "风景大片", "动漫卡通", "萌宠动物", "汽车天下", "爱情美图", "小清新"
        ,"4k专区","明星时尚","游戏壁纸","炫酷时尚","月历壁纸","影视剧照","节日美图","军事天地","劲爆体育","BABY秀","文字控"};
        String[] tabIds = {"6","9","26","14","12","30","15","36","11","5","10","29","7","13","22","16","18","35"};
        // Clears any tabs left from an earlier call before the new set is added.
        tabSegment.reset();
        // 16 dp converted to pixels; it is used both as the gap between tabs and as the strip's
        // left and right padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 16);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        List<BaseFragment> fragments = new ArrayList<>();
        // tabIds must be as long as titles: a new category needs an entry in each array.
        for (int i = 0;i < titles.length;i++){
            builder.setText(titles[i]);
            // Each tab is white when not selected and red (#FF3030) when selected.
            builder.setColor(Color.WHITE, Color.parseColor("#FF3030"));
            tabSegment.addTab(builder.build(getContext()));
            Tab2SingleFragment tab2SingleFragment = new Tab2SingleFragment();
            tab2SingleFragment.setTypeId(tabIds[i]);
            fragments.add(tab2SingleFragment);
        }
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false, true);
        tabSegment.setIndicator(indicator);
        tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setPadding(space, 0, space, 0);
        // Applies the tabs and settings above to the strip.
        tabSegment.notifyDataChanged();

        // getChildFragmentManager makes the category pages children of this fragment rather than
        // of the activity.
        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        tabSegment.setupWithViewPager(viewPager, false);



    }

    /**
     * Serves the prebuilt list by position; the pager asks for getCount pages, so positions run
     * from 0 to fragments.size() - 1.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
