package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Visit records expanded from the seed's flowProfiles: per store, day and hour the people counted entering
 * (and passing by), and the face captures of the last faceDays days (visitor, age, sex, stay, visitor type).
 * Each store's sequence comes from a fixed pseudo-random seed, so the records are the same on every start.
 * Today's records stop at the current hour unless -Dstub.today fixes the date (then today is a whole day).
 */
public final class Traffic {

    public static final class Face {
        public String row;
        public String storeId;
        public String resourceId;
        public LocalDateTime time;
        public int stay; // minutes
        public String personId;
        public int age;
        public int sex; // 0 female, 1 male
        public int visitNo; // 1 = first visit in the records
    }

    public static final class Person {
        public String personId;
        public String storeId;
        public int age;
        public int sex;
    }

    private final State st;
    private final Map<String, Map<LocalDate, int[]>> in = new HashMap<>();
    private final Map<String, Map<LocalDate, int[]>> passby = new HashMap<>();
    public final List<Face> faces = new ArrayList<>();
    public final Map<String, Face> faceByRow = new LinkedHashMap<>();
    public final Map<String, Person> persons = new LinkedHashMap<>();
    private final int lastHourToday;

    Traffic(State st) {
        this.st = st;
        boolean fixed = System.getProperty("stub.today") != null;
        lastHourToday = fixed ? 23 : LocalTime.now().getHour() - 1;
        int days = J.i(st.conf, "flowDays", 400), faceDays = J.i(st.conf, "faceDays", 60), pool = J.i(st.conf, "facePool", 400);
        JsonObject hours = J.jo(st.conf, "flowHours");
        double wsum = 0;
        double[] w = new double[24];
        if (hours != null) for (String h : hours.keySet()) { w[Integer.parseInt(h)] = J.d(hours, h, 0); wsum += w[Integer.parseInt(h)]; }
        for (JsonObject p : st.t("flowProfiles")) {
            String storeId = J.s(p, "storeId");
            Random rnd = new Random(7919L * Long.parseLong(storeId.replaceAll("\\D", "0")) + 17);
            Map<LocalDate, int[]> ins = new HashMap<>(), pas = new HashMap<>();
            double base = J.d(p, "base", 300), wf = J.d(p, "weekendFactor", 1.3), er = J.d(p, "enterRate", 0.3);
            double faceRate = J.d(p, "faceRate", 0.1), male = J.d(p, "male", 0.5);
            // visitor pool
            List<Person> people = new ArrayList<>();
            for (int i = 0; i < pool; i++) {
                Person person = new Person();
                person.personId = "P" + storeId + "-" + i;
                person.storeId = storeId;
                person.sex = rnd.nextDouble() < male ? 1 : 0;
                double a = rnd.nextDouble();
                person.age = a < 0.08 ? 8 + rnd.nextInt(10) : a < 0.55 ? 18 + rnd.nextInt(17) : a < 0.88 ? 35 + rnd.nextInt(20) : 55 + rnd.nextInt(25);
                people.add(person);
                persons.put(person.personId, person);
            }
            Map<String, Integer> visits = new HashMap<>();
            List<String> cams = new ArrayList<>();
            for (JsonObject r : st.where("resources", "storeId", storeId)) if (VideoHandler.TYPE_CAMERA.equals(J.s(r, "resourceType"))) cams.add(J.s(r, "resourceId"));
            for (int d = days; d >= 0; d--) {
                LocalDate day = st.today.minusDays(d);
                boolean weekend = day.getDayOfWeek().getValue() >= 6;
                double total = base * (weekend ? wf : 1.0) * (0.85 + 0.3 * rnd.nextDouble());
                int[] hi = new int[24], hp = new int[24];
                for (int h = 0; h < 24; h++) {
                    if (w[h] == 0) continue;
                    hi[h] = (int) Math.round(total * w[h] / wsum * (0.9 + 0.2 * rnd.nextDouble()));
                    hp[h] = (int) Math.round(hi[h] / er * (0.95 + 0.1 * rnd.nextDouble()));
                }
                if (d == 0) for (int h = Math.max(0, lastHourToday + 1); h < 24; h++) { hi[h] = 0; hp[h] = 0; }
                ins.put(day, hi);
                pas.put(day, hp);
                if (d > faceDays) continue;
                int seq = 0;
                for (int h = 0; h < 24; h++) {
                    int n = (int) Math.round(hi[h] * faceRate);
                    for (int k = 0; k < n; k++) {
                        // skewed choice: some visitors come back often
                        int idx = (int) (Math.pow(rnd.nextDouble(), 2.2) * pool);
                        Person person = people.get(Math.min(pool - 1, idx));
                        Face f = new Face();
                        f.row = "F" + storeId + "-" + day.toString().replace("-", "") + "-" + (++seq);
                        f.storeId = storeId;
                        f.resourceId = cams.isEmpty() ? null : cams.get(rnd.nextInt(cams.size()));
                        f.time = day.atTime(h, rnd.nextInt(60), rnd.nextInt(60));
                        f.stay = 3 + (int) (Math.abs(rnd.nextGaussian()) * 18);
                        f.personId = person.personId;
                        f.age = person.age;
                        f.sex = person.sex;
                        f.visitNo = visits.merge(person.personId, 1, Integer::sum);
                        faces.add(f);
                        faceByRow.put(f.row, f);
                    }
                }
            }
            in.put(storeId, ins);
            passby.put(storeId, pas);
        }
        faces.sort((a, b) -> a.time.compareTo(b.time));
    }

    public int in(String storeId, LocalDate day, int hour) {
        Map<LocalDate, int[]> m = in.get(storeId);
        int[] v = m == null ? null : m.get(day);
        return v == null ? 0 : v[hour];
    }

    public int inDay(String storeId, LocalDate day) {
        int s = 0;
        for (int h = 0; h < 24; h++) s += in(storeId, day, h);
        return s;
    }

    public int passbyDay(String storeId, LocalDate day) {
        Map<LocalDate, int[]> m = passby.get(storeId);
        int[] v = m == null ? null : m.get(day);
        int s = 0;
        if (v != null) for (int x : v) s += x;
        return s;
    }

    public int inRange(List<String> stores, LocalDate from, LocalDate to) {
        int s = 0;
        for (String id : stores) for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) s += inDay(id, d);
        return s;
    }

    public int passbyRange(List<String> stores, LocalDate from, LocalDate to) {
        int s = 0;
        for (String id : stores) for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) s += passbyDay(id, d);
        return s;
    }

    public List<Face> faces(List<String> stores, LocalDate from, LocalDate to) {
        List<Face> r = new ArrayList<>();
        java.util.Set<String> ids = new java.util.HashSet<>(stores);
        for (Face f : faces) {
            LocalDate d = f.time.toLocalDate();
            if (ids.contains(f.storeId) && !d.isBefore(from) && !d.isAfter(to)) r.add(f);
        }
        return r;
    }

    /** Visitor type: the known customer's type (1 VIP, 2 member, 3 habitual thief), else 4 returning, 5 new customer. */
    public int userType(Face f) {
        JsonObject c = st.find("customers", "personId", f.personId);
        if (c != null) return J.i(c, "userType", 5);
        return f.visitNo > 1 ? 4 : 5;
    }

    /** Visits of the face's person up to and including this one. */
    public int times(Face f) {
        return f.visitNo;
    }
}
