package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's back-end: one HTTPS server (JDK HttpsServer, TLS key server.p12) on 127.0.0.1,
 * port from -Dstub.port (default 443). It answers every host name the app uses (platform.example,
 * hardware.example, the camera cloud's open API host) once a hosts setting points them at 127.0.0.1.
 *
 * System properties: stub.port, stub.today (yyyy-MM-dd, the date the seed's "@-n" dates count from),
 * stub.files (directory for uploaded files), stub.fileBase (URL prefix of served files),
 * stub.seedFile (a seed file instead of the bundled seed.json), stub.quiet (no request log).
 */
public final class StubServer {

    private static HttpsServer server;
    private static Router router;
    private static State state;

    private StubServer() {}

    /** Starts the server once; returns when it listens. If the port is taken (another instance), returns quietly. */
    public static synchronized void start() {
        if (server != null || router != null) return;
        int port = Integer.getInteger("stub.port", 443);
        State st = new State();
        Router r = new Router(st);
        register(r);
        try {
            HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.createContext("/", r);
            AtomicInteger n = new AtomicInteger();
            ExecutorService pool = Executors.newFixedThreadPool(8, run -> {
                Thread t = new Thread(run, "stub-server-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            // HttpServer's dispatcher thread takes its daemon flag from the thread that starts it:
            // start it from a daemon thread so an in-process server never keeps a test JVM alive.
            CountDownLatch started = new CountDownLatch(1);
            Thread starter = new Thread(() -> {
                s.start();
                started.countDown();
            }, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            started.await();
            server = s;
            router = r;
            state = st;
            System.out.println("[stub-server] listening on https://127.0.0.1:" + port + " (today=" + st.today + ", "
                    + r.paths().size() + " routes, files in " + st.filesDir + ")");
        } catch (BindException e) {
            System.out.println("[stub-server] port " + port + " is taken; assuming another instance serves it");
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** Reloads the seed: every change made by earlier requests is dropped and all sessions end. */
    public static synchronized void reset() {
        if (router == null) return;
        State fresh = new State();
        Router r = new Router(fresh);
        register(r);
        server.removeContext("/");
        server.createContext("/", r);
        router = r;
        state = fresh;
    }

    /** The live state (null when this JVM did not start the server). */
    public static synchronized State state() {
        return state;
    }

    /** The text of the most recent captcha image (for tests that log in past the captcha). */
    public static String lastCaptcha() {
        State s = state();
        return s == null ? null : s.lastCaptcha;
    }

    /** The most recent SMS code "sent" (password reset, phone check). */
    public static String lastSmsCode() {
        State s = state();
        return s == null ? null : s.lastSmsCode;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        router = null;
        state = null;
    }

    static void register(Router r) {
        FileHandler.register(r);
        AccountHandler.register(r);
        MessageHandler.register(r);
        StoreHandler.register(r);
        TaskHandler.register(r);
        InspectionHandler.register(r);
        DeviceHandler.register(r);
        VideoHandler.register(r);
        AttendanceHandler.register(r);
        AnalyticsHandler.register(r);
        OpenApiHandler.register(r);
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "ivms8700".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("/server.p12")) {
            if (in == null) throw new IllegalStateException("server.p12 not on the class path");
            ks.load(in, pass);
        }
        KeyManagerFactory kmf;
        try {
            kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        } catch (Exception e) {
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        }
        kmf.init(ks, pass);
        // No provider name: inside a Robolectric JVM Conscrypt is the first provider and must serve this too.
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    public static void main(String[] args) throws Exception {
        start();
        if (server == null) return;
        Thread.currentThread().join();
    }
}
