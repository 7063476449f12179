/*
 * List entry that logs a click and opens NewRealPlayActivity for one store; three constructors
 * fill the store id alone, or also the store user id and the store name.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;
import android.content.Intent;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;

/**
 * 
 * 视频监控
 * 
 * 
 */

public class MenuVideo extends AbstractStoreInfoMenu {

	/**
	 * 门店ID
	 */
	private String storeID = "";

	/**
	 * 门店用户ID
	 */
	private String storeUserId = "";

	/**
	 * 门店名称
	 */
	private String storeName = "";

	/**
	 * With this form storeUserId and storeName keep their empty-string defaults rather than null.
	 */
	public MenuVideo(String storeID) {
		super();
		this.storeID = storeID;
	}

	public MenuVideo(String storeID, String storeUserId) {
		super();
		this.storeID = storeID;
		this.storeUserId = storeUserId;
	}

	/**
	 * The full form; all three extras then carry the caller's values, including any null the
	 * caller passes.
	 */
	public MenuVideo(String storeID, String storeUserId, String storeName) {
		super();
		this.storeID = storeID;
		this.storeUserId = storeUserId;
		this.storeName = storeName;
	}

	@Override
	public String getMenuName() {
		return RoboApp.getInstance().getString(
				R.string.storeInfo_modelVideo);
	}

	@Override
	public void performMenuClick(Context context) {
		//埋点
		ClickAgent.onEvent(context, "store_detail_video_inspect");
		Intent intent = new Intent();
		intent.setClass(context, NewRealPlayActivity.class);
		// playFirstOnlineDevice is set to true on every click from this entry, whichever
		// constructor built it.
		intent.putExtra("playFirstOnlineDevice", true);
		intent.putExtra("STORE_USER_ID", storeUserId);
		intent.putExtra("STORE_ID", storeID);
		intent.putExtra("STORE_NAME", storeName);
		context.startActivity(intent);
	}

	@Override
	public int getMenuIconId() {
		return R.drawable.video_patrol;
	}
}
