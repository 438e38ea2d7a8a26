// Stand-in for the municipality's REST server, which can't be had here: it serves every call of
// MunicipalityEndpoint from stubs/server/data.json and the pictures in stubs/server/images, and
// keeps the complaints and device registrations posted to it in memory.
// Start: mvn -q test-compile exec:java   (listens on 127.0.0.1:8765, the app's R.string.host_url)
package com.gardarix.municipality.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MunicipalityServer {
    public static final int PORT = 8765;
    private static final int PAGE_SIZE = 20;
    private static final Pattern LIST = Pattern.compile("/api/v1/(\\w+)/?");
    private static final Pattern ITEM = Pattern.compile("/api/v1/(person|notification)/([^/]+)/?");
    private static final Pattern RELATIVE_DAY = Pattern.compile("today([+-]\\d+)?(T.*)");

    private final File mDirectory;
    private final JsonObject mData;
    private final HttpServer mServer;
    private final List<Map<String, String>> mComplaints = new ArrayList<>();
    private final List<JsonObject> mRegistrations = new ArrayList<>();

    public MunicipalityServer(File directory, int port) throws IOException {
        mDirectory = directory;
        try (InputStreamReader reader = new InputStreamReader(
                Files.newInputStream(new File(directory, "data.json").toPath()), StandardCharsets.UTF_8)) {
            mData = resolveDays(JsonParser.parseReader(reader)).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        MunicipalityServer server = new MunicipalityServer(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        server.start();
        System.out.println("Municipality server stand-in on http://127.0.0.1:" + server.mServer.getAddress().getPort());
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public synchronized List<Map<String, String>> getComplaints() {
        return new ArrayList<>(mComplaints);
    }

    public synchronized List<JsonObject> getRegistrations() {
        return new ArrayList<>(mRegistrations);
    }

    /**
     * Dates written as "today+N" followed by a time become that day, so events and duties stay
     * around the current date.
     */
    private static JsonElement resolveDays(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDays(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDays(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher matcher = RELATIVE_DAY.matcher(element.getAsString());
            if (matcher.matches()) {
                int days = matcher.group(1) == null ? 0 : Integer.parseInt(matcher.group(1));
                return new JsonPrimitive(LocalDate.now().plusDays(days) + matcher.group(2));
            }
        }
        return element;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Matcher item = ITEM.matcher(path);
            Matcher list = LIST.matcher(path);
            if ("POST".equals(exchange.getRequestMethod())) {
                handlePost(exchange, path);
            } else if (path.startsWith("/images/")) {
                File file = new File(new File(mDirectory, "images"), new File(path).getName());
                if (file.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                } else {
                    sendJson(exchange, 404, error("not found"));
                }
            } else if (path.startsWith("/debt-request-android")) {
                sendJson(exchange, 200, debts(query.get("tcno")));
            } else if (item.matches()) {
                JsonObject found = findById(item.group(1), item.group(2));
                sendJson(exchange, found != null ? 200 : 404, found != null ? found : error("not found"));
            } else if (list.matches() && mData.has(list.group(1)) && mData.get(list.group(1)).isJsonArray()) {
                sendJson(exchange, 200, page(list.group(1), query));
            } else {
                sendJson(exchange, 404, error("not found"));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /**
     * One page of a list, by offset (past the end: empty) and limit (20 unless asked), after the
     * status filter when one is given.
     */
    JsonObject page(String kind, Map<String, String> query) {
        JsonArray all = new JsonArray();
        String status = query.get("status");
        for (JsonElement element : mData.getAsJsonArray(kind)) {
            if (status == null || status.equals(element.getAsJsonObject().get("status").getAsString())) {
                all.add(element);
            }
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(PAGE_SIZE)));
        JsonArray objects = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            objects.add(all.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("limit", limit);
        meta.addProperty("offset", offset);
        meta.addProperty("total_count", all.size());
        JsonObject response = new JsonObject();
        response.add("meta", meta);
        response.add("objects", objects);
        return response;
    }

    JsonObject findById(String kind, String id) {
        for (JsonElement element : mData.getAsJsonArray(kind)) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A known ID answers its debts (maybe none); an unknown one answers status false.
     */
    JsonObject debts(String tcno) {
        JsonObject known = mData.getAsJsonObject("debts");
        boolean isKnown = tcno != null && known.has(tcno);
        JsonObject response = new JsonObject();
        response.addProperty("status", isKnown);
        response.add("datas", isKnown ? known.get(tcno) : new JsonArray());
        return response;
    }

    private void handlePost(HttpExchange exchange, String path) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/sikayet/ekle")) {
            Map<String, String> form = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            sendJson(exchange, 200, storeComplaint(form));
        } else if (path.startsWith("/gcm/v1/device/register")) {
            JsonObject registration = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            boolean valid = registration.has("dev_id") && registration.has("reg_id");
            if (valid) {
                synchronized (this) {
                    mRegistrations.add(registration);
                }
            }
            sendJson(exchange, valid ? 200 : 400, message(valid, valid ? "Cihaz kaydedildi" : "dev_id ve reg_id gerekli"));
        } else {
            sendJson(exchange, 404, error("not found"));
        }
    }

    JsonObject storeComplaint(Map<String, String> form) {
        for (String field : new String[]{"message", "name_surname", "email"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return message(false, field + " alanı gerekli");
            }
        }
        synchronized (this) {
            mComplaints.add(form);
        }
        return message(true, "Şikayetiniz alındı");
    }

    /**
     * Text parts by name; file parts count under their name as "N files" (images: "2 files").
     */
    static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> form = new HashMap<>();
        Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatcher.find()) {
            return form;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundaryMatcher.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (headers.contains("filename=")) {
                String count = form.getOrDefault(name.group(1), "0 files");
                form.put(name.group(1), (Integer.parseInt(count.split(" ")[0]) + 1) + " files");
            } else {
                form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonObject message(boolean status, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("status", status);
        message.addProperty("message", text);
        return message;
    }

    private static JsonObject error(String text) {
        return message(false, text);
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
