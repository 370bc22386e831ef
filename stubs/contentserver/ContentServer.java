/*
 * Stand-in for the app's content server (the wallpaper list) and house-ads server, which cannot
 * be reached here. It serves the files in stubs/files over HTTP on this machine with the JDK's own
 * HTTP server; in the JSON files "{base}" becomes the server's own address, so every image and
 * video they name is served by it too. It records the User-Agent of each path it serves.
 *
 * Start it alone:  java stubs/contentserver/ContentServer.java [port]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentServer {
    private final HttpServer server;
    private final File files;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> userAgents = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    private ContentServer(File files, int port) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the files of the given folder on 127.0.0.1; port 0 picks a free one. */
    public static ContentServer start(File files, int port) throws IOException {
        return new ContentServer(files, port);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Serves this body at the path instead of the file, until reset. */
    public void setBody(String path, String body) {
        bodies.put(path, body);
    }

    public void reset() {
        bodies.clear();
        userAgents.clear();
        hits.clear();
    }

    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    public String userAgent(String path) {
        return userAgents.get(path);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        String agent = exchange.getRequestHeaders().getFirst("User-Agent");
        if (agent != null) userAgents.put(path, agent);
        byte[] body = null;
        if (bodies.containsKey(path)) {
            body = bodies.get(path).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(files, path.substring(1));
            if (!path.contains("..") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                if (path.endsWith(".json")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{base}", url(""))
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(path));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) return "application/json; charset=utf-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ContentServer server = start(new File("stubs/files"), port);
        System.out.println("wallpaper list: " + server.url("/info.json"));
        System.out.println("house ads:      " + server.url("/infoAds.json"));
    }
}
