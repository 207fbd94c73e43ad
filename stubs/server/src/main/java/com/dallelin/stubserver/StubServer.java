package com.dallelin.stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server (the base address the app reads from its setting plus the paths
 * in its code), on 127.0.0.1. It keeps what the app sends in memory and answers from it in the
 * app's reply envelope. It also stands in for the Qiniu upload host (QiniuApi) and serves the
 * uploaded files and a plain page for each web page path the app opens, and for the weather
 * service the home tab asks (WeatherApi).
 */
public final class StubServer {

    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stub-server");
            t.setDaemon(true);
            return t;
        });
        store = new Store();
        UserApi.routes(this);
        CardApi.routes(this);
        DynamicApi.routes(this);
        InfoApi.routes(this);
        GroupApi.routes(this);
        PayApi.routes(this);
        MsgApi.routes(this);
        PrivilegeApi.routes(this);
        CommonApi.routes(this);
        QiniuApi.routes(this);
        WeatherApi.routes(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        server.store.baseUrl = server.baseUrl();
        return server;
    }

    /** The address the app's base-address setting is to hold, e.g. "http://127.0.0.1:8080". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stub server for the app listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** Adds a route; a path ending in "/" also takes what follows it (see Req.rest). */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers,
                    ex.getRequestBody(), store, baseUrl());
            Route route = find(path, r);
            if (route == null) {
                result = CommonApi.page(r);
            } else {
                synchronized (store) {
                    result = route.handle(r);
                }
            }
        } catch (Reply.Fail f) {
            result = new Reply(f.status, f.getMessage(), f.data);
        } catch (Exception e) {
            e.printStackTrace();
            result = new Reply(Reply.FAILED, "服务器错误：" + e, null);
        }
        if (result == null) {
            result = new Reply.Raw(404, "text/plain; charset=utf-8",
                    "not found".getBytes(StandardCharsets.UTF_8));
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        Headers out = ex.getResponseHeaders();
        if (result instanceof Reply.Raw) {
            Reply.Raw raw = (Reply.Raw) result;
            code = raw.code;
            type = raw.type;
            body = raw.body;
            for (int i = 0; i + 1 < raw.headers.length; i += 2) {
                out.set(raw.headers[i], raw.headers[i + 1]);
            }
        } else {
            body = ((Reply) result).toBytes();
        }
        out.set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * The route for a path. The path may carry a prefix before the app's paths (as the real base
     * address "/app2/api/v2" did); leading segments are dropped until a route matches. A route
     * ending in "/" matches what starts with it and leaves the remaining segments in r.rest.
     */
    private Route find(String path, Req r) {
        String[] segs = path.replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
        for (int k = 0; k < segs.length; k++) {
            StringBuilder sb = new StringBuilder();
            for (int j = k; j < segs.length; j++) {
                sb.append('/').append(segs[j]);
            }
            Route exact = routes.get(sb.toString());
            if (exact != null) {
                return exact;
            }
            for (int end = segs.length - 1; end > k; end--) {
                StringBuilder prefix = new StringBuilder();
                for (int j = k; j < end; j++) {
                    prefix.append('/').append(segs[j]);
                }
                Route route = routes.get(prefix + "/");
                if (route != null) {
                    String[] rest = new String[segs.length - end];
                    System.arraycopy(segs, end, rest, 0, rest.length);
                    r.rest = rest;
                    return route;
                }
            }
        }
        return null;
    }
}
