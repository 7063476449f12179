/*
 * Registers flow and customer handlers, most of which pick stores with scope and a span with
 * Period.of, then total the Traffic records for those stores. values adds counts into the Period's
 * buckets: 24 hours at level 0, 12 months at level 3, and one bucket per day otherwise. Face
 * handlers sort captures by age group, sex, user type, hour or stay; the customer and reception
 * rows they show live in State tables that saveMemberDetail and markCustomer write. Programme
 * handlers take the session user or a userId, reply through hw with code "0", and count a capture
 * as audience whenever a running sum of audienceRate reaches 1.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Passenger flow and customers: flow charts (day/week/month/year with the previous period), store ranking,
 * weekday distribution, period-vs-period and store-vs-store comparison, customer groups from face captures
 * (age, sex, returning, VIP, per hour, stay time, visit frequency), the visitor list for reception with visitor
 * detail, member records and identification, and the marketing programmes' audience (on the hardware host).
 * All figures are sums over the visit records of {@link Traffic} for the stores and period asked.
 * Levels: 0 day (hours), 1 week (7 days from the start), 2 month (days), 3 year (months).
 */
public final class AnalyticsHandler {
    private AnalyticsHandler() {}

    /** Age groups under 18, 18-34, 35-54, 55 and over, named as the app's labels name them. */
    static final String[] AGE_NAMES = {"少年", "青年", "中年", "老年"};

