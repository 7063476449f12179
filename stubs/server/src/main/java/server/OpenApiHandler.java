package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the camera cloud's open API (host named by the app, e.g. open.ys7.com): PTZ start/stop, picture
 * mirror, the all-day recording switch, the SD card's state and formatting, and a new device's probe. Form posts
 * with an accessToken; answers are {"code","msg","data"} with code "200" on success, as that API answers.
 * A device itself registers at /api/device/register once it is on a network (the camera-cloud SDK's stand-in
 * plays the device after a Wi-Fi set-up): from then on it is online for probes and adds.
 */
public final class OpenApiHandler {
    private OpenApiHandler() {}

    /** How long formatting an SD card takes. */
    static final long FORMAT_MILLIS = 10000L;

    public static void register(Router r) {
        State st = r.state();

        open(r, "/api/lapp/device/ptz/start", q -> {
            JsonObject res = ptzChannel(st, q);
            int direction = q.i(-1, "direction");
            if (direction < 0 || direction > 11) return answer("10001", "参数错误", null);
            res.addProperty("ptzDirection", direction);
            res.addProperty("ptzSpeed", q.i(1, "speed"));
            return answer("200", "操作成功", null);
        });
        open(r, "/api/lapp/device/ptz/stop", q -> {
            JsonObject res = ptzChannel(st, q);
            res.remove("ptzDirection");
            return answer("200", "操作成功", null);
        });
        open(r, "/api/lapp/device/ptz/mirror", q -> {
            JsonObject res = channel(st, q);
            int command = q.i(-1, "command");
            if (command < 0 || command > 2) return answer("10001", "参数错误", null);
            res.addProperty("mirror", J.i(res, "mirror", 0) == 1 ? 0 : 1);
            return answer("200", "操作成功", null);
        });
        open(r, "/api/lapp/device/fullday/record/switch/status", q -> {
            JsonObject d = device(st, q);
            return answer("200", "操作成功", J.o("deviceSerial", J.s(d, "deviceSerial"), "enable", J.i(d, "fullDayRecord", 0)));
        });
        open(r, "/api/lapp/device/fullday/record/switch/set", q -> {
            JsonObject d = device(st, q);
            String enable = q.s("enable");
            if (!"0".equals(enable) && !"1".equals(enable)) return answer("10001", "参数错误", null);
            d.addProperty("fullDayRecord", Integer.parseInt(enable));
            return answer("200", "操作成功", null);
        });
        open(r, "/api/lapp/device/format/status", q -> answer("200", "操作成功", J.a(storage(device(st, q)))));
        open(r, "/api/lapp/device/format/disk", q -> {
            JsonObject d = device(st, q);
            if (q.i(-1, "diskIndex") != 0) return answer("10001", "参数错误", null);
            d.addProperty("sdFormatAt", System.currentTimeMillis());
            return answer("200", "操作成功", null);
        });
        open(r, "/api/lapp/device/probe", q -> {
            if (J.empty(q.s("accessToken"))) return answer("10002", "accessToken异常或过期", null);
            JsonObject inv = st.find("inventory", "serial", q.s("deviceSerial"));
            if (inv == null) return answer("20002", "设备不存在", null);
            return J.b(inv, "online") ? answer("200", "操作成功", J.o("deviceSerial", J.s(inv, "serial"))) : answer("20007", "设备不在线", null);
        });
        open(r, "/api/device/register", q -> {
            JsonObject inv = st.find("inventory", "serial", q.s("deviceSerial"));
            if (inv == null) return answer("20002", "设备不存在", null);
            inv.addProperty("online", true);
            return answer("200", "操作成功", null);
        });
    }

    /** An open route whose refusals are answered in the open API's own shape. */
    private static void open(Router r, String path, Handler h) {
        r.open(path, q -> {
            try {
                return h.handle(q);
            } catch (OpenError e) {
                return e.body;
            }
        });
    }

    private static Full answer(String code, String msg, JsonElement data) {
        JsonObject body = J.o("code", code, "msg", msg);
        if (data != null) body.add("data", data);
        return new Full(body);
    }

    /** The device's SD card: its stored state (0 normal, 1 error, 2 not formatted), or 3 while a format runs. */
    private static JsonObject storage(JsonObject d) {
        long at = J.l(d, "sdFormatAt", -1), gone = System.currentTimeMillis() - at;
        if (at >= 0 && gone < FORMAT_MILLIS) {
            return J.o("index", 0, "name", "SD card", "status", 3, "formattingRate", (int) (gone * 100 / FORMAT_MILLIS));
        }
        if (at >= 0) {
            d.remove("sdFormatAt");
            d.addProperty("sdStatus", 0);
        }
        return J.o("index", 0, "name", "SD card", "status", J.i(d, "sdStatus", 0), "formattingRate", 0);
    }

    private static JsonObject device(State st, Req q) {
        if (J.empty(q.s("accessToken"))) throw new OpenError(answer("10002", "accessToken异常或过期", null));
        JsonObject d = st.find("devices", "deviceSerial", q.s("deviceSerial"));
        if (d == null) throw new OpenError(answer("20002", "设备不存在", null));
        return d;
    }

    private static JsonObject channel(State st, Req q) {
        JsonObject d = device(st, q);
        int channelNo = q.i(1, "channelNo");
        JsonObject res = st.find("resources", x -> J.eq(J.s(x, "deviceId"), J.s(d, "deviceId"))
                && J.i(x, "channelNo", 1) == channelNo && VideoHandler.TYPE_CAMERA.equals(J.s(x, "resourceType")));
        if (res == null) throw new OpenError(answer("20014", "通道不存在", null));
        return res;
    }

    private static JsonObject ptzChannel(State st, Req q) {
        JsonObject res = channel(st, q);
        if (!J.b(res, "ptz")) throw new OpenError(answer("60020", "不支持该命令", null));
        return res;
    }

    /** Ends a handler with an open-API error body (caught in {@link #open}). */
    static final class OpenError extends RuntimeException {
        final Full body;

        OpenError(Full body) {
            this.body = body;
        }
    }
}
