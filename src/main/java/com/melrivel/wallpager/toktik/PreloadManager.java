/*
 * Keeps each URL's page in pages and its running transfer in downloads. Pausing cancels transfers
 * behind the scroll but keeps their pages recorded; tasks added while paused wait until
 * resumePreload starts those ahead of the position.
 */
package com.melrivel.wallpager.toktik;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.*;

import k.f.i.r;

/** Preloads the remote videos near the page shown into files, ahead in the scroll direction. */
public class PreloadManager {
    /**
     * Built once from the first context; only its cache directory is kept.
     */
    private static PreloadManager instance;
    private final File cacheDir;
    private final Map<String, Integer> pages = new HashMap<>();
    private final Map<String, Disposable> downloads = new HashMap<>();
    private boolean paused;

    private PreloadManager(Context context) {
        cacheDir = context.getCacheDir();
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    private File cacheFile(String url) {
        // The name depends only on url.hashCode(), so getPlayUrl and later instances find the same
        // file for the same URL.
        return new File(cacheDir, "preload" + url.hashCode() + ".mp4");
    }

    public void addPreloadTask(String url, int position) {
        pages.put(url, position);
        if (!paused) {
            start(url);
        }
    }

    public void removePreloadTask(String url) {
        pages.remove(url);
        cancel(url);
    }

    private void start(String url) {
        // A URL already in flight or already on disk is skipped, so repeated add or resume calls
        // start at most one transfer per URL.
        if (!downloads.containsKey(url) && !cacheFile(url).exists()) {
            // Either outcome removes the entry on the main thread, so a URL whose transfer failed
            // can be started again.
            downloads.put(url, r.n(url).c(cacheFile(url).getPath()).g(observable -> observable
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(path -> downloads.remove(url), e -> downloads.remove(url))));
        }
    }

    private void cancel(String url) {
        Disposable download = downloads.remove(url);
        if (download != null) {
            download.dispose();
        }
    }

    public void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
        pages.forEach((url, page) -> {
            // At position 5, scrolling forward cancels pages 0 to 5, and in reverse pages 5 and
            // up.
            if (isReverseScroll ? page >= position : page <= position) {
                cancel(url);
            }
        });
    }

    public void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
        pages.forEach((url, page) -> {
            if (isReverseScroll ? page < position : page > position) {
                start(url);
            }
        });
    }

    public void removeAllPreloadTask() {
        pages.keySet().forEach(this::cancel);
        pages.clear();
    }

    public String getPlayUrl(String url) {
        return cacheFile(url).exists() ? cacheFile(url).getPath() : url;
    }
}
