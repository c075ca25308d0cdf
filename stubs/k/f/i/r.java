package k.f.i;

import android.util.Log;

import io.reactivex.rxjava3.core.*;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.*;

import k.e_2;
import k.f.b.b;

import okhttp3.*;
import okio.*;

/** Stand-in for the HTTP request library: GET downloads to a file, on the client set with q. */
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
                Log.d("RxHttp", url);
            }
            // Renamed when complete, so the file never holds part of a download.
            File part = new File(path + ".part");
            try (Response response = call.execute(); BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                if (!response.isSuccessful()) {
                    throw new IOException(response.toString());
                }
                sink.writeAll(response.body().source());
            }
            part.renameTo(new File(path));
            emitter.onNext(path);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).to(converter);
    }
}
