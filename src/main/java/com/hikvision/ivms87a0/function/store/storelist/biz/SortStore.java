/*
 * Orders stores by ascending distance, so the nearest comes first.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.Comparator;

/**
 * 文件名: SortStore
 * 功    能:给门店排序的规则类
 *
 */
public class SortStore implements Comparator<Store> {
    /**
     * @从近到远排，距离最近到最远。
     */
    @Override
    public int compare(Store obj1, Store obj2) {
        // Returns 1, -1 or 0 from a float comparison; for example 2.5 against 0.8 gives 1, and
        // unknown distances of -1 sort first.
        return (int)(obj1.getDistance()> obj2.getDistance() ? 1:obj1.getDistance()<obj2.getDistance()
                ? -1:0);

    }
}
