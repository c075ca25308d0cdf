/*
 * Creates one page per TiktokBean: a FrameLayout holding a TikTokView and tagged with a
 * ViewHolder, so a page's position and views can be found from the container. Creating a page
 * registers its remote URL with PreloadManager and destroying it unregisters it, so preloading
 * follows the pages the pager keeps alive.
 */
package com.melrivel.wallpager.toktik;

import android.view.*;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.melrivel.wallpager.entity.TiktokBean;

import java.util.List;

public class TikTokAdapter extends PagerAdapter {
    private final List<TiktokBean> beans;

    public TikTokAdapter(List<TiktokBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object instantiateItem returns is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.position = position;
        viewHolder.tikTokView = new TikTokView(container.getContext());
        viewHolder.playerContainer = new FrameLayout(container.getContext());
        viewHolder.playerContainer.addView(viewHolder.tikTokView);
        viewHolder.playerContainer.setTag(viewHolder);
        container.addView(viewHolder.playerContainer);
        String url = beans.get(position).videoDownloadUrl;
        // URLs starting with "assets" are left unprefixed by TikTokDataLoader and are not
        // preloaded.
        if (!url.startsWith("assets")) {
            PreloadManager.getInstance(container.getContext()).addPreloadTask(url, position);
        }
        return viewHolder.playerContainer;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // For a URL that was never registered, this removal finds nothing to cancel.
        PreloadManager.getInstance(container.getContext()).removePreloadTask(beans.get(position).videoDownloadUrl);
    }

    public static class ViewHolder {
        public int position;
        public TikTokView tikTokView;
        public FrameLayout playerContainer;
    }
}