    public static void register(Router r) {
        State st = r.state();

        r.auth("flowChart", q -> {
            List<String> stores = scope(st, q);
            int level = q.i(0, "level");
            Period p = Period.of(st, level, q.s("startTime"), q.s("endTime"));
            Traffic t = st.traffic();
            // type 0 compares with the same period a week (day level) or a year before, type 1 with the previous period
            Period last = q.i(1, "type") == 0 ? p.compare() : p.previous();
            int[] cur = values(t, stores, p), prev = values(t, stores, last);
            int c = sum(cur), l = sum(prev);
            int pass = t.passbyRange(stores, p.from, p.to), inn = t.inRange(stores, p.from, p.to);
            return J.o("xAxis", J.arr(p.labels), "ydAxis1", J.arr(box(cur)), "ydAxis2", J.arr(box(prev)), "ydAxis3", J.arr(box(prev)),
                    "currentData", c, "lastData", l, "growthRate", growth(c, l),
                    "guestForce", pass == 0 ? "--" : String.format(Locale.ROOT, "%.1f%%", 100.0 * inn / pass),
                    "startTime", Dates.fmt(p.from), "endTime", Dates.fmt(p.to));
        });
        r.auth("passengerRank", q -> {
            List<String> stores = scope(st, q);
            Period p = Period.of(st, q.i(0, "level"), q.s("startTime"), q.s("endTime"));
            List<Object[]> rows = new ArrayList<>();
            for (String id : stores) rows.add(new Object[]{id, st.traffic().inRange(java.util.Collections.singletonList(id), p.from, p.to)});
            boolean top = !"0".equals(q.s("type")) && !"2".equals(q.s("type"));
            rows.sort((a, b) -> top ? (int) b[1] - (int) a[1] : (int) a[1] - (int) b[1]);
            rows = new ArrayList<>(rows.subList(0, Math.min(10, rows.size())));
            // the top or bottom ten, both listed highest first (the app turns the bottom ten round);
            // storeList runs the other way, as the app reads it from its end
            rows.sort((a, b) -> (int) b[1] - (int) a[1]);
            JsonArray list = new JsonArray(), x = new JsonArray(), y = new JsonArray();
            for (Object[] row : rows) {
                String name = J.s(st.store((String) row[0]), "storeName");
                list.add(J.o("storeId", row[0], "storeName", name, "count", row[1]));
                x.add(name);
                y.add((int) row[1]);
            }
            JsonArray reversed = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) reversed.add(list.get(i));
            list = reversed;
            return J.o("storeList", list, "xAxis", x, "ydAxis1", y);
        });
        r.auth("weekAnalysis", q -> {
            List<String> stores = scope(st, q);
            int level = q.i(1, "level");
            Period p = Period.of(st, level == 0 ? 1 : level, level == 0 && q.has("startTime")
                    ? Dates.fmt(Dates.weekStart(Dates.day(q.s("startTime")))) : q.s("startTime"), q.s("endTime"));
            int[] byDay = new int[7];
            for (LocalDate d = p.from; !d.isAfter(p.to); d = d.plusDays(1)) {
                for (String id : stores) byDay[d.getDayOfWeek().getValue() - 1] += st.traffic().inDay(id, d);
            }
            return J.arr(box(byDay));
        });
        r.auth("flowTimeCompare", q -> {
            List<String> stores = scope(st, q);
            int level = q.i(0, "level");
            Period p1 = Period.of(st, level, q.s("startTime1"), q.s("endTime1"));
            Period p2 = Period.of(st, level, q.s("startTime2"), q.s("endTime2"));
            int[] a = values(st.traffic(), stores, p1), b = values(st.traffic(), stores, p2);
            JsonArray rows = new JsonArray();
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                rows.add(J.o("dataUnit", unit(i < p1.labels.size() ? p1 : p2, i),
                        "passengerFlowTime1", String.valueOf(i < a.length ? a[i] : 0), "passengerFlowTime2", String.valueOf(i < b.length ? b[i] : 0)));
            }
            return J.o("rows", rows, "total1", sum(a), "total2", sum(b));
        });
        r.auth("flowStoreCompare", q -> {
            int level = q.i(0, "level");
            Period p = Period.of(st, level, q.s("startTime"), q.s("endTime"));
            List<int[]> cols = new ArrayList<>();
            for (String part : q.sd("", "areaStore").split(",")) {
                if (part.trim().isEmpty()) continue;
                String[] kv = part.trim().split("_");
                List<String> stores = new ArrayList<>();
                if (kv.length > 1 && kv[1].equals("0")) {
                    Set<String> areas = st.areaAndBelow(kv[0]);
                    for (JsonObject s : st.storesOf(q.user())) if (areas.contains(J.s(s, "areaId"))) stores.add(J.s(s, "storeId"));
                } else if (st.canSee(q.user(), kv[0])) {
                    stores.add(kv[0]);
                }
                cols.add(values(st.traffic(), stores, p));
                if (cols.size() == 3) break;
            }
            JsonArray rows = new JsonArray();
            for (int i = 0; i < p.labels.size(); i++) {
                JsonObject row = J.o("dataUnit", unit(p, i));
                for (int c = 0; c < cols.size(); c++) row.addProperty("passengerFlowShop" + (c + 1), String.valueOf(cols.get(c)[i]));
                rows.add(row);
            }
            return J.o("rows", rows);
        });

        // ---- customer groups (faces) ----
        r.auth("fetchFaceData", q -> {
            List<Traffic.Face> fs = faces(st, q);
            int member = 0, repeat = 0;
            int[] age = new int[4], sex = new int[2];
            for (Traffic.Face f : fs) {
                int ut = st.traffic().userType(f);
                if (ut == 1 || ut == 2) member++;
                if (f.visitNo > 1) repeat++;
                age[ageGroup(f.age)]++;
                sex[f.sex]++;
            }
            return J.o("totalnum", fs.size(), "member", member, "repeat", repeat,
                    "agedata", ageData(age), "sexdata", sexData(sex));
        });
        r.auth("fetchHourCount", q -> {
            List<Traffic.Face> fs = faces(st, q);
            int[][] y = new int[4][24];
            int[] types = {0, 1, 4, 5};
            for (Traffic.Face f : fs) {
                int ut = st.traffic().userType(f);
                int h = f.time.getHour();
                y[0][h]++;
                if (ut == 1 || ut == 2) y[1][h]++;
                if (ut == 4) y[2][h]++;
                if (ut == 5) y[3][h]++;
            }
            JsonArray x = new JsonArray();
            for (int h = 0; h < 24; h++) x.add(String.format(Locale.ROOT, "%02d:00", h));
            JsonArray out = new JsonArray();
            // conf "hourTypes" (unset: all four) names the user types whose series the reply carries
            List<String> sent = J.strings(st.conf, "hourTypes");
            for (int i = 0; i < 4; i++) if (sent.isEmpty() || sent.contains("" + types[i])) out.add(J.o("userType", types[i], "xData", x.deepCopy(), "yData", J.arr(box(y[i]))));
            return out;
        });
        r.auth("fetchRemainTimeCount", q -> {
            String[] labels = {"0-10分钟", "10-20分钟", "20-30分钟", "30-60分钟", "60分钟以上"};
            int[] y = new int[5];
            for (Traffic.Face f : faces(st, q)) {
                y[f.stay < 10 ? 0 : f.stay < 20 ? 1 : f.stay < 30 ? 2 : f.stay < 60 ? 3 : 4]++;
            }
            return J.o("xData", J.arr(java.util.Arrays.asList(labels)), "yData", J.arr(box(y)));
        });
        r.auth("customerStatistics", q -> {
            Integer useType = q.has("useType") ? q.i(0, "useType") : null;
            Map<String, Integer> visits = new LinkedHashMap<>();
            Map<String, Traffic.Face> one = new LinkedHashMap<>();
            for (Traffic.Face f : faces(st, q)) {
                int ut = st.traffic().userType(f);
                boolean match = useType == null || useType == 0 || ut == useType
                        || (useType == 4 && f.visitNo > 1) || (useType == 1 && ut == 2);
                if (!match) continue;
                visits.merge(f.personId, 1, Integer::sum);
                one.put(f.personId, f);
            }
            Map<Integer, Integer> freq = new java.util.TreeMap<>();
            for (int v : visits.values()) freq.merge(Math.min(v, 10), 1, Integer::sum);
            int[] age = new int[4], sex = new int[2];
            for (Traffic.Face f : one.values()) { age[ageGroup(f.age)]++; sex[f.sex]++; }
            return J.o("totalnum", visits.size(), "xData", J.arr(freq.keySet()), "yData", J.arr(freq.values()),
                    "agedata", ageData(age), "sexdata", sexData(sex));
        });

        // ---- reception ----
        r.auth("customerList", q -> {
            List<Traffic.Face> fs = faces(st, q);
            Integer ut = q.has("userType") && q.i(0, "userType") != 0 ? q.i(0, "userType") : null;
            List<Traffic.Face> list = new ArrayList<>();
            for (Traffic.Face f : fs) if (ut == null || st.traffic().userType(f) == ut) list.add(f);
            list.sort(Comparator.comparing((Traffic.Face f) -> f.time).reversed().thenComparing(f -> f.row));
            int size = q.pageSize();
            int from = 0;
            if ("next".equals(q.s("type")) && q.has("row")) {
                String row = q.s("row");
                for (int i = 0; i < list.size(); i++) if (list.get(i).row.equals(row)) from = i + 1;
            } else if (!"default".equals(q.s("type"))) {
                from = (q.pageNo() - 1) * size;
            }
            List<Traffic.Face> page = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
            return J.o("isfirstPage", from == 0, "islastPage", from + size >= list.size(), "total", list.size(),
                    "rows", J.arr(page, f -> visitRow(st, f)));
        });
        r.auth("customerDetail", q -> {
            Traffic.Face f = visibleFace(st, q);
            JsonObject c = st.find("customers", "personId", f.personId);
            JsonObject store = st.store(f.storeId);
            JsonObject res = st.find("resources", "resourceId", f.resourceId);
            Traffic.Face prev = null;
            for (Traffic.Face x : st.traffic().faces) if (x.personId.equals(f.personId) && x.time.isBefore(f.time)) prev = x;
            return J.o("row", f.row, "vipId", c == null ? null : J.s(c, "vipId"), "vipName", c == null ? "" : J.s(c, "vipName"),
                    "userType", st.traffic().userType(f), "sex", c == null ? f.sex : J.i(c, "sex", f.sex),
                    "birthday", c == null ? null : J.s(c, "birthday"), "phoneNum", c == null ? "" : J.s(c, "phoneNum", ""),
                    "certificateType", c == null ? 0 : J.i(c, "certificateType", 0), "certificateNum", c == null ? "" : J.s(c, "certificateNum", ""),
                    "label", c == null ? "" : J.s(c, "label", ""), "remark", c == null ? "" : J.s(c, "remark", ""),
                    "faceUrl", faceUrl(st, f), "standardUrl", c == null ? faceUrl(st, f) : J.s(c, "standardUrl", faceUrl(st, f)),
                    "bgUrl", st.picUrl("bg_" + f.row + ".jpg"), "similarity", (85 + Math.abs(f.row.hashCode()) % 14) / 100.0,
                    "storeName", J.s(store, "storeName"), "resourceName", res == null ? "" : J.s(res, "resourceName"),
                    "times", f.visitNo, "day", prev == null ? 0 : (int) (f.time.toLocalDate().toEpochDay() - prev.time.toLocalDate().toEpochDay()),
                    "faceTime", Dates.fmt(f.time), "leaveTime", Dates.fmt(f.time.plusMinutes(f.stay)), "remainTime", f.stay * 60,
                    "age", f.age, "received", st.find("receptions", "row", f.row) != null);
        });
        r.auth("saveMemberDetail", q -> {
            Traffic.Face f = visibleFace(st, q);
            JsonObject c = st.find("customers", "personId", f.personId);
            if (c == null) {
                c = st.insert("customers", J.o("vipId", q.sd(st.newId(), "vipId"), "personId", f.personId, "userType", 2,
                        "sex", f.sex, "storeId", f.storeId, "faceUrl", faceUrl(st, f), "standardUrl", faceUrl(st, f)));
            }
            fillCustomer(q, c);
            if (st.find("receptions", "row", f.row) == null) {
                st.insert("receptions", J.o("row", f.row, "userId", q.uid(), "time", Dates.now()));
            }
            return J.o("vipId", J.s(c, "vipId"));
        });
        r.auth("markCustomer", q -> {
            Traffic.Face f = visibleFace(st, q);
            JsonObject c = st.find("customers", "personId", f.personId);
            int type = q.i(0, "userType", "customerType", "identity");
            if (type == 0) type = c == null ? 1 : J.i(c, "userType", 1);
            if (type < 1 || type > 3) throw ApiError.badParam("userType");
            if (c == null) {
                c = st.insert("customers", J.o("vipId", q.sd(st.newId(), "vipId"), "personId", f.personId,
                        "sex", f.sex, "storeId", f.storeId, "faceUrl", faceUrl(st, f), "standardUrl", faceUrl(st, f)));
            }
            c.addProperty("userType", type);
            fillCustomer(q, c);
            return J.o("vipId", J.s(c, "vipId"), "userType", type);
        });

        // ---- marketing programmes (hardware host, GET with a query string) ----
        r.open("/v1/active/program/fetchProgramOverview", q -> {
            JsonObject u = hwUser(st, q);
            LocalDate day = searchDay(st, q);
            List<JsonObject> progs = programs(st, u, day);
            int total = 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : progs) {
                int n = audience(st, p, day, null);
                total += n;
                rows.add(J.o("pubProgramId", J.s(p, "pubProgramId"), "publishProgramName", J.s(p, "publishProgramName"), "audienceCount", n));
            }
            return hw(q, J.o("totalProgramCount", progs.size(), "totalAudenceCount", total,
                    "publishProgramDayPage", J.paged(rows, q.pageNo(), q.pageSize(), x -> x)));
        });
        r.open("/v1/active/program/fetchAudienceAgeDistribution", q -> {
            JsonObject u = hwUser(st, q);
            JsonObject p = program(st, u, q);
            LocalDate day = searchDay(st, q);
            int[] age = new int[4], sex = new int[2];
            for (Traffic.Face f : audienceFaces(st, p, day, null)) { age[ageGroup(f.age)]++; sex[f.sex]++; }
            int total = age[0] + age[1] + age[2] + age[3];
            return hw(q, J.o("pubProgramId", J.s(p, "pubProgramId"), "totalCount", total,
                    "childCount", age[0], "youthCount", age[1], "middleCount", age[2], "elderCount", age[3],
                    "childRate", rate(age[0], total), "youthRate", rate(age[1], total), "middleRate", rate(age[2], total), "elderRate", rate(age[3], total),
                    "maleCount", sex[1], "femaleCount", sex[0], "maleRate", rate(sex[1], total), "femaleRate", rate(sex[0], total)));
        });
        r.open("/v1/active/program/fetchProgramStorePage", q -> {
            JsonObject u = hwUser(st, q);
            JsonObject p = program(st, u, q);
            LocalDate day = searchDay(st, q);
            List<JsonObject> rows = new ArrayList<>();
            for (String sid : J.strings(p, "storeIds")) {
                if (!st.canSee(u, sid)) continue;
                rows.add(J.o("storeId", sid, "storeName", J.s(st.store(sid), "storeName"), "audienceCount", audience(st, p, day, sid)));
            }
            rows.sort((a, b) -> J.i(b, "audienceCount", 0) - J.i(a, "audienceCount", 0));
            return hw(q, J.paged(rows, q.pageNo(), q.pageSize(), x -> x));
        });
    }

    /** The hardware host answers success with code "0" (errors keep their own codes). */
    static Full hw(Req q, Object data) {
        return new Full(Envelope.answer("0", "success", q.id, J.el(data)));
    }

    // ---------------------------------------------------------------------------------------------

    /** A level's time span and its buckets (hours of a day, each labelled by its end as the app reads it, or days, or months). */
    static final class Period {
        final int level;
        final LocalDate from, to;
        final List<String> labels = new ArrayList<>();

        Period(int level, LocalDate from, LocalDate to) {
            this.level = level;
            this.from = from;
            this.to = to;
            DateTimeFormatter md = DateTimeFormatter.ofPattern("MM-dd");
            if (level == 0) for (int h = 0; h < 24; h++) labels.add(String.format(Locale.ROOT, "%02d:00", (h + 1) % 24));
            else if (level == 3) for (int m = 1; m <= 12; m++) labels.add(String.format(Locale.ROOT, "%02d", m));
            else for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) labels.add(d.format(md));
        }

        static Period of(State st, int level, String start, String end) {
            LocalDate s = Dates.day(start);
            if (s == null) s = st.today;
            switch (level) {
                case 1: {
                    LocalDate e = Dates.day(end);
                    if (e == null || e.isBefore(s) || e.isAfter(s.plusDays(30))) e = s.plusDays(6);
                    return new Period(1, s, e);
                }
                case 2: {
                    LocalDate f = s.withDayOfMonth(1);
                    return new Period(2, f, f.plusMonths(1).minusDays(1));
                }
                case 3: {
                    LocalDate f = s.withDayOfYear(1);
                    return new Period(3, f, f.plusYears(1).minusDays(1));
                }
                default:
                    return new Period(0, s, s);
            }
        }

        Period previous() {
            switch (level) {
                case 1: return new Period(1, from.minusDays(to.toEpochDay() - from.toEpochDay() + 1), from.minusDays(1));
                case 2: return new Period(2, from.minusMonths(1), from.minusDays(1));
                case 3: return new Period(3, from.minusYears(1), from.minusDays(1));
                default: return new Period(0, from.minusDays(1), from.minusDays(1));
            }
        }

        /** Same day last week (day level) or the same span a year before. */
        Period compare() {
            if (level == 0) return new Period(0, from.minusDays(7), from.minusDays(7));
            return new Period(level, from.minusYears(1), to.minusYears(1));
        }
    }

    /** A comparison row's time unit: at day level the hour as a span ("09:00~10:00"), else the period's label. */
    static String unit(Period p, int i) {
        return p.level == 0 ? String.format(Locale.ROOT, "%02d:00~%02d:00", i, i + 1) : p.labels.get(i);
    }

    static int[] values(Traffic t, List<String> stores, Period p) {
        int[] v = new int[p.labels.size()];
        for (String id : stores) {
            if (p.level == 0) {
                for (int h = 0; h < 24; h++) v[h] += t.in(id, p.from, h);
            } else if (p.level == 3) {
                for (LocalDate d = p.from; !d.isAfter(p.to); d = d.plusDays(1)) v[d.getMonthValue() - 1] += t.inDay(id, d);
            } else {
                int i = 0;
                for (LocalDate d = p.from; !d.isAfter(p.to) && i < v.length; d = d.plusDays(1), i++) v[i] += t.inDay(id, d);
            }
        }
        return v;
    }

    static int sum(int[] v) {
        int s = 0;
        for (int x : v) s += x;
        return s;
    }

    static List<Integer> box(int[] v) {
        List<Integer> r = new ArrayList<>();
        for (int x : v) r.add(x);
        return r;
    }

    /** "+12.5%" / "-3.0%" ("0%" when equal, "--" with nothing to compare with); the app drops the sign for its arrow. */
    static String growth(int cur, int last) {
        if (last == 0) return "--";
        if (cur == last) return "0%";
        return String.format(Locale.ROOT, "%+.1f%%", 100.0 * (cur - last) / last);
    }

    static float rate(int n, int total) {
        return total == 0 ? 0f : (float) J.round((double) n / total, 4);
    }

    /** The stores a request covers: storeId ("-1" = all the user's), else areaId, else all the user's stores. */
    static List<String> scope(State st, Req q) {
        String storeId = q.s("storeId"), areaId = q.s("areaId");
        List<String> r = new ArrayList<>();
        for (JsonObject s : st.storesOf(q.user())) {
            String id = J.s(s, "storeId");
            if (storeId != null && !storeId.equals("-1")) {
                if (storeId.equals(id)) r.add(id);
            } else if (areaId != null && !areaId.equals("-1")) {
                if (st.areaAndBelow(areaId).contains(J.s(s, "areaId"))) r.add(id);
            } else {
                r.add(id);
            }
        }
        return r;
    }

    static List<Traffic.Face> faces(State st, Req q) {
        Period p = Period.of(st, q.i(0, "level"), q.s("startTime"), q.s("endTime"));
        LocalDate to = p.to;
        int level = q.i(0, "level");
        // day level (0) and a chosen range of days (4) end on endTime when one is sent
        if ((level == 0 || level == 4) && Dates.day(q.s("endTime")) != null && !Dates.day(q.s("endTime")).isBefore(p.from)) to = Dates.day(q.s("endTime"));
        return st.traffic().faces(scope(st, q), p.from, to);
    }

    static int ageGroup(int age) {
        return age < 18 ? 0 : age < 35 ? 1 : age < 55 ? 2 : 3;
    }

    static JsonArray ageData(int[] age) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < 4; i++) a.add(J.o("name", AGE_NAMES[i], "value", age[i]));
        return a;
    }

    static JsonArray sexData(int[] sex) {
        return J.a(J.o("name", "女", "value", sex[0]), J.o("name", "男", "value", sex[1]));
    }

    static String faceUrl(State st, Traffic.Face f) {
        JsonObject c = st.find("customers", "personId", f.personId);
        return c != null && J.s(c, "faceUrl") != null ? J.s(c, "faceUrl") : st.picUrl("face_" + f.row + ".jpg");
    }

    static JsonObject visitRow(State st, Traffic.Face f) {
        JsonObject c = st.find("customers", "personId", f.personId);
        return J.o("row", f.row, "faceTime", f.time.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")),
                "faceUrl", faceUrl(st, f), "sex", c == null ? f.sex : J.i(c, "sex", f.sex), "storeId", f.storeId,
                "storeName", J.s(st.store(f.storeId), "storeName"), "times", f.visitNo,
                "userType", st.traffic().userType(f), "vipName", c == null ? "" : J.s(c, "vipName", ""),
                "received", st.find("receptions", "row", f.row) != null);
    }

    static Traffic.Face visibleFace(State st, Req q) {
        Traffic.Face f = st.traffic().faceByRow.get(q.req("row"));
        if (f == null) throw ApiError.notFound("到访记录");
        if (!st.canSee(q.user(), f.storeId)) throw ApiError.forbidden();
        return f;
    }

    static void fillCustomer(Req q, JsonObject c) {
        for (String k : new String[]{"vipName", "birthday", "phoneNum", "certificateNum", "label", "remark"}) {
            String v = q.s(k);
            if (v != null) c.addProperty(k, v);
        }
        if (q.has("sex")) c.addProperty("sex", q.i(0, "sex"));
        if (q.has("certificateType")) c.addProperty("certificateType", q.i(0, "certificateType"));
    }

    static JsonObject hwUser(State st, Req q) {
        if (q.user != null) return q.user;
        JsonObject u = st.user(q.s("userId"));
        if (u == null) throw new ApiError("402", "登录已失效，请重新登录");
        return u;
    }

    static LocalDate searchDay(State st, Req q) {
        LocalDate d = Dates.day(q.s("searchTime", "date"));
        return d == null ? st.today : d;
    }

    static List<JsonObject> programs(State st, JsonObject u, LocalDate day) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : st.t("programs")) {
            boolean mine = false;
            for (String sid : J.strings(p, "storeIds")) if (st.canSee(u, sid)) mine = true;
            LocalDate from = Dates.day(J.s(p, "startDate")), to = Dates.day(J.s(p, "endDate"));
            if (mine && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) r.add(p);
        }
        return r;
    }

    static JsonObject program(State st, JsonObject u, Req q) {
        JsonObject p = st.find("programs", "pubProgramId", q.req("pubProgramId"));
        if (p == null) throw ApiError.notFound("节目");
        boolean mine = false;
        for (String sid : J.strings(p, "storeIds")) if (st.canSee(u, sid)) mine = true;
        if (!mine) throw ApiError.forbidden();
        return p;
    }

    /** Faces in the programme's stores that day; every k-th capture counts as audience (k from audienceRate). */
    static List<Traffic.Face> audienceFaces(State st, JsonObject p, LocalDate day, String onlyStore) {
        List<String> stores = new ArrayList<>();
        for (String sid : J.strings(p, "storeIds")) if (onlyStore == null || onlyStore.equals(sid)) stores.add(sid);
        double rate = J.d(p, "audienceRate", 0.3);
        List<Traffic.Face> all = st.traffic().faces(stores, day, day), out = new ArrayList<>();
        double acc = 0;
        for (Traffic.Face f : all) {
            acc += rate;
            if (acc >= 1) { out.add(f); acc -= 1; }
        }
        return out;
    }

    static int audience(State st, JsonObject p, LocalDate day, String onlyStore) {
        return audienceFaces(st, p, day, onlyStore).size();
    }
}
