package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One parsed request: the envelope's params and id, query, uploaded files, and the caller's session. */
public class Req {
    public String method;
    public String path;
    public String host;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public JsonObject params = new JsonObject();
    public String id;
    public final List<Upload> files = new ArrayList<>();
    public byte[] body = new byte[0];
    public String contentType;

    /** Session found from the cookie or the params' sessionId (null when none is valid). */
    public State.Session session;
    public JsonObject user;
    /** Set by a handler to send a Set-Cookie header. */
    public String setCookie;

    public static final class Upload {
        public String field;
        public String filename;
        public String contentType;
        public long size;
        public String stored;
        public String url;
    }

    // ---- params ----

    private JsonElement raw(String k) {
        if (params != null && params.has(k) && !params.get(k).isJsonNull()) return params.get(k);
        return null;
    }

    /** First non-empty value among the given names (params, then query string). */
    public String s(String... keys) {
        for (String k : keys) {
            JsonElement e = raw(k);
            if (e != null) {
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.isEmpty()) return v;
            }
            String v = query.get(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    public String sd(String def, String... keys) {
        String v = s(keys);
        return v == null ? def : v;
    }

    public String req(String... keys) {
        String v = s(keys);
        if (v == null) throw ApiError.badParam(keys[0]);
        return v;
    }

    public boolean has(String... keys) {
        return s(keys) != null;
    }

    public int i(int def, String... keys) {
        String v = s(keys);
        if (v == null) return def;
        try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    /** true for true/1/"true"/"1". */
    public boolean b(String... keys) {
        String v = s(keys);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    public long l(long def, String... keys) {
        String v = s(keys);
        if (v == null) return def;
        try { return (long) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    public double d(double def, String... keys) {
        String v = s(keys);
        if (v == null) return def;
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    /** A JSON array param; a string holding JSON or comma-separated values is accepted too. */
    public JsonArray arr(String... keys) {
        for (String k : keys) {
            JsonElement e = raw(k);
            if (e == null) {
                String q = query.get(k);
                if (q != null) e = new com.google.gson.JsonPrimitive(q);
            }
            if (e == null) continue;
            if (e.isJsonArray()) return e.getAsJsonArray();
            if (e.isJsonPrimitive()) {
                String v = e.getAsString().trim();
                if (v.isEmpty()) continue;
                if (v.startsWith("[")) {
                    try { return J.parse(v).getAsJsonArray(); } catch (Exception ignored) { }
                }
                JsonArray a = new JsonArray();
                for (String part : v.split(",")) if (!part.trim().isEmpty()) a.add(part.trim());
                return a;
            }
            if (e.isJsonObject()) {
                JsonArray a = new JsonArray();
                a.add(e);
                return a;
            }
        }
        return new JsonArray();
    }

    public List<String> list(String... keys) {
        return J.strings(arr(keys));
    }

    public JsonObject obj(String... keys) {
        for (String k : keys) {
            JsonElement e = raw(k);
            if (e == null) continue;
            if (e.isJsonObject()) return e.getAsJsonObject();
            if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
                try { return J.parse(e.getAsString()).getAsJsonObject(); } catch (Exception ignored) { }
            }
        }
        return null;
    }

    public int pageNo() {
        return Math.max(1, i(1, "pageNo", "pageNum", "page", "pageIndex", "currentPage", "curPage"));
    }

    public int pageSize() {
        return i(20, "pageSize", "rows", "limit", "size", "num");
    }

    // ---- caller ----

    /** The logged-in user; a request without a valid session is refused with code 402. */
    public JsonObject user() {
        if (user == null) throw new ApiError("402", "登录已失效，请重新登录");
        return user;
    }

    public String uid() {
        return J.s(user(), "userId");
    }

    public String toString() {
        return method + " " + path + " id=" + id + " params=" + params;
    }
}
