/*
 * Serves the attendance endpoints of this stub server from in-memory tables held by State: a
 * sign-in is built from request parameters and stored as a row of signins, and the rows of
 * checkGroups decide who may read whose footprints and daily statistics.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Attendance (签到/足迹): the user's rights on the attendance tabs, server time, signing in at a store or in the
 * field (multipart, photo), CC contacts, personal footprints, the month calendar, one sign-in's detail, team
 * footprints, and attendance groups (list, statistics per day, create, delete, rename, members, managers).
 * Sign-ins are rows of table signins; groups of table checkGroups (memberIds, managerIds). A group manager sees
 * the group's statistics and its members' footprints; the menu right 20102 allows editing groups.
 */
public final class AttendanceHandler {
    private AttendanceHandler() {}

    static final String MENU_CONFIG = "20102";
    static final int MAX_MANAGERS = 3;

    public static void register(Router r) {
        State st = r.state();

        r.auth("fetchCheckSettingAuth", q -> J.a(!managedGroups(st, q.uid()).isEmpty(), st.hasMenu(q.user(), MENU_CONFIG)));
        // The answer is the stub's today, which State can move away from the real date, joined to
        // the current clock time, so this timestamp drifts from the real date whenever today has
        // been overridden.
        r.auth("timeSync", q -> Dates.millis(Dates.nowTime()));

        r.auth("attendance/signin", q -> {
            JsonObject u = q.user();
            int type = q.i(1, "signinType");
            if (type != 1 && type != 2) throw ApiError.badParam("signinType");
            double lat = q.d(0, "signinLat"), lng = q.d(0, "signinLng");
            // The time of a sign-in comes from the client's signinTime when it parses; the server
            // clock is used only when that parameter is missing or unreadable.
            JsonObject s = J.o("signinId", st.newId(), "userId", q.uid(), "signinType", type,
                    "signinTime", signinTime(q), "signinLat", lat, "signinLng", lng,
                    "addressDetail", q.sd("", "addressDetail"), "buildingName", q.sd("", "buildingName"),
                    "signinRemark", q.sd("", "signinRemark", "remark"), "storeId", null, "resourceId", null, "resourceName", null);
            if (type == 1) {
                JsonObject store = StoreHandler.visibleStore(st, q);
                s.addProperty("storeId", J.s(store, "storeId"));
                if (J.empty(J.s(s, "buildingName"))) s.addProperty("buildingName", J.s(store, "storeName"));
                if (J.empty(J.s(s, "addressDetail"))) s.addProperty("addressDetail", J.s(store, "addressPcc", "") + J.s(store, "addressDetail", ""));
                if (lat == 0 && lng == 0) {
                    s.addProperty("signinLat", J.d(store, "storeLat", 0));
                    s.addProperty("signinLng", J.d(store, "storeLng", 0));
                }
                String rid = q.s("resourceId");
                if (rid != null) {
                    JsonObject res = st.find("resources", "resourceId", rid);
                    if (res == null || !J.eq(J.s(res, "storeId"), J.s(store, "storeId"))) throw ApiError.notFound("监控点");
                    s.addProperty("resourceId", rid);
                    s.addProperty("resourceName", J.s(res, "resourceName"));
                }
            } else if (lat == 0 && lng == 0) {
                throw new ApiError("100011", "未获取到位置信息");
            }
            // Only the first uploaded file's URL is kept, or a plain signinUrl parameter when
            // nothing was uploaded; the image itself is never examined here.
            String url = q.files.isEmpty() ? q.s("signinUrl") : q.files.get(0).url;
            if (J.empty(url)) throw new ApiError("100012", "请拍照或截图后再签到");
            s.addProperty("signinUrl", url);
            List<String> cc = new ArrayList<>();
            for (String id : q.list("ccUserIds")) if (st.user(id) != null && !cc.contains(id)) cc.add(id);
            s.add("ccUserIds", J.arr(cc));
            st.insert("signins", s);
            if (!cc.isEmpty()) {
                MessageHandler.send(st, "2", "签到抄送", J.s(u, "name") + "于" + J.s(s, "signinTime") + "在"
                        + J.s(s, "buildingName") + "签到", cc, J.o("storeId", J.s(s, "storeId"), "signinId", J.s(s, "signinId")));
            }
            return J.o("signinId", J.s(s, "signinId"), "signinTime", J.s(s, "signinTime"));
        });
        r.auth("attendance/fetchCCUserInfo", q -> {
            JsonObject u = q.user();
            Set<String> leaders = new LinkedHashSet<>();
            for (JsonObject g : st.t("checkGroups")) if (J.strings(g, "memberIds").contains(q.uid())) leaders.addAll(J.strings(g, "managerIds"));
            JsonArray out = new JsonArray();
            for (JsonObject x : st.t("users")) {
                if (J.eq(J.s(x, "userId"), q.uid()) || !J.eq(J.s(x, "tenantId"), J.s(u, "tenantId"))) continue;
                out.add(J.o("userId", J.s(x, "userId"), "name", J.s(x, "name"), "phoneNumber", J.s(x, "phoneNumber", ""),
                        "flag", leaders.contains(J.s(x, "userId"))));
            }
            return out;
        });

        // ---- footprints ----
        r.auth("attendance/fetchPersonalFootPrint", q -> {
            String uid = target(st, q);
            LocalDate day = Dates.day(q.s("time"));
            // A missing or unparsable time falls back to the stub's today, not to the real date.
            if (day == null) day = st.today;
            return J.arr(signins(st, uid, day, day), s -> footRow(st, s));
        });
        r.auth("attendance/fetchPersonalCalendar", q -> {
            String uid = target(st, q);
            LocalDate month = Dates.day(q.s("time"));
            if (month == null) month = st.today;
            LocalDate from = month.withDayOfMonth(1), to = from.plusMonths(1).minusDays(1);
            Set<String> days = new java.util.TreeSet<>();
            for (JsonObject s : signins(st, uid, from, to)) days.add(Dates.fmt(Dates.day(J.s(s, "signinTime"))));
            return J.arr(days);
        });
        r.auth("attendance/fetchPersonalDetail", q -> {
            JsonObject s = st.find("signins", "signinId", q.req("signinId"));
            if (s == null) throw ApiError.notFound("签到记录");
            if (!canView(st, q.uid(), J.s(s, "userId"))) throw ApiError.forbidden();
            JsonObject u = st.user(J.s(s, "userId"));
            JsonArray cc = new JsonArray();
            for (String id : J.strings(s, "ccUserIds")) {
                JsonObject x = st.user(id);
                if (x != null) cc.add(J.s(x, "name"));
            }
            JsonObject store = st.store(J.s(s, "storeId"));
            JsonObject out = footRow(st, s);
            out.addProperty("name", J.s(u, "name"));
            out.addProperty("storeName", store == null ? null : J.s(store, "storeName"));
            out.addProperty("resourceName", J.s(s, "resourceName"));
            out.addProperty("signinRemark", J.s(s, "signinRemark"));
            out.addProperty("signinUrl", J.s(s, "signinUrl"));
            out.add("ccUserList", cc);
            return out;
        });
        r.auth("attendance/fetchTeamFootPrint", q -> {
            LocalDate day = Dates.day(q.s("time"));
            if (day == null) day = st.today;
            JsonArray users = new JsonArray();
            for (String uid : teamOf(st, q.uid())) {
                JsonObject u = st.user(uid);
                if (u == null) continue;
                List<JsonObject> list = signins(st, uid, day, day);
                if (list.isEmpty()) continue;
                users.add(J.o("userId", uid, "name", J.s(u, "name"), "userPic", J.s(u, "userPic", ""),
                        "detailList", J.arr(list, s -> footRow(st, s))));
            }
            return J.o("count", users.size(), "userList", users);
        });

        // ---- groups ----
        r.auth("checkGroupList", q -> {
            boolean statistics = q.b("isStatistics");
            List<JsonObject> groups = statistics ? managedGroups(st, q.uid()) : configGroups(st, q);
            return J.arr(groups, g -> groupRow(st, g));
        });
        r.auth("fetchCheckData", q -> {
            JsonObject g = group(st, q);
            if (!J.strings(g, "managerIds").contains(q.uid()) && !st.hasMenu(q.user(), MENU_CONFIG)) throw ApiError.forbidden();
            LocalDate day = Dates.day(q.s("time"));
            if (day == null) day = st.today;
            JsonArray signed = new JsonArray(), not = new JsonArray();
            for (String uid : J.strings(g, "memberIds")) {
                JsonObject u = st.user(uid);
                if (u == null) continue;
                List<JsonObject> list = signins(st, uid, day, day);
                JsonObject row = J.o("userId", uid, "name", J.s(u, "name"), "userPic", J.s(u, "userPic", ""), "count", list.size(),
                        "firstTime", list.isEmpty() ? null : J.s(list.get(0), "signinTime"));
                (list.isEmpty() ? not : signed).add(row);
            }
            return J.o("num", J.strings(g, "memberIds").size(), "signNum", signed.size(), "signList", signed, "noSignList", not);
        });
        r.auth("addCheckGroup", q -> {
            requireConfig(st, q);
            String name = q.req("groupName").trim();
            if (name.isEmpty() || name.length() > 20) throw ApiError.badParam("groupName");
            if (st.find("checkGroups", "groupName", name) != null) throw new ApiError("100013", "考勤组名称已存在");
            List<String> managers = users(st, q.list("managerList", "managerIds"));
            if (managers.size() > MAX_MANAGERS) throw new ApiError("100014", "管理员最多" + MAX_MANAGERS + "人");
            JsonObject g = st.insert("checkGroups", J.o("groupId", st.newId(), "groupName", name,
                    "memberIds", J.arr(users(st, q.list("memberList", "memberIds"))), "managerIds", J.arr(managers)));
            return J.o("groupId", J.s(g, "groupId"));
        });
        r.auth("deleteCheckGroup", q -> {
            requireConfig(st, q);
            JsonObject g = group(st, q);
            st.delete("checkGroups", x -> x == g);
            return null;
        });
        r.auth("updateGroupName", q -> {
            requireConfig(st, q);
            JsonObject g = group(st, q);
            String name = q.req("groupName").trim();
            if (name.isEmpty() || name.length() > 20) throw ApiError.badParam("groupName");
            JsonObject other = st.find("checkGroups", "groupName", name);
            if (other != null && other != g) throw new ApiError("100013", "考勤组名称已存在");
            g.addProperty("groupName", name);
            return null;
        });
        r.auth("fetchMemberByGroupId", q -> {
            JsonObject g = group(st, q);
            return J.arr(J.strings(g, "memberIds"), id -> userRow(st.user(id), 2));
        });
        r.auth("deleteMember", q -> {
            requireConfig(st, q);
            JsonObject g = group(st, q);
            String id = q.req("memberId", "userId");
            List<String> members = J.strings(g, "memberIds");
            if (!members.remove(id)) throw ApiError.notFound("成员");
            g.add("memberIds", J.arr(members));
            return null;
        });
        r.auth("fetchUserPage", q -> {
            JsonObject g = q.has("groupId") ? st.find("checkGroups", "groupId", q.s("groupId")) : null;
            List<String> members = g == null ? new ArrayList<String>() : J.strings(g, "memberIds");
            List<String> managers = g == null ? new ArrayList<String>() : J.strings(g, "managerIds");
            JsonArray out = new JsonArray();
            for (JsonObject u : st.t("users")) {
                if (!J.eq(J.s(u, "tenantId"), J.s(q.user(), "tenantId"))) continue;
                String id = J.s(u, "userId");
                int type = (managers.contains(id) ? 1 : 0) + (members.contains(id) ? 2 : 0);
                out.add(userRow(u, type));
            }
            return out;
        });
        r.auth("updateGroupUserByType", q -> {
            requireConfig(st, q);
            JsonObject g = group(st, q);
            List<String> ids = users(st, q.list("userIds"));
            String type = q.req("userType");
            if ("1".equals(type)) {
                if (ids.size() > MAX_MANAGERS) throw new ApiError("100014", "管理员最多" + MAX_MANAGERS + "人");
                g.add("managerIds", J.arr(ids));
            } else if ("2".equals(type)) {
                g.add("memberIds", J.arr(ids));
            } else {
                throw ApiError.badParam("userType");
            }
            return groupRow(st, g);
        });
    }

