package com.hikvision.ivms87a0.util;

import com.hikvision.ivms87a0.function.gesture.widget.PatternView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts gesture patterns to strings and hashes. A cell is written as one byte/char
 * row * 3 + column, so the pattern 0-1-2 on the top row becomes "012".
 */
public class PatternUtils {

    private PatternUtils() {
    }

    private static byte[] patternToBytes(List<PatternView.Cell> pattern) {
        int patternSize = pattern.size();
        byte[] bytes = new byte[patternSize];
        for (int i = 0; i < patternSize; ++i) {
            PatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.getRow() * PatternView.MATRIX_WIDTH + cell.getColumn());
        }
        return bytes;
    }

    /**
     * Digits of the cell indexes, e.g. "0124". A null pattern gives "".
     */
    public static String patternToString(List<PatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : patternToBytes(pattern)) {
            sb.append((char) ('0' + b));
        }
        return sb.toString();
    }

    /**
     * Reverse of patternToString. A null string gives an empty list.
     */
    public static List<PatternView.Cell> stringToPattern(String string) {
        List<PatternView.Cell> pattern = new ArrayList<PatternView.Cell>();
        if (string == null) {
            return pattern;
        }
        for (int i = 0; i < string.length(); ++i) {
            int index = string.charAt(i) - '0';
            pattern.add(PatternView.Cell.of(index / PatternView.MATRIX_WIDTH, index % PatternView.MATRIX_WIDTH));
        }
        return pattern;
    }

    /**
     * Lower-case hex SHA-1 of the pattern string; null if the pattern is null or SHA-1 is not
     * available.
     */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(patternToString(pattern).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
