package com.dingmouren.videowallpaper;

import android.app.WallpaperManager;
import android.content.*;

/** Stand-in for the video wallpaper library (its service is not rebuilt): opens the live wallpaper chooser. */
public class VideoWallpaper {
    public static String path;

    public void b(Context context, String path) {
        VideoWallpaper.path = path;
        context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER));
    }
}
