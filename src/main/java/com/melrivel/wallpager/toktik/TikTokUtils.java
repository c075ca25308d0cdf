/*
 * Detaches a view from its ViewGroup parent so it can be added elsewhere, and does nothing for a
 * null or parentless view.
 */
package com.melrivel.wallpager.toktik;

import android.view.*;

public class TikTokUtils {

    public static void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
