/*
 * StandInServer: a small working stand-in for the car maker's server (the "Honda Pakistan" web
 * services behind retrofit/RestApis), for running and testing the app on this machine.
 *
 * It serves every path of RestApis that the app calls (ws/index.php/api/v1.0/..., tws/index.php/api/v1.0/track,
 * parts/api/..., parts/index.php/api/...) on 127.0.0.1 at the port of the app's base URL
 * (Constants.BASE_URL). Its state lives in memory and is seeded at start from the
 * plain JSON files in stubs/server/data/ (found relative to the project folder). Answers use the
 * app's envelope {"is_success":1|0,"exception":"message","response":...}.
 *
 * Start: StandInServer.start() (once per JVM, daemon threads).
 * Handlers: CustomerApi (ws/, tws/) and PartsShopApi (parts/).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.ralvivia.atlas.carspakistan.helpers.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static HttpServer server;
    private static final Map<String, Route> ROUTES = new HashMap<>();

    private StandInServer() {
    }

    /** Starts the server once per JVM (later calls do nothing); its threads are daemons. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            Path data = dataDir();
            ROUTES.clear();
            CustomerApi customers = new CustomerApi(data);
            customers.register();
            new PartsShopApi(data, customers).register();

            int port = port();
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", StandInServer::dispatch);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            // The HTTP dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(s::start, "stand-in-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            log("stand-in server listening on http://127.0.0.1:" + port + "/ (data: " + data + ")");
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while starting the stand-in server", e);
        }
    }

    // ------------------------------------------------------------------ configuration

    /** The port of the app's base URL (Constants.BASE_URL). */
    static int port() {
        return URI.create(Constants.BASE_URL).getPort();
    }

    /** stubs/server/data, relative to the project folder (where Maven runs the tests). */
    static Path dataDir() {
        return Paths.get("stubs/server/data").toAbsolutePath();
    }

    static JsonElement readJson(Path dir, String name) {
        try (Reader r = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r); // Gson 2.8.5 API (the app's Gson)
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + name + ": " + e.getMessage(), e);
        }
    }

    static void log(String line) {
        System.err.println("[stand-in] " + line);
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    /** Registers a path exactly as RestApis declares it (without a trailing '?'). */
    static void route(String method, String path, Handler handler) {
        ROUTES.put("/" + path, new Route(method, handler));
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = Request.read(ex);
            Route route = ROUTES.get(req.path);
            if (route == null) {
                reply = Reply.status(404, "No such endpoint: " + req.path);
            } else if (!route.method.equals(req.method)) {
                reply = Reply.status(405, "Use " + route.method + " for " + req.path);
            } else {
                synchronized (ROUTES) { // one request at a time: the state is plain collections
                    reply = route.handler.handle(req);
                }
            }
            log(req.method + " " + req.path + " " + req.params + " -> " + reply.status);
        } catch (RuntimeException e) {
            reply = Reply.status(500, "Server error: " + e);
            log("error " + e);
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ requests and replies

    /** A request: method, path, and the query parameters merged with the form fields (form wins). */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();

        private Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Request read(HttpExchange ex) throws IOException {
            URI uri = ex.getRequestURI();
            Request r = new Request(ex.getRequestMethod().toUpperCase(), uri.getRawPath());
            parse(uri.getRawQuery(), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) {
                byte[] body = in.readAllBytes();
                if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                    parse(new String(body, StandardCharsets.UTF_8), r.params);
                }
            }
            return r;
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** The trimmed value, or "" when absent. */
        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The value as an int, or null when absent or not a number. */
        Integer integer(String name) {
            try {
                return Integer.valueOf(get(name));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /** An HTTP status and a JSON body in the app's envelope. */
    static final class Reply {
        final int status;
        final JsonObject body;

        private Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }

        private static JsonObject envelope(int success, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("is_success", success);
            o.addProperty("exception", message);
            return o;
        }

        /** is_success 1 with a message and a "response". */
        static Reply ok(String message, JsonElement response) {
            JsonObject o = envelope(1, message);
            if (response != null) {
                o.add("response", response);
            }
            return new Reply(200, o);
        }

        /** is_success 1 with the payload under another key (the tracker's "result"). */
        static Reply okAs(String key, JsonElement payload) {
            JsonObject o = envelope(1, "");
            o.add(key, payload);
            return new Reply(200, o);
        }

        /** A refusal the caller reads from the body: HTTP 200, is_success 0. */
        static Reply refuse(String message) {
            return new Reply(200, envelope(0, message));
        }

        /** A refusal for callers that never read is_success: a non-2xx status, so their onFailure shows it. */
        static Reply status(int status, String message) {
            return new Reply(status, envelope(0, message));
        }
    }

    // ------------------------------------------------------------------ small helpers for the handlers

    /** Digits only (CNIC and phone numbers are compared this way). */
    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Money as the parts shop writes it: "1234.00". */
    static String money(long amount) {
        return amount + ".00";
    }
}
