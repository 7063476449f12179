/*
 * Registers signed-in endpoints that build inspection records as JSON objects, store them through
 * State, and read them back for the history, picture, weekly and statistics views. The shared
 * finish step marks a record submitted, inserts it only once, and sends rectification and copy
 * messages. A planned job's draft stays on the job until a submit moves it into comments, and the
 * weekly, statistics and home views count only records whose recordStatus is 1.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inspections (考评): the score sheet, spot checks from video and on-site inspections with photos, planned jobs
 * (draft and submit), the picture centre with comments on pictures, a store's inspection history and the
 * rectification process, weekly reports, evaluation statistics (score, pass and coverage rates, score per
 * group and item, ranking) and the home screen's inspection overview. All figures come from the records in
 * table comments (see {@link Sheets}); a submitted inspection shows up in history, picture centre and statistics.
 */
public final class InspectionHandler {
    private InspectionHandler() {}

    static final String MENU_PATROL = "20108";

    public static void register(Router r) {
        State st = r.state();

        r.auth("fetchCommentQuestions", q -> Sheets.template(st));

        r.auth("randomPatrolRecord", q -> {
            JsonObject u = q.user();
            requirePatroller(st, u);
            JsonObject store = StoreHandler.visibleStore(st, q);
            boolean offline = "1".equals(q.s("offLine", "offline"));
            JsonObject c = newComment(st, u, store, offline ? "offline" : "random", q.s("resourceId"));
            c.addProperty("commentName", J.s(store, "storeName") + (offline ? "现场考评" : "随机抽查"));
            String rt = q.s("recordTime");
            if (rt != null && Dates.parse(rt) != null) c.addProperty("recordTime", Dates.fmt(Dates.parse(rt)));
            Sheets.read(st, c, q.arr("randomCommentgroups", "commentGroups"));
            c.addProperty("comments", q.sd("", "comments"));
            c.add("copyUserIds", J.arr(q.list("userIds")));
            JsonArray pics = new JsonArray();
            for (JsonObject p : J.objs(q.arr("pics"))) {
                if (J.s(p, "urlBig") != null) pics.add(J.o("uuId", J.s(p, "uuId", st.newId()), "resourceId", J.s(p, "resourceId"),
                        "urlBig", J.s(p, "urlBig"), "urlSmall", J.s(p, "urlSmall", J.s(p, "urlBig"))));
            }
            for (Req.Upload f : q.files) {
                pics.add(J.o("uuId", f.stored, "resourceId", c.get("resourceId"), "urlBig", f.url, "urlSmall", f.url));
            }
            c.add("pics", pics);
            finish(st, u, c, q.b("isReform"));
            if (!offline && J.s(c, "resourceId") != null) {
                for (JsonObject p : J.objs(pics)) addPicture(st, J.s(store, "storeId"), J.s(c, "resourceId"), J.s(p, "urlBig"), J.s(c, "commentId"));
            }
            return J.o("commentId", J.s(c, "commentId"), "score", Sheets.score(st, c));
        });

        // ---- planned jobs ----
        r.auth("getPlanTaskDetail", q -> planDetail(st, q, visibleJob(st, q)));
        r.auth("commitPlanResult", q -> {
            JsonObject u = q.user();
            JsonObject job = visibleJob(st, q);
            if (J.i(job, "status", 0) == 2) throw new ApiError("100006", "该计划已提交");
            JsonObject store = st.store(J.s(job, "storeId"));
            JsonObject c = J.jo(job, "draft");
            if (c == null) c = newComment(st, u, store, "plan", null);
            c.addProperty("commentName", q.sd(J.s(job, "commentJobName"), "commentName"));
            c.addProperty("commentJobId", J.s(job, "commentJobId"));
            JsonArray sheet = q.arr("commentDetailInfoStr", "scoreDetail");
            if (sheet.size() > 0) Sheets.read(st, c, sheet);
            c.addProperty("comments", q.sd(J.s(c, "comments", ""), "comments"));
            if (q.has("userIds")) c.add("copyUserIds", J.arr(q.list("userIds")));
            JsonArray pics = J.ja(c, "pics");
            if (pics.size() == 0) for (JsonObject p : capPictures(st, job)) pics.add(J.o("uuId", J.s(p, "uuId"),
                    "resourceId", J.s(p, "resourceId"), "urlBig", J.s(p, "urlBig"), "urlSmall", J.s(p, "urlSmall")));
            // The app sends each gallery picture again on every save, named by its uuId: a held one takes the new file.
            for (Req.Upload f : q.files) {
                JsonObject held = null;
                for (JsonObject p : J.objs(pics)) if (J.eq(J.s(p, "uuId"), f.filename)) held = p;
                if (held == null) pics.add(held = J.o("uuId", f.filename, "resourceId", null));
                held.addProperty("urlBig", f.url);
                held.addProperty("urlSmall", f.url);
            }
            c.add("pics", pics);
            boolean reform = q.b("isReform");
            c.addProperty("isReform", reform ? 1 : 0);
            if ("0".equals(q.sd("1", "recordStatus"))) {
                c.addProperty("recordStatus", 0);
                job.add("draft", c);
                job.addProperty("status", 1);
                // No "data": the old client's PlanResultRes is a raw GenericResponse, whose data
                // field Gson cannot fill from an object.
                return null;
            }
            job.remove("draft");
            finish(st, u, c, reform);
            job.addProperty("status", 2);
            job.addProperty("commentId", J.s(c, "commentId"));
            return null;
        });
        r.auth("getPlanTaskByStoreId", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            List<JsonObject> jobs = st.where("planJobs", "storeId", J.s(store, "storeId"));
            jobs.sort(Comparator.comparing((JsonObject j) -> J.s(j, "jobStartTime", "")).reversed());
            return J.paged(jobs, q.pageNo(), q.pageSize(), j -> jobRow(st, j));
        });

