/*
 * Registers account, profile and home-screen handlers on a Router, all reading and changing one
 * shared State. A captcha is four random digits kept under the caller's cookie id or an imei, and
 * also as the latest captcha; login asks for it only once the user's failCount reaches
 * CAPTCHA_AFTER, and falls back to the latest one when no keyed captcha is found. SMS codes are
 * six random digits kept per number until a password reset or phone verification uses them. Both
 * kinds of code are printed to standard output, captchas only when stub.quiet is not set. A
 * successful login clears failCount, may end the user's earlier sessions, and sets the new session
 * id as the cookie.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Account, user and home-screen settings: login (wrong password, captcha after repeated errors, "logged in
 * elsewhere", expired account), captcha images, logout, phone check by SMS code, password change and reset,
 * the user's profile and picture, counts for the "Mine" tab, partners and feedback, the home module
 * configuration, app version, and the camera-cloud access token.
 *
 * Login answer codes (the app reads the last two characters): 220101 wrong user name or password,
 * 220102 captcha needed, 220103 wrong captcha, 220104 logged in on another device, 220204 account expired.
 */
public final class AccountHandler {
    private AccountHandler() {}

    /** Wrong passwords in a row after which a captcha is asked for. */
    static final int CAPTCHA_AFTER = 3;

    public static void register(Router r) {
        State st = r.state();

        r.open("login", q -> login(st, q));
        r.open("logout", q -> {
            String sid = q.s("sessionId", "sessionID");
            if (sid != null) st.sessions.remove(sid);
            if (q.session != null) st.sessions.remove(q.session.sid);
            q.setCookie = Router.COOKIE + "=deleted; Path=/; Max-Age=0";
            return null;
        });
        r.open("getCaptcha", q -> captcha(st, q, null));
        r.open("refreshCaptcha", q -> captcha(st, q, q.sd("null", "imei")));
        // Reset a forgotten password: picture captcha (refreshCaptcha?imei=) -> SMS code -> new password.
        // Codes read by the app: ..01 with "请输入验证码" / "验证码错误", ..00 picture code gone, ..04 unknown number.
        r.open("mobileVerifyCode", q -> {
            String mobile = q.req("mobile", "phoneNumber");
            if (st.find("users", "phoneNumber", mobile) == null) throw new ApiError("220504", "该手机号不存在");
            String captcha = q.s("captcha");
            if (captcha == null) throw new ApiError("220501", "请输入验证码");
            String imei = q.sd("null", "imei");
            String expected = st.captchas.get("imei:" + imei);
            if (expected == null) throw new ApiError("220500", "图形验证码已失效");
            if (!expected.equalsIgnoreCase(captcha)) throw new ApiError("220501", "验证码错误");
            st.captchas.remove("imei:" + imei);
            sendSms(st, mobile);
            return null;
        });
        r.open("resetForgetPassword", q -> {
            String mobile = q.req("mobile", "phoneNumber");
            String code = q.req("verifyCode", "verificationCode");
            String pwd = q.req("newPassword", "password");
            JsonObject u = st.find("users", "phoneNumber", mobile);
            if (u == null) throw new ApiError("220604", "该手机号不存在");
            if (!code.equals(st.smsCodes.get(mobile))) throw new ApiError("220601", "短信验证码错误");
            u.addProperty("password", pwd);
            u.addProperty("failCount", 0);
            st.smsCodes.remove(mobile);
            st.endSessionsOf(J.s(u, "userId"));
            return null;
        });
        r.auth("authPhoneNum", q -> {
            String phone = q.req("phoneNumber", "mobile");
            if (!phone.matches("1\\d{10}")) throw new ApiError("220701", "手机号格式不正确");
            JsonObject other = st.find("users", "phoneNumber", phone);
            if (other != null && !J.eq(J.s(other, "userId"), q.uid())) throw new ApiError("220702", "该手机号已被其他账号绑定");
            sendSms(st, phone);
            return null;
        });
        r.auth("authVerificationCode", q -> {
            String phone = q.req("phoneNumber", "mobile");
            String code = q.req("verificationCode", "verifyCode");
            if (!code.equals(st.smsCodes.get(phone))) throw new ApiError("220703", "验证码错误");
            JsonObject u = q.user();
            u.addProperty("phoneNumber", phone);
            u.addProperty("phoneVerify", "1");
            st.smsCodes.remove(phone);
            return null;
        });
        r.auth("changePassword", q -> {
            JsonObject u = q.user();
            String old = q.req("oldPassword");
            String now = q.req("changedPassword", "newPassword");
            if (!passwordMatches(J.s(u, "password"), old)) throw new ApiError("220801", "原密码错误");
            if (passwordMatches(J.s(u, "password"), now)) throw new ApiError("220802", "新密码不能与原密码相同");
            u.addProperty("password", now);
            u.addProperty("flag", "1");
            return null;
        });
        r.open("errorInfo", q -> J.o("rows", new JsonArray()));

        // ---- profile ----
        r.auth("getUserById", q -> userView(q.user()));
        r.auth("putUserInfo", q -> {
            JsonObject u = q.user();
            for (String k : new String[]{"name", "email", "gender", "phoneNumber"}) {
                String v = q.s(k);
                if (v != null) u.addProperty(k, v);
            }
            if (J.empty(J.s(u, "name"))) throw ApiError.badParam("name");
            // No "data": the app's PutUserRes is a raw GenericResponse, whose data field Gson cannot fill from an object.
            return null;
        });
        r.auth("changeUserPic", q -> {
            if (q.files.isEmpty()) throw ApiError.badParam("file");
            JsonObject u = q.user();
            u.addProperty("userPic", q.files.get(0).url);
            // No "data": the app's ChangeUserPicRes is a raw GenericResponse, whose data field Gson cannot fill from an object.
            return null;
        });
        r.auth("getUserRelInfo", q -> {
            JsonObject u = q.user();
            return J.o("storeNum", st.storesOf(u).size(),
                    "favoStoreNum", J.strings(u, "favoStores").size(),
                    "favoCameraNum", J.strings(u, "favoCameras").size());
        });
        r.auth("getPartnerList", q -> {
            List<JsonObject> rows = new ArrayList<>(st.t("partners"));
            return J.o("rows", J.arr(rows, p -> J.pick(p, "partnerId", "partnerName", "clientId", "phone")),
                    "total", rows.size());
        });
        r.auth("feedBack", q -> {
            String partnerId = q.req("partnerId");
            if (st.find("partners", "partnerId", partnerId) == null) throw ApiError.notFound("合作商");
            String content = q.req("content");
            JsonObject fb = J.o("feedbackId", st.newId(), "userId", q.uid(), "partnerId", partnerId,
                    "title", q.sd("", "title"), "content", content, "createTime", Dates.now());
            st.insert("feedbacks", fb);
            // No "data": the app's FeedBackRes is a raw GenericResponse, whose data field Gson cannot fill from an object.
            return null;
        });

        // ---- home screen modules ----
        r.auth("fetchModuleConfig", q -> {
            List<String> added = modulesOf(st, q.user());
            JsonArray a = new JsonArray(), n = new JsonArray();
            for (String code : added) {
                JsonObject m = st.find("modules", "moduleCode", code);
                if (m != null) a.add(moduleView(m, "1", added.indexOf(code)));
            }
            for (JsonObject m : st.t("modules")) {
                if (!added.contains(J.s(m, "moduleCode"))) n.add(moduleView(m, "0", n.size()));
            }
            return J.o("addedModule", a, "notAddModule", n);
        });
        r.auth("saveModuleConfig", q -> {
            List<JsonObject> list = J.objs(q.arr("userModelList"));
            List<JsonObject> added = new ArrayList<>();
            for (JsonObject m : list) {
                String code = J.s(m, "moduleCode");
                if (st.find("modules", "moduleCode", code) == null) throw ApiError.badParam("moduleCode " + code);
                if (!"0".equals(J.s(m, "isAdd", "1"))) added.add(m);
            }
            added.sort((x, y) -> Integer.compare(J.i(x, "moduleSortNo", 99), J.i(y, "moduleSortNo", 99)));
            q.user().add("modules", J.arr(added, m -> J.s(m, "moduleCode")));
            return null;
        });

        // Home card "store list": the user's stores, favourites first, with their camera channels.
        r.auth("storeResourcePage", q -> {
            JsonObject u = q.user();
            List<String> favo = J.strings(u, "favoStores");
            List<JsonObject> stores = new ArrayList<>(st.storesOf(u));
            stores.sort((a, b) -> {
                boolean fa = favo.contains(J.s(a, "storeId")), fb = favo.contains(J.s(b, "storeId"));
                return fa == fb ? J.s(a, "storeId").compareTo(J.s(b, "storeId")) : fa ? -1 : 1;
            });
            return J.paged(stores, q.pageNo(), q.pageSize(), s -> {
                JsonArray res = new JsonArray();
                for (JsonObject x : st.where("resources", "storeId", J.s(s, "storeId"))) {
                    if (VideoHandler.TYPE_CAMERA.equals(J.s(x, "resourceType")) && st.find("devices", "deviceId", J.s(x, "deviceId")) != null) {
                        res.add(J.o("resourceId", J.s(x, "resourceId"), "resourceName", J.s(x, "resourceName")));
                    }
                }
                return J.o("storeId", J.s(s, "storeId"), "storeName", J.s(s, "storeName"), "userId", J.s(s, "managerUserId", ""),
                        "isFavo", favo.contains(J.s(s, "storeId")) ? "1" : "0", "resourceList", res);
            });
        });

        // ---- app version, camera-cloud token ----
        r.open("checkAppVersion", q -> {
            List<String> types = q.list("types");
            return J.arr(J.filter(st.t("appVersions"), v -> types.isEmpty() || types.contains(J.s(v, "type"))), v -> {
                JsonObject o = J.copy(v);
                o.addProperty("version", J.s(v, "versionName"));
                return o;
            });
        });
        r.auth("accessToken", q -> J.o("accessToken", "at." + q.session.sid, "appkey", J.s(st.conf, "cloudAppKey", "stub-app-key"),
                "expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
    }

    // ---------------------------------------------------------------------------------------------

    private static Object login(State st, Req q) {
        String name = q.s("userName", "username", "usn", "loginName", "account", "name");
        String pwd = q.s("password", "passWord", "pwd");
        if (name == null || pwd == null) throw new ApiError("220101", "用户名或密码错误");
        JsonObject u = st.find("users", x -> J.s(x, "userName", "").equalsIgnoreCase(name));
        if (u == null) throw new ApiError("220101", "用户名或密码错误");
        String deviceId = q.sd("", "deviceId", "deviceID", "imei");
        int fails = J.i(u, "failCount", 0);
        if (fails >= CAPTCHA_AFTER) {
            String captcha = q.s("captcha", "verifyCode");
            if (captcha == null) throw new ApiError("220102", "请输入验证码");
            String expected = null;
            String cookie = q.cookies.get(Router.COOKIE);
            if (cookie != null) expected = st.captchas.get("sid:" + cookie);
            if (expected == null) expected = st.lastCaptcha;
            if (expected == null || !expected.equalsIgnoreCase(captcha)) throw new ApiError("220103", "验证码错误");
            if (cookie != null) st.captchas.remove("sid:" + cookie);
        }
        if (!passwordMatches(J.s(u, "password"), pwd)) {
            u.addProperty("failCount", fails + 1);
            if (fails + 1 >= CAPTCHA_AFTER) throw new ApiError("220102", "密码错误次数过多，请输入验证码");
            throw new ApiError("220101", "用户名或密码错误");
        }
        String expire = J.s(u, "expireDate");
        if (expire != null && Dates.day(expire) != null && Dates.day(expire).isBefore(st.today)) {
            throw new ApiError("220204", "账号服务已到期");
        }
        if ("0".equals(J.s(u, "enabled"))) throw new ApiError("220105", "账号已停用");
        String userId = J.s(u, "userId");
        State.Session other = st.activeSessionOf(userId);
        boolean force = q.i(0, "isForce") == 1;
        // A login without a device id (the phone withheld it) cannot be told apart, so it never counts as another device.
        if (other != null && !other.deviceId.isEmpty() && !deviceId.isEmpty() && !other.deviceId.equals(deviceId) && !force) {
            throw new ApiError("220104", "该账号已在其他设备登录");
        }
        u.addProperty("failCount", 0);
        if (force || other != null) st.endSessionsOf(userId);
        State.Session s = st.newSession(userId, deviceId);
        String push = q.s("pushToken");
        if (push != null) u.addProperty("pushToken", push);
        q.setCookie = Router.COOKIE + "=" + s.sid + "; Path=/";
        JsonObject area = st.area(J.strings(u, "areaIds").isEmpty() ? null : J.strings(u, "areaIds").get(0));
        String areaName = area != null ? J.s(area, "areaName") : null;
        if (areaName == null) {
            List<JsonObject> stores = st.storesOf(u);
            if (!stores.isEmpty()) {
                JsonObject a = st.area(J.s(stores.get(0), "areaId"));
                areaName = a == null ? "" : J.s(a, "areaName");
            }
        }
        return J.o("userId", userId, "tenantId", J.s(u, "tenantId"), "sessionId", s.sid,
                "userName", J.s(u, "userName"), "name", J.s(u, "name"),
                "menuId", J.s(u, "menuId", ""), "areaName", areaName,
                "flag", J.s(u, "flag", "1"), "phoneVerify", J.s(u, "phoneVerify", "1"),
                "phoneNumber", J.s(u, "phoneNumber"),
                "pushServerAddr", J.s(st.conf, "pushServerAddr", "127.0.0.1"),
                "pushServerPort", J.s(st.conf, "pushServerPort", "8700"));
    }

    private static Object captcha(State st, Req q, String imei) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(st.random().nextInt(10));
        String text = sb.toString();
        st.lastCaptcha = text;
        if (!Boolean.getBoolean("stub.quiet")) System.out.println("[stub-server] captcha " + (imei != null ? "imei " + imei : "") + ": " + text);
        if (imei != null) {
            st.captchas.put("imei:" + imei, text);
        } else {
            String sid = q.cookies.get(Router.COOKIE);
            if (sid == null || st.sessions.containsKey(sid)) {
                // A fresh cookie for the login that follows (never a logged-in session's id).
                sid = "c" + java.util.UUID.randomUUID().toString().replace("-", "");
                q.setCookie = Router.COOKIE + "=" + sid + "; Path=/";
            }
            st.captchas.put("sid:" + sid, text);
        }
        return new Raw(Images.captcha(text), "image/png");
    }

    private static void sendSms(State st, String mobile) {
        String code = String.format(Locale.ROOT, "%06d", st.random().nextInt(1000000));
        st.smsCodes.put(mobile, code);
        st.lastSmsCode = code;
        System.out.println("[stub-server] SMS to " + mobile + ": " + code);
    }

    static JsonObject userView(JsonObject u) {
        return J.o("userId", J.s(u, "userId"), "userName", J.s(u, "userName"), "name", J.s(u, "name"),
                "gender", J.s(u, "gender", "1"), "email", J.s(u, "email", ""), "phoneNumber", J.s(u, "phoneNumber", ""),
                "userPic", J.s(u, "userPic", ""), "roleName", J.s(u, "roleName", ""), "tenantId", J.s(u, "tenantId"));
    }

    static List<String> modulesOf(State st, JsonObject u) {
        if (u.has("modules")) return J.strings(u, "modules");
        List<String> all = new ArrayList<>();
        for (JsonObject m : st.t("modules")) all.add(J.s(m, "moduleCode"));
        return all;
    }

    private static JsonObject moduleView(JsonObject m, String isAdd, int sortNo) {
        return J.o("moduleCode", J.s(m, "moduleCode"), "moduleName", J.s(m, "moduleName"), "isAdd", isAdd, "moduleSortNo", sortNo);
    }

    /**
     * The app sends SHA-256(password) (StringUtil.SHA256Encrypt). The seed keeps plain passwords; a stored or
     * sent value matches when they are equal or one is the SHA-256 (hex, any case, or Base64) of the other.
     */
    static boolean passwordMatches(String stored, String given) {
        if (stored == null || given == null) return false;
        if (stored.equals(given)) return true;
        return hashForms(stored).contains(given.toLowerCase(Locale.ROOT)) || hashForms(given).contains(stored.toLowerCase(Locale.ROOT))
                || hashForms(stored).contains(given);
    }

    private static List<String> hashForms(String plain) {
        List<String> r = new ArrayList<>();
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : h) hex.append(String.format("%02x", b));
            r.add(hex.toString());
            r.add(Base64.getEncoder().encodeToString(h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return r;
    }
}
