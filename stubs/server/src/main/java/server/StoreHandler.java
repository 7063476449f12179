package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stores and areas: the stores a user may see (paged, by name, nearest first, by area), the area tree,
 * store detail, favourites, the store cover picture, arm/disarm mode, the per-mode ability switches, and the
 * alarm (defence) schedule with its master switch.
 */
public final class StoreHandler {
    private StoreHandler() {}

    /** Menu right needed to arm/disarm and to change defence settings. */
    static final String MENU_DEFENCE = "20202";

    public static void register(Router r) {
        State st = r.state();

        r.auth("storesByUserIdNoPage", q -> J.o("rows", J.arr(sorted(st, q), s -> storeRow(st, s, q.user(), q))));
        r.auth("storeList", q -> J.paged(sorted(st, q), q.pageNo(), q.pageSize(), s -> storeRow(st, s, q.user(), q)));
        r.auth("storesByUserId", q -> {
            String name = q.s("storeName", "name", "keyword");
            List<JsonObject> list = sorted(st, q);
            if (name != null) {
                String n = name.toLowerCase(Locale.ROOT);
                list = J.filter(list, s -> J.s(s, "storeName", "").toLowerCase(Locale.ROOT).contains(n)
                        || J.s(s, "addressDetail", "").toLowerCase(Locale.ROOT).contains(n));
            }
            return J.paged(list, q.pageNo(), q.pageSize(), s -> storeRow(st, s, q.user(), q));
        });
        r.auth("areaTreeByUserId", q -> areaTree(st, q.user()));
        r.auth("storesByAreaId", q -> {
            String areaId = q.req("areaId");
            Set<String> areas = st.areaAndBelow(areaId);
            List<JsonObject> list = J.filter(sorted(st, q), s -> areas.contains(J.s(s, "areaId")));
            return J.paged(list, q.pageNo(), q.pageSize(), s -> storeRow(st, s, q.user(), q));
        });
        r.auth("storeTree", q -> {
            JsonArray out = new JsonArray();
            JsonObject u = q.user();
            for (JsonObject a : J.objs(areaTree(st, u))) {
                out.add(J.o("nodeId", J.s(a, "areaId"), "nodeName", J.s(a, "areaName"), "parentId", J.s(a, "parentId"),
                        "areaId", J.s(a, "areaId"), "type", "0"));
            }
            for (JsonObject s : st.storesOf(u)) {
                out.add(J.o("nodeId", J.s(s, "storeId"), "nodeName", J.s(s, "storeName"), "parentId", J.s(s, "areaId"),
                        "areaId", J.s(s, "areaId"), "type", "1"));
            }
            return out;
        });
        r.auth("storeDetail", q -> {
            JsonObject s = visibleStore(st, q);
            JsonObject u = q.user();
            JsonObject mgr = st.user(J.s(s, "managerUserId"));
            boolean openRectify = !J.filter(st.where("comments", "storeId", J.s(s, "storeId")),
                    c -> "1".equals(J.s(c, "improveStatus"))).isEmpty();
            return J.o("storeId", J.s(s, "storeId"), "storeName", J.s(s, "storeName"),
                    "addressPcc", J.s(s, "addressPcc", "") + J.s(s, "addressDetail", ""),
                    "addressDetail", J.s(s, "addressDetail"), "storeMeasure", J.s(s, "storeMeasure"),
                    "storeImg", J.s(s, "storeImg"), "storeTelphoneNumber", J.s(s, "storeTelphoneNumber"),
                    "name", mgr != null ? J.s(mgr, "name") : J.s(s, "managerName", ""),
                    "userPhoneNumber", mgr != null ? J.s(mgr, "phoneNumber") : J.s(s, "managerPhone", ""),
                    "storeLat", J.d(s, "storeLat", 0), "storeLng", J.d(s, "storeLng", 0),
                    "favoStore", String.valueOf(J.strings(u, "favoStores").contains(J.s(s, "storeId"))),
                    "curMode", J.i(s, "curMode", 0),
                    "message", J.a(J.o("type", 1, "status", openRectify ? 1 : 0)));
        });
        r.auth("collectStore", q -> {
            JsonObject s = visibleStore(st, q);
            boolean collect = q.i(1, "isCollectted", "isCollected") == 1;
            toggle(q.user(), "favoStores", J.s(s, "storeId"), collect);
            return J.o("favoStore", collect);
        });
        r.auth("changeStorePic", q -> {
            JsonObject s = visibleStore(st, q);
            if (q.files.isEmpty()) throw ApiError.badParam("file");
            s.addProperty("storeImg", q.files.get(0).url);
            String name = q.s("storeName");
            if (name != null) s.addProperty("storeName", name);
            return J.o("storeImg", q.files.get(0).url);
        });

        // ---- arm / disarm ----
        r.auth("getMode", q -> J.o("configMode", J.i(visibleStore(st, q), "curMode", 0)));
        r.auth("changeMode", q -> {
            JsonObject s = visibleStore(st, q);
            requireMenu(st, q, MENU_DEFENCE);
            int mode = q.i(-1, "curMode", "mode");
            if (mode != 0 && mode != 1) throw ApiError.badParam("curMode");
            s.addProperty("curMode", mode);
            return J.o("configMode", mode);
        });
        r.auth("getCurModesForAPP", q -> J.arr(st.storesOf(q.user()), s -> J.o("storeId", J.s(s, "storeId"),
                "storeName", J.s(s, "storeName"), "curMode", J.i(s, "curMode", 0))));
        r.auth("getModeDetail", q -> {
            JsonObject s = visibleStore(st, q);
            JsonArray out = new JsonArray();
            for (int mode = 0; mode <= 1; mode++) {
                JsonArray groups = new JsonArray();
                for (JsonObject ab : st.t("abilityCatalog")) {
                    String code = J.s(ab, "abilityCode");
                    JsonArray items = new JsonArray();
                    for (JsonObject res : st.where("resources", "storeId", J.s(s, "storeId"))) {
                        if (!hasAbility(res, code)) continue;
                        JsonObject ms = J.jo(J.jo(res, "modeStatus"), String.valueOf(mode));
                        items.add(J.o("abilityCode", code, "configMode", mode, "resourceId", J.s(res, "resourceId"),
                                "resourceName", J.s(res, "resourceName"), "resourceNo", J.s(res, "channelNo"),
                                "resourceType", J.s(res, "resourceType"), "status", ms == null ? 0 : J.i(ms, code, 0)));
                    }
                    groups.add(J.o("abilityCode", code, "abilityName", J.s(ab, "abilityName"), "abilityArray", items));
                }
                out.add(J.o("configMode", mode, "abilityCodeMap", groups));
            }
            return out;
        });
        r.auth("changeModeDetail", q -> {
            JsonObject s = visibleStore(st, q);
            requireMenu(st, q, MENU_DEFENCE);
            int changed = 0;
            for (JsonObject a : J.objs(q.arr("abilityCodeMap", "abilityArray"))) {
                JsonObject res = st.find("resources", "resourceId", J.s(a, "resourceId"));
                if (res == null || !J.eq(J.s(res, "storeId"), J.s(s, "storeId"))) continue;
                String code = J.s(a, "abilityCode");
                if (!hasAbility(res, code)) continue;
                String mode = String.valueOf(J.i(a, "configMode", 0));
                JsonObject ms = J.jo(res, "modeStatus");
                if (ms == null) res.add("modeStatus", ms = new JsonObject());
                JsonObject m = J.jo(ms, mode);
                if (m == null) ms.add(mode, m = new JsonObject());
                m.addProperty(code, J.i(a, "status", 0) == 1 ? 1 : 0);
                changed++;
            }
            return J.o("changed", changed);
        });

        // ---- defence schedule ----
        r.auth("defenceList", q -> {
            JsonObject s = visibleStore(st, q);
            List<JsonObject> plans = new ArrayList<>(st.where("defencePlans", "storeId", J.s(s, "storeId")));
            plans.sort(Comparator.comparing(p -> J.s(p, "defenceTime", "").replaceFirst("^(\\d):", "0$1:")));
            return J.o("status", J.i(s, "defenceStatus", 0), "rows", J.arr(plans, p -> J.pick(p, "storeId", "defenceId",
                    "defenceMode", "defenceTime", "repeatDate")));
        });
        r.auth("defenceSetting", q -> {
            JsonObject s = visibleStore(st, q);
            requireMenu(st, q, MENU_DEFENCE);
            String storeId = J.s(s, "storeId");
            int op = q.i(1, "operation");
            String defenceId = q.s("defenceId");
            if (op == 0) {
                if (defenceId == null) throw ApiError.badParam("defenceId");
                int n = st.delete("defencePlans", p -> J.eq(J.s(p, "defenceId"), defenceId) && J.eq(J.s(p, "storeId"), storeId));
                if (n == 0) throw ApiError.notFound("布防计划");
                return null;
            }
            String time = q.req("defenceTime");
            if (!time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) throw ApiError.badParam("defenceTime");
            String repeat = q.sd("1234567", "repeatDate");
            if (!repeat.matches("[1-7]+")) throw ApiError.badParam("repeatDate");
            int mode = q.i(1, "defenceMode");
            JsonObject plan = defenceId == null ? null : st.find("defencePlans", p -> J.eq(J.s(p, "defenceId"), defenceId)
                    && J.eq(J.s(p, "storeId"), storeId));
            if (defenceId != null && plan == null) throw ApiError.notFound("布防计划");
            if (plan == null) {
                for (JsonObject p : st.where("defencePlans", "storeId", storeId)) {
                    if (J.eq(J.s(p, "defenceTime"), time)) throw new ApiError("100005", "该时间已存在布防计划");
                }
                plan = st.insert("defencePlans", J.o("defenceId", st.newId(), "storeId", storeId));
            }
            plan.addProperty("defenceTime", time);
            plan.addProperty("repeatDate", repeat);
            plan.addProperty("defenceMode", mode);
            return J.pick(plan, "defenceId", "storeId", "defenceMode", "defenceTime", "repeatDate");
        });
        r.auth("defenceState", q -> {
            JsonObject s = visibleStore(st, q);
            requireMenu(st, q, MENU_DEFENCE);
            int status = q.i(-1, "status");
            if (status != 0 && status != 1) throw ApiError.badParam("status");
            s.addProperty("defenceStatus", status);
            return null;
        });
    }

