package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Message centre: message types with unread counts, alarm messages, system messages and notices (paged,
 * newest first), marking one message or a whole type read, the total unread count, and whether an alarm's
 * camera is online. A message row has recipients (userIds, "*" = everyone) and the users who read it (readBy).
 * Types: "1" alarm, "2" system, "3" notice. In answers status/isRead 1 = unread, 2 = read.
 */
public final class MessageHandler {
    private MessageHandler() {}

    public static void register(Router r) {
        State st = r.state();

        r.auth("messageTypeList", q -> {
            String uid = q.uid();
            JsonArray rows = new JsonArray();
            for (JsonObject t : st.t("messageTypes")) {
                String type = J.s(t, "messageTypeId");
                List<JsonObject> msgs = of(st, uid, type);
                JsonObject first = msgs.isEmpty() ? null : msgs.get(0);
                rows.add(J.o("messageTypeId", type, "messageTypeTitle", J.s(t, "messageTypeTitle"),
                        "messageTypeUrl", J.s(t, "messageTypeUrl"), "unreadNum", unread(msgs, uid),
                        "firstMessageTime", first == null ? 0 : Dates.millis(J.s(first, "createTime")),
                        "firstMessageTitle", first == null ? null : J.s(first, "title")));
            }
            return J.o("currentPage", q.pageNo(), "currentPageSize", rows.size(), "total", rows.size(), "rows", rows);
        });
        r.auth("alarmMessageList", q -> {
            String uid = q.uid();
            List<JsonObject> msgs = of(st, uid, "1");
            return J.o("unReadNum", unread(msgs, uid),
                    "messageList", J.paged(msgs, q.pageNo(), q.pageSize(), m -> alarmRow(st, m, uid)));
        });
        r.auth("getMessageList", q -> {
            String uid = q.uid();
            String type = q.sd("2", "type", "messageType");
            List<JsonObject> msgs = of(st, uid, type);
            long before = q.l(0, "currentTime");
            if (before > 0) msgs = J.filter(msgs, m -> Dates.millis(J.s(m, "createTime")) <= before);
            List<JsonObject> page = J.page(msgs, q.pageNo(), q.pageSize());
            JsonArray rows = J.arr(page, m -> messageRow(m, uid));
            return J.o("rows", rows, "total", msgs.size(), "unReadNum", unread(of(st, uid, type), uid),
                    "messageList", J.o("rows", rows.deepCopy(), "total", msgs.size(),
                            "hasNextPage", J.hasNext(msgs.size(), q.pageNo(), q.pageSize())));
        });
        r.auth("hasReadMessage", q -> {
            String uid = q.uid();
            String id = q.s("messageId");
            int n = 0;
            if (id != null) {
                JsonObject m = st.find("messages", "messageId", id);
                if (m == null || !recipient(m, uid)) throw ApiError.notFound("消息");
                n += markRead(m, uid);
            } else {
                String type = q.req("type");
                for (JsonObject m : of(st, uid, type)) n += markRead(m, uid);
            }
            return J.o("marked", n);
        });
        r.auth("unreadMessagesCounts", q -> {
            String uid = q.uid();
            int n = 0;
            JsonObject byType = new JsonObject();
            for (JsonObject t : st.t("messageTypes")) {
                int c = unread(of(st, uid, J.s(t, "messageTypeId")), uid);
                byType.addProperty(J.s(t, "messageTypeId"), c);
                n += c;
            }
            return J.o("unReadNum", n, "byType", byType);
        });
        r.auth("checkResourceStatu", q -> {
            String serial = q.req("deviceSerial");
            int no = q.i(1, "resourceNo", "channelNo");
            JsonObject dev = st.find("devices", "deviceSerial", serial);
            if (dev == null || !st.canSee(q.user(), J.s(dev, "storeId"))) return 0;
            for (JsonObject res : st.where("resources", "deviceId", J.s(dev, "deviceId"))) {
                if (J.i(res, "channelNo", 1) == no && VideoHandler.TYPE_CAMERA.equals(J.s(res, "resourceType"))) {
                    return J.i(dev, "deviceStatus", 0) == 1 && J.i(res, "resourceStatus", 0) == 1 ? 1 : 0;
                }
            }
            return 0;
        });
    }

    // ---------------------------------------------------------------------------------------------