    // ---------------------------------------------------------------------------------------------

    static String signinTime(Req q) {
        String t = q.s("signinTime");
        if (t != null && t.matches("\\d{12,13}")) return Dates.fmt(Dates.parse(t));
        LocalDateTime p = Dates.parse(t);
        return Dates.fmt(p == null ? Dates.nowTime() : p);
    }

    static List<JsonObject> managedGroups(State st, String uid) {
        return J.filter(st.t("checkGroups"), g -> J.strings(g, "managerIds").contains(uid));
    }

    static List<JsonObject> configGroups(State st, Req q) {
        if (st.hasMenu(q.user(), MENU_CONFIG)) return new ArrayList<>(st.t("checkGroups"));
        return managedGroups(st, q.uid());
    }

    static void requireConfig(State st, Req q) {
        if (!st.hasMenu(q.user(), MENU_CONFIG)) throw ApiError.forbidden();
    }

    static JsonObject group(State st, Req q) {
        JsonObject g = st.find("checkGroups", "groupId", q.req("groupId"));
        if (g == null) throw ApiError.notFound("考勤组");
        return g;
    }

    static List<String> users(State st, List<String> ids) {
        List<String> r = new ArrayList<>();
        for (String id : ids) if (st.user(id) != null && !r.contains(id)) r.add(id);
        return r;
    }

