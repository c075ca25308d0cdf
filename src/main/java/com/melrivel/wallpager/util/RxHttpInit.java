/*
 * Configures the shared HTTP client at app startup: a cookie jar built over an RxHttpCookie file
 * in the external cache directory, 10-second connect, read and write timeouts, and the socket
 * factory and trust values taken from a.c(). The built client is then passed to r.q.
 */
package com.melrivel.wallpager.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.f.i.r;
import k.f.l.a;

import okhttp3.OkHttpClient;

public class RxHttpInit {
    // 类加载时构建一个默认客户端
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        // getExternalCacheDir can return null when external storage is unavailable, and File then
        // treats the name as a relative path.
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        a.c sslConfig = a.c();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cookieJar(new k.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslConfig.a, sslConfig.b)
                .build();

        r.q(httpClient);
        r.t(true, true);

        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        long size = 100000;
        k.f.b.b cacheMode = k.f.b.b.ONLY_NETWORK;  //不使用缓存
        k.e_2.h(cacheDir, size, cacheMode);
        k.e_2.j("time");
    }
}
