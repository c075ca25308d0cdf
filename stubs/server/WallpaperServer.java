package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

/**
 * Stand-in for the wallpaper server (not rebuilt): serves what lies in its data folder and keeps
 * the feedback it is sent.
 * GET /list?type=ID lists the images in data/ID as JSON with ImgBean's fields; GET /files/PATH
 * serves data/PATH; POST /feedback appends the text to the feedback file.
 * Run: java stubs/server/WallpaperServer.java PORT stubs/server/data FEEDBACK_FILE
 */
public class WallpaperServer {

    public static HttpServer start(int port, File data, File feedback) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/list", exchange -> {
            String type = exchange.getRequestURI().getQuery().replaceFirst("^type=", "");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + type + "/";
            String[] names = new File(data, type).list();
            StringBuilder json = new StringBuilder("[");
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    json.append(json.length() > 1 ? "," : "").append(String.format(
                            "{\"imgId\":\"%s_%s\",\"url\":\"%s%s\",\"url_thumb\":\"%s%s\"}", type, name, base, name, base, name));
                }
            }
            send(exchange, 200, json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(data, exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.createContext("/feedback", exchange -> {
            byte[] text = exchange.getRequestBody().readAllBytes();
            Files.write(feedback.toPath(), (new String(text, StandardCharsets.UTF_8) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("wallpaper server on 127.0.0.1:" + args[0]);
    }
}
