/*
 * Lists every collected image from the LitePal store, reusing the category grid layout and its
 * cell adapter.
 */
package com.melrivel.wallpager.activty;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.entity.ImgBean;
import com.melrivel.wallpager.fragment.Tab2SingleFragment;

import org.litepal.LitePal;

public class CollectImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2_single;
    }

    @Override
    protected void startNext() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an image uncollected in the detail screen is gone when the
        // user comes back.
        Tab2SingleFragment.showImages(findViewById(R.id.grid), LitePal.findAll(ImgBean.class));
    }
}
