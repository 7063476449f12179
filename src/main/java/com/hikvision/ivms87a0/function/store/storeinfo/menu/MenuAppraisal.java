/*
 * List entry that logs a click event and opens the PlanListAct screen for one store; the store id
 * is fixed at construction and sent as the STORE_ID extra.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;
import android.content.Intent;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.plantask.view.PlanListAct;

/**
 * 巡检计划
 * 
 *
 */

public class MenuAppraisal extends AbstractStoreInfoMenu{
	
	/**
	 * 门店ID
	 */
	private String storeID;

	public MenuAppraisal(String storeID) {
		this.storeID = storeID;
	}

	@Override
	public String getMenuName() {
		// The label is read through the application singleton rather than a context, because this
		// method has no context parameter to use.
		return RoboApp.getInstance().getString(R.string.appraisal_title);
	}

	@Override
	public void performMenuClick(Context context) {
		ClickAgent.onEvent(context, "store_detail_inspect_tasks");
		Intent intent = new Intent();
		intent.setClass(context, PlanListAct.class);
		intent.putExtra("STORE_ID", storeID);
		context.startActivity(intent);
	}

	@Override
	public int getMenuIconId() {
		return R.drawable.evaluation;
	}
}
