// Stand-in web API server: replaces the *.example web service, its static JSON, images and the login
// pages for runs and tests (the real service can't be had). Start: ApiServer.start(port), or main.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * A plain JDK HTTP server answering the app's requests under their original paths and parameters.
 * The app's HTTP client sends the original host in X-Original-Host; the path alone picks the answer.
 * Web API paths live under /wapi/ (member paths with their app id segment in any form); everything
 * else is an SDK or push endpoint, a static file, an image or a login page.
 */
public final class ApiServer {

    /** One request: method, path, the host it was meant for, and its query and form parameters. */
    static final class Req {
        final String method;
        final String path;
        final String host;
        final String base;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        String body = "";

        Req(String method, String path, String host, String base) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.base = base;
        }

        String get(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, List.of());
        }

        int getInt(String name, int fallback) {
            String value = get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The URL of a placeholder image on this server. */
        String image(String name) {
            return base + "/img/" + name + ".png";
        }
    }

    /** One answer. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        /** Where a redirect sends the browser. */
        String location;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp xml(String body) {
            return new Resp(200, "application/xml; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Resp json(String body) {
            return new Resp(200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(String body) {
            return new Resp(200, "text/html; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Resp notFound() {
            return new Resp(404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    final Data data;
    final Members members;
    final Sdk sdk = new Sdk();
    final Sso sso;
    final Articles articles;
    private final Map<String, Function<Req, Resp>> api = new LinkedHashMap<>();

    private ApiServer(int port, Path dataDir) throws IOException {
        data = new Data(dataDir);
        members = new Members(data);
        sso = new Sso(data, members);
        Halls halls = new Halls(data, members);
        articles = new Articles(data);
        halls.register(api);
        articles.register(api);
        members.register(api);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0: a free one) with the data set under stubs/server/data. */
    public static ApiServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("standin.data", "stubs/server/data")));
    }

    public static ApiServer start(int port, Path dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The answers a device last sent as customer info (null when none). */
    public Map<String, List<String>> customerInfo(String deviceId) {
        return members.customers.get(deviceId);
    }

    /** What the app has sent that the server keeps: page-view log rows, analytics hits, crash reports, push devices. */
    public List<Map<String, String>> pageViews() {
        return sdk.pageViews;
    }

    public List<Map<String, String>> hits() {
        return sdk.hits;
    }

    public List<Map<String, String>> reports() {
        return sdk.reports;
    }

    public java.util.Collection<Map<String, Object>> devices() {
        return sdk.devices.values();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Resp resp;
        try {
            resp = answer(read(exchange));
        } catch (RuntimeException e) {
            resp = new Resp(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", resp.type);
        if (resp.location != null) {
            exchange.getResponseHeaders().set("Location", resp.location);
        }
        exchange.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private static Req read(HttpExchange exchange) throws IOException {
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        String original = exchange.getRequestHeaders().getFirst("X-Original-Host");
        Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                original != null ? original : hostHeader, "http://" + hostHeader);
        parse(exchange.getRequestURI().getRawQuery(), req.params);
        try (InputStream in = exchange.getRequestBody()) {
            req.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(req.body, req.params);
        }
        return req;
    }

    static void parse(String query, Map<String, List<String>> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    Resp answer(Req req) throws IOException {
        String path = req.path;
        int wapi = path.indexOf("/wapi/");
        if (wapi >= 0) {
            String endpoint = path.substring(wapi + "/wapi/".length());
            // Member endpoints carry the app id in their second segment (YOUR_APP_ID, APP_ID_PLACEHOLDER, ...).
            if (endpoint.startsWith("app/")) {
                int slash = endpoint.indexOf('/', 4);
                endpoint = "app/*" + (slash < 0 ? "/" : endpoint.substring(slash));
            }
            if (!endpoint.endsWith("/")) {
                endpoint = endpoint + "/";
            }
            Function<Req, Resp> handler = api.get(endpoint);
            if (handler == null) {
                return Resp.notFound();
            }
            if ("GET".equals(req.method) && req.get("key") == null) {
                return Resp.xml(Xml.error("APIキーが指定されていません"));
            }
            return handler.apply(req);
        }
        Resp ssoAnswer = sso.answer(req);
        if (ssoAnswer != null) {
            return ssoAnswer;
        }
        Resp sdkAnswer = sdk.answer(req);
        Resp itemPage = sdkAnswer != null ? sdkAnswer : articles.itemPage(req);
        return itemPage != null ? itemPage : members.page(req, this);
    }

    /** Static files of the data set and placeholder images. */
    Resp file(Req req) throws IOException {
        String path = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        if (path.startsWith("img/") || path.endsWith(".jpg")) {
            return new Resp(200, "image/png", Images.png(path));
        }
        if (path.endsWith(".gif")) {
            return new Resp(200, "image/gif", Images.GIF);
        }
        // A page's folder answers with its index.html.
        byte[] body = data.staticFile(path.endsWith("/") ? path + "index.html" : path);
        if (body != null && path.endsWith(".json")) {
            // Pictures the files name are this server's placeholders.
            String text = new String(body, StandardCharsets.UTF_8).replaceAll("https://[a-z.-]+\\.example/img/", req.base + "/img/");
            return Resp.json(text);
        }
        if (body != null) {
            return Resp.html(new String(body, StandardCharsets.UTF_8));
        }
        return Resp.notFound();
    }
}
