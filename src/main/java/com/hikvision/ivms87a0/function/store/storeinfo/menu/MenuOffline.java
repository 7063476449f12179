/*
 * List entry that logs a click event and opens OfflineXunActivity for one store, passing on the
 * store id given at construction.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;
import android.content.Intent;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.xundiankaopin.offlinexun.OfflineXunActivity;

/**
 * 
 * 离线巡店
 * 
 * 
 */

public class MenuOffline extends AbstractStoreInfoMenu {

	/**
	 * 门店ID
	 */
	private String storeID;

	public MenuOffline(String storeID) {
		this.storeID = storeID;
	}

	@Override
	public String getMenuName() {
		return RoboApp.getInstance().getString(
				R.string.storeInfo_modelOffline);
	}

	@Override
	public void performMenuClick(Context context) {
		//埋点
		ClickAgent.onEvent(context, "store_detail_offline");
		Intent intent = new Intent();
		intent.setClass(context, OfflineXunActivity.class);
		// STORE_ID is the only extra set, so the offline screen gets no store name or location
		// from this entry and must find them itself.
		intent.putExtra("STORE_ID", storeID);
		context.startActivity(intent);
	}

	@Override
	public int getMenuIconId() {
		return R.drawable.patrol_offline;
	}

}
