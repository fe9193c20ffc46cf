// Stand-in for the YouTube Data API v3 server: answers `playlists` and `playlistItems` (part=snippet)
// from data.txt beside it, pages by maxResults and pageToken, and serves each thumbnail that its
// answers link to as a small PNG of one solid colour. Loopback only, JDK only. By hand:
//   java stubs/server/youtube/YoutubeDataApiServer.java 8089    (the API's base is then http://localhost:8089/youtube/v3/)

package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class YoutubeDataApiServer {
    /** Channel id to its playlists, and playlist id to its videos; an entry is {id, title, description}. */
    private final Map<String, List<String[]>> channels = new HashMap<>(), playlists = new HashMap<>();
    private final List<String> deleted = new ArrayList<>();

    private YoutubeDataApiServer(Path data) throws IOException {
        List<String[]> channel = null, playlist = null;
        for (String line : Files.readAllLines(data)) {
            String[] words = line.trim().split("\\s+", 2);
            if (line.startsWith("#") || words.length < 2) continue;
            String[] entry = words[1].split("\\s*\\|\\s*", -1);
            switch (words[0]) {
                case "channel": channels.put(entry[0], channel = new ArrayList<>()); break;
                case "playlist": channel.add(entry); playlists.put(entry[0], playlist = new ArrayList<>()); break;
                case "deleted": deleted.add(entry[0]); // a deleted video keeps its place, without thumbnails
                default: playlist.add(entry);
            }
        }
    }

    /**
     * Every request is answered from the data file, and the key and part parameters are ignored,
     * whereas the real API rejects requests without a valid key.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        YoutubeDataApiServer api = new YoutubeDataApiServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                api.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, error(400, e.toString()));
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/server/data.txt"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // Thumbnail links point back at this server, built from the request's Host header, whereas
        // the real API links to YouTube's own image host.
        String thumbnails = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumbnails/";
        if (path.startsWith("/thumbnails/") && path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(((path.hashCode() * 0x9E3779B9) >>> 24) / 256f, 0.6f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 36; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else if (path.endsWith("/playlists") || path.endsWith("/playlistItems")) {
            boolean ofChannel = path.endsWith("/playlists");
            String id = query.get(ofChannel ? "channelId" : "playlistId");
            List<String[]> all = (ofChannel ? channels : playlists).get(id);
            if (all == null) {
                send(exchange, 404, error(404, (ofChannel ? "Channel " : "Playlist ") + id + " cannot be found."));
                return;
            }
            String token = query.getOrDefault("pageToken", "");
            // Page tokens here are plain offsets, unlike the real API's opaque tokens; a token
            // that does not parse throws, and the catch in start turns that into a 400.
            int from = token.isEmpty() ? 0 : Integer.parseInt(token.substring(1)); // tokens are "P<offset>"
            int to = Math.min(all.size(), from + Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5"))));
            StringBuilder items = new StringBuilder();
            for (String[] e : all.subList(from, to)) {
                String snippet = "\"title\":" + quote(e[1]) + ",\"description\":" + quote(e[2])
                        + (deleted.contains(e[0]) ? "" : ",\"thumbnails\":{\"medium\":{\"url\":" + quote(thumbnails + e[0] + ".png") + "}}");
                items.append(items.length() > 0 ? "," : "").append(ofChannel
                        ? "{\"id\":" + quote(e[0]) + ",\"snippet\":{" + snippet + "}}"
                        : "{\"snippet\":{" + snippet + ",\"resourceId\":{\"videoId\":" + quote(e[0]) + "}}}");
            }
            send(exchange, 200, "{" + (to < all.size() ? "\"nextPageToken\":\"P" + to + "\"," : "") + "\"items\":[" + items + "]}");
        } else {
            send(exchange, 404, error(404, "Not found: " + path));
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":" + quote(message) + "}}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
