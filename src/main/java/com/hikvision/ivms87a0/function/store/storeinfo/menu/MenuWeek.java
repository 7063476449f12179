/*
 * List entry that logs a click and opens KaopinweekActivity with the store id and name; the name
 * is optional and depends on which constructor built the entry.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;
import android.content.Intent;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.kaopinweek.KaopinweekActivity;

/**
 * 
 * 周检
 * 
 * 
 */

public class MenuWeek extends AbstractStoreInfoMenu {

	/**
	 * 门店ID
	 */
	private String storeID;
	/**
	 * 门店名
	 */
	private String storeName;

	/**
	 * With this constructor storeName stays null, so the STORE_NAME extra is sent as null.
	 */
	public MenuWeek(String storeID) {
		this.storeID = storeID;
	}

	public MenuWeek(String storeID, String storeName) {
		this.storeID = storeID;
		this.storeName = storeName;
	}

	@Override
	public String getMenuName() {
		// The label comes from the application's string resources, independent of the click
		// context.
		return RoboApp.getInstance().getString(R.string.stringValue33);
	}

	@Override
	public void performMenuClick(Context context) {
		//埋点
		ClickAgent.onEvent(context, "store_detail_week_inspect");
		Intent intent = new Intent();
		intent.setClass(context, KaopinweekActivity.class);
		intent.putExtra("STORE_NAME", storeName);
		intent.putExtra("STORE_ID", storeID);
		context.startActivity(intent);
	}

	@Override
	public int getMenuIconId() {
		return R.drawable.week;
	}

}
