package android.app.wallpaper;

/** Mends the host: Robolectric's WallpaperManager shadow names this API 36 class, which SDK 35 lacks. */
public class WallpaperDescription {
}
