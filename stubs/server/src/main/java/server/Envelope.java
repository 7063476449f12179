/*
 * Builds one request record from an HTTP exchange: method, path, the Host and Content-Type
 * headers, query and cookie pairs and the whole body. It then fills in params, id, form values and
 * stored uploads according to the content type, and falls back to the query's id when the body
 * gives none.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the app's request envelope. JSON posts carry {"jsonParams":{"system":{...},"params":{...},"id":"..."}};
 * multipart posts carry the inner object (without "jsonParams") in a form field jsonParams plus file parts
 * (fields0..n or fields); plain form posts and query strings carry flat values. All of it ends in one {@link Req}.
 */
public final class Envelope {
    private Envelope() {}

    public static Req parse(HttpExchange ex, State state) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath();
        q.host = ex.getRequestHeaders().getFirst("Host");
        q.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        parseQuery(ex.getRequestURI().getRawQuery(), q.query);
        List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String h : cookieHeaders) {
                for (String c : h.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) q.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            q.body = J.readAll(in);
        }
        String ct = q.contentType == null ? "" : q.contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            String boundary = Multipart.boundary(q.contentType);
            if (boundary != null) {
                for (Multipart.Part p : Multipart.parse(q.body, boundary)) {
                    if (p.isFile()) {
                        Req.Upload u = new Req.Upload();
                        u.field = p.name;
                        u.filename = p.filename;
                        u.contentType = p.contentType;
                        u.size = p.data.length;
                        u.url = state.saveFile(p.data, p.filename);
                        u.stored = u.url.substring(u.url.lastIndexOf('/') + 1);
                        q.files.add(u);
                    } else if (p.name != null) {
                        if (p.name.equals("jsonParams")) readEnvelope(q, p.text());
                        else q.query.putIfAbsent(p.name, p.text());
                    }
                }
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(q.body, StandardCharsets.UTF_8), q.query);
            String jp = q.query.remove("jsonParams");
            if (jp != null) readEnvelope(q, jp);
        } else if (q.body.length > 0) {
            String text = new String(q.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) readEnvelope(q, text);
        }
        if (q.id == null) q.id = q.query.get("id");
        return q;
    }

    /** Accepts the outer {"jsonParams":...} wrapper, the inner {"system","params","id"} object, or bare params. */
    static void readEnvelope(Req q, String text) {
        JsonElement e;
        try {
            e = J.parse(text);
        } catch (Exception ex) {
            return;
        }
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("jsonParams")) {
            JsonElement inner = o.get("jsonParams");
            if (inner.isJsonPrimitive()) {
                try { inner = J.parse(inner.getAsString()); } catch (Exception ex) { return; }
            }
            if (!inner.isJsonObject()) return;
            o = inner.getAsJsonObject();
        }
        if (o.has("params") || o.has("system")) {
            JsonElement p = o.get("params");
            if (p != null && p.isJsonPrimitive()) {
                try { p = J.parse(p.getAsString()); } catch (Exception ex) { p = null; }
            }
            q.params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            if (o.has("id") && !o.get("id").isJsonNull()) q.id = o.get("id").getAsString();
        } else {
            q.params = o;
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    /** The standard answer {"code","message","id","data"}. */
    public static JsonObject answer(String code, String message, String id, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("id", id == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitive(id));
        if (data != null) o.add("data", data);
        return o;
    }
}
