package com.hikvision.ivms87a0.function.store.storelist.bean;

import java.util.ArrayList;

/**
 * data of the store list reply: the store rows.
 */
public class StoreListResData {
	private ArrayList<StoreListResRows> rows = null;

	public ArrayList<StoreListResRows> getRows() {
		return rows;
	}

	public String toString() {
		return "StoreListResData [rows=" + rows + "]";
	}
}
