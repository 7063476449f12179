package com.hikvision.ivms87a0.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness checks, digests, input checks and the date strings sent to the
 * platform.
 */
public class StringUtil {

    /** Characters removed by delspecialsign (punctuation of URLs and file names). */
    private static final Pattern SPECIAL_SIGN = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"\\-_\\s]");

    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern PASSPORT = Pattern.compile("^[a-zA-Z0-9]{5,17}$");

    /** True for null, "" and strings of blanks only. */
    public static boolean isStrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isStrNotEmpty(String str) {
        return !isStrEmpty(str);
    }

    /** The string itself, or "" for null. */
    public static String getTrustString(String str) {
        return str == null ? "" : str;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes; "" for null. */
    public static String MD5Encrypt(String str) {
        return digest("MD5", str);
    }

    /** Lower-case hex SHA-256 of the UTF-8 bytes; "" for null. Passwords are sent this way. */
    public static String SHA256Encrypt(String str) {
        return digest("SHA-256", str);
    }

    private static String digest(String algorithm, String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the text holds an emoji: a character outside the Basic Multilingual Plane, or one of
     * the symbol blocks of the BMP used for emoji (dingbats, miscellaneous symbols, arrows).
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c)) {
                return true;
            }
            if ((c >= 0x2100 && c <= 0x27BF) || (c >= 0x2900 && c <= 0x297F)
                    || (c >= 0x2B00 && c <= 0x2BFF) || (c >= 0x3290 && c <= 0x329F)
                    || c == 0x3030 || c == 0x303D || c == 0x00A9 || c == 0x00AE
                    || (c >= 0xFE00 && c <= 0xFE0F) || c == 0x200D) {
                return true;
            }
        }
        return false;
    }

    /** The text with punctuation and blanks removed (used to turn a URL into a file name). */
    public static String delspecialsign(String str) {
        if (str == null) {
            return "";
        }
        return SPECIAL_SIGN.matcher(str).replaceAll("");
    }

    /** The day of the calendar as yyyy-MM-dd. */
    public static String get_crowd_time_str(Calendar calendar) {
        return format("yyyy-MM-dd", calendar);
    }

    /** The day of the calendar as yyyy/MM/dd, for display. */
    public static String get_crowd_time_str_xie(Calendar calendar) {
        return format("yyyy/MM/dd", calendar);
    }

    /** The start of the calendar's day: yyyy-MM-dd 00:00:00. */
    public static String getStart_str(Calendar calendar) {
        return format("yyyy-MM-dd", calendar) + " 00:00:00";
    }

    /** The end of the calendar's day: yyyy-MM-dd 23:59:59. */
    public static String getEnd_str(Calendar calendar) {
        return format("yyyy-MM-dd", calendar) + " 23:59:59";
    }

    private static String format(String pattern, Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        sdf.setTimeZone(calendar.getTimeZone());
        return sdf.format(calendar.getTime());
    }

    /**
     * Password strength: at least two of the three kinds letters, digits and other characters.
     * (Length is checked by the callers.)
     */
    public static boolean isPswdLevelFit(String pswd) {
        if (pswd == null) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        boolean other = false;
        for (int i = 0; i < pswd.length(); i++) {
            char c = pswd.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                other = true;
            }
        }
        int kinds = (letter ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        return kinds >= 2;
    }

    /** An 11-digit mainland mobile number starting with 13 to 19. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /** A passport number: 5 to 17 letters and digits. */
    public static boolean isValidePassport(String passport) {
        return passport != null && PASSPORT.matcher(passport).matches();
    }
}
