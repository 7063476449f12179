/*
 * Opens the message center screen. onCreate sets the layout, installs the toolbar with a white
 * back icon, and replaces whatever fragment is in the frame layout with a new MsgCenterFrg.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

public class MsgCenterAct extends BaseAct {
	MsgCenterFrg msgCenterFrg;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.msg_center_act);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setCustomToolbar(toolbar);

		// Set after setCustomToolbar so this icon takes effect even if that method sets its own
		// navigation icon.
		toolbar.setNavigationIcon(ContextCompat.getDrawable(MsgCenterAct.this,
				R.drawable.white_back_st));

		msgCenterFrg = new MsgCenterFrg();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// 将MsgCenterFrg显示在界面上
		transaction.replace(R.id.framelayout, msgCenterFrg);
		transaction.commit();

	}
}
