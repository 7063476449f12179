package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The route table and the dispatch of one exchange: parse the envelope, find the caller's session,
 * refuse with 402 when a route needs one and there is none, run the handler under the state's lock,
 * and write the answer.
 */
public class Router implements HttpHandler {

    public static final String COOKIE = "JSESSIONID";

    private static final class Route {
        final Handler h;
        final boolean open;

        Route(Handler h, boolean open) {
            this.h = h;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new TreeMap<>();
    private final Map<String, Route> prefixes = new TreeMap<>();
    private final State state;
    private final boolean quiet = Boolean.getBoolean("stub.quiet");

    public Router(State state) {
        this.state = state;
    }

    public State state() {
        return state;
    }

    private static String full(String path) {
        return path.startsWith("/") ? path : "/v1/app/" + path;
    }

    /** A route that needs a logged-in session ("402" otherwise). Paths without a leading '/' get "/v1/app/". */
    public void auth(String path, Handler h) {
        routes.put(full(path), new Route(h, false));
    }

    /** A route that answers without a session. */
    public void open(String path, Handler h) {
        routes.put(full(path), new Route(h, true));
    }

    /** An open route for every path under the prefix (files, images). */
    public void prefix(String prefix, Handler h) {
        prefixes.put(prefix, new Route(h, true));
    }

    public java.util.Set<String> paths() {
        return routes.keySet();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req q = null;
        Object out;
        String code = "200";
        try {
            q = Envelope.parse(ex, state);
            Route r = routes.get(path);
            if (r == null && path.endsWith("/") && path.length() > 1) r = routes.get(path.substring(0, path.length() - 1));
            if (r == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) if (path.startsWith(e.getKey())) r = e.getValue();
            }
            if (r == null) {
                writeJson(ex, Envelope.answer("404", "no such interface: " + path, q.id, null), 404, null);
                log(q, 404, "404");
                return;
            }
            synchronized (state) {
                findSession(q);
                if (!r.open && q.user == null) throw new ApiError("402", "登录已失效，请重新登录");
                out = r.h.handle(q);
            }
        } catch (ApiError e) {
            code = e.code;
            out = new Full(Envelope.answer(e.code, e.getMessage(), q == null ? null : q.id, null));
        } catch (Exception e) {
            e.printStackTrace();
            code = "500";
            out = new Full(Envelope.answer("500", "服务器内部错误: " + e, q == null ? null : q.id, null));
        }
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            if (q != null && q.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", q.setCookie);
            ex.getResponseHeaders().set("Content-Type", raw.contentType);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
            log(q, raw.status, raw.contentType + " " + raw.body.length + "B");
            return;
        }
        JsonObject body;
        if (out instanceof Full) body = ((Full) out).body;
        else body = Envelope.answer("200", "success", q.id, out == null ? null : J.el(out));
        writeJson(ex, body, 200, q == null ? null : q.setCookie);
        log(q, 200, code);
    }

    private void findSession(Req q) {
        State.Session s = null;
        String c = q.cookies.get(COOKIE);
        if (c != null) s = state.sessions.get(c);
        if (s == null) {
            String p = q.s("sessionId", "sessionID");
            if (p != null) s = state.sessions.get(p);
        }
        if (s != null) {
            JsonObject u = state.user(s.userId);
            if (u != null) {
                q.session = s;
                q.user = u;
            }
        }
    }

    private static void writeJson(HttpExchange ex, JsonObject body, int status, String setCookie) throws IOException {
        byte[] bytes = J.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void log(Req q, int status, String code) {
        if (quiet || q == null) return;
        String files = q.files.isEmpty() ? "" : " files=" + q.files.size();
        System.out.println("[stub-server] " + q.method + " " + q.path + (q.id == null ? "" : " id=" + q.id)
                + files + " -> " + status + " " + code);
    }
}
