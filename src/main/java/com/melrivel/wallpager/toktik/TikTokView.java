/*
 * An image view laid over a video that toggles playback when tapped and shows a centred play icon
 * only while the player is paused. The ControlWrapper arrives through attach, and until then taps
 * do nothing. The other component callbacks are left empty.
 */
package com.melrivel.wallpager.toktik;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import xyz.doikki.videoplayer.controller.*;
import xyz.doikki.videoplayer.player.VideoView;

public class TikTokView extends ImageView implements IControlComponent {
    private ControlWrapper controlWrapper;

    public TikTokView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
        setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Resource 0 clears the image, so the icon shows only in the paused state.
        setImageResource(playState == VideoView.STATE_PAUSED ? android.R.drawable.ic_media_play : 0);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
