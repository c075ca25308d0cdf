package k;

import java.io.File;

import k.f.b.b;

/**
 * Stand-in for the HTTP request library's cache settings: the requests of k.f.i.r read the mode.
 */
public class e_2 {
    public static File cacheDir;
    public static long cacheSize;
    public static b cacheMode;
    public static String[] excludedKeys = {};

    public static void h(File dir, long size, b mode) {
        cacheDir = dir;
        cacheSize = size;
        cacheMode = mode;
    }

    /** Query parameters left out of a cache key. */
    public static void j(String... keys) {
        excludedKeys = keys;
    }
}
