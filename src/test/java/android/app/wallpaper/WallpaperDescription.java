package android.app.wallpaper;

/** Robolectric's WallpaperManager shadow names this API 36 class. */
public class WallpaperDescription {
}