        // ---- picture centre ----
        r.auth("getSceneList", q -> J.arr(st.t("scenes"), s -> J.o("sceneId", J.s(s, "sceneId"), "sceneName", J.s(s, "sceneName"))));
        r.auth("listPicCenter", q -> {
            JsonObject u = q.user();
            Set<String> stores = new java.util.HashSet<>();
            String storeId = q.s("storeId"), areaId = q.s("areaId");
            for (JsonObject s : st.storesOf(u)) {
                String id = J.s(s, "storeId");
                if (storeId != null && !storeId.equals("-1") && !storeId.equals(id)) continue;
                if (areaId != null && !areaId.equals("-1") && !st.areaAndBelow(areaId).contains(J.s(s, "areaId"))) continue;
                stores.add(id);
            }
            String scene = q.s("sceneId");
            List<JsonObject> pics = J.filter(st.t("pictures"), p -> stores.contains(J.s(p, "storeId"))
                    && (scene == null || scene.equals("-1") || scene.equals(J.s(p, "sceneId"))));
            pics.sort(Comparator.comparing((JsonObject p) -> J.s(p, "captureTime", "")).reversed()
                    .thenComparing(p -> J.s(p, "pictureId"), Comparator.reverseOrder()));
            int size = q.pageSize();
            List<JsonObject> page;
            String offset = q.s("offsetId");
            if ("next".equals(q.s("pageType")) && offset != null) {
                int at = -1;
                for (int i = 0; i < pics.size(); i++) if (J.eq(J.s(pics.get(i), "pictureId"), offset)) at = i;
                page = at < 0 ? new ArrayList<>() : new ArrayList<>(pics.subList(at + 1, Math.min(pics.size(), at + 1 + size)));
                boolean last = at < 0 || at + 1 + size >= pics.size();
                return J.o("rows", J.arr(page, p -> pictureRow(st, p)), "islastPage", last, "isfirstPage", false, "total", pics.size());
            }
            page = J.page(pics, q.pageNo(), size);
            return J.o("rows", J.arr(page, p -> pictureRow(st, p)), "islastPage", !J.hasNext(pics.size(), q.pageNo(), size),
                    "isfirstPage", q.pageNo() == 1, "total", pics.size());
        });
        r.auth("saveCommentPic", q -> {
            JsonObject u = q.user();
            requirePatroller(st, u);
            JsonObject picStr = q.obj("picStr");
            JsonObject data = q.obj("commentData");
            if (picStr == null || data == null) throw ApiError.badParam("picStr/commentData");
            JsonObject pic = st.find("pictures", "pictureId", J.s(picStr, "pictureId"));
            if (pic == null) throw ApiError.notFound("图片");
            JsonObject store = st.store(J.s(pic, "storeId"));
            if (!st.canSee(u, J.s(pic, "storeId"))) throw ApiError.forbidden();
            JsonObject c = newComment(st, u, store, "random", J.s(pic, "resourceId"));
            c.addProperty("commentName", J.s(store, "storeName") + "图片点评");
            c.addProperty("pictureId", J.s(pic, "pictureId"));
            Sheets.read(st, c, J.ja(data, "randomCommentgroups"));
            c.addProperty("comments", J.s(data, "comments", ""));
            c.add("copyUserIds", J.arr(J.strings(data, "userIds")));
            JsonArray pics = new JsonArray();
            String big = q.files.isEmpty() ? J.s(picStr, "urlBig", J.s(pic, "urlBig")) : q.files.get(0).url;
            pics.add(J.o("uuId", J.s(pic, "pictureId"), "resourceId", J.s(pic, "resourceId"), "urlBig", big,
                    "urlSmall", q.files.isEmpty() ? J.s(picStr, "urlSmall", J.s(pic, "urlSmall")) : big,
                    "presetIndex", J.s(picStr, "presetIndex")));
            c.add("pics", pics);
            finish(st, u, c, J.b(data, "isReform"));
            JsonArray ids = J.ja(pic, "commentIds");
            if (!pic.has("commentIds")) pic.add("commentIds", ids);
            ids.add(J.s(c, "commentId"));
            return J.o("commentId", J.s(c, "commentId"), "score", Sheets.score(st, c));
        });
        r.auth("commentPicDetail", q -> {
            JsonObject pic = st.find("pictures", "pictureId", q.req("pictureId"));
            if (pic == null) throw ApiError.notFound("图片");
            if (!st.canSee(q.user(), J.s(pic, "storeId"))) throw ApiError.forbidden();
            List<String> ids = J.strings(pic, "commentIds");
            if (ids.isEmpty()) throw new ApiError("100004", "该图片暂无点评");
            JsonObject c = st.find("comments", "commentId", ids.get(ids.size() - 1));
            JsonObject store = st.store(J.s(c, "storeId"));
            List<String> mgrs = Sheets.storeManagers(st, J.s(c, "storeId"));
            JsonObject mgr = mgrs.isEmpty() ? null : st.user(mgrs.get(0));
            return J.o("commentId", J.s(c, "commentId"), "storeId", J.s(c, "storeId"), "storeName", J.s(store, "storeName"),
                    "storeMgr", mgr == null ? J.s(store, "managerName", "") : J.s(mgr, "name"),
                    "createTime", Dates.millis(J.s(c, "recordTime")), "advise", J.s(c, "comments"),
                    "status", Sheets.rectifyStatus(c), "questionNum", Sheets.questionNum(c), "score", Sheets.score(st, c),
                    "commentGroupRecords", Sheets.filled(st, c), "copyUsers", Sheets.copyUsers(st, c));
        });

