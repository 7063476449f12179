package com.hikvision.ivms87a0.util;

import java.util.Arrays;

/**
 * Array helpers.
 */
public class ArrayUtil {

    /**
     * A new array with the elements of first followed by those of second. A null array counts as
     * empty; if both are null, null is returned.
     */
    public static <T> T[] together(T[] first, T[] second) {
        if (first == null) {
            return second == null ? null : Arrays.copyOf(second, second.length);
        }
        if (second == null) {
            return Arrays.copyOf(first, first.length);
        }
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
