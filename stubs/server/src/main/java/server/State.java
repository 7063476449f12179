package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's whole state, loaded from seed.json: every top-level array becomes a table of JSON rows,
 * every other top-level value stays in {@link #conf}. Dates in the seed written "@-3 09:30:00" are read as
 * "three days before today, 09:30:00" so the data stays current. Handlers run one at a time (the router
 * locks this object); the two lookups take the same lock, so a test may read while a handler writes.
 */
public class State {

    public static final class Session {
        public final String sid;
        public final String userId;
        public final String deviceId;
        public final long created = System.currentTimeMillis();

        Session(String sid, String userId, String deviceId) {
            this.sid = sid;
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    public final JsonObject conf = new JsonObject();
    public final LocalDate today;
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Captcha text by key ("sid:..." or "imei:..."). */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public volatile String lastCaptcha;
    /** SMS codes "sent" by mobile number. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public volatile String lastSmsCode;
    public final Path filesDir;
    public final String fileBase;
    private final AtomicLong seq = new AtomicLong(900000);
    private final java.util.Random random;

    private static final Pattern REL_DATE = Pattern.compile("^@([+-]?\\d+)(?:([ T].*))?$");

    public State() {
        String t = System.getProperty("stub.today");
        today = t == null || t.isEmpty() ? LocalDate.now() : LocalDate.parse(t);
        Dates.today = today;
        random = new java.util.Random(Long.getLong("stub.seed", 8700L));
        filesDir = filesDir();
        fileBase = System.getProperty("stub.fileBase", "https://platform.example/files/");
        load();
    }

    private static Path sharedFiles;

    /** One directory of served files per JVM (-Dstub.files, else a temporary directory), kept across resets. */
    private static synchronized Path filesDir() {
        if (sharedFiles == null) {
            String dir = System.getProperty("stub.files");
            try {
                sharedFiles = dir != null ? Files.createDirectories(Paths.get(dir)) : Files.createTempDirectory("stub-server-files");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sharedFiles;
    }

    private void load() {
        JsonObject root;
        String path = System.getProperty("stub.seedFile");
        try {
            String text;
            if (path != null) {
                text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
                    if (in == null) throw new IllegalStateException("seed.json not on the class path");
                    text = new String(J.readAll(in), StandardCharsets.UTF_8);
                }
            }
            root = J.parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        root = resolveDates(root).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().startsWith("_")) continue; // comments
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) rows.add(x.getAsJsonObject());
                tables.put(e.getKey(), rows);
            } else {
                conf.add(e.getKey(), e.getValue());
            }
        }
    }

    private JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) r.add(x.getKey(), resolveDates(x.getValue()));
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) r.add(resolveDates(x));
            return r;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_DATE.matcher(e.getAsString());
            if (m.matches()) {
                String d = today.plusDays(Long.parseLong(m.group(1))).toString();
                return new JsonPrimitive(m.group(2) == null ? d : d + m.group(2).replace('T', ' '));
            }
        }
        return e;
    }

    // ---------- tables ----------

    public List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : t(table)) if (value.equals(J.s(o, key))) return o;
        return null;
    }

    public JsonObject find(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table)) if (p.test(o)) return o;
        return null;
    }

    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        if (value == null) return r;
        for (JsonObject o : t(table)) if (value.equals(J.s(o, key))) r.add(o);
        return r;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) r.add(o);
        return r;
    }

    public JsonObject insert(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    public int delete(String table, Predicate<JsonObject> p) {
        List<JsonObject> rows = t(table);
        int before = rows.size();
        rows.removeIf(p);
        return before - rows.size();
    }

    public String newId() {
        return String.valueOf(seq.incrementAndGet());
    }

    public java.util.Random random() {
        return random;
    }

    // ---------- users, areas, stores ----------

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    public JsonObject store(String storeId) {
        return find("stores", "storeId", storeId);
    }

    public JsonObject area(String areaId) {
        return find("areas", "areaId", areaId);
    }

    /** The area and every area below it. */
    public Set<String> areaAndBelow(String areaId) {
        Set<String> r = new LinkedHashSet<>();
        if (areaId == null) return r;
        r.add(areaId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject a : t("areas")) {
                if (r.contains(J.s(a, "parentId")) && r.add(J.s(a, "areaId"))) grew = true;
            }
        }
        return r;
    }

    /** Stores the user may see: those in the user's areas (with sub-areas) and those named directly. */
    public List<JsonObject> storesOf(JsonObject user) {
        Set<String> areas = new LinkedHashSet<>();
        for (String a : J.strings(user, "areaIds")) areas.addAll(areaAndBelow(a));
        Set<String> direct = new LinkedHashSet<>(J.strings(user, "storeIds"));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject s : t("stores")) {
            if (areas.contains(J.s(s, "areaId")) || direct.contains(J.s(s, "storeId"))) r.add(s);
        }
        return r;
    }

    public boolean canSee(JsonObject user, String storeId) {
        for (JsonObject s : storesOf(user)) if (J.eq(J.s(s, "storeId"), storeId)) return true;
        return false;
    }

    /** Areas the user may see: the user's areas, everything below them, and the areas of directly named stores with their parents. */
    public Set<String> areasOf(JsonObject user) {
        Set<String> r = new LinkedHashSet<>();
        for (String a : J.strings(user, "areaIds")) r.addAll(areaAndBelow(a));
        for (JsonObject s : storesOf(user)) {
            Set<String> seen = new LinkedHashSet<>();
            String a = J.s(s, "areaId");
            while (a != null && seen.add(a)) {
                r.add(a);
                JsonObject area = area(a);
                a = area == null ? null : J.s(area, "parentId");
            }
        }
        return r;
    }

    public boolean hasMenu(JsonObject user, String menuId) {
        return J.s(user, "menuId", "").contains(menuId);
    }

    // ---------- sessions ----------

    public Session newSession(String userId, String deviceId) {
        String sid = java.util.UUID.randomUUID().toString().replace("-", "");
        Session s = new Session(sid, userId, deviceId);
        sessions.put(sid, s);
        return s;
    }

    public Session activeSessionOf(String userId) {
        Session last = null;
        for (Session s : sessions.values()) if (s.userId.equals(userId)) last = s;
        return last;
    }

    public void endSessionsOf(String userId) {
        sessions.values().removeIf(s -> s.userId.equals(userId));
    }

    // ---------- files ----------

    /** Stores bytes as a served file and returns its URL. */
    public String saveFile(byte[] data, String filename) {
        String ext = ".jpg";
        if (filename != null && filename.lastIndexOf('.') > 0) {
            ext = filename.substring(filename.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "");
            if (ext.length() > 6) ext = ".bin";
        }
        String name = newId() + ext;
        try {
            Files.write(filesDir.resolve(name), data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return fileBase + name;
    }

    public byte[] readFile(String name) {
        try {
            Path p = filesDir.resolve(name).normalize();
            if (!p.startsWith(filesDir) || !Files.isRegularFile(p)) return null;
            return Files.readAllBytes(p);
        } catch (IOException e) {
            return null;
        }
    }

    private Traffic traffic;

    /** Visit records (flow counts, faces), expanded from the seed's profiles on first use. */
    public Traffic traffic() {
        if (traffic == null) traffic = new Traffic(this);
        return traffic;
    }

    /** A picture URL on this server for a seeded picture name (served as a generated image). */
    public String picUrl(String name) {
        return fileBase + name;
    }
}
