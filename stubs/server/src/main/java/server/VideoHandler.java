package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Video patrol: a store's camera channels (filtered by scene), the user's recent and favourite cameras,
 * the store's scenes, a channel's online mark and cover picture, PTZ presets and image parameters.
 * A camera channel is a "resources" row of type 10300 whose device belongs to the store. resourceList with a
 * listType other than "0" serves device management (see {@link DeviceHandler#resourceList}).
 */
public final class VideoHandler {
    private VideoHandler() {}

    static final String TYPE_CAMERA = "10300";
    /** How many recent cameras a user keeps. */
    static final int RECENT_MAX = 20;

    public static void register(Router r) {
        State st = r.state();

        r.auth("resourceList", q -> {
            String listType = q.sd("0", "listType");
            if (!"0".equals(listType)) return DeviceHandler.resourceList(st, q, listType);
            JsonObject s = StoreHandler.visibleStore(st, q);
            String sceneId = q.s("sceneId");
            String serial = q.s("deviceSerial");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject res : cameras(st, J.s(s, "storeId"), sceneId)) {
                if (serial != null && !J.eq(serial, J.s(device(st, res), "deviceSerial"))) continue;
                list.add(res);
            }
            return J.paged(list, q.pageNo(), q.pageSize(), res -> cameraRow(st, res));
        });

        r.auth("recentCameras", q -> J.paged(userCameras(st, q, "recentCameras"), q.pageNo(), q.pageSize(),
                res -> cameraRow(st, res)));
        r.auth("getCollectCamera", q -> J.paged(userCameras(st, q, "favoCameras"), q.pageNo(), q.pageSize(),
                res -> cameraRow(st, res)));
        r.auth("putRecentCamera", q -> {
            JsonObject res = visibleResource(st, q, q.req("resourceId"));
            List<String> recent = J.strings(q.user(), "recentCameras");
            recent.remove(J.s(res, "resourceId"));
            recent.add(0, J.s(res, "resourceId"));
            while (recent.size() > RECENT_MAX) recent.remove(recent.size() - 1);
            q.user().add("recentCameras", J.arr(recent));
            return null;
        });
        r.auth("collectCamera", q -> {
            JsonObject res = visibleResource(st, q, q.req("resourceId"));
            // "1" adds the favourite; anything else (the app sends null) removes it.
            boolean collect = "1".equals(q.s("isCollectted", "isCollected"));
            StoreHandler.toggle(q.user(), "favoCameras", J.s(res, "resourceId"), collect);
            // No "data": the app's CollectRes is a raw GenericResponse, whose data field Gson cannot fill from an object.
            return null;
        });
        r.auth("storeScenes", q -> {
            JsonObject s = StoreHandler.visibleStore(st, q);
            Set<String> used = new LinkedHashSet<>();
            for (JsonObject res : cameras(st, J.s(s, "storeId"), null)) {
                if (J.s(res, "sceneId") != null) used.add(J.s(res, "sceneId"));
            }
            JsonArray out = new JsonArray();
            for (JsonObject sc : st.t("scenes")) {
                if (used.contains(J.s(sc, "sceneId"))) out.add(J.pick(sc, "sceneId", "sceneName"));
            }
            return out;
        });
        r.auth("updateCameraStatu", q -> {
            JsonObject res = visibleResource(st, q, q.req("resourceId"));
            res.addProperty("resourceStatus", q.i(1, "resourceStatus"));
            return null;
        });
        r.auth("changeResourceCover", q -> {
            JsonObject res = visibleResource(st, q, q.req("resourceId"));
            if (q.files.isEmpty()) throw ApiError.badParam("file");
            res.addProperty("picUrl", q.files.get(0).url);
            return J.o("picUrl", q.files.get(0).url);
        });

        // ---- presets (channelId is the resource id) ----
        r.auth("getPresetList", q -> {
            JsonObject res = visibleResource(st, q, q.req("channelId"));
            // GetPresetResObj also reads a "success" flag beside the list.
            JsonObject body = Envelope.answer("200", "success", q.id,
                    J.arr(J.objs(J.ja(res, "presets")), p -> presetRow(res, p)));
            body.addProperty("success", true);
            return new Full(body);
        });
        r.auth("savePreset", q -> {
            JsonObject res = ptzResource(st, q);
            String name = q.req("presetName").trim();
            if (name.isEmpty()) throw ApiError.badParam("presetName");
            JsonArray presets = presets(res);
            int index = 0;
            for (JsonObject p : J.objs(presets)) {
                if (J.eq(J.s(p, "presetName"), name)) throw new ApiError("100005", "预置点名称已存在");
                index = Math.max(index, J.i(p, "presetIndex", 0));
            }
            JsonObject p = J.o("presetIndex", index + 1, "presetName", name);
            presets.add(p);
            return presetRow(res, p);
        });
        r.auth("movePreset", q -> {
            JsonObject res = ptzResource(st, q);
            JsonObject p = preset(res, q.i(-1, "presetIndex"));
            res.addProperty("position", J.i(p, "presetIndex", 0));
            return null;
        });
        r.auth("modifyPresetName", q -> {
            JsonObject res = ptzResource(st, q);
            JsonObject p = preset(res, q.i(-1, "presetIndex"));
            String name = q.req("presetName").trim();
            if (name.isEmpty()) throw ApiError.badParam("presetName");
            for (JsonObject other : J.objs(presets(res))) {
                if (other != p && J.eq(J.s(other, "presetName"), name)) throw new ApiError("100005", "预置点名称已存在");
            }
            p.addProperty("presetName", name);
            return presetRow(res, p);
        });
        r.auth("deletePreset", q -> {
            JsonObject res = ptzResource(st, q);
            JsonObject p = preset(res, q.i(-1, "presetIndex"));
            presets(res).remove(p);
            return null;
        });

        // ---- image parameters ----
        r.auth("imageChannelParm", q -> image(visibleResource(st, q, q.req("channelId"))));
        r.auth("changeImageChannelParm", q -> {
            JsonObject img = image(visibleResource(st, q, q.req("channelId")));
            for (String k : new String[]{"brightnessLevel", "contrastLevel", "saturationLevel"}) {
                if (!q.has(k)) continue;
                int v = q.i(-1, k);
                if (v < 0 || v > 100) throw ApiError.badParam(k);
                img.addProperty(k, v);
            }
            return img;
        });
    }

    // ---------------------------------------------------------------------------------------------

    static JsonObject device(State st, JsonObject res) {
        return st.find("devices", "deviceId", J.s(res, "deviceId"));
    }

    /** Camera channels of a store whose device still exists, optionally of one scene, in id order. */
    static List<JsonObject> cameras(State st, String storeId, String sceneId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject res : st.where("resources", "storeId", storeId)) {
            if (!TYPE_CAMERA.equals(J.s(res, "resourceType")) || device(st, res) == null) continue;
            if (sceneId != null && !J.eq(sceneId, J.s(res, "sceneId"))) continue;
            r.add(res);
        }
        return J.sortBy(r, "resourceId", false);
    }

    /** The user's recent or favourite cameras in the user's order, limited to the request's store and scene. */
    static List<JsonObject> userCameras(State st, Req q, String key) {
        JsonObject s = StoreHandler.visibleStore(st, q);
        String sceneId = q.s("sceneId");
        List<JsonObject> r = new ArrayList<>();
        for (String id : J.strings(q.user(), key)) {
            JsonObject res = st.find("resources", "resourceId", id);
            if (res == null || device(st, res) == null || !J.eq(J.s(res, "storeId"), J.s(s, "storeId"))) continue;
            if (sceneId != null && !J.eq(sceneId, J.s(res, "sceneId"))) continue;
            r.add(res);
        }
        return r;
    }

    /** A channel row as both VideoResRow (resourceStatus) and ObjResource (isOnline) read it. */
    static JsonObject cameraRow(State st, JsonObject res) {
        JsonObject dev = device(st, res);
        int online = J.i(res, "resourceStatus", 0) == 1 && J.i(dev, "deviceStatus", 0) == 1 ? 1 : 0;
        return J.o("resourceId", J.s(res, "resourceId"), "resourceName", J.s(res, "resourceName"),
                "resourceSyscode", J.s(dev, "deviceSerial") + "_" + J.i(res, "channelNo", 1),
                "resourceType", J.s(res, "resourceType"), "resourceStatus", online, "isOnline", online,
                "deviceSerial", J.s(dev, "deviceSerial"), "deviceType", J.s(dev, "deviceType"),
                "deviceModel", J.s(dev, "deviceModel"), "channelNo", J.i(res, "channelNo", 1),
                "picUrl", J.s(res, "picUrl"), "sceneId", J.s(res, "sceneId"));
    }

    /** A resource of a store the caller may see. */
    static JsonObject visibleResource(State st, Req q, String resourceId) {
        JsonObject res = st.find("resources", "resourceId", resourceId);
        if (res == null || device(st, res) == null) throw ApiError.notFound("监控点");
        if (!st.canSee(q.user(), J.s(res, "storeId"))) throw ApiError.forbidden();
        return res;
    }

    private static JsonObject ptzResource(State st, Req q) {
        JsonObject res = visibleResource(st, q, q.req("channelId"));
        if (!J.b(res, "ptz")) throw new ApiError("100006", "该设备不支持云台");
        return res;
    }

    private static JsonArray presets(JsonObject res) {
        if (!res.has("presets") || !res.get("presets").isJsonArray()) res.add("presets", new JsonArray());
        return res.getAsJsonArray("presets");
    }

    private static JsonObject preset(JsonObject res, int index) {
        for (JsonObject p : J.objs(presets(res))) if (J.i(p, "presetIndex", -2) == index) return p;
        throw ApiError.notFound("预置点");
    }

    private static JsonObject presetRow(JsonObject res, JsonObject p) {
        String rid = J.s(res, "resourceId");
        int index = J.i(p, "presetIndex", 0);
        return J.o("presetId", rid + "-" + index, "resourceId", rid, "presetIndex", index,
                "presetName", J.s(p, "presetName"), "randomStatus", "0");
    }

    private static JsonObject image(JsonObject res) {
        JsonObject img = J.jo(res, "image");
        if (img == null) {
            img = J.o("brightnessLevel", 50, "contrastLevel", 50, "saturationLevel", 50);
            res.add("image", img);
        }
        return img;
    }
}
