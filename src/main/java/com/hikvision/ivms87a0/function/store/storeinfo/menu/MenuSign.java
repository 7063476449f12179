/*
 * List entry that logs a click and opens StoreInSignAct with the store's id, name, coordinates and
 * address; the location can be refreshed through setData after construction, and each click sends
 * whatever values are current at that moment.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;
import android.content.Intent;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInSignAct;

/**
 * 
 *         门店签到
 * 
 */

public class MenuSign extends AbstractStoreInfoMenu {

	/**
	 * 门店ID
	 */
	private String storeID;

	private String storeName;
	double lat;
	double lng;
	private String add;

	public MenuSign(String storeID, String storeName, double lat, double lng,
			String add) {
		this.storeID = storeID;
		this.storeName = storeName;
		this.add = add;
		this.lat = lat;
		this.lng = lng;
	}

	/**
	 * Only the location fields change here; store id and name stay as they were given to the
	 * constructor.
	 */
	public void setData(double latitude, double longitude, String address) {
		this.add = address;
		this.lat = latitude;
		this.lng = longitude;
	}

	@Override
	public String getMenuName() {
		return RoboApp.getInstance().getString(R.string.stringValue179);
	}

	@Override
	public void performMenuClick(Context context) {
		ClickAgent.onEvent(context, "store_detail_signin");
		Intent intent = new Intent();
		intent.putExtra("STORE_ID",storeID);
		intent.putExtra("STORE_NAME",storeName);
		// Coordinates go as double extras under the keys lat and lng, so the receiving screen must
		// read them as doubles.
		intent.putExtra("lat",lat);
		intent.putExtra("lng",lng);
		intent.putExtra("address",add);
		intent.setClass(context,StoreInSignAct.class);
		context.startActivity(intent);

	}

	@Override
	public int getMenuIconId() {
		return R.drawable.store_sign;
	}

}
