package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (stubs/): one small HTTP server on loopback serving content from
 * files, with the app's address settings (app.backendUrl, app.directUrl, app.mailUrl) pointed at it.
 * <ul>
 * <li>GET getGeneralAppDataScreens?appName=X: X/screens.json (screens and appStatus), 404 when X has none;</li>
 * <li>GET getGeneralAppDataForScreen?appName=X&amp;screenName=S&amp;dataVersion=V: {"data":{S: X/data/S.json}},
 * each notification whose "version" is not above V sent as {"id":..,"nochange":true}; 404 when missing;</li>
 * <li>POST register-result and POST v3/mail/messages (Basic Authorization required, else 401);</li>
 * <li>GET any other path: that file (the direct format's NAME.json, RSS feeds), 404 when missing.</li>
 * </ul>
 * Every request is kept in {@link #records}: its parameters, form fields, path and Authorization.
 */
public class BackendStandIn {
    private static BackendStandIn instance;

    public final List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer server;
    private volatile Path content;

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("app.backendUrl", url);
        System.setProperty("app.directUrl", url);
        System.setProperty("app.mailUrl", url + "v3/mail/messages");
    }

    /** Starts the server once per process, or points the running one at this content folder. */
    public static synchronized BackendStandIn start(Path content) throws IOException {
        if (instance == null) {
            instance = new BackendStandIn();
        }
        instance.content = content.toAbsolutePath().normalize();
        instance.records.clear();
        return instance;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        System.out.println("backend: " + exchange.getRequestMethod() + " /" + path + " " + params);
        params.put("path", path);
        params.put("authorization", String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        records.add(params);
        if (path.equals("getGeneralAppDataScreens")) {
            send(exchange, read(params.get("appName") + "/screens.json"));
        } else if (path.equals("getGeneralAppDataForScreen")) {
            send(exchange, screenData(params.get("appName"), params.get("screenName"), params.get("dataVersion")));
        } else if (path.equals("register-result") || path.equals("v3/mail/messages")) {
            if (path.startsWith("v3") && !params.get("authorization").startsWith("Basic ")) {
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
                return;
            }
            send(exchange, "");
        } else {
            send(exchange, read(path));
        }
    }

    private String screenData(String appName, String screenName, String dataVersion) throws IOException {
        String file = read(appName + "/data/" + screenName + ".json");
        if (file == null) return null;
        JsonObject screen = JsonParser.parseString(file).getAsJsonObject();
        JsonArray items = screen.getAsJsonArray("notifications");
        int sentVersion = dataVersion == null ? -1 : Integer.parseInt(dataVersion);
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonElement version = item.get("version");
            if (version != null && version.getAsInt() <= sentVersion) {
                JsonObject unchanged = new JsonObject();
                unchanged.add("id", item.get("id"));
                unchanged.addProperty("nochange", true);
                items.set(i, unchanged);
            }
        }
        JsonObject data = new JsonObject();
        data.add(screenName, screen);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return new Gson().toJson(body);
    }

    private String read(String name) throws IOException {
        Path file = content.resolve(name).normalize();
        if (!file.startsWith(content) || !Files.isRegularFile(file)) return null;
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "application/rss+xml" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return values;
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }
}
