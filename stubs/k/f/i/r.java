package k.f.i;

import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import k.e_2;
import k.f.b.b;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/** Stand-in for the HTTP request library: a GET on the client set with q, downloaded to a file on RxJava's io thread. */
public class r {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private final String url;
    private String path;

    private r(String url) {
        this.url = url;
    }

    public static void q(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void t(boolean debug, boolean segmentPrint) {
        r.debug = debug;
    }

    public static r n(String url) {
        return new r(url);
    }

    public r c(String path) {
        this.path = path;
        return this;
    }

    public <R> R g(ObservableConverter<String, R> converter) {
        return Observable.<String>create(emitter -> {
            Request.Builder request = new Request.Builder().url(url);
            if (e_2.cacheMode == b.ONLY_NETWORK) {
                request.cacheControl(CacheControl.FORCE_NETWORK);
            }
            Call call = client.newCall(request.build());
            emitter.setCancellable(call::cancel);
            if (debug) {
                Log.d("RxHttp", "GET " + url + " to " + path);
            }
            // Renamed when complete, so the file never holds part of a download.
            File part = new File(path + ".part");
            try (Response response = call.execute(); BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                sink.writeAll(response.body().source());
            }
            if (!part.renameTo(new File(path))) {
                throw new IOException("cannot write " + path);
            }
            emitter.onNext(path);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).to(converter);
    }
}