    // ---------------------------------------------------------------------------------------------

    static JsonObject visibleStore(State st, Req q) {
        String id = q.req("storeId");
        JsonObject s = st.store(id);
        if (s == null) throw ApiError.notFound("门店");
        if (!st.canSee(q.user(), id)) throw ApiError.forbidden();
        return s;
    }

    static void requireMenu(State st, Req q, String menu) {
        if (!st.hasMenu(q.user(), menu)) throw ApiError.forbidden();
    }

    static boolean hasAbility(JsonObject res, String code) {
        for (JsonObject a : J.objs(J.ja(res, "abilities"))) if (J.eq(J.s(a, "abilityCode"), code)) return true;
        return false;
    }

    static void toggle(JsonObject user, String key, String id, boolean on) {
        List<String> list = J.strings(user, key);
        list.remove(id);
        if (on) list.add(0, id);
        user.add(key, J.arr(list));
    }

    /** The user's stores, nearest first when the request carries a position, else by id. */
    static List<JsonObject> sorted(State st, Req q) {
        List<JsonObject> list = new ArrayList<>(st.storesOf(q.user()));
        double lat = q.d(0, "storeLat", "lat", "latitude"), lng = q.d(0, "storeLng", "lng", "longitude");
        if (lat != 0 || lng != 0) list.sort(Comparator.comparingDouble(s -> distanceKm(lat, lng, J.d(s, "storeLat", 0), J.d(s, "storeLng", 0))));
        else list.sort(Comparator.comparing(s -> J.s(s, "storeId")));
        return list;
    }

