/*
 * List entry that, when clicked, records a click event and opens the AbarListAct screen for the
 * store id given at construction; its label and icon come from app resources.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;
import android.content.Intent;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.tasks.view.activity.AbarListAct;

public class MenuAbarbeitung extends AbstractStoreInfoMenu {

	/**
	 * 门店ID
	 */
	private String storeID;

	public MenuAbarbeitung(String storeID) {
		this.storeID = storeID;
	}

	@Override
	public String getMenuName() {
		return RoboApp.getInstance().getString(
				R.string.storeInfo_modelAbar);
	}

	@Override
	public void performMenuClick(Context context) {
		ClickAgent.onEvent(context, "store_detail_abarbeitung");
		Intent intent = new Intent();
		intent.setClass(context, AbarListAct.class);
		// The target screen reads the store under the STORE_ID key; a null id given to the
		// constructor is passed on as null.
		intent.putExtra("STORE_ID", storeID);
		context.startActivity(intent);
	}

	@Override
	public int getMenuIconId() {
		return R.drawable.change;
	}

}
