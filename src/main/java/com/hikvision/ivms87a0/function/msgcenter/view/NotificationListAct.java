/*
 * Notification list screen built on AbstractMessageListAct. It supplies the toolbar title, hides
 * the mark-all-read button, and opens each tapped notification's detail URL in MsgCenterWebAct,
 * passing its name as the title.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMessage;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemResObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;

import org.simple.eventbus.EventBus;

/**
 * 信息中心-通知信息列表界面<br>
 */
public class NotificationListAct extends AbstractMessageListAct {
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, because tvAllRead is set up by the base class.
		tvAllRead.setVisibility(View.INVISIBLE);//全部已读按钮隐藏    
	} 
	
	@Override
	public String getToolbarTitle() {
		return getString(R.string.msgCenter_notification);
	} 

	@Override
	public void onGetSystemMessageSuccess(final SystemResObj res) {
	}

	@Override
	public void performItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Click positions are one ahead of adapter indices, so position 1 reads item 0.
		ObjMessage pObjMessage = (ObjMessage) adapter.getItem(position - 1);
		P.I("ItemName=" + pObjMessage.getName()
				+ ",ItemUrl=" + pObjMessage.getDetailUrl());
		// 执行内容，跳转到自定义浏览器界面，将URL传递过去
		Intent intent = new Intent();
		intent.setClass(mContext, MsgCenterWebAct.class);

		String url = pObjMessage.getDetailUrl();

		// A missing or empty URL only shows a toast; no screen is opened.
		if (StringUtil.isStrEmpty(url)) {
			Toaster.showShort(mContext, getString(R.string.msg_error_url));
		} else {
			intent.putExtra("URL", url);
			intent.putExtra("TITLE", pObjMessage.getName());
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		// Posted before super.onPause, so subscribers hear about it each time this screen leaves
		// the foreground, not just when it closes.
		EventBus.getDefault().post(new Object(), "DIANJITONGZHI");
		super.onPause();
	}
}
