/*
 * Splash screen that asks SplashAds for an ad and opens LauncherActivity when the ad closes or
 * when none is shown; if the ad reports failure it only finishes.
 */
package com.melrivel.wallpager.activty;

import android.content.Intent;

import com.melrivel.wallpager.R;
import com.melrivel.wallpager.base.BaseActivity;
import com.melrivel.wallpager.util.SplashAds;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void startNext() {
        if (!SplashAds.showAd(this, new SplashAds.SplashCallback() {
            @Override
            public void onAdFailed() {
                StartActivity.this.finish();
            }

            @Override
            public void onAdClosed() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                // Finishing after starting the launcher keeps the splash screen out of the back
                // stack, so Back does not return to it.
                finish();
            }
        })){
            // Nothing was shown, so go straight on to the launcher
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }

}
