package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The inspection score sheet (table commentGroups: groups, items with full marks, questions with negative
 * scores) and the records filled in from it (table comments). A record keeps the ids of the questions found
 * (questionIds) and, when the inspector set item scores by hand, itemScores {itemId: score}. Every score the
 * server reports is computed here: item score = max(0, full marks + checked question scores), unless set by hand.
 *
 * A record's kind is "random" (spot check from video or a picture), "offline" (on-site) or "plan" (planned job).
 * The app's codes for it: sourceType/patrolType 1 = random or on-site, 2 = plan; offLine 1 = on-site;
 * improveTaskType "0" random, "1" on-site, "2" plan. improveStatus: "0" no rectification, "1" waiting for the
 * store, "2" waiting for the inspector's review, "3" done (rectifyStatus 4 = none).
 */
public final class Sheets {
    private Sheets() {}

    public static int sourceType(JsonObject c) {
        return "plan".equals(J.s(c, "kind")) ? 2 : 1;
    }

    public static String offLine(JsonObject c) {
        return "offline".equals(J.s(c, "kind")) ? "1" : "0";
    }

    public static String improveTaskType(JsonObject c) {
        String k = J.s(c, "kind", "random");
        return k.equals("plan") ? "2" : k.equals("offline") ? "1" : "0";
    }

    public static int rectifyStatus(JsonObject c) {
        String s = J.s(c, "improveStatus", "0");
        return s.equals("0") ? 4 : Integer.parseInt(s);
    }

    /** The sheet with nothing found: every item at full marks. */
    public static JsonArray template(State st) {
        return fill(st, new LinkedHashSet<>(), new LinkedHashMap<>());
    }

    /** The sheet as the record filled it in. */
    public static JsonArray filled(State st, JsonObject comment) {
        return fill(st, new LinkedHashSet<>(J.strings(comment, "questionIds")), itemScores(comment));
    }

    private static Map<String, Integer> itemScores(JsonObject comment) {
        Map<String, Integer> m = new LinkedHashMap<>();
        JsonObject o = J.jo(comment, "itemScores");
        if (o != null) for (String k : o.keySet()) m.put(k, J.i(o, k, 0));
        return m;
    }

