/*
 * A BaseVideoController whose layout id is 0, so it supplies no layout of its own.
 */
package com.melrivel.wallpager.toktik;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
