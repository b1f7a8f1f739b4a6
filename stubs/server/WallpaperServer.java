/*
 * Stand-in for the wallpaper server, which can't be had here (JDK only). It serves the image files
 * of a folder below IMAGE_PATH, the path of the app's AppProperties.IMAGE_URL, answers 404 for a
 * file it lacks, and records each suggestion POSTed to SUGGESTION_PATH (Url.CREATE_SUGGESTION).
 *
 * Run: java stubs/server/WallpaperServer.java PORT FOLDER
 * and start the app with -Dwallpaper.server=http://127.0.0.1:PORT/app/wallpapers/
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallpaperServer {

    public static final String BASE_PATH = "/app/wallpapers/";
    public static final String IMAGE_PATH = BASE_PATH + "texture/";
    public static final String SUGGESTION_PATH = BASE_PATH + "createSuggestion.php";

    private final HttpServer server;
    private final Path folder;
    /** Each suggestion received: its form fields by name. */
    public final List<Map<String, String>> suggestions = Collections.synchronizedList(new ArrayList<>());

    public WallpaperServer(int port, Path folder) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(IMAGE_PATH, this::image);
        server.createContext(SUGGESTION_PATH, this::suggestion);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void image(HttpExchange exchange) throws IOException {
        // the app asks for "<n>-min.jpg" and, with a slash of its own, "/min/<n>-min.jpg"
        String name = exchange.getRequestURI().getPath().substring(IMAGE_PATH.length()).replaceAll("^/+", "");
        Path file = folder.resolve(name).normalize();
        if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(folder) || !Files.isRegularFile(file)) {
            answer(exchange, 404, "not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        answer(exchange, 200, Files.readAllBytes(file));
    }

    private void suggestion(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, new byte[0]);
            return;
        }
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        suggestions.add(fields);
        System.out.println("suggestion: " + fields);
        answer(exchange, 200, "ok\n".getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new WallpaperServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("wallpaper server on http://127.0.0.1:" + args[0] + BASE_PATH + ", images from " + args[1]);
    }
}
