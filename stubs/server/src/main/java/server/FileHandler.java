package server;

/**
 * Served files: uploads (stored by {@link State#saveFile}) and the seed's pictures under /files/,
 * and the app package under /file/mobile/.
 */
public final class FileHandler {
    private FileHandler() {}

    public static void register(Router r) {
        State st = r.state();
        r.prefix("/files/", q -> {
            String name = q.path.substring("/files/".length());
            if (name.isEmpty() || name.contains("/") || name.contains("..")) return new Raw(new byte[0], "text/plain", 404);
            byte[] data = st.readFile(name);
            String lower = name.toLowerCase(java.util.Locale.ROOT);
            boolean png = lower.endsWith(".png");
            if (data == null) {
                // A seeded picture: drawn on demand from its name.
                if (!(png || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) return new Raw(new byte[0], "text/plain", 404);
                data = Images.picture(name, png ? "png" : "jpg", 320, 180);
            }
            return new Raw(data, png ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                    : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        });
        r.prefix("/file/mobile/", q -> new Raw(("stand-in package " + q.path).getBytes(), "application/vnd.android.package-archive"));
    }
}
