package k;

import java.io.File;

import k.f.b.b;

/** Stand-in for the HTTP request library's cache settings; k.f.i.r reads the mode. */
public class e_2 {
    public static b cacheMode;

    public static void h(File cacheDir, long maxSize, b mode) {
        cacheMode = mode;
    }

    /** Parameters left out of cache keys; no cache is kept. */
    public static void j(String... ignoredParameters) {
    }
}
