/*
 * Stand-in for the cloud service the app talks to (its pan, pcs, share, aipic, membership and
 * statistics hosts): a small HTTP server on 127.0.0.1 and a free port, answering the requests the
 * app's network code makes from the state in CloudStore. pointApp() points the app's hosts at it.
 */
package com.baidu.netdisk.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class CloudServer {

    /**
     * The keys of the app's host settings (DebugConfig values, read through the system properties
     * "netdiskdebugset.KEY"): each names a host that ServerUrl and NetworkUrls swap for this server.
     */
    static final String[] HOST_KEYS = {
            "pan.baidu.com", "pan_domain", "yun_domain", "pcs_domain", "d_pcs_domain", "pcs_upload_domain",
            "pcs_download_domain", "getconfig_domain", "cfgconfig_domain", "xpan_domain", "update_domain",
            "advertise_domain", "video_play_domain", "m3u8_download_domain", "video_cloudp2p_play_domain",
            "dft_domain", "cloud_p2p_domain", "album_backup_lock_domain", "huo_dong_domain", "task_score_domain",
            "white_card_domain", "app_recommend_domain", "dynamic_plugin_domain", "p2p_download", "dcs_domain",
            "report_domain",
    };
    static final String SETTING_PREFIX = "netdiskdebugset.";

    /** Answers one request; returns a Map (sent as JSON) or a Bytes. */
    interface Route {
        Object answer(Call call) throws IOException;
    }

    /** A reply of raw bytes. */
    static class Bytes {
        final int status;
        final String type;
        final byte[] data;
        final Map<String, String> headers = new LinkedHashMap<>();

        Bytes(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    /** A JSON reply sent with an HTTP status other than 200. */
    static class Failure extends LinkedHashMap<String, Object> {
        final int status;

        Failure(int status) {
            this.status = status;
        }
    }

    private final CloudStore store = new CloudStore();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final AtomicLong requestIds = new AtomicLong(System.currentTimeMillis());
    /** "METHOD path" of every request received, oldest first. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private ExecutorService executor;

    public CloudServer() {
        new FileRoutes(this).register();
        new TransferRoutes(this).register();
        new ShareRoutes(this).register();
        new MediaRoutes(this).register();
        new AccountRoutes(this).register();
        new PluginRoutes(this).register();
        new TaskScoreRoutes(this).register();
        new ActivityRoutes(this).register();
        new BusinessRoutes(this).register();
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static CloudServer start() throws IOException {
        CloudServer server = new CloudServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.http.createContext("/", server::handle);
        server.executor = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public CloudStore store() {
        return store;
    }

    /** "127.0.0.1:port", the form the host settings take. */
    public String hostAndPort() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port". */
    public String baseUrl() {
        return "http://" + hostAndPort();
    }

    /** Points the app's hosts at this server, for the rest of the process or until stop(). */
    public CloudServer pointApp() {
        for (String key : HOST_KEYS) {
            System.setProperty(SETTING_PREFIX + key, hostAndPort());
        }
        return this;
    }

    public void stop() {
        for (String key : HOST_KEYS) {
            if (hostAndPort().equals(System.getProperty(SETTING_PREFIX + key))) {
                System.clearProperty(SETTING_PREFIX + key);
            }
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a route for a path, or for "path#method" when the request names a method= parameter. */
    void route(Route route, String... keys) {
        for (String key : keys) {
            routes.put(key, route);
        }
    }

    /** The route registered for a key, for a route that wraps it. */
    Route route(String key) {
        return routes.get(key);
    }

    Map<String, Object> ok() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("errno", CloudStore.OK);
        json.put("request_id", requestIds.incrementAndGet());
        return json;
    }

    Map<String, Object> error(int errno) {
        Map<String, Object> json = ok();
        json.put("errno", errno);
        return json;
    }

    /** A PCS-style error reply: error_code and an HTTP status. */
    Failure pcsError(int status, int errorCode, String message) {
        Failure failure = new Failure(status);
        failure.put("error_code", errorCode);
        failure.put("error_msg", message);
        failure.put("request_id", requestIds.incrementAndGet());
        return failure;
    }

    Gson gson() {
        return gson;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(this, exchange);
            calls.add(exchange.getRequestMethod() + " " + call.path);
            Route route = routes.get(call.path + "#" + call.param("method"));
            if (route == null) {
                route = routes.get(call.path);
            }
            Object reply = route == null ? pcsError(404, 3, "no such api: " + call.path) : route.answer(call);
            if (reply instanceof Bytes) {
                Bytes bytes = (Bytes) reply;
                exchange.getResponseHeaders().set("Content-Type", bytes.type);
                for (Map.Entry<String, String> header : bytes.headers.entrySet()) {
                    exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                }
                send(exchange, bytes.status, bytes.data);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                int status = reply instanceof Failure ? ((Failure) reply).status : 200;
                send(exchange, status, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            Failure failure = pcsError(500, 31023, String.valueOf(e));
            send(exchange, 500, gson.toJson(failure).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] data) throws IOException {
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    /** One request: its path, parameters (query, form body or multipart fields), body and account. */
    static class Call {
        final CloudServer server;
        final HttpExchange exchange;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> parts = new LinkedHashMap<>();
        final byte[] body;
        final long now = System.currentTimeMillis() / 1000;

        Call(CloudServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            String rawPath = exchange.getRequestURI().getRawPath();
            this.path = rawPath.replaceAll("/+", "/");
            parseQuery(exchange.getRequestURI().getRawQuery());
            this.body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.US).startsWith("multipart/form-data")) {
                parseMultipart(type);
            } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))
                    && !"file".equals(params.get("type")) && looksLikeForm(body)) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        private static boolean looksLikeForm(byte[] body) {
            for (byte b : body) {
                if (b < 0x20 && b != '\r' && b != '\n' && b != '\t') {
                    return false;
                }
            }
            return new String(body, StandardCharsets.UTF_8).contains("=");
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!key.isEmpty()) {
                    params.put(key, value);
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        private void parseMultipart(String type) {
            int at = type.indexOf("boundary=");
            if (at < 0) {
                return;
            }
            String boundary = type.substring(at + 9).replace("\"", "").trim();
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, mark, 0);
            while (pos >= 0) {
                int headStart = pos + mark.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, mark, headStart);
                if (headEnd < 0 || next < 0) {
                    return;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                int nameAt = head.indexOf("name=\"");
                if (nameAt >= 0) {
                    String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                    parts.put(name, data);
                    if (!head.contains("filename=")) {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        long longParam(String name, long fallback) {
            try {
                return Long.parseLong(param(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A cookie of the request, e.g. BDUSS. */
        String cookie(String name) {
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            if (cookies == null) {
                return null;
            }
            for (String line : cookies) {
                for (String part : line.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                        return part.substring(eq + 1).trim();
                    }
                }
            }
            return null;
        }

        /** The session's account: the BDUSS cookie, else a bduss parameter. */
        CloudStore.Account account() {
            String bduss = cookie("BDUSS");
            if (bduss == null || bduss.isEmpty()) {
                bduss = param("bduss", param("BDUSS"));
            }
            return server.store.account(bduss);
        }
    }
}
