package com.melrivel.wallpager.toktik;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * A controller with no views of its own: each page's TikTokView is added to it as a component.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
