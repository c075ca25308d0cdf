package com.melrivel.wallpager.toktik;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import k.f.i.r;

/**
 * Preloads the remote videos of the pages near the one shown into cache files, ahead in the
 * direction of scrolling; a video plays from its file once that is complete.
 */
public class PreloadManager {
    private static PreloadManager instance;
    private final File cacheDir;
    /** Preload tasks by url, with the page position as the value. */
    private final Map<String, Integer> positions = new LinkedHashMap<>();
    private final Map<String, Disposable> downloads = new LinkedHashMap<>();
    private boolean paused;

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "preload");
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    private File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public void addPreloadTask(String url, int position) {
        positions.put(url, position);
        if (!paused) {
            start(url);
        }
    }

    public void removePreloadTask(String url) {
        positions.remove(url);
        cancel(url);
    }

    private void start(String url) {
        if (downloads.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        cacheDir.mkdirs();
        downloads.put(url, r.n(url).c(cacheFile(url).getPath()).g(observable -> observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> downloads.remove(url), e -> downloads.remove(url))));
    }

    private void cancel(String url) {
        Disposable download = downloads.remove(url);
        if (download != null) {
            download.dispose();
        }
    }

    /** While the pager moves, the tasks from the current page backwards (against the scroll) stop. */
    public void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
        for (Map.Entry<String, Integer> task : positions.entrySet()) {
            if (isReverseScroll ? task.getValue() >= position : task.getValue() <= position) {
                cancel(task.getKey());
            }
        }
    }

    /** Goes on with the tasks ahead of the current page, in the direction of scrolling. */
    public void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
        for (Map.Entry<String, Integer> task : positions.entrySet()) {
            if (isReverseScroll ? task.getValue() < position : task.getValue() > position) {
                start(task.getKey());
            }
        }
    }

    public void removeAllPreloadTask() {
        for (String url : positions.keySet().toArray(new String[0])) {
            removePreloadTask(url);
        }
    }

    /** The cached file once complete, else the url itself. */
    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getPath() : url;
    }
}
