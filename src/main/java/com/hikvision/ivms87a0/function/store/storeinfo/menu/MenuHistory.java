/*
 * List entry that logs a click event and opens HistoryResultListAct for one store, passing the
 * store id fixed at construction under the STORE_ID key.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;
import android.content.Intent;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.history.list.view.HistoryResultListAct;

/**
 * 巡检记录
 * 
 *
 */

public class MenuHistory extends AbstractStoreInfoMenu{
	
	/**
	 * 门店ID
	 */
	private String storeID;

	public MenuHistory(String storeID) {
		this.storeID = storeID;
	}

	@Override
	public String getMenuName() {
		return RoboApp.getInstance().getString(R.string.history_dianjian_title);
	}

	@Override
	public void performMenuClick(Context context) {
		//埋点
		ClickAgent.onEvent(context, "store_detail_history");
		// The click event is logged before this intent is built, so it is counted even when
		// starting the screen fails.
		Intent intent = new Intent();
		intent.setClass(context, HistoryResultListAct.class);
		intent.putExtra("STORE_ID", storeID);
		context.startActivity(intent);
	}

	@Override
	public int getMenuIconId() {
		return R.drawable.history;
	}
}