    static boolean recipient(JsonObject m, String uid) {
        List<String> to = J.strings(m, "userIds");
        return to.contains("*") || to.contains(uid);
    }

    static boolean isRead(JsonObject m, String uid) {
        return J.strings(m, "readBy").contains(uid);
    }

    static int markRead(JsonObject m, String uid) {
        if (isRead(m, uid)) return 0;
        JsonArray by = J.ja(m, "readBy");
        if (!m.has("readBy")) m.add("readBy", by);
        by.add(uid);
        return 1;
    }

    /** The user's messages of a type, newest first. */
    static List<JsonObject> of(State st, String uid, String type) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : st.t("messages")) if (J.eq(J.s(m, "type"), type) && recipient(m, uid)) r.add(m);
        r.sort(Comparator.comparing((JsonObject m) -> J.s(m, "createTime", "")).reversed());
        return r;
    }

    static int unread(List<JsonObject> msgs, String uid) {
        int n = 0;
        for (JsonObject m : msgs) if (!isRead(m, uid)) n++;
        return n;
    }

    /** Sends a message to users (used by other handlers when something happens). */
    static JsonObject send(State st, String type, String title, String content, List<String> userIds, JsonObject extra) {
        JsonObject m = J.o("messageId", st.newId(), "type", type, "title", title, "content", content,
                "createTime", Dates.now(), "userIds", J.arr(userIds), "readBy", new JsonArray());
        if (extra != null) for (String k : extra.keySet()) m.add(k, extra.get(k));
        st.insert("messages", m);
        return m;
    }

    private static JsonObject alarmRow(State st, JsonObject m, String uid) {
        JsonObject store = st.store(J.s(m, "storeId"));
        JsonObject res = st.find("resources", "resourceId", J.s(m, "resourceId"));
        JsonObject dev = res == null ? null : st.find("devices", "deviceId", J.s(res, "deviceId"));
        JsonArray pics = new JsonArray();
        for (String p : J.strings(m, "pics")) {
            String big = p.startsWith("http") ? p : st.picUrl(p);
            pics.add(J.o("urlBig", big, "urlSmall", big, "deviceSerial", dev == null ? null : J.s(dev, "deviceSerial"),
                    "resourceNo", res == null ? 0 : J.i(res, "channelNo", 1), "resourceName", res == null ? null : J.s(res, "resourceName")));
        }
        boolean read = isRead(m, uid);
        return J.o("messageId", J.s(m, "messageId"), "messageTitle", J.s(m, "title"), "messageType", "1",
                "messagePicUrl", pics.size() == 0 ? null : J.s(pics.get(0).getAsJsonObject(), "urlSmall"),
                "alarmType", J.s(m, "alarmType"), "type", J.s(m, "alarmType"),
                // the app copies "status" into ObjAlarm.isRead (2 read, 1 unread)
                "status", read ? 2 : 1, "isRead", read ? 2 : 1,
                "createTime", Dates.millis(J.s(m, "createTime")),
                "resourceId", J.s(m, "resourceId"), "resourceName", res == null ? null : J.s(res, "resourceName"),
                "resourceSyscode", dev == null ? null : J.s(dev, "deviceSerial"),
                "deviceSerial", dev == null ? null : J.s(dev, "deviceSerial"),
                "channelNo", res == null ? 0 : J.i(res, "channelNo", 1),
                "storeId", J.s(m, "storeId"), "storeName", store == null ? null : J.s(store, "storeName"),
                "userId", store == null ? null : J.s(store, "managerUserId", ""), "picList", pics);
    }

    private static JsonObject messageRow(JsonObject m, String uid) {
        return J.o("messageId", J.s(m, "messageId"), "name", J.s(m, "title"), "title", J.s(m, "title"),
                "content", J.s(m, "content"), "detailUrl", J.s(m, "detailUrl"),
                "createTime", J.s(m, "createTime"), "time", Dates.millis(J.s(m, "createTime")),
                "status", isRead(m, uid) ? 2 : 1, "storeId", J.s(m, "storeId"), "commentId", J.s(m, "commentId"),
                "offLine", J.s(m, "offLine"), "sourceType", m.has("sourceType") && !m.get("sourceType").isJsonNull()
                        ? J.i(m, "sourceType", 0) : null);
    }
}
