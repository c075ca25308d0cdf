/*
 * Opens the home video page in a container when LitePal holds at least one collected video;
 * otherwise it says there are none and closes at once.
 */
package com.melrivel.wallpager.toktik;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.entity.TiktokBean;
import com.melrivel.wallpager.fragment.HomeFrament;

import org.litepal.LitePal;

/** The home page over the collected videos (see TikTokDataLoader). */
public class TikTok2Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok2;
    }

    @Override
    protected void startNext() {
        // TikTokDataLoader returns this database list when its context is this activity, so the
        // check keeps the page from opening over an empty list.
        if (LitePal.findAll(TiktokBean.class).isEmpty()) {
            showTip("还没有收藏的视频");
            finish();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFrament()).commit();
        }
    }
}