        // ---- history and rectification process ----
        r.auth("getHistoryCheckResult", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            int type = q.i(0, "patrolType");
            List<JsonObject> list = J.filter(records(st, J.s(store, "storeId")), c -> type == 0 || Sheets.sourceType(c) == type);
            int from = Math.max(0, q.i(0, "from")), size = q.i(20, "size");
            List<JsonObject> page = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
            return J.o("total", list.size(), "patrolRecords", J.arr(page, c -> J.o("patrolId", J.s(c, "commentId"),
                    "patrolType", Sheets.sourceType(c), "offline", Integer.parseInt(Sheets.offLine(c)),
                    "pictureCount", J.ja(c, "pics").size(), "recordTime", Dates.millis(J.s(c, "recordTime")),
                    "rectifyStatus", Sheets.rectifyStatus(c), "score", Sheets.score(st, c), "commentName", J.s(c, "commentName"))));
        });
        r.auth("getHistoryRecord", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            return J.o("rows", J.arr(records(st, J.s(store, "storeId")), c -> J.o("commentId", J.s(c, "commentId"),
                    "commentName", J.s(c, "commentName"), "recordTime", J.s(c, "recordTime"),
                    "picNum", String.valueOf(J.ja(c, "pics").size()), "score", Sheets.score(st, c),
                    "sourceType", Sheets.sourceType(c), "status", Sheets.rectifyStatus(c), "offline", Sheets.offLine(c))));
        });
        r.auth("getCheckDetailByRecordId", q -> {
            JsonObject c = visibleComment(st, q, q.s("commentId", "recordId", "recoredId"));
            JsonArray groups = Sheets.filled(st, c);
            JsonArray pics = new JsonArray();
            for (JsonObject p : J.objs(J.ja(c, "pics"))) pics.add(picView(st, p));
            return J.o("commentId", J.s(c, "commentId"), "commentName", J.s(c, "commentName"), "commentJobId", J.s(c, "commentJobId"),
                    "sourceType", Sheets.sourceType(c), "recordStatus", J.i(c, "recordStatus", 1),
                    "tenantId", J.s(q.user(), "tenantId"), "comments", J.s(c, "comments"), "isReform", J.i(c, "isReform", 0),
                    "totalScore", Sheets.fullScore(st), "totalValidScore", Sheets.score(st, c), "score", Sheets.score(st, c),
                    "questionNum", Sheets.questionNum(c), "questionTotalNum", Sheets.questionTotalNum(st),
                    "copyUserIds", J.arr(J.strings(c, "copyUserIds")), "copyUsers", Sheets.copyUsers(st, c),
                    "pictureStr", pics, "commentDetailInfoStr", groups, "commentGroupRecords", groups.deepCopy());
        });
        r.auth("findImproveTaskProcess", q -> {
            JsonObject c = visibleComment(st, q, q.s("recordId", "commentId"));
            return J.o("commentStatus", J.s(c, "improveStatus", "0"), "improveMessages", improveMessages(st, c));
        });

        // ---- weekly report ----
        r.auth("queryWeeklyReport", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            LocalDate[] p = period(st, q);
            Map<String, double[]> byStore = new LinkedHashMap<>(); // storeId -> {scoreSum, n, questions}
            for (JsonObject s : st.storesOf(q.user())) byStore.put(J.s(s, "storeId"), new double[3]);
            byStore.putIfAbsent(J.s(store, "storeId"), new double[3]);
            int needRectify = 0, rectified = 0;
            for (JsonObject c : st.t("comments")) {
                if (!submitted(c) || !Dates.within(J.s(c, "recordTime"), p[0], p[1])) continue;
                double[] v = byStore.get(J.s(c, "storeId"));
                if (v == null) continue;
                v[0] += Sheets.score(st, c);
                v[1]++;
                v[2] += Sheets.questionNum(c);
                if (J.eq(J.s(c, "storeId"), J.s(store, "storeId")) && J.i(c, "isReform", 0) == 1) {
                    needRectify++;
                    if ("3".equals(J.s(c, "improveStatus"))) rectified++;
                }
            }
            double[] mine = byStore.get(J.s(store, "storeId"));
            Integer score = mine[1] == 0 ? null : (int) Math.round(mine[0] / mine[1]);
            int scoreRank = 1, questionRank = 1, withScore = 0, lowerScore = 0, moreQuestions = 0;
            for (Map.Entry<String, double[]> e : byStore.entrySet()) {
                double[] v = e.getValue();
                if (e.getKey().equals(J.s(store, "storeId"))) continue;
                if (v[1] > 0) {
                    withScore++;
                    double avg = v[0] / v[1];
                    if (score != null && avg > score) scoreRank++;
                    if (score != null && avg < score) lowerScore++;
                }
                if (v[2] < mine[2]) questionRank++;
                if (v[2] > mine[2]) moreQuestions++;
            }
            int others = byStore.size() - 1;
            JsonObject data = J.o("evaluationScore", score, "inspectionNeedRectifyTimes", needRectify,
                    "inspectionRectifyCompleteTimes", rectified, "questionCount", (int) mine[2],
                    "questionRank", questionRank, "questionOverRate", others == 0 ? 0f : (float) J.round((double) moreQuestions / others, 4),
                    "scoreRank", score == null ? null : scoreRank,
                    "scoreOverRate", score == null || withScore == 0 ? 0f : (float) J.round((double) lowerScore / withScore, 4));
            JsonObject full = Envelope.answer("200", "success", q.id, data);
            full.addProperty("success", true);
            return new Full(full);
        });
        r.auth("queryWeeklyRecentReport", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            LocalDate end = period(st, q)[1];
            JsonArray weeks = new JsonArray();
            for (int w = 5; w >= 0; w--) {
                LocalDate start = Dates.weekStart(end).minusWeeks(w), stop = start.plusDays(6);
                int n = 0;
                for (JsonObject c : st.where("comments", "storeId", J.s(store, "storeId"))) {
                    if (submitted(c) && Dates.within(J.s(c, "recordTime"), start, stop)) n += Sheets.questionNum(c);
                }
                weeks.add(J.o("year", start.get(IsoFields.WEEK_BASED_YEAR), "week", start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR),
                        "questionCount", n, "startDate", Dates.fmt(start), "endDate", Dates.fmt(stop)));
            }
            return J.o("weeklyQuestions", weeks);
        });
        r.auth("queryWeeklyQuestionReport", q -> {
            JsonObject store = StoreHandler.visibleStore(st, q);
            LocalDate[] p = period(st, q);
            Map<String, Integer> counts = new LinkedHashMap<>();
            int total = 0;
            for (JsonObject c : st.where("comments", "storeId", J.s(store, "storeId"))) {
                if (!submitted(c) || !Dates.within(J.s(c, "recordTime"), p[0], p[1])) continue;
                for (String qid : J.strings(c, "questionIds")) {
                    counts.merge(qid, 1, Integer::sum);
                    total++;
                }
            }
            List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
            list.sort((a, b) -> b.getValue() - a.getValue());
            int from = Math.max(0, q.i(0, "from")), size = q.i(10, "size");
            JsonArray qs = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) {
                Map.Entry<String, Integer> e = list.get(i);
                qs.add(J.o("questionId", e.getKey(), "questionName", Sheets.questionName(st, e.getKey()), "count", e.getValue(),
                        "rate", (float) J.round((double) e.getValue() / total, 4)));
            }
            return J.o("questionTotalCount", total, "questions", qs);
        });

        // ---- evaluation statistics ----
        r.auth("fetchCommentRate", q -> {
            List<JsonObject> scope = scopeStores(st, q);
            List<JsonObject> cs = inScope(st, q, scope);
            double sum = 0;
            int pass = 0;
            Set<String> covered = new java.util.HashSet<>();
            for (JsonObject c : cs) {
                int s = Sheets.score(st, c);
                sum += s;
                if (s >= J.i(st.conf, "passScore", 80)) pass++;
                covered.add(J.s(c, "storeId"));
            }
            boolean none = cs.isEmpty();
            JsonArray out = new JsonArray();
            out.add(J.o("type", 1, "value", none ? 0 : J.round(sum / cs.size(), 1), "noData", none,
                    "legend", J.a(J.o("num", cs.size(), "name", "考评次数"), J.o("num", covered.size(), "name", "考评门店"))));
            out.add(J.o("type", 2, "value", none ? 0 : J.round((double) pass / cs.size(), 4), "noData", none,
                    "legend", J.a(J.o("num", pass, "name", "合格"), J.o("num", cs.size() - pass, "name", "不合格"))));
            out.add(J.o("type", 3, "value", scope.isEmpty() ? 0 : J.round((double) covered.size() / scope.size(), 4), "noData", scope.isEmpty(),
                    "legend", J.a(J.o("num", covered.size(), "name", "已覆盖"), J.o("num", scope.size() - covered.size(), "name", "未覆盖"))));
            return out;
        });
        r.auth("fetchCommentGroup", q -> {
            List<JsonObject> cs = inScope(st, q, scopeStores(st, q));
            Map<String, double[]> groups = new LinkedHashMap<>(); // name -> {valid, full}
            Map<String, double[]> items = new LinkedHashMap<>();
            Map<String, Integer> questions = new LinkedHashMap<>();
            for (JsonObject g : J.objs(Sheets.template(st))) groups.put(J.s(g, "groupName"), new double[2]);
            for (JsonObject c : cs) {
                for (JsonObject g : J.objs(Sheets.filled(st, c))) {
                    double[] v = groups.get(J.s(g, "groupName"));
                    v[0] += J.i(g, "groupValidScore", 0);
                    v[1] += J.i(g, "groupScore", 0);
                    for (JsonObject it : J.objs(J.ja(g, "items"))) {
                        double[] iv = items.computeIfAbsent(J.s(it, "itemName"), k -> new double[2]);
                        iv[0] += J.i(it, "itemScore", 0) - J.i(it, "itemValidScore", 0);
                        iv[1] += J.i(it, "itemScore", 0);
                    }
                }
                for (String qid : J.strings(c, "questionIds")) questions.merge(Sheets.questionName(st, qid), 1, Integer::sum);
            }
            JsonArray ind = new JsonArray(), val = new JsonArray();
            for (Map.Entry<String, double[]> e : groups.entrySet()) {
                ind.add(J.o("name", e.getKey(), "max", 100));
                val.add(e.getValue()[1] == 0 ? 0 : J.round(e.getValue()[0] / e.getValue()[1], 4));
            }
            List<Map.Entry<String, double[]>> il = new ArrayList<>(items.entrySet());
            il.removeIf(e -> e.getValue()[0] == 0);
            il.sort((a, b) -> Double.compare(b.getValue()[0] / b.getValue()[1], a.getValue()[0] / a.getValue()[1]));
            JsonArray hi = new JsonArray(), hv = new JsonArray();
            for (Map.Entry<String, double[]> e : il.subList(0, Math.min(10, il.size()))) {
                hi.add(e.getKey());
                hv.add(J.round(e.getValue()[0] / e.getValue()[1], 4));
            }
            List<Map.Entry<String, Integer>> ql = new ArrayList<>(questions.entrySet());
            ql.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray qi = new JsonArray(), qv = new JsonArray();
            for (Map.Entry<String, Integer> e : ql.subList(0, Math.min(10, ql.size()))) {
                qi.add(e.getKey());
                qv.add(e.getValue());
            }
            return J.o("radar", J.o("indicator", ind, "value", val), "horizBar", J.o("item", hi, "value", hv),
                    "questionBar", J.o("item", qi, "value", qv), "count", cs.size());
        });
        r.auth("evaluationCommentRankStats", q -> {
            List<JsonObject> scope = scopeStores(st, q);
            List<JsonObject> cs = inScope(st, q, scope);
            Map<String, double[]> avg = new LinkedHashMap<>();
            for (JsonObject c : cs) {
                double[] v = avg.computeIfAbsent(J.s(c, "storeId"), k -> new double[2]);
                v[0] += Sheets.score(st, c);
                v[1]++;
            }
            List<Map.Entry<String, double[]>> list = new ArrayList<>(avg.entrySet());
            boolean last = "2".equals(q.s("type")) || "last".equalsIgnoreCase(q.s("type")) || "last10".equalsIgnoreCase(q.s("type"));
            list.sort((a, b) -> {
                int cmp = Double.compare(b.getValue()[0] / b.getValue()[1], a.getValue()[0] / a.getValue()[1]);
                return last ? -cmp : cmp;
            });
            JsonArray names = new JsonArray(), scores = new JsonArray();
            for (Map.Entry<String, double[]> e : list.subList(0, Math.min(10, list.size()))) {
                names.add(J.s(st.store(e.getKey()), "storeName"));
                scores.add((float) J.round(e.getValue()[0] / e.getValue()[1], 1));
            }
            return J.o("xStoreName", names, "score", scores);
        });

        // ---- home screen ----
        r.auth("queryHomeOverview", q -> {
            JsonObject u = q.user();
            String storeId = q.s("storeId");
            List<JsonObject> stores = J.filter(st.storesOf(u), s -> storeId == null || storeId.equals("-1") || storeId.equals(J.s(s, "storeId")));
            LocalDate from = st.today.minusDays(J.i(st.conf, "overviewDays", 30));
            JsonArray rows = new JsonArray();
            int totalQ = 0, totalR = 0;
            List<JsonObject> overviews = new ArrayList<>();
            for (JsonObject s : stores) {
                int qn = 0, rc = 0;
                for (JsonObject c : st.where("comments", "storeId", J.s(s, "storeId"))) {
                    if (!submitted(c) || !Dates.within(J.s(c, "recordTime"), from, st.today)) continue;
                    qn += Sheets.questionNum(c);
                    if ("3".equals(J.s(c, "improveStatus"))) rc++;
                }
                totalQ += qn;
                totalR += rc;
                overviews.add(J.o("storeId", J.s(s, "storeId"), "storeName", J.s(s, "storeName"), "questionCount", qn, "rectifyCompleteTimes", rc));
            }
            overviews.sort((a, b) -> J.i(b, "questionCount", 0) - J.i(a, "questionCount", 0));
            int from0 = Math.max(0, q.i(0, "from")), size = q.i(overviews.size(), "size");
            for (int i = from0; i < Math.min(overviews.size(), from0 + size); i++) rows.add(overviews.get(i));
            return J.o("totalCount", stores.size(), "totalQuestionCount", totalQ, "totalRectifyCompleteTimes", totalR, "overviews", rows);
        });

        // ---- older screens: temporary patrol upload ----
        r.auth("commitRandomResult", q -> {
            JsonObject u = q.user();
            JsonObject store = StoreHandler.visibleStore(st, q);
            boolean offline = q.i(0, "offLine", "offline") == 1;
            JsonObject c = newComment(st, u, store, offline ? "offline" : "random", q.s("resourceId"));
            c.addProperty("commentName", J.s(store, "storeName") + (offline ? "离线巡店" : "临时巡店"));
            c.addProperty("fixedScore", Math.max(0, Math.min(100, q.i(100, "score"))));
            c.addProperty("comments", q.sd("", "assessment", "comments"));
            JsonArray pics = new JsonArray();
            for (Req.Upload f : q.files) pics.add(J.o("uuId", f.stored, "resourceId", q.s("resourceId"), "urlBig", f.url, "urlSmall", f.url));
            c.add("pics", pics);
            finish(st, u, c, false);
            return J.o("commentId", J.s(c, "commentId"));
        });
    }

    // ---------------------------------------------------------------------------------------------

    static void requirePatroller(State st, JsonObject u) {
        if (!st.hasMenu(u, MENU_PATROL)) throw ApiError.forbidden();
    }

    static JsonObject newComment(State st, JsonObject u, JsonObject store, String kind, String resourceId) {
        return J.o("commentId", st.newId(), "storeId", J.s(store, "storeId"), "patrolPersonId", J.s(u, "userId"), "kind", kind,
                "recordTime", Dates.now(), "resourceId", resourceId, "questionIds", new JsonArray(), "comments", "",
                "isReform", 0, "recordStatus", 1, "copyUserIds", new JsonArray(), "pics", new JsonArray(),
                "improveStatus", "0", "improveMessages", new JsonArray());
    }

    /** Stores a submitted record; with rectification asked it goes to the store and its managers are told. */
    static void finish(State st, JsonObject u, JsonObject c, boolean reform) {
        c.addProperty("recordStatus", 1);
        c.addProperty("isReform", reform ? 1 : 0);
        c.addProperty("improveStatus", reform ? "1" : "0");
        if (reform) {
            JsonArray msgs = J.ja(c, "improveMessages");
            msgs.add(J.o("userId", J.s(u, "userId"), "message", J.s(c, "comments", ""), "time", Dates.now(), "pics", new JsonArray()));
            c.add("improveMessages", msgs);
        }
        if (st.find("comments", "commentId", J.s(c, "commentId")) == null) st.insert("comments", c);
        JsonObject store = st.store(J.s(c, "storeId"));
        JsonObject extra = J.o("storeId", J.s(c, "storeId"), "commentId", J.s(c, "commentId"),
                "sourceType", Sheets.sourceType(c), "offLine", Sheets.offLine(c));
        if (reform) {
            MessageHandler.send(st, "2", "整改通知", J.s(store, "storeName") + "的" + J.s(c, "commentName") + "需要整改，请及时处理",
                    Sheets.storeManagers(st, J.s(c, "storeId")), extra);
        }
        List<String> cc = J.strings(c, "copyUserIds");
        if (!cc.isEmpty()) {
            MessageHandler.send(st, "2", "考评抄送", J.s(u, "name") + "抄送给您：" + J.s(c, "commentName") + "，得分" + Sheets.score(st, c),
                    cc, extra.deepCopy());
        }
    }

    static boolean submitted(JsonObject c) {
        return J.i(c, "recordStatus", 1) == 1;
    }

    /** A store's submitted records, newest first. */
    static List<JsonObject> records(State st, String storeId) {
        List<JsonObject> list = J.filter(st.where("comments", "storeId", storeId), InspectionHandler::submitted);
        list.sort(Comparator.comparing((JsonObject c) -> J.s(c, "recordTime", "")).reversed());
        return list;
    }

    static JsonObject visibleComment(State st, Req q, String id) {
        if (id == null) throw ApiError.badParam("commentId");
        JsonObject c = st.find("comments", "commentId", id);
        if (c == null) throw ApiError.notFound("考评记录");
        if (!st.canSee(q.user(), J.s(c, "storeId"))) throw ApiError.forbidden();
        return c;
    }

    static JsonObject visibleJob(State st, Req q) {
        String id = q.req("commentJobId");
        JsonObject job = st.find("planJobs", "commentJobId", id);
        if (job == null) throw ApiError.notFound("巡查计划");
        if (!J.eq(J.s(job, "inspectorId"), q.uid()) && !st.canSee(q.user(), J.s(job, "storeId"))) throw ApiError.forbidden();
        return job;
    }

    static JsonObject jobRow(State st, JsonObject j) {
        List<String> names = new ArrayList<>();
        for (String rid : J.strings(j, "resourceIds")) {
            JsonObject res = st.find("resources", "resourceId", rid);
            if (res != null) names.add(J.s(res, "resourceName"));
        }
        return J.o("commentJobId", J.s(j, "commentJobId"), "commentJobName", J.s(j, "commentJobName"),
                "storeId", J.s(j, "storeId"), "storeName", J.s(st.store(J.s(j, "storeId")), "storeName"),
                "resourceName", String.join(",", names), "jobStartTime", J.s(j, "jobStartTime"), "jobEndTime", J.s(j, "jobEndTime"),
                "picNum", String.valueOf(names.size()), "status", J.i(j, "status", 0), "commentId", J.s(j, "commentId"));
    }

    /** The job's camera pictures: the newest picture of each camera, captured now when it has none yet. */
    static List<JsonObject> capPictures(State st, JsonObject job) {
        List<JsonObject> out = new ArrayList<>();
        for (String rid : J.strings(job, "resourceIds")) {
            JsonObject res = st.find("resources", "resourceId", rid);
            if (res == null) continue;
            JsonObject latest = null;
            for (JsonObject p : st.where("pictures", "resourceId", rid)) {
                if (latest == null || J.s(p, "captureTime", "").compareTo(J.s(latest, "captureTime", "")) > 0) latest = p;
            }
            if (latest == null) latest = addPicture(st, J.s(res, "storeId"), rid, null, null);
            out.add(J.o("uuId", J.s(latest, "pictureId"), "urlBig", J.s(latest, "urlBig"), "urlSmall", J.s(latest, "urlSmall"),
                    "resourceId", rid, "resourceName", J.s(res, "resourceName"), "presetIndex", J.s(latest, "presetIndex"),
                    "presetName", null, "itemId", null));
        }
        return out;
    }

    static JsonObject planDetail(State st, Req q, JsonObject job) {
        JsonObject c = J.s(job, "commentId") != null ? st.find("comments", "commentId", J.s(job, "commentId")) : J.jo(job, "draft");
        JsonArray sheet = c == null ? Sheets.template(st) : Sheets.filled(st, c);
        JsonArray caps = new JsonArray();
        if (c != null && J.ja(c, "pics").size() > 0) {
            for (JsonObject p : J.objs(J.ja(c, "pics"))) caps.add(picView(st, p));
        } else {
            for (JsonObject p : capPictures(st, job)) caps.add(p);
        }
        return J.o("commentJobId", J.s(job, "commentJobId"), "commentJobName", J.s(job, "commentJobName"),
                "storeId", J.s(job, "storeId"), "status", J.i(job, "status", 0),
                "questionNum", c == null ? 0 : Sheets.questionNum(c), "questionTotalNum", Sheets.questionTotalNum(st),
                "comments", c == null ? "" : J.s(c, "comments", ""), "totalScore", Sheets.fullScore(st),
                "totalValidScore", c == null ? Sheets.fullScore(st) : Sheets.score(st, c),
                "isReform", c == null ? 0 : J.i(c, "isReform", 0), "capPictures", caps, "scoreDetail", sheet,
                "copyUsers", c == null ? new JsonArray() : Sheets.copyUsers(st, c));
    }

    static JsonObject picView(State st, JsonObject p) {
        JsonObject res = st.find("resources", "resourceId", J.s(p, "resourceId"));
        return J.o("uuId", J.s(p, "uuId"), "urlBig", J.s(p, "urlBig"), "urlSmall", J.s(p, "urlSmall", J.s(p, "urlBig")),
                "resourceId", J.s(p, "resourceId"), "resourceName", res == null ? J.s(p, "resourceName") : J.s(res, "resourceName"),
                "presetIndex", J.s(p, "presetIndex"), "presetName", null, "itemId", null);
    }

    /** Records a camera picture in the picture centre (a capture made now when url is null). */
    static JsonObject addPicture(State st, String storeId, String resourceId, String url, String commentId) {
        JsonObject res = st.find("resources", "resourceId", resourceId);
        String id = st.newId();
        String big = url != null ? url : st.picUrl("pic_" + id + ".jpg");
        JsonObject p = J.o("pictureId", id, "storeId", storeId, "resourceId", resourceId,
                "sceneId", res == null ? null : J.s(res, "sceneId"), "presetIndex", null,
                "captureTime", Dates.now(), "urlBig", big, "urlSmall", big,
                "commentIds", commentId == null ? new JsonArray() : J.a(commentId));
        st.insert("pictures", p);
        return p;
    }

    static JsonObject pictureRow(State st, JsonObject p) {
        JsonObject store = st.store(J.s(p, "storeId"));
        JsonObject res = st.find("resources", "resourceId", J.s(p, "resourceId"));
        JsonObject dev = res == null ? null : st.find("devices", "deviceId", J.s(res, "deviceId"));
        LocalDateTime t = Dates.parse(J.s(p, "captureTime"));
        List<String> mgrs = Sheets.storeManagers(st, J.s(p, "storeId"));
        return J.o("pictureId", J.s(p, "pictureId"), "offsetId", J.s(p, "pictureId"),
                "bigUrl", J.s(p, "urlBig"), "smallUrl", J.s(p, "urlSmall"),
                "pictureDate", Dates.fmt(t.toLocalDate()), "time", Dates.fmt(t), "longTime", Dates.millis(t), "createTime", Dates.millis(t),
                "storeId", J.s(p, "storeId"), "storeName", J.s(store, "storeName"),
                "storeMgrUserId", mgrs.isEmpty() ? null : mgrs.get(0), "tenantId", "1",
                "resourceId", J.s(p, "resourceId"), "resourceName", res == null ? null : J.s(res, "resourceName"),
                "resourceNo", res == null ? 0 : J.i(res, "channelNo", 1), "deviceSyscode", dev == null ? null : J.s(dev, "deviceSerial"),
                "presetIndex", J.s(p, "presetIndex"), "presetName", null,
                "sceneId", J.s(p, "sceneId"), "status", J.strings(p, "commentIds").isEmpty() ? 2 : 1);
    }

    static JsonArray improveMessages(State st, JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : J.objs(J.ja(c, "improveMessages"))) {
            JsonObject u = st.user(J.s(m, "userId"));
            JsonArray pics = new JsonArray();
            for (JsonObject p : J.objs(J.ja(m, "pics"))) {
                JsonObject res = st.find("resources", "resourceId", J.s(p, "resourceId"));
                pics.add(J.o("uuId", J.s(p, "uuId"), "resourceId", J.s(p, "resourceId"),
                        "resourceName", res == null ? J.s(p, "resourceName") : J.s(res, "resourceName"),
                        "urlBig", J.s(p, "urlBig"), "urlSmall", J.s(p, "urlSmall", J.s(p, "urlBig"))));
            }
            out.add(J.o("commentId", J.s(c, "commentId"), "messageId", J.s(m, "messageId", J.s(c, "commentId") + "-" + out.size()),
                    "userId", J.s(m, "userId"), "name", u == null ? "" : J.s(u, "name"), "userPic", u == null ? "" : J.s(u, "userPic", ""),
                    "message", J.s(m, "message"), "messageTime", Dates.millis(J.s(m, "time")), "improvePics", pics));
        }
        return out;
    }

    /** startDate/endDate of the request (default: this week). */
    static LocalDate[] period(State st, Req q) {
        LocalDate from = Dates.day(q.s("startDate", "startTime"));
        LocalDate to = Dates.day(q.s("endDate", "endTime"));
        if (from == null) from = Dates.weekStart(st.today);
        if (to == null) to = from.plusDays(6);
        return new LocalDate[]{from, to};
    }

    /** The stores a statistics request covers: one store, one area, or all the user's stores. */
    static List<JsonObject> scopeStores(State st, Req q) {
        String storeId = q.s("storeId"), areaId = q.s("areaId");
        return J.filter(st.storesOf(q.user()), s -> (storeId == null || storeId.equals("-1") || storeId.equals(J.s(s, "storeId")))
                && (areaId == null || areaId.equals("-1") || st.areaAndBelow(areaId).contains(J.s(s, "areaId"))));
    }

    static List<JsonObject> inScope(State st, Req q, List<JsonObject> stores) {
        LocalDate from = Dates.day(q.s("startDate", "startTime")), to = Dates.day(q.s("endDate", "endTime"));
        if (from == null) from = st.today.withDayOfMonth(1);
        if (to == null) to = st.today;
        Set<String> ids = new java.util.HashSet<>();
        for (JsonObject s : stores) ids.add(J.s(s, "storeId"));
        LocalDate f = from, t = to;
        return J.filter(st.t("comments"), c -> submitted(c) && ids.contains(J.s(c, "storeId")) && Dates.within(J.s(c, "recordTime"), f, t));
    }
}
