package com.melrivel.wallpager.toktik;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** No views of its own: each page's TikTokView is its component. */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
