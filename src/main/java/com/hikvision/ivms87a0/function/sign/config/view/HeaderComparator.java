/*
 * Orders side-bar header letters so that "@" comes before every other header and "#" after every
 * other; all remaining pairs use String.compareTo.
 */
package com.hikvision.ivms87a0.function.sign.config.view;

import java.util.Comparator;

/**
 * 字母比较器
 */
public class HeaderComparator implements Comparator<String> {


    @Override
    public int compare(String o1, String o2) {
        if (o1.equals(o2)) {
            return 0;
        } else if (o1.equals("@") || o2.equals("#")) {
            return -1;
        } else if (o1.equals("#") || o2.equals("@")) {
            return 1;
        } else {
            return o1.compareTo(o2);
        }
    }
}
