package com.telsalio.fundservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Replacement for the fund service the app talks to, which cannot be reached from here: an HTTP
 * server on 127.0.0.1 that serves every base path the app uses, dispatching on the last path
 * segment (the service method). Each answer is computed from the request and the {@link Store},
 * and is sent as the service sends it: a JSON string literal holding the JSON document.
 * Starting it points the app at it through the system property "kbolt.server".
 */
public class FundService {
    private static FundService instance;

    private final HttpServer server;
    private final Map<String, Function<Request, Object>> methods = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private Store store = Store.seeded();

    private FundService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        Accounts.register(this);
        Dashboard.register(this);
        Masters.register(this);
        Nfo.register(this);
        Investors.register(this);
        Kyc.register(this);
        Purchases.register(this);
        Redemptions.register(this);
        Sips.register(this);
        Portfolio.register(this);
        Forms.register(this);
        Cancellations.register(this);
    }

    /** The one server of this JVM, started on first use; the app's services then point at it. */
    public static synchronized FundService start() throws IOException {
        if (instance == null) {
            instance = new FundService();
            System.setProperty("kbolt.server", instance.url());
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        store = Store.seeded();
        files.clear();
    }

    public Store store() {
        return store;
    }

    void method(String name, Function<Request, Object> handler) {
        methods.put(name.toLowerCase(Locale.ROOT), handler);
    }

    /** Keeps a file the app can download; answers its address. */
    String file(Request request, String name, byte[] content) {
        files.put("/files/" + name, content);
        return "http://" + request.host + "/files/" + name;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (files.containsKey(path)) {
            body = files.get(path);
            type = "application/octet-stream";
        } else {
            Function<Request, Object> handler = methods.get(
                    path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT));
            if (handler == null) {
                status = 404;
                body = new byte[0];
            } else {
                Request request = new Request(this, store, exchange.getRequestURI().getRawQuery(),
                        read(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Host"));
                Object answer = request.has("Adminusername") && !request.serviceUser()
                        ? error("Invalid service credentials") : handler.apply(request);
                Gson gson = new Gson();
                body = gson.toJson(gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** One call: its parameters, body and the store it works on. */
    static class Request {
        final FundService service;
        final Store store;
        final String body;
        final String host;
        private final Map<String, String> query = new HashMap<>();

        Request(FundService service, Store store, String rawQuery, String body, String host) {
            this.service = service;
            this.store = store;
            this.body = body;
            this.host = host;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                            URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        /** A parameter as sent: the app Base64-encodes values with a trailing line break. */
        String param(String name) {
            String value = query.getOrDefault(name, "");
            return value.endsWith("\n") ? decode(value) : value;
        }

        /** A parameter the app sends as a Base64 literal without the line break. */
        String base64(String name) {
            return decode(query.getOrDefault(name, ""));
        }

        /** Whether the request carries the service's own user and password, as the app sends them. */
        boolean serviceUser() {
            JsonObject service = store.all("service").get(0);
            return service.get("adminUser").getAsString().equals(query.get("Adminusername"))
                    && service.get("adminPassword").getAsString().equals(query.get("Adminpassword"));
        }

        boolean has(String name) {
            return query.containsKey(name);
        }

        JsonObject json() {
            return new Gson().fromJson(body, JsonObject.class);
        }

        private static String decode(String value) {
            return new String(java.util.Base64.getMimeDecoder().decode(value.trim()), StandardCharsets.UTF_8);
        }
    }

    /** The usual answer: the status row and the data rows. */
    static JsonObject answer(String code, String message, JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.add("Dtinformation", status(code, message));
        if (data != null) {
            answer.add("DtData", data);
        }
        return answer;
    }

    static JsonObject success(JsonArray data) {
        return answer("0", "Success", data);
    }

    static JsonObject error(String message) {
        return answer("1", message, null);
    }

    /** The status row, under both spellings of its code key that the app's readers use. */
    static JsonArray status(String code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("Error_code", code);
        status.addProperty("Error_Code", code);
        status.addProperty("Error_Message", message);
        JsonArray rows = new JsonArray();
        rows.add(status);
        return rows;
    }

    /** The answer in tables: the status row in "Table", the data rows in "Table1". */
    static JsonObject tables(JsonArray rows, String emptyMessage) {
        JsonObject answer = new JsonObject();
        answer.add("Table", rows.size() == 0 ? status("1", emptyMessage) : status("0", "Success"));
        answer.add("Table1", rows);
        return answer;
    }

    static JsonArray rows(JsonObject... objects) {
        JsonArray rows = new JsonArray();
        for (JsonObject object : objects) {
            rows.add(object);
        }
        return rows;
    }
}