    static JsonObject storeRow(State st, JsonObject s, JsonObject user, Req q) {
        double lat = q.d(0, "storeLat", "lat", "latitude"), lng = q.d(0, "storeLng", "lng", "longitude");
        String distance = lat != 0 || lng != 0
                ? String.format(Locale.ROOT, "%.2f", distanceKm(lat, lng, J.d(s, "storeLat", 0), J.d(s, "storeLng", 0))) : "";
        JsonObject mgr = st.user(J.s(s, "managerUserId"));
        return J.o("storeId", J.s(s, "storeId"), "storeName", J.s(s, "storeName"), "areaId", J.s(s, "areaId"),
                "addressPcc", J.s(s, "addressPcc"), "addressDetail", J.s(s, "addressDetail"),
                "storeMeasure", J.s(s, "storeMeasure"), "storeLat", J.d(s, "storeLat", 0), "storeLng", J.d(s, "storeLng", 0),
                "userId", J.s(s, "managerUserId", ""), "storeImg", J.s(s, "storeImg"),
                "storeTelphoneNumber", J.s(s, "storeTelphoneNumber"),
                "managerName", mgr != null ? J.s(mgr, "name") : J.s(s, "managerName", ""),
                "distance", distance, "favoStore", J.strings(user, "favoStores").contains(J.s(s, "storeId")),
                "curMode", J.i(s, "curMode", 0));
    }

    /** The visible part of the area tree; its top areas get parentId "". */
    static JsonArray areaTree(State st, JsonObject user) {
        Set<String> visible = st.areasOf(user);
        JsonArray out = new JsonArray();
        for (JsonObject a : st.t("areas")) {
            String id = J.s(a, "areaId");
            if (!visible.contains(id)) continue;
            String parent = J.s(a, "parentId");
            int children = 0;
            for (JsonObject c : st.t("areas")) if (J.eq(J.s(c, "parentId"), id) && visible.contains(J.s(c, "areaId"))) children++;
            int stores = 0;
            for (JsonObject s : st.storesOf(user)) if (st.areaAndBelow(id).contains(J.s(s, "areaId"))) stores++;
            out.add(J.o("areaId", id, "areaName", J.s(a, "areaName"),
                    "parentId", parent != null && visible.contains(parent) ? parent : "",
                    "childCount", children, "storeCount", stores));
        }
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
