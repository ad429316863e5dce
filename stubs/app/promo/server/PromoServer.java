/*
 * Stand-in for the promo server that app.promo.SdkInitializer posts to (its address is the system property
 * "bratelio.server"): a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers the config post
 * with the config entries and promoted apps it is given, serves their icons and videos, redirects their tracking
 * links to their store pages, takes impressions, and answers the uuid and referrer posts with code 200.
 */
package app.promo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PromoServer {
    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<App> apps = new ArrayList<>();
    /** Every request as "METHOD path?query body", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    /** A config entry, sent as {"k": key, "v": value}. */
    public PromoServer config(String key, String value) {
        config.put(key, value);
        return this;
    }

    /** A promoted app: an icon ad when icon is given, a video ad when video is given. */
    public PromoServer app(String name, String bundleId, byte[] icon, byte[] video) {
        apps.add(new App(name, bundleId, icon, video));
        return this;
    }

    /** Starts on a free port of 127.0.0.1; returns the config address, the value for "bratelio.server". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return base() + "/promote";
    }

    public void stop() {
        server.stop(0);
    }

    /** The page a tracking link of the app redirects to. */
    public static String storePage(String bundleId) {
        return "https://play.google.com/store/apps/details?id=" + bundleId;
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] path = exchange.getRequestURI().getPath().split("/");
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        try {
            App app = path.length > 2 ? apps.get(Integer.parseInt(path[2])) : null;
            switch (path[1]) {
                case "promote":
                    send(exchange, 200, configReply().toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "register":
                case "referrer":
                    send(exchange, 200, "{\"code\":200}".getBytes(StandardCharsets.UTF_8));
                    return;
                case "icon":
                    send(exchange, 200, app.icon);
                    return;
                case "video":
                    send(exchange, 200, app.video);
                    return;
                case "click":
                    exchange.getResponseHeaders().set("Location", storePage(app.bundleId));
                    send(exchange, 302, null);
                    return;
                case "impression":
                    send(exchange, 200, null);
                    return;
            }
        } catch (RuntimeException ignored) {
        }
        send(exchange, 404, null);
    }

    // the shape app.promo.ConfigResponse reads
    private JsonObject configReply() {
        JsonArray configs = new JsonArray();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("k", entry.getKey());
            item.addProperty("v", entry.getValue());
            configs.add(item);
        }
        JsonArray icons = new JsonArray();
        JsonArray videos = new JsonArray();
        for (int i = 0; i < apps.size(); i++) {
            App app = apps.get(i);
            JsonObject ad = new JsonObject();
            ad.addProperty("name", app.name);
            ad.addProperty("bundle_id", app.bundleId);
            ad.addProperty("store_url", "");
            ad.addProperty("tracking_link", base() + "/click/" + i);
            ad.addProperty("need_uuid", true);
            if (app.icon != null) {
                JsonObject icon = ad.deepCopy();
                icon.addProperty("icon_url", base() + "/icon/" + i);
                icons.add(icon);
            }
            if (app.video != null) {
                ad.addProperty("file_url", base() + "/video/" + i);
                ad.addProperty("tracking_impression", base() + "/impression/" + i);
                videos.add(ad);
            }
        }
        JsonObject reply = new JsonObject();
        // a server with no config entries leaves the list out
        if (!config.isEmpty()) reply.add("cnf", configs);
        reply.add("icon_ad_list", icons);
        reply.add("video_ad_list", videos);
        return reply;
    }

    private static final class App {
        final String name;
        final String bundleId;
        final byte[] icon;
        final byte[] video;

        App(String name, String bundleId, byte[] icon, byte[] video) {
            this.name = name;
            this.bundleId = bundleId;
            this.icon = icon;
            this.video = video;
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }
}
