package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/** Small JSON helpers over Gson's tree model, used by every handler. */
public final class J {
    private J() {}

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Builds an object from key/value pairs: o("a", 1, "b", "x"). */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), el(kv[i + 1]));
        }
        return o;
    }

    public static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    public static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        if (items != null) for (Object x : items) a.add(el(x));
        return a;
    }

    public static <T> JsonArray arr(Iterable<T> items, Function<T, ?> f) {
        JsonArray a = new JsonArray();
        if (items != null) for (T x : items) a.add(el(f.apply(x)));
        return a;
    }

    public static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Character) return new JsonPrimitive(String.valueOf(v));
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Object[]) {
            JsonArray a = new JsonArray();
            for (Object x : (Object[]) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    public static JsonElement parse(String s) {
        return JsonParser.parseString(s);
    }

    /** Deep copy. */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Copy of o holding only the given keys (missing keys are left out). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    public static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    public static int i(JsonObject o, String k, int def) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return def;
        try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    public static long l(JsonObject o, String k, long def) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return def;
        try { return (long) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    public static double d(JsonObject o, String k, double def) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return def;
        try { return Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    public static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v != null && (v.equals("true") || v.equals("1"));
    }

    public static JsonArray ja(JsonObject o, String k) {
        if (o == null || !o.has(k) || !o.get(k).isJsonArray()) return new JsonArray();
        return o.getAsJsonArray(k);
    }

    public static JsonObject jo(JsonObject o, String k) {
        if (o == null || !o.has(k) || !o.get(k).isJsonObject()) return null;
        return o.getAsJsonObject(k);
    }

    /** String values of an array (numbers and strings). */
    public static List<String> strings(JsonArray a) {
        List<String> r = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (!e.isJsonNull()) r.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return r;
    }

    public static List<String> strings(JsonObject o, String k) {
        return strings(ja(o, k));
    }

    public static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    public static <T> List<T> filter(Collection<T> c, Predicate<T> p) {
        List<T> r = new ArrayList<>();
        for (T t : c) if (p.test(t)) r.add(t);
        return r;
    }

    public static List<JsonObject> sortBy(List<JsonObject> list, String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparing(x -> s(x, key, ""));
        list.sort(desc ? c.reversed() : c);
        return list;
    }

    /** One page of a list: pageNo counts from 1. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        if (pageSize <= 0) return list;
        if (pageNo < 1) pageNo = 1;
        int from = (pageNo - 1) * pageSize;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    public static boolean hasNext(int total, int pageNo, int pageSize) {
        if (pageSize <= 0) return false;
        return (long) Math.max(pageNo, 1) * pageSize < total;
    }

    /** Standard paged block {rows,total,pageNo,pageSize,totalPage,hasNextPage}. */
    public static <T> JsonObject paged(List<T> all, int pageNo, int pageSize, Function<T, ?> f) {
        List<T> rows = page(all, pageNo, pageSize);
        int total = all.size();
        int totalPage = pageSize <= 0 ? 1 : (total + pageSize - 1) / pageSize;
        return o("rows", arr(rows, f), "total", total, "pageNo", Math.max(pageNo, 1), "pageSize", pageSize,
                "totalPage", totalPage, "pages", totalPage, "hasNextPage", hasNext(total, pageNo, pageSize));
    }

    /** All bytes of a stream (Java 8 has no InputStream.readAllBytes). */
    public static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    public static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }
}
