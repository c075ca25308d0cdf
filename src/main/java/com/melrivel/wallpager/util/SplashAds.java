/*
 * showAd always returns false and never calls either callback method.
 */
package com.melrivel.wallpager.util;

import android.app.Activity;

/** Stand-in for the splash ad service, which is not rebuilt here: it shows no ad. */
public class SplashAds {

    public interface SplashCallback {
        void onAdFailed();

        void onAdClosed();
    }

    public static boolean showAd(Activity activity, SplashCallback callback) {
        return false;
    }
}
