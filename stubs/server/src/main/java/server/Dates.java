/*
 * Converts between the date strings and epoch milliseconds the app uses, in the server's default
 * time zone, and holds the stub's current day, which nowTime joins to the real clock time.
 */
package server;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/** Date parsing and formatting for the formats the app sends and reads. */
public final class Dates {
    private Dates() {}

    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final ZoneId ZONE = ZoneId.systemDefault();

    /** Parses yyyy-MM-dd, yyyy-MM-dd HH:mm[:ss], yyyy/MM/dd..., yyyyMMdd, yyyy-MM, or epoch millis/seconds. Null if none fits. */
    public static LocalDateTime parse(String s) {
        if (s == null) return null;
        s = s.trim().replace('/', '-').replace('T', ' ');
        if (s.isEmpty()) return null;
        try {
            if (s.matches("\\d{12,14}") && !s.startsWith("19") && !s.startsWith("20")) {
                return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s)), ZONE);
            }
            if (s.matches("\\d{13}")) return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s)), ZONE);
            if (s.matches("\\d{10}")) return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(s)), ZONE);
            if (s.matches("\\d{8}")) return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay();
            if (s.matches("\\d{4}-\\d{1,2}")) {
                String[] p = s.split("-");
                return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), 1).atStartOfDay();
            }
            if (s.matches("\\d{4}")) return LocalDate.of(Integer.parseInt(s), 1, 1).atStartOfDay();
            String[] dt = s.split(" +");
            String[] d = dt[0].split("-");
            LocalDate day = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            if (dt.length < 2) return day.atStartOfDay();
            String[] t = dt[1].split(":");
            int h = Integer.parseInt(t[0]), m = t.length > 1 ? Integer.parseInt(t[1]) : 0;
            int sec = t.length > 2 ? (int) Double.parseDouble(t[2]) : 0;
            return LocalDateTime.of(day, LocalTime.of(h, m, sec));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static LocalDate day(String s) {
        LocalDateTime t = parse(s);
        return t == null ? null : t.toLocalDate();
    }

    public static String fmt(LocalDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    public static String fmt(LocalDate d) {
        return d == null ? null : d.format(DAY);
    }

    public static long millis(LocalDateTime t) {
        return t.atZone(ZONE).toInstant().toEpochMilli();
    }

    public static long millis(String s) {
        LocalDateTime t = parse(s);
        return t == null ? 0 : millis(t);
    }

    /** The server's today (-Dstub.today, else the real date); set by {@link State}. */
    static volatile LocalDate today = LocalDate.now();

    /** The current wall-clock time on the server's today. */
    public static LocalDateTime nowTime() {
        return today.atTime(LocalTime.now().withNano(0));
    }

    public static String now() {
        return fmt(nowTime());
    }

    public static LocalDate weekStart(LocalDate d) {
        return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    public static boolean within(String when, LocalDate from, LocalDate to) {
        LocalDate d = day(when);
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }
}