    private static JsonArray fill(State st, Set<String> found, Map<String, Integer> manual) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : st.t("commentGroups")) {
            JsonArray items = new JsonArray();
            int groupScore = 0, groupValid = 0, groupSelect = 0;
            for (JsonObject it : J.objs(J.ja(g, "items"))) {
                int full = J.i(it, "itemScore", 0);
                int select = 0;
                JsonArray qs = new JsonArray();
                for (JsonObject qn : J.objs(J.ja(it, "questions"))) {
                    boolean check = found.contains(J.s(qn, "questionId"));
                    if (check) select += J.i(qn, "questionScore", 0);
                    qs.add(J.o("questionId", J.s(qn, "questionId"), "questionName", J.s(qn, "questionName"),
                            "questionScore", J.i(qn, "questionScore", 0), "isCheck", check));
                }
                int valid = manual.containsKey(J.s(it, "itemId"))
                        ? Math.max(0, Math.min(full, manual.get(J.s(it, "itemId")))) : Math.max(0, full + select);
                groupScore += full;
                groupValid += valid;
                groupSelect += select;
                items.add(J.o("itemId", J.s(it, "itemId"), "itemName", J.s(it, "itemName"), "itemSortNo", J.i(it, "itemSortNo", 0),
                        "itemScore", full, "itemValidScore", valid, "selectScore", select,
                        "score", full, "validScore", valid, "questions", qs));
            }
            groups.add(J.o("groupId", J.s(g, "groupId"), "groupName", J.s(g, "groupName"), "groupSortNo", J.i(g, "groupSortNo", 0),
                    "groupScore", groupScore, "groupValidScore", groupValid, "selectScore", groupSelect, "items", items));
        }
        return groups;
    }

    /** Reads a sheet sent by the app (groups by id, items and questions by name) into the record. */
    public static void read(State st, JsonObject comment, JsonArray sent) {
        Set<String> found = new LinkedHashSet<>();
        JsonObject manual = new JsonObject();
        for (JsonObject sg : J.objs(sent)) {
            JsonObject g = findGroup(st, sg);
            if (g == null) continue;
            for (JsonObject si : J.objs(J.ja(sg, "items"))) {
                JsonObject it = null;
                for (JsonObject x : J.objs(J.ja(g, "items"))) {
                    if (J.eq(J.s(x, "itemId"), J.s(si, "itemId")) || J.eq(J.s(x, "itemName"), J.s(si, "itemName"))) it = x;
                }
                if (it == null) continue;
                boolean anyCheck = false;
                for (JsonObject sq : J.objs(J.ja(si, "questions"))) {
                    if (!J.b(sq, "isCheck")) continue;
                    for (JsonObject qn : J.objs(J.ja(it, "questions"))) {
                        if (J.eq(J.s(qn, "questionId"), J.s(sq, "questionId")) || J.eq(J.s(qn, "questionName"), J.s(sq, "questionName"))) {
                            found.add(J.s(qn, "questionId"));
                            anyCheck = true;
                        }
                    }
                }
                // An item scored by hand (no question ticked, a valid score below full marks).
                String v = J.s(si, "itemValidScore");
                if (v == null) v = J.s(si, "validScore");
                if (!anyCheck && v != null) {
                    int valid = J.i(si, si.has("itemValidScore") ? "itemValidScore" : "validScore", J.i(it, "itemScore", 0));
                    if (valid < J.i(it, "itemScore", 0)) manual.addProperty(J.s(it, "itemId"), Math.max(0, valid));
                }
            }
        }
        comment.add("questionIds", J.arr(found));
        comment.add("itemScores", manual);
    }

    private static JsonObject findGroup(State st, JsonObject sent) {
        for (JsonObject g : st.t("commentGroups")) {
            if (J.eq(J.s(g, "groupId"), J.s(sent, "groupId")) || J.eq(J.s(g, "groupName"), J.s(sent, "groupName"))) return g;
        }
        return null;
    }

    public static int score(State st, JsonObject comment) {
        if (comment.has("fixedScore")) return J.i(comment, "fixedScore", 0);
        int s = 0;
        for (JsonObject g : J.objs(filled(st, comment))) s += J.i(g, "groupValidScore", 0);
        return s;
    }

    public static int fullScore(State st) {
        int s = 0;
        for (JsonObject g : J.objs(template(st))) s += J.i(g, "groupScore", 0);
        return s;
    }

    /** Questions found (deductions) in the record. */
    public static int questionNum(JsonObject comment) {
        return J.strings(comment, "questionIds").size();
    }

    public static int questionTotalNum(State st) {
        int n = 0;
        for (JsonObject g : st.t("commentGroups")) for (JsonObject it : J.objs(J.ja(g, "items"))) n += J.ja(it, "questions").size();
        return n;
    }

    /** Name of a question by id. */
    public static String questionName(State st, String qid) {
        for (JsonObject g : st.t("commentGroups")) for (JsonObject it : J.objs(J.ja(g, "items")))
            for (JsonObject qn : J.objs(J.ja(it, "questions"))) if (J.eq(J.s(qn, "questionId"), qid)) return J.s(qn, "questionName");
        return qid;
    }

    public static JsonArray copyUsers(State st, JsonObject comment) {
        JsonArray a = new JsonArray();
        for (String id : J.strings(comment, "copyUserIds")) {
            JsonObject u = st.user(id);
            if (u != null) a.add(J.o("userId", id, "userName", J.s(u, "name"), "name", J.s(u, "name")));
        }
        return a;
    }

    /** Users who manage a store (its manager and users who have it directly). */
    public static List<String> storeManagers(State st, String storeId) {
        Set<String> r = new LinkedHashSet<>();
        JsonObject s = st.store(storeId);
        if (s != null && J.s(s, "managerUserId") != null) r.add(J.s(s, "managerUserId"));
        for (JsonObject u : st.t("users")) if (J.strings(u, "storeIds").contains(storeId)) r.add(J.s(u, "userId"));
        return new java.util.ArrayList<>(r);
    }

    public static boolean managesStore(State st, String uid, String storeId) {
        return storeManagers(st, storeId).contains(uid);
    }
}
