package com.melrivel.wallpager;

import android.app.Application;
import android.os.Environment;

import com.melrivel.wallpager.util.RxHttpInit;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        RxHttpInit.init(this);
    }

    /**
     * The folder that downloaded and copied videos go to; callers append a file name, so it ends
     * with a separator.
     */
    public String getDownloadPath() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
