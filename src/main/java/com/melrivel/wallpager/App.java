/*
 * Keeps the running Application in a static field at startup and sets up LitePal and RxHttpInit
 * before any activity uses them.
 */
package com.melrivel.wallpager;

import android.app.Application;
import android.os.Environment;

import com.melrivel.wallpager.util.RxHttpInit;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        RxHttpInit.init(this);
    }

    public String getDownloadPath() {
        // Ends with a separator so callers append a bare file name.
        return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
    }
}