    static JsonObject groupRow(State st, JsonObject g) {
        JsonArray mgrs = new JsonArray(), mems = new JsonArray();
        for (String id : J.strings(g, "managerIds")) if (st.user(id) != null) mgrs.add(J.o("userId", id, "name", J.s(st.user(id), "name")));
        for (String id : J.strings(g, "memberIds")) if (st.user(id) != null) mems.add(J.o("userId", id, "name", J.s(st.user(id), "name")));
        return J.o("groupId", J.s(g, "groupId"), "groupName", J.s(g, "groupName"), "num", mems.size(),
                "manageUserList", mgrs, "userList", mems);
    }

    static JsonObject userRow(JsonObject u, int type) {
        if (u == null) return new JsonObject();
        return J.o("userId", J.s(u, "userId"), "name", J.s(u, "name"), "phoneNumber", J.s(u, "phoneNumber", ""),
                "userPic", J.s(u, "userPic", ""), "userType", type);
    }

    /** Users whose footprints the user may see: the user and the members of the groups the user manages. */
    static Set<String> teamOf(State st, String uid) {
        Set<String> r = new LinkedHashSet<>();
        for (JsonObject g : managedGroups(st, uid)) r.addAll(J.strings(g, "memberIds"));
        return r;
    }

    static boolean canView(State st, String viewer, String owner) {
        return J.eq(viewer, owner) || teamOf(st, viewer).contains(owner);
    }

