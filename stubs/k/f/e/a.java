package k.f.e;

import java.io.*;
import java.util.*;

import okhttp3.*;
import okio.*;

/** Stand-in for the HTTP request library's cookie store, kept in a file ("url TAB cookie" lines). */
public class a implements CookieJar {
    private final File file;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public a(File file) {
        this.file = file;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            for (String line; (line = source.readUtf8Line()) != null; ) {
                String[] parts = line.split("\t", 2);
                add(Cookie.parse(HttpUrl.get(parts[0]), parts[1]));
            }
        } catch (IOException e) {
            // none kept yet
        }
    }

    private void add(Cookie cookie) {
        cookies.put(cookie.domain() + cookie.path() + ";" + cookie.name(), cookie);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        list.forEach(this::add);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            for (Cookie cookie : cookies.values()) {
                sink.writeUtf8("http://" + cookie.domain() + cookie.path() + "\t" + cookie + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                list.add(cookie);
            }
        }
        return list;
    }
}
