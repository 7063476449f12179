/*
 * Serves the device-management endpoints of this stub server from in-memory tables in State, so a
 * device's state is whatever the seeded rows and earlier requests left there, never what real
 * hardware reports.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Device management: a store's devices, adding (serial + verify code from the seed's inventory of devices not
 * yet added), renaming and deleting devices, the model picture, links (NVR-camera, gateway-detector,
 * detector-camera), a device's channel types and channels (resources), renaming channels and detectors, detector
 * switches, channel abilities and alarm linkage, OSD, enabling channels, the camera-cloud passenger-line setting
 * and the models that support Wi-Fi set-up by QR code.
 * Device types: 10230 camera, 10231 alarm gateway, 10232 NVR. Channel types: 10300 camera channel,
 * 10301 passenger flow, 10302 alarm input.
 */
public final class DeviceHandler {
    private DeviceHandler() {}

    static final String MENU_DEVICE = "20201";

    public static void register(Router r) {
        State st = r.state();

        r.auth("deviceList", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            List<JsonObject> devs = st.where("devices", "storeId", J.s(store, "storeId"));
            return J.paged(devs, q.pageNo(), q.pageSize(), d -> deviceRow(st, d));
        });
        r.auth("addDevice", q -> {
            JsonObject u = q.user();
            JsonObject store = StoreHandler.visibleStore(st, q);
            StoreHandler.requireMenu(st, q, MENU_DEVICE);
            String serial = q.req("serial", "deviceSerial").trim().toUpperCase(java.util.Locale.ROOT);
            String code = q.sd("", "validateCode", "verifyCode");
            // Whether a serial exists, its verify code and its online state all come from the
            // seeded inventory table; no device is contacted.
            JsonObject inv = st.find("inventory", "serial", serial);
            if (st.find("devices", "deviceSerial", serial) != null || st.find("detectors", "detectorSerial", serial) != null) {
                throw new ApiError("220611", "该设备已被添加");
            }
            if (inv == null) throw new ApiError("220614", "设备不存在，请检查序列号");
            // An empty verify code skips the check entirely, so a device can be added by serial
            // alone.
            if (!code.isEmpty() && !code.equalsIgnoreCase(J.s(inv, "validateCode"))) throw new ApiError("220613", "设备验证码错误");
            JsonObject model = st.find("deviceModels", "deviceModel", J.s(inv, "deviceModel"));
            String type = model == null ? "10230" : J.s(model, "deviceType");
            if ("detector".equals(type)) throw new ApiError("2200010", "该设备为探测器，请关联到报警网关");
            if (!J.b(inv, "online")) throw new ApiError("220615", "设备不在线，请检查网络连接并重启设备");
            String partnerId = q.s("partnerId");
            // The new row gets fixed values: online status, no encryption, no full-day recording,
            // an SD status of 0 and an SD capacity of 32768, whatever the device really has.
            JsonObject dev = st.insert("devices", J.o("deviceId", st.newId(), "storeId", J.s(store, "storeId"),
                    "deviceName", (model == null ? "设备" : J.s(model, "typeName")) + serial.substring(Math.max(0, serial.length() - 4)),
                    "deviceSerial", serial, "validateCode", J.s(inv, "validateCode"), "deviceType", type,
                    "deviceModel", J.s(inv, "deviceModel"), "deviceStatus", 1, "isEncrypt", 0, "partnerId", partnerId,
                    "addTime", Dates.now(), "addedBy", J.s(u, "userId"), "sdStatus", 0, "sdCapacity", 32768, "fullDayRecord", 0));
            syncChannels(st, dev);
            return J.o("deviceId", J.s(dev, "deviceId"), "deviceType", type, "deviceSerial", serial);
        });
        r.auth("deleteDevice", q -> {
            JsonObject dev = visibleDevice(st, q);
            StoreHandler.requireMenu(st, q, MENU_DEVICE);
            String id = J.s(dev, "deviceId");
            Set<String> resIds = new LinkedHashSet<>();
            for (JsonObject res : st.where("resources", "deviceId", id)) resIds.add(J.s(res, "resourceId"));
            st.delete("resources", res -> J.eq(J.s(res, "deviceId"), id));
            st.delete("detectors", d -> J.eq(J.s(d, "deviceId"), id));
            st.delete("devices", d -> J.eq(J.s(d, "deviceId"), id));
            for (JsonObject d : st.t("devices")) if (J.eq(J.s(d, "nvrDevId"), id)) d.remove("nvrDevId");
            for (JsonObject d : st.t("detectors")) if (J.eq(J.s(d, "ipcSerial"), J.s(dev, "deviceSerial"))) d.add("ipcSerial", null);
            for (JsonObject u : st.t("users")) {
                List<String> fav = J.strings(u, "favoCameras"), rec = J.strings(u, "recentCameras");
                fav.removeAll(resIds);
                rec.removeAll(resIds);
                u.add("favoCameras", J.arr(fav));
                u.add("recentCameras", J.arr(rec));
            }
            return null;
        });
        r.auth("renameDevice", q -> {
            JsonObject dev = visibleDevice(st, q);
            String name = q.req("deviceName").trim();
            if (name.isEmpty() || name.length() > 32) throw ApiError.badParam("deviceName");
            dev.addProperty("deviceName", name);
            return null;
        });
        r.auth("deviceCover", q -> {
            JsonObject m = st.find("deviceModels", "deviceModel", q.req("deviceModel"));
            return m == null ? st.picUrl("model_default.png") : J.s(m, "imageUrl");
        });
        r.auth("ezvizWifiDeviceQrcodeModel", q -> J.arr(J.filter(st.t("deviceModels"), m -> J.b(m, "wifiQrcode")),
                m -> J.o("deviceModel", J.s(m, "deviceModel"), "imageUrl", J.s(m, "imageUrl"))));
        r.auth("relevanceDevice", q -> relevance(st, q));