    /** userId of the request (default the caller); only the caller or a member of the caller's groups. */
    static String target(State st, Req q) {
        String uid = q.sd(q.uid(), "userId");
        if (st.user(uid) == null) throw ApiError.notFound("用户");
        if (!canView(st, q.uid(), uid)) throw ApiError.forbidden();
        return uid;
    }

    static List<JsonObject> signins(State st, String uid, LocalDate from, LocalDate to) {
        List<JsonObject> r = J.filter(st.where("signins", "userId", uid), s -> Dates.within(J.s(s, "signinTime"), from, to));
        r.sort(Comparator.comparing(s -> J.s(s, "signinTime", "")));
        return r;
    }

    static JsonObject footRow(State st, JsonObject s) {
        JsonObject store = st.store(J.s(s, "storeId"));
        return J.o("signinId", J.s(s, "signinId"), "userId", J.s(s, "userId"), "signinType", J.i(s, "signinType", 1),
                "signinTime", Dates.millis(J.s(s, "signinTime")), "signinTimeStr", J.s(s, "signinTime"), "signinLat", J.d(s, "signinLat", 0), "signinLng", J.d(s, "signinLng", 0),
                "addressDetail", J.s(s, "addressDetail"), "buildingName", J.s(s, "buildingName"),
                "storeId", J.s(s, "storeId"), "storeName", store == null ? null : J.s(store, "storeName"));
    }
}
