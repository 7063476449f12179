/*
 * Plain holder pairing a Store with display text and its spelling form.
 */
package com.hikvision.ivms87a0.function.selectstore;

import com.hikvision.ivms87a0.db.litepal.table.Store;

public class SortModel {

    public Store store;
    /**
     * 字符串的拼音
     */
    public String newSpell;
    /**
     * 字符串显示
     */
    public String oldText;
}
