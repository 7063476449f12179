/*
 * Writes a store's favorite flag into the local LitePal Store table.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

import android.content.ContentValues;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import org.litepal.crud.DataSupport;

/**
 * 门店处理
 * 
 */
public class StoreDeal {
	/**
	 * Changes every row matching both account and store ID and returns how many changed. No match,
	 * or any exception, yields 0.
	 */
	public static final int update(String loginAccount, String storeId, boolean isColl) {
		int result = 0;
		ContentValues values = new ContentValues();
		values.put("favoStore", isColl);
		try {
			result = DataSupport.updateAll(Store.class, values, " loginAccount = ? " + "and storeID = ? ", loginAccount, storeId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
