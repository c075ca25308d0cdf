package com.dingmouren.videowallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the video wallpaper library (not served; its wallpaper service, a renderer, is not
 * rebuilt): keeps the video's path and opens the system's live wallpaper chooser.
 */
public class VideoWallpaper {

    public void b(Context context, String path) {
        context.getSharedPreferences("video_wallpaper", Context.MODE_PRIVATE).edit().putString("path", path).apply();
        context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER));
    }
}
