package server;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

/**
 * Stand-in for the wallpaper server: /list?type=ID lists data/ID as ImgBeans in JSON, /files/PATH
 * serves data/PATH, and the text posted to /feedback goes into the feedback file.
 */
public class WallpaperServer {

    public static HttpServer start(int port, File data, File feedback) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/list", exchange -> {
            String type = exchange.getRequestURI().getQuery().substring("type=".length());
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + type + "/";
            String[] names = Objects.requireNonNullElse(new File(data, type).list(), new String[0]);
            Arrays.sort(names);
            StringJoiner json = new StringJoiner(",", "[", "]");
            for (String name : names) {
                json.add(String.format("{\"imgId\":\"%s_%s\",\"url\":\"%3$s%2$s\",\"url_thumb\":\"%3$s%2$s\"}", type, name, url));
            }
            send(exchange, 200, json.toString().getBytes());
        });
        server.createContext("/files/", exchange -> {
            File file = new File(data, exchange.getRequestURI().getPath().substring("/files/".length()));
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        });
        server.createContext("/feedback", exchange -> {
            try (OutputStream out = new FileOutputStream(feedback, true)) {
                exchange.getRequestBody().transferTo(out);
                out.write('\n');
            }
            send(exchange, 200, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
    }
}