        // ---- channel types and channels ----
        r.auth("resourceType", q -> J.paged(J.objs(channelTypes(st, visibleDevice(st, q))), q.pageNo(), q.pageSize(), x -> x));
        r.auth("refreshResourceType", q -> {
            JsonObject dev = visibleDevice(st, q);
            if (J.i(dev, "deviceStatus", 1) == 0) throw new ApiError("220612", "设备不在线，无法同步通道");
            // syncChannels returns at once for a device that already has channels, so in this stub
            // a refresh only lists the existing channel types and never adds or renames channels.
            syncChannels(st, dev);
            return J.paged(J.objs(channelTypes(st, dev)), q.pageNo(), q.pageSize(), x -> x);
        });
        r.auth("deviceResourceList", q -> {
            JsonObject dev = visibleDevice(st, q);
            String type = q.s("resourceType");
            List<JsonObject> list = J.filter(st.where("resources", "deviceId", J.s(dev, "deviceId")),
                    res -> type == null || type.equals(J.s(res, "resourceType")));
            return J.paged(list, q.pageNo(), q.pageSize(), res -> channelRow(st, dev, res));
        });
        r.auth("renameResource", q -> {
            String name = q.s("changeName", "newName");
            if (name == null) name = q.req("resourceName", "resourcName");
            name = name.trim();
            if (name.isEmpty() || name.length() > 32) throw ApiError.badParam("name");
            String detector = q.s("detectorSerial");
            if (detector != null) {
                JsonObject d = st.find("detectors", "detectorSerial", detector);
                if (d == null) throw ApiError.notFound("探测器");
                if (!st.canSee(q.user(), J.s(d, "storeId"))) throw ApiError.forbidden();
                d.addProperty("location", name);
                return null;
            }
            JsonObject res = visibleResource(st, q);
            res.addProperty("resourceName", name);
            return null;
        });
        r.auth("updateDetectorStatu", q -> {
            JsonObject d = st.find("detectors", "detectorSerial", q.req("detectorSerial"));
            if (d == null) throw ApiError.notFound("探测器");
            if (!st.canSee(q.user(), J.s(d, "storeId"))) throw ApiError.forbidden();
            d.addProperty("outerEnable", q.i(0, "enable") == 1 ? 1 : 0);
            return null;
        });
        r.auth("resourceAbility", q -> {
            JsonObject res = visibleResource(st, q);
            JsonArray rows = new JsonArray();
            List<String> linked = J.strings(res, "monitorResourceIds");
            for (JsonObject cam : st.where("resources", "storeId", J.s(res, "storeId"))) {
                if (!VideoHandler.TYPE_CAMERA.equals(J.s(cam, "resourceType"))) continue;
                rows.add(J.o("resourceId", J.s(cam, "resourceId"), "resourceName", J.s(cam, "resourceName"),
                        "isLinked", linked.contains(J.s(cam, "resourceId")) ? 1 : 0));
            }
            return J.o("resourceId", J.s(res, "resourceId"), "resourceName", J.s(res, "resourceName"),
                    "resourceCode", J.s(res, "channelNo"), "resourceNo", J.s(res, "channelNo"), "resourceType", J.s(res, "resourceType"),
                    "deviceId", J.s(res, "deviceId"), "storeId", J.s(res, "storeId"), "tenantId", J.s(q.user(), "tenantId"),
                    "ccAbilities", abilities(st, res, J.s(q.user(), "tenantId")), "resourceRows", rows,
                    "abilityStatus", J.i(res, "alarmStatus", 1));
        });
        r.auth("modifyAbility", q -> {
            JsonObject res = visibleResource(st, q);
            StoreHandler.requireMenu(st, q, MENU_DEVICE);
            int n = 0;
            for (JsonObject row : J.objs(q.arr("ccAbilities"))) {
                String code = J.s(row, "abilityCode");
                if (code == null && J.s(row, "abilityId") != null) code = J.s(row, "abilityId").replaceAll("^.*-", "");
                for (JsonObject a : J.objs(J.ja(res, "abilities"))) {
                    if (J.eq(J.s(a, "abilityCode"), code)) {
                        a.addProperty("status", J.i(row, "status", 0) == 1 ? 1 : 0);
                        n++;
                    }
                }
            }
            String name = q.s("resourceName");
            if (name != null && !name.trim().isEmpty()) res.addProperty("resourceName", name.trim());
            return J.o("changed", n);
        });
        r.auth("saveIOMonitors", q -> {
            JsonObject res = st.find("resources", "resourceId", q.req("eventResourceId"));
            if (res == null) throw ApiError.notFound("报警输入");
            if (!st.canSee(q.user(), J.s(res, "storeId"))) throw ApiError.forbidden();
            List<String> ids = new ArrayList<>();
            for (String id : q.list("resourceIds")) {
                JsonObject cam = st.find("resources", "resourceId", id);
                if (cam != null && J.eq(J.s(cam, "storeId"), J.s(res, "storeId"))) ids.add(id);
            }
            res.add("monitorResourceIds", J.arr(ids));
            // No "data": the app's SaveIoMonitorsRes is a raw GenericResponse, whose data field Gson cannot fill from an object.
            return null;
        });
        r.auth("updateAlarmStatus", q -> {
            JsonObject res = visibleResource(st, q);
            res.addProperty("alarmStatus", "1".equals(q.s("status")) ? 1 : 0);
            return null;
        });
        r.auth("changeOSDStatus", q -> {
            JsonObject res = visibleResource(st, q);
            res.addProperty("osdStatus", q.i(0, "status") == 1 ? 1 : 0);
            return null;
        });
        r.auth("resourcesUse", q -> {
            int enable = q.i(1, "isEnable") == 1 ? 1 : 0;
            int n = 0;
            for (String id : q.list("resourceIds")) {
                JsonObject res = st.find("resources", "resourceId", id);
                if (res == null || !st.canSee(q.user(), J.s(res, "storeId"))) continue;
                res.addProperty("isUse", enable);
                n++;
            }
            if (n == 0) throw ApiError.notFound("监控点");
            return J.o("changed", n);
        });
        r.auth("getYSFlowConfig", q -> {
            JsonObject res = visibleResource(st, q);
            JsonObject f = J.jo(res, "flowLine");
            if (f == null) f = J.o("angle", "0", "offset", "0", "scale", "1.0");
            return J.pick(f, "scale", "angle", "offset", "direction", "line");
        });
        r.auth("saveYSFlowConfig", q -> {
            JsonObject res = visibleResource(st, q);
            JsonObject f = J.o("scale", q.sd("1.0", "scale"), "angle", q.sd("0", "angle"), "offset", q.sd("0", "offset"));
            JsonObject dir = q.obj("direction"), line = q.obj("line");
            if (dir != null) f.add("direction", dir);
            if (line != null) f.add("line", line);
            res.add("flowLine", f);
            return null;
        });
    }

    // ---------------------------------------------------------------------------------------------

    static JsonObject visibleDevice(State st, Req q) {
        JsonObject dev = null;
        String id = q.s("deviceId");
        if (id != null) dev = st.find("devices", "deviceId", id);
        if (dev == null && q.has("deviceSerial", "serial")) dev = st.find("devices", "deviceSerial", q.s("deviceSerial", "serial"));
        if (dev == null) throw ApiError.notFound("设备");
        if (!st.canSee(q.user(), J.s(dev, "storeId"))) throw ApiError.forbidden();
        return dev;
    }

    static JsonObject visibleResource(State st, Req q) {
        JsonObject res = st.find("resources", "resourceId", q.req("resourceId", "channelId", "eventResourceId"));
        if (res == null) throw ApiError.notFound("监控点");
        if (!st.canSee(q.user(), J.s(res, "storeId"))) throw ApiError.forbidden();
        return res;
    }

    static String modelPic(State st, JsonObject dev) {
        JsonObject m = st.find("deviceModels", "deviceModel", J.s(dev, "deviceModel"));
        return m == null ? st.picUrl("model_default.png") : J.s(m, "imageUrl");
    }

    static JsonObject deviceRow(State st, JsonObject d) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject res : st.where("resources", "deviceId", J.s(d, "deviceId"))) types.add(J.s(res, "resourceType"));
        int online = J.i(d, "deviceStatus", 1);
        return J.o("deviceId", J.s(d, "deviceId"), "deviceName", J.s(d, "deviceName"), "deviceSerial", J.s(d, "deviceSerial"),
                "deviceSyscode", J.s(d, "deviceSerial"), "deviceType", J.s(d, "deviceType"), "deviceModel", J.s(d, "deviceModel"),
                "deviceStatus", online, "isOnline", online, "isEncrypt", J.i(d, "isEncrypt", 0),
                "picUrl", modelPic(st, d), "imageUrl", modelPic(st, d), "resTypeList", J.arr(types),
                "storeId", J.s(d, "storeId"), "validateCode", J.s(d, "validateCode"), "nvrDevId", J.s(d, "nvrDevId"));
    }

    /** Channels a device reports when it is added or refreshed (created when missing). */
    static void syncChannels(State st, JsonObject dev) {
        String id = J.s(dev, "deviceId");
        // Channels are created only once, when the device has none; later calls change nothing.
        if (!st.where("resources", "deviceId", id).isEmpty()) return;
        String type = J.s(dev, "deviceType");
        // Channel counts are fixed: an NVR always gets two camera channels, an alarm gateway one
        // alarm input, and any other type one camera channel named after the device; no
        // passenger-flow (10301) channel is ever created here.
        if ("10232".equals(type)) {
            for (int ch = 1; ch <= 2; ch++) newChannel(st, dev, "10300", ch, "通道" + ch);
        } else if ("10231".equals(type)) {
            newChannel(st, dev, "10302", 1, "防区1");
        } else {
            newChannel(st, dev, "10300", 1, J.s(dev, "deviceName"));
        }
    }

    static JsonObject newChannel(State st, JsonObject dev, String type, int ch, String name) {
        JsonArray abs = new JsonArray();
        JsonObject m0 = new JsonObject(), m1 = new JsonObject();
        for (JsonObject a : st.t("abilityCatalog")) {
            if (!type.equals(J.s(a, "resourceType"))) continue;
            abs.add(J.o("abilityCode", J.s(a, "abilityCode"), "status", 0));
            m0.addProperty(J.s(a, "abilityCode"), 0);
            m1.addProperty(J.s(a, "abilityCode"), 0);
        }
        String id = st.newId();
        return st.insert("resources", J.o("resourceId", id, "deviceId", J.s(dev, "deviceId"), "storeId", J.s(dev, "storeId"),
                "resourceName", name, "resourceType", type, "channelNo", ch, "sceneId", null,
                "resourceStatus", J.i(dev, "deviceStatus", 1), "isUse", 1, "osdStatus", 1, "ptz", false,
                "picUrl", st.picUrl("res_" + id + ".jpg"), "abilities", abs, "modeStatus", J.o("0", m0, "1", m1)));
    }

    static JsonArray channelTypes(State st, JsonObject dev) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject res : st.where("resources", "deviceId", J.s(dev, "deviceId"))) types.add(J.s(res, "resourceType"));
        JsonArray rows = new JsonArray();
        for (String t : types) {
            String name = t.equals("10300") ? "监控点" : t.equals("10301") ? "客流统计" : t.equals("10302") ? "报警输入" : t;
            rows.add(J.o("channelType", t, "channelTypeName", name, "resourceTypeSyscode", t, "resourceTypeName", name));
        }
        return rows;
    }

    static JsonArray abilities(State st, JsonObject res, String tenantId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : J.objs(J.ja(res, "abilities"))) {
            JsonObject cat = st.find("abilityCatalog", "abilityCode", J.s(a, "abilityCode"));
            out.add(J.o("abilityId", J.s(res, "resourceId") + "-" + J.s(a, "abilityCode"), "abilityCode", J.s(a, "abilityCode"),
                    "abilityName", cat == null ? J.s(a, "abilityCode") : J.s(cat, "abilityName"), "resourceId", J.s(res, "resourceId"),
                    "tenantId", tenantId, "status", J.i(a, "status", 0), "control", J.i(a, "control", 1)));
        }
        return out;
    }

    static JsonObject channelRow(State st, JsonObject dev, JsonObject res) {
        // The tenant in each ability row is the fixed value "1" here, while resourceAbility uses
        // the caller's tenantId.
        JsonArray abs = abilities(st, res, "1");
        return J.o("resourceId", J.s(res, "resourceId"), "resourceName", J.s(res, "resourceName"),
                "resourceCode", J.s(res, "channelNo"), "resourceNo", J.s(res, "channelNo"), "resourceType", J.s(res, "resourceType"),
                "deviceId", J.s(dev, "deviceId"), "deviceType", J.s(dev, "deviceType"), "storeId", J.s(res, "storeId"),
                "picUrl", J.s(res, "picUrl"), "isUse", J.i(res, "isUse", 1), "osdStatus", J.i(res, "osdStatus", 0),
                "ablityList", abs, "abilityList", abs.deepCopy());
    }

    /** A channel or a whole device as the relevance screens list it (ObjDeviceResource). */
    static JsonObject resRow(State st, JsonObject dev, JsonObject res, String isRelate, String isAssociate, JsonObject user) {
        return J.o("resourceId", res == null ? null : J.s(res, "resourceId"), "resourceName", res == null ? J.s(dev, "deviceName") : J.s(res, "resourceName"),
                "resourceSyscode", J.s(dev, "deviceSerial"), "resourceType", res == null ? null : J.s(res, "resourceType"),
                "resourceStatus", res == null ? J.i(dev, "deviceStatus", 1) : J.i(res, "resourceStatus", 1),
                "channelNo", res == null ? 1 : J.i(res, "channelNo", 1), "capFlag", "1",
                "favoResource", res != null && J.strings(user, "favoCameras").contains(J.s(res, "resourceId")) ? "1" : "0",
                "picUrl", res == null ? modelPic(st, dev) : J.s(res, "picUrl"),
                "deviceId", J.s(dev, "deviceId"), "deviceName", J.s(dev, "deviceName"), "deviceSerial", J.s(dev, "deviceSerial"),
                "deviceSyscode", J.s(dev, "deviceSerial"), "deviceType", J.s(dev, "deviceType"), "deviceModel", J.s(dev, "deviceModel"),
                "deviceStatus", J.i(dev, "deviceStatus", 1), "imageUrl", modelPic(st, dev),
                "isRelate", isRelate, "isAssociate", isAssociate, "storeId", J.s(dev, "storeId"));
    }

    static JsonObject detectorRow(State st, JsonObject d) {
        JsonObject cam = J.s(d, "ipcSerial") == null ? null : st.find("devices", "deviceSerial", J.s(d, "ipcSerial"));
        JsonObject m = st.find("deviceModels", "deviceModel", J.s(d, "detectorModel"));
        return J.o("detectorSerial", J.s(d, "detectorSerial"), "detectorType", J.s(d, "detectorType"),
                "detectorTypeName", J.s(d, "detectorTypeName"), "detectorState", J.s(d, "detectorState"),
                "location", J.s(d, "location"), "control", J.i(d, "control", 1), "outerEnable", J.i(d, "outerEnable", 0),
                "imageUrl", m == null ? st.picUrl("model_detector.png") : J.s(m, "imageUrl"),
                "ccDeviceDTO", cam == null ? null : J.o("deviceId", J.s(cam, "deviceId"), "deviceName", J.s(cam, "deviceName"),
                        "deviceModel", J.s(cam, "deviceModel"), "deviceSyscode", J.s(cam, "deviceSerial"), "deviceType", J.s(cam, "deviceType"),
                        "deviceStatus", J.i(cam, "deviceStatus", 1), "imageUrl", modelPic(st, cam), "isRelate", "true", "storeId", J.s(cam, "storeId")));
    }

    /**
     * The device-management flavours of resourceList (listType): "1" cameras linked to an NVR, "2" cameras a
     * detector can be linked to, "3" a gateway's detectors, "4" cameras with their NVR link, "5" gateways a
     * detector can join.
     */
    static Object resourceList(State st, Req q, String listType) {
        JsonObject u = q.user();
        String storeId = q.s("storeId");
        JsonObject dev = null;
        if (q.has("deviceId")) dev = st.find("devices", "deviceId", q.s("deviceId"));
        if (dev == null && q.has("deviceSerial")) dev = st.find("devices", "deviceSerial", q.s("deviceSerial"));
        if (storeId == null && dev != null) storeId = J.s(dev, "storeId");
        if (storeId == null || !st.canSee(u, storeId)) throw ApiError.forbidden();
        List<JsonObject> rows = new ArrayList<>();
        JsonArray detectors = new JsonArray();
        List<JsonObject> cameras = J.filter(st.where("devices", "storeId", storeId), d -> "10230".equals(J.s(d, "deviceType")));
        switch (listType) {
            case "1":
            case "4": {
                String nvr = q.sd(dev == null ? null : J.s(dev, "deviceId"), "nvrDevId", "deviceId");
                for (JsonObject cam : cameras) {
                    boolean linked = J.eq(J.s(cam, "nvrDevId"), nvr);
                    if (listType.equals("1") && !linked) continue;
                    JsonObject ch = first(st, cam, VideoHandler.TYPE_CAMERA);
                    rows.add(resRow(st, cam, ch, String.valueOf(linked), String.valueOf(linked), u));
                }
                break;
            }
            case "2": {
                for (JsonObject cam : cameras) {
                    boolean linked = st.find("detectors", d -> J.eq(J.s(d, "ipcSerial"), J.s(cam, "deviceSerial"))) != null;
                    rows.add(resRow(st, cam, first(st, cam, VideoHandler.TYPE_CAMERA), String.valueOf(linked), String.valueOf(linked), u));
                }
                break;
            }
            case "3": {
                if (dev == null) throw ApiError.notFound("报警网关");
                for (JsonObject d : st.where("detectors", "deviceId", J.s(dev, "deviceId"))) detectors.add(detectorRow(st, d));
                for (JsonObject res : st.where("resources", "deviceId", J.s(dev, "deviceId"))) rows.add(resRow(st, dev, res, "false", "false", u));
                break;
            }
            case "5": {
                String detector = q.s("deviceSerial");
                JsonObject det = detector == null ? null : st.find("detectors", "detectorSerial", detector);
                for (JsonObject gw : st.where("devices", "storeId", storeId)) {
                    if (!"10231".equals(J.s(gw, "deviceType"))) continue;
                    boolean in = det != null && J.eq(J.s(det, "deviceId"), J.s(gw, "deviceId"));
                    rows.add(resRow(st, gw, null, String.valueOf(in), String.valueOf(in), u));
                }
                break;
            }
            default:
                break;
        }
        JsonObject out = J.paged(rows, q.pageNo(), q.pageSize(), x -> x);
        out.add("detectors", detectors);
        return out;
    }

    static JsonObject first(State st, JsonObject dev, String type) {
        for (JsonObject res : st.where("resources", "deviceId", J.s(dev, "deviceId"))) if (type.equals(J.s(res, "resourceType"))) return res;
        return null;
    }

    static Object relevance(State st, Req q) {
        JsonObject u = q.user();
        int op = q.i(1, "operation");
        int type = q.i(0, "relevanceType");
        switch (type) {
            case 0: { // NVR <-> camera
                JsonObject nvr = st.find("devices", "deviceId", q.req("nvrDevId"));
                JsonObject cam = q.has("ipcDevId") ? st.find("devices", "deviceId", q.s("ipcDevId")) : st.find("devices", "deviceSerial", q.s("ipcDevSerial"));
                if (nvr == null || cam == null) throw ApiError.notFound("设备");
                if (!st.canSee(u, J.s(nvr, "storeId")) || !J.eq(J.s(nvr, "storeId"), J.s(cam, "storeId"))) throw ApiError.forbidden();
                if (op == 1) cam.addProperty("nvrDevId", J.s(nvr, "deviceId"));
                else cam.remove("nvrDevId");
                return J.o("isRelate", op == 1);
            }
            case 1: { // gateway <-> detector
                JsonObject gw = st.find("devices", "deviceSerial", q.req("devSerial"));
                if (gw == null || !"10231".equals(J.s(gw, "deviceType"))) throw ApiError.notFound("报警网关");
                if (!st.canSee(u, J.s(gw, "storeId"))) throw ApiError.forbidden();
                String serial = q.req("detectorSerial").trim().toUpperCase(java.util.Locale.ROOT);
                JsonObject det = st.find("detectors", "detectorSerial", serial);
                if (op == 0) {
                    if (det == null || !J.eq(J.s(det, "deviceId"), J.s(gw, "deviceId"))) throw ApiError.notFound("探测器");
                    st.delete("detectors", d -> J.eq(J.s(d, "detectorSerial"), serial));
                    return J.o("isAssociate", false);
                }
                if (det != null) throw new ApiError("220611", "该探测器已被添加");
                JsonObject inv = st.find("inventory", "serial", serial);
                String code = q.s("detectorCode");
                if (inv != null && code != null && !code.equalsIgnoreCase(J.s(inv, "validateCode"))) throw new ApiError("220613", "设备验证码错误");
                // A serial missing from the inventory is still accepted, with model T1 unless
                // detectorModel is given, and then no verify code is checked.
                String model = q.sd(inv == null ? "T1" : J.s(inv, "deviceModel"), "detectorModel");
                // Every detector added this way gets the same fixed type, type name and online
                // state and is enabled, whatever kind of detector the serial stands for.
                st.insert("detectors", J.o("detectorSerial", serial, "deviceId", J.s(gw, "deviceId"), "devSerial", J.s(gw, "deviceSerial"),
                        "storeId", J.s(gw, "storeId"), "detectorType", "magnetometer", "detectorTypeName", "探测器", "detectorModel", model,
                        "location", "探测器" + serial.substring(Math.max(0, serial.length() - 4)), "detectorState", "online",
                        "outerEnable", 1, "control", 1, "ipcSerial", null));
                return J.o("isAssociate", true);
            }
            case 2: { // detector <-> camera
                JsonObject det = st.find("detectors", "detectorSerial", q.req("detectorSerial"));
                if (det == null) throw ApiError.notFound("探测器");
                if (!st.canSee(u, J.s(det, "storeId"))) throw ApiError.forbidden();
                if (op == 0) {
                    det.add("ipcSerial", null);
                } else {
                    String ipc = q.req("ipcSerial", "ipcDevSerial");
                    JsonObject cam = st.find("devices", "deviceSerial", ipc);
                    if (cam == null || !J.eq(J.s(cam, "storeId"), J.s(det, "storeId"))) throw ApiError.notFound("摄像机");
                    det.addProperty("ipcSerial", ipc);
                }
                return J.o("isRelate", op == 1);
            }
            default:
                throw ApiError.badParam("relevanceType");
        }
    }
}
