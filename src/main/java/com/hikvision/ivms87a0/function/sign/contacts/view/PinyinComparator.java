package com.hikvision.ivms87a0.function.sign.contacts.view;

import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;

import java.util.Comparator;

/**
 * 按拼音排序: by section letter ("@" first, "#" last, as HeaderComparator orders them), then by
 * full pinyin within a letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

    private final HeaderComparator headerComparator = new HeaderComparator();

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String l2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        if (!l1.equals(l2)) {
            return headerComparator.compare(l1, l2);
        }
        String s1 = o1.newSpell == null ? "" : o1.newSpell;
        String s2 = o2.newSpell == null ? "" : o2.newSpell;
        return s1.compareToIgnoreCase(s2);
    }
}
