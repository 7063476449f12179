package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * To-do and rectification (整改): the to-do list (type 2 = waiting for me, 4 = handled by me), planned jobs by
 * name, a store's rectification list, the rectification detail, fresh camera pictures for a rectification, and
 * the commit: the store submits (task goes to the inspector's review), the inspector approves (done) or
 * rejects (back to the store). Tasks are the records of table comments that asked for rectification
 * ({@link Sheets} explains the status codes) and the planned jobs of table planJobs.
 */
public final class TaskHandler {
    private TaskHandler() {}

    public static void register(Router r) {
        State st = r.state();

        r.auth("handleTaskByType", q -> {
            String uid = q.uid();
            int type = q.i(2, "type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.t("comments")) {
                if (J.i(c, "isReform", 0) != 1 || !InspectionHandler.submitted(c)) continue;
                String role = pendingRole(st, c, uid);
                boolean took = false;
                for (JsonObject m : J.objs(J.ja(c, "improveMessages"))) if (J.eq(J.s(m, "userId"), uid)) took = true;
                if (type == 2 && role != null) rows.add(taskRow(st, c, role));
                else if (type != 2 && role == null && took) rows.add(taskRow(st, c, J.eq(J.s(c, "patrolPersonId"), uid) ? "0" : "1"));
            }
            for (JsonObject j : st.where("planJobs", "inspectorId", uid)) {
                boolean done = J.i(j, "status", 0) == 2;
                if ((type == 2) != done) {
                    rows.add(J.o("taskId", J.s(j, "commentJobId"), "taskTitle", J.s(j, "commentJobName"),
                            "time", Dates.millis(J.s(j, "jobStartTime")), "storeId", J.s(j, "storeId"),
                            "handleTaskType", "0", "improveTaskType", "2", "taskOperateType", "0", "status", jobStatus(st, j)));
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "time", 0)).reversed());
            return J.paged(rows, q.pageNo(), q.pageSize(), x -> x);
        });
        r.auth("planTaskListByName", q -> {
            String name = q.s("commentJobName");
            String uid = q.uid();
            List<JsonObject> jobs = J.filter(st.t("planJobs"), j -> (name == null || J.eq(J.s(j, "commentJobName"), name))
                    && (J.eq(J.s(j, "inspectorId"), uid) || st.canSee(q.user(), J.s(j, "storeId"))));
            jobs.sort(Comparator.comparing(j -> J.s(j, "commentJobId")));
            return J.paged(jobs, q.pageNo(), q.pageSize(), j -> {
                int status = jobStatus(st, j);
                JsonObject c = st.find("comments", "commentId", J.s(j, "commentId"));
                return J.o("commentJobId", J.s(j, "commentJobId"), "commentJobName", J.s(j, "commentJobName"),
                        "storeId", J.s(j, "storeId"), "storeName", J.s(st.store(J.s(j, "storeId")), "storeName"),
                        "status", status, "statusName", new String[]{"待巡查", "巡查中", "已完成", "已超时"}[status],
                        "score", c == null ? "" : String.valueOf(Sheets.score(st, c)), "levelType", "",
                        "picNum", String.valueOf(J.strings(j, "resourceIds").size()),
                        "jobStartTime", J.s(j, "jobStartTime"), "jobEndTime", J.s(j, "jobEndTime"));
            });
        });
        r.auth("getAbarbeitungByStoreId", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            String uid = q.uid();
            List<JsonObject> list = J.filter(st.where("comments", "storeId", J.s(store, "storeId")),
                    c -> J.i(c, "isReform", 0) == 1 && ("1".equals(J.s(c, "improveStatus")) || "2".equals(J.s(c, "improveStatus"))));
            list.sort(Comparator.comparing((JsonObject c) -> J.s(c, "recordTime", "")).reversed());
            return J.paged(list, q.pageNo(), q.pageSize(), c -> {
                String role = pendingRole(st, c, uid);
                if (role == null) role = "2".equals(J.s(c, "improveStatus")) ? "0" : "1";
                return J.o("taskId", J.s(c, "commentId"), "taskTitle", J.s(c, "commentName"),
                        "taskStartTime", Dates.millis(J.s(c, "recordTime")), "taskType", Sheets.improveTaskType(c),
                        "taskOperateType", role, "storeId", J.s(c, "storeId"), "improveStatus", J.s(c, "improveStatus"));
            });
        });
        r.auth("getAbarbeitungDetail", q -> detail(st, InspectionHandler.visibleComment(st, q, q.s("commentId", "recordId"))));
        r.auth("getAbarbeitungDetailBymessageId", q -> {
            JsonObject c = InspectionHandler.visibleComment(st, q, q.s("commentId"));
            JsonObject d = detail(st, c);
            String mid = q.s("impMessageId");
            if (mid != null) {
                for (JsonObject m : J.objs(J.ja(c, "improveMessages"))) {
                    if (J.eq(J.s(m, "messageId"), mid)) d.add("newImprovePics", improvePics(st, J.ja(m, "pics"), mid));
                }
            }
            return d;
        });
        r.auth("getSinglePicForAbarbeitung", q -> {
            JsonObject res = st.find("resources", "resourceId", q.req("resourceId"));
            if (res == null) throw ApiError.notFound("监控点");
            if (!st.canSee(q.user(), J.s(res, "storeId"))) throw ApiError.forbidden();
            return capture(st, res, q.s("presetIndex"));
        });
        r.auth("getNewPicsForAbarbeitung", q -> {
            JsonArray pics = new JsonArray();
            List<String> ids = q.list("resourceIdList");
            if (ids.isEmpty() && q.has("resourceId")) ids = java.util.Collections.singletonList(q.s("resourceId"));
            for (String rid : ids) {
                JsonObject res = st.find("resources", "resourceId", rid);
                if (res != null && st.canSee(q.user(), J.s(res, "storeId"))) pics.add(capture(st, res, q.s("presetIndex")));
            }
            return J.o("newImprovePics", pics);
        });
        r.auth("commitAbarbeitungResult", q -> {
            JsonObject u = q.user();
            String uid = q.uid();
            JsonObject c = InspectionHandler.visibleComment(st, q, q.s("recordId", "commentId", "fuckingId"));
            if (J.i(c, "isReform", 0) != 1) throw new ApiError("100007", "该考评无需整改");
            String op = q.sd(pendingRole(st, c, uid) == null ? "1" : pendingRole(st, c, uid), "taskOperateType");
            String message = q.sd("", "impMessage", "message");
            JsonArray pics = new JsonArray();
            for (JsonObject p : J.objs(q.arr("pics"))) if (J.s(p, "urlBig") != null) pics.add(p);
            for (JsonObject p : J.objs(q.arr("picsArr"))) if (J.s(p, "urlBig") != null) pics.add(p);
            for (Req.Upload f : q.files) pics.add(J.o("uuId", f.stored, "resourceId", null, "urlBig", f.url, "urlSmall", f.url));
            JsonObject store = st.store(J.s(c, "storeId"));
            JsonObject extra = J.o("storeId", J.s(c, "storeId"), "commentId", J.s(c, "commentId"),
                    "sourceType", Sheets.sourceType(c), "offLine", Sheets.offLine(c));
            if ("1".equals(op)) {
                if (!"1".equals(J.s(c, "improveStatus"))) throw new ApiError("100008", "该整改当前不需要门店提交");
                if (!Sheets.managesStore(st, uid, J.s(c, "storeId")) && !st.canSee(u, J.s(c, "storeId"))) throw ApiError.forbidden();
                addMessage(st, c, uid, message, pics);
                c.addProperty("improveStatus", "2");
                MessageHandler.send(st, "2", "整改审核", J.s(store, "storeName") + "已提交整改，请审核", java.util.Collections.singletonList(J.s(c, "patrolPersonId")), extra);
            } else {
                if (!"2".equals(J.s(c, "improveStatus"))) throw new ApiError("100009", "该整改当前不需要审核");
                if (!J.eq(J.s(c, "patrolPersonId"), uid) && !st.hasMenu(u, InspectionHandler.MENU_PATROL)) throw ApiError.forbidden();
                boolean agree = "0".equals(q.sd("0", "resultType"));
                addMessage(st, c, uid, message, pics);
                c.addProperty("improveStatus", agree ? "3" : "1");
                MessageHandler.send(st, "2", agree ? "整改通过" : "整改驳回",
                        J.s(store, "storeName") + "的整改" + (agree ? "已审核通过" : "被驳回，请重新整改") + (message.isEmpty() ? "" : "：" + message),
                        Sheets.storeManagers(st, J.s(c, "storeId")), extra);
            }
            // No "data": AbarResultRes is a raw GenericResponse, whose data field Gson cannot fill
            // from an object.
            return null;
        });
    }

    // ---------------------------------------------------------------------------------------------

    /** "1" when the store side must act (the user manages the store), "0" when the user must review, else null. */
    static String pendingRole(State st, JsonObject c, String uid) {
        String s = J.s(c, "improveStatus", "0");
        if (s.equals("1") && Sheets.managesStore(st, uid, J.s(c, "storeId"))) return "1";
        if (s.equals("2") && J.eq(J.s(c, "patrolPersonId"), uid)) return "0";
        return null;
    }

    static int jobStatus(State st, JsonObject j) {
        int s = J.i(j, "status", 0);
        if (s == 2) return 2;
        LocalDateTime end = Dates.parse(J.s(j, "jobEndTime"));
        if (end != null && end.toLocalDate().isBefore(st.today)) return 3;
        return s;
    }

    static JsonObject taskRow(State st, JsonObject c, String role) {
        List<JsonObject> msgs = J.objs(J.ja(c, "improveMessages"));
        String time = msgs.isEmpty() ? J.s(c, "recordTime") : J.s(msgs.get(msgs.size() - 1), "time");
        return J.o("taskId", J.s(c, "commentId"), "taskTitle", J.s(c, "commentName"), "time", Dates.millis(time),
                "storeId", J.s(c, "storeId"), "handleTaskType", "1", "improveTaskType", Sheets.improveTaskType(c),
                "taskOperateType", role, "improveStatus", J.s(c, "improveStatus"));
    }

    static void addMessage(State st, JsonObject c, String uid, String message, JsonArray pics) {
        JsonArray msgs = J.ja(c, "improveMessages");
        msgs.add(J.o("messageId", st.newId(), "userId", uid, "message", message, "time", Dates.now(), "pics", pics));
        c.add("improveMessages", msgs);
    }

    /** A camera picture taken now (for a rectification). */
    static JsonObject capture(State st, JsonObject res, String presetIndex) {
        JsonObject dev = st.find("devices", "deviceId", J.s(res, "deviceId"));
        if (dev != null && J.i(dev, "deviceStatus", 1) == 0) throw new ApiError("100010", "设备不在线，无法抓图");
        String id = st.newId();
        String url = st.picUrl("cap_" + id + ".jpg");
        return J.o("uuId", id, "urlBig", url, "urlSmall", url, "resourceId", J.s(res, "resourceId"),
                "resourceName", J.s(res, "resourceName"), "resourceCode", J.s(res, "channelNo"), "messageId", null,
                "captureTime", Dates.millis(Dates.nowTime()), "presetIndex", presetIndex,
                "deviceSerial", dev == null ? null : J.s(dev, "deviceSerial"));
    }

    static JsonArray improvePics(State st, JsonArray pics, String messageId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : J.objs(pics)) {
            JsonObject res = st.find("resources", "resourceId", J.s(p, "resourceId"));
            out.add(J.o("uuId", J.s(p, "uuId"), "urlBig", J.s(p, "urlBig"), "urlSmall", J.s(p, "urlSmall", J.s(p, "urlBig")),
                    "resourceId", J.s(p, "resourceId"), "resourceName", res == null ? J.s(p, "resourceName") : J.s(res, "resourceName"),
                    "resourceCode", res == null ? null : J.s(res, "channelNo"), "messageId", messageId));
        }
        return out;
    }

    /** Everything the rectification screens (store side, review side, older screens) read about one record. */
    static JsonObject detail(State st, JsonObject c) {
        JsonObject store = st.store(J.s(c, "storeId"));
        List<String> mgrs = Sheets.storeManagers(st, J.s(c, "storeId"));
        JsonArray groups = Sheets.filled(st, c);
        boolean offline = "offline".equals(J.s(c, "kind"));

        // Pictures of the inspection itself ("before") and of the store's latest submission ("after").
        JsonArray before = new JsonArray(), offBefore = new JsonArray(), onBefore = new JsonArray();
        java.util.Map<String, JsonArray> byRes = new java.util.LinkedHashMap<>();
        for (JsonObject p : J.objs(J.ja(c, "pics"))) {
            JsonObject res = st.find("resources", "resourceId", J.s(p, "resourceId"));
            String rname = res == null ? null : J.s(res, "resourceName");
            before.add(J.o("uuId", J.s(p, "uuId"), "resourceId", J.s(p, "resourceId"), "resourceName", rname,
                    "urlBig", J.s(p, "urlBig"), "urlSmall", J.s(p, "urlSmall", J.s(p, "urlBig"))));
            offBefore.add(J.o("urlBig", J.s(p, "urlBig"), "urlSmall", J.s(p, "urlSmall", J.s(p, "urlBig"))));
            if (J.s(p, "resourceId") != null) {
                byRes.computeIfAbsent(J.s(p, "resourceId"), k -> new JsonArray())
                        .add(J.o("presetIndex", J.s(p, "presetIndex"), "resourceName", rname, "urlBig", J.s(p, "urlBig")));
            }
        }
        JsonArray resourceList = new JsonArray();
        for (java.util.Map.Entry<String, JsonArray> e : byRes.entrySet()) {
            JsonObject res = st.find("resources", "resourceId", e.getKey());
            int status = res == null ? 0 : J.i(res, "resourceStatus", 0);
            onBefore.add(J.o("resourceId", e.getKey(), "resourceName", res == null ? null : J.s(res, "resourceName"),
                    "resourceStatus", status, "pics", e.getValue()));
            JsonArray presets = new JsonArray();
            for (JsonObject p : J.objs(e.getValue())) presets.add(J.o("presetIndex", J.s(p, "presetIndex"), "bigUrl", J.s(p, "urlBig")));
            resourceList.add(J.o("resourceId", e.getKey(), "resourceName", res == null ? null : J.s(res, "resourceName"),
                    "resourceStatus", status, "presetList", presets));
        }
        if (!offline && "plan".equals(J.s(c, "kind")) && byRes.isEmpty()) {
            for (JsonObject res : st.where("resources", "storeId", J.s(c, "storeId"))) {
                if (!VideoHandler.TYPE_CAMERA.equals(J.s(res, "resourceType"))) continue;
                resourceList.add(J.o("resourceId", J.s(res, "resourceId"), "resourceName", J.s(res, "resourceName"),
                        "resourceStatus", J.i(res, "resourceStatus", 0), "presetList", new JsonArray()));
            }
        }
        JsonObject lastStore = null;
        for (JsonObject m : J.objs(J.ja(c, "improveMessages"))) {
            if (!J.eq(J.s(m, "userId"), J.s(c, "patrolPersonId")) && J.ja(m, "pics").size() > 0) lastStore = m;
        }
        JsonArray after = lastStore == null ? new JsonArray() : improvePics(st, J.ja(lastStore, "pics"), J.s(lastStore, "messageId"));
        JsonArray onAfterPics = new JsonArray();
        for (JsonObject p : J.objs(after)) {
            JsonObject res = st.find("resources", "resourceId", J.s(p, "resourceId"));
            JsonObject dev = res == null ? null : st.find("devices", "deviceId", J.s(res, "deviceId"));
            JsonObject x = p.deepCopy();
            x.addProperty("resourceCode", res == null ? 0 : J.i(res, "channelNo", 1));
            x.addProperty("deviceSerial", dev == null ? null : J.s(dev, "deviceSerial"));
            x.addProperty("captureTime", Dates.millis(J.s(lastStore, "time")));
            onAfterPics.add(x);
        }
        JsonArray captures = new JsonArray();
        for (JsonObject res : st.where("resources", "storeId", J.s(c, "storeId"))) {
            if (VideoHandler.TYPE_CAMERA.equals(J.s(res, "resourceType"))) captures.add(J.o("resourceId", J.s(res, "resourceId"), "resourceName", J.s(res, "resourceName")));
        }
        int score = Sheets.score(st, c);
        return J.o("commentId", J.s(c, "commentId"), "commentName", J.s(c, "commentName"),
                "storeId", J.s(c, "storeId"), "storeName", J.s(store, "storeName"),
                "storeMgrId", mgrs.isEmpty() ? null : mgrs.get(0), "patrolPersonId", J.s(c, "patrolPersonId"),
                "improveStatus", J.s(c, "improveStatus"), "sourceType", Sheets.sourceType(c), "offLine", Sheets.offLine(c),
                "questionNum", Sheets.questionNum(c), "questionTotalNum", Sheets.questionTotalNum(st),
                "planCommentStore", "plan".equals(J.s(c, "kind")) ? 1 : 0, "totalScore", score, "score", score,
                "assessments", J.s(c, "comments"), "comments", J.s(c, "comments"),
                "commentGroupRecords", groups, "commentScoreDetail", groups.deepCopy(),
                "copyUsers", Sheets.copyUsers(st, c), "improveMessages", InspectionHandler.improveMessages(st, c),
                "beforeImprovePics", before, "newImprovePics", after,
                "offLineBeforeImprovePics", offline ? offBefore : new JsonArray(),
                "offLineAfterImprovePics", offline ? after.deepCopy() : new JsonArray(),
                "onLineBeforeImprovePics", offline ? new JsonArray() : onBefore,
                "onLineAfterImprovePics", offline || onAfterPics.size() == 0 ? new JsonArray() : J.a(J.o("pics", onAfterPics)),
                "resourceList", offline ? captures : (resourceList.size() > 0 ? resourceList : captures));
    }
}
