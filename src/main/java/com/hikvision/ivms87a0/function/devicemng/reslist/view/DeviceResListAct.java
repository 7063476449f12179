/*
 * Shows the resources of one device in a pull-to-refresh list, taking the device id, resource type
 * code, title and store id from the launching Intent. Both the first automatic load and each pull
 * go through the refresh listener, which asks the presenter for the list. The presenter answers
 * through the view methods here, which fill the adapter and end the refresh. A tap opens a detail
 * screen chosen by the type code. A long press opens a rename dialog, and its confirmation sends
 * the rename and updates the matching row on success.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AbilityAct;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AlarmResAbilityAct;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceResListAct extends BaseAct implements IDeviceResView {

	private Toolbar mToolbar = null;
	private TextView mTxtTitle = null;
	private PullToRefreshListView mLV = null;
	private DeviceResListAdapter mAdapter = null;
	private DevcieResPre mPre = null;
	private WaitDialog mWaitDialog = null;
	private String deviceId = null;
	private String resourceTypeSyscode = null;
	private String titleName = null;
	private String storeId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_reslist_act);
		// A missing extra leaves its field null; resourceTypeSyscode is later compared with
		// equals, so a row tap needs it to be present.
		deviceId = getIntent().getStringExtra("DEVICE_ID");
		resourceTypeSyscode = getIntent().getStringExtra("resourceTypeSyscode");
		titleName = getIntent().getStringExtra("TITLE_NAME");
		storeId = getIntent().getStringExtra("STORE_ID");
		initView();
		mPre = new DevcieResPre(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the presenter's view reference before teardown, so late responses are not applied
		// to this finished activity.
		mPre.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id){
			case android.R.id.home:
				finish();
			default:
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		mToolbar = (Toolbar) findViewById(R.id.res_tb);
		setCustomToolbar(mToolbar);
		mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
		mTxtTitle = (TextView) findViewById(R.id.res_tvTitle);
		mTxtTitle.setText(titleName);
		mAdapter = new DeviceResListAdapter(this);
		mLV = (PullToRefreshListView) findViewById(R.id.res_prl1);
		mLV.setAdapter(mAdapter);
		mLV.setOnItemLongClickListener(onItemLongClickListener);
		mLV.setOnItemClickListener(onItemClickListener);
		mLV.setOnRefreshListener(onRefreshListener);
		mLV.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
			@Override
			public void onFirstAutoLoad() {
				// Putting the list into refreshing state fires the refresh listener, so the first
				// load uses the same request as a manual pull.
				mLV.setRefreshing();
			}
		});
		mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		// Touching outside does not close the wait dialog; it stays up until the rename succeeds
		// or fails.
		mWaitDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> result2) {

	}

	@Override
	public void getResListFail(String code, String msg) {

	}

	@Override
	public void refreshComplete() {
		mLV.onRefreshComplete();
	}

	@Override
	public void renameSuccess(final String resId, final String newName) {
		if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
		// Only the row whose id matches is renamed in place; the list is not reloaded.
		mAdapter.rename(resId, newName);
	}

	@Override
	public void renameFail(String code, String msg) {
		if (mWaitDialog.isShowing()) mWaitDialog.dismiss();
		// The server's code and message are not shown; the user sees a fixed failure text.
		Toaster.showShort(this, R.string.deviceUpdateNameFail);
	}

	@Override
	public void setSuccess() {

	}

	@Override
	public void setFail(String msg) {

	}

	/////////////////////////////////子设备资源
	@Override
	public void getDeviceResListSuccess(List<ObjDeviceRes> list) {
		// Replaces all rows with the new result, redraws, then stops the pull indicator.
		mAdapter.reset(list);
		mAdapter.notifyDataSetChanged();
		mLV.onRefreshComplete();
	}

	@Override
	public void getDeviceResListFail(String code, String msg) {
		Toaster.showShort(this, R.string.deviceGetResListFail);
		// On failure the list is emptied rather than keeping the previous rows, and the indicator
		// is stopped as on success.
		mAdapter.reset(new ArrayList<>());
		mAdapter.notifyDataSetChanged();
		mLV.onRefreshComplete();
	}

	private DialogRename mDialogRename = null;
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The click position is one higher than the adapter index, so position 1 reads adapter
			// item 0.
			ObjDeviceRes obj = (ObjDeviceRes) mAdapter.getItem(position - 1);
			Class<?> act = null;
			// The resource type code picks the detail screen; any other code shows a toast with
			// the code appended and opens nothing.
			if (resourceTypeSyscode.equals("10302")) {
				act = AlarmResAbilityAct.class;
			} else if (resourceTypeSyscode.equals("10300")) {
				act = AbilityAct.class;
			} else {
				Toaster.showShort(mContext, getString(R.string.device_unknow_type) + resourceTypeSyscode);
				return;
			}
			Intent intent = new Intent(mContext, act);
			intent.putExtra("DEVICE_RESSOURCE_ID", obj.getResourceId());
			intent.putExtra("TITLE", obj.getResourceName());
			intent.putExtra("RESOURCE_TYPE_CODE", obj.getResourceType());
			intent.putExtra("STORE_ID", storeId);
			startActivity(intent);
		}
	};

	private DialogRename.IOnRenameLsn renameLsn = new DialogRename.IOnRenameLsn() {
		@Override
		public void onOK(String newName, String resId) {
			// Shows the wait dialog only if it is not already up and closes the rename dialog. It
			// then sends the rename with source type 0 and no device or detector serials.
			if (!mWaitDialog.isShowing()) mWaitDialog.show();
			if (mDialogRename != null && mDialogRename.isShowing()) mDialogRename.dismiss();
			mPre.rename(Spf_Config.getSessionID(mContext), 0, resId, newName, null, null, null);
		}

		@Override
		public void onCancel() {
			if (mDialogRename != null && mDialogRename.isShowing()) mDialogRename.dismiss();
		}
	};

	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
			// Closes any rename dialog still open before a new one replaces the field, so only one
			// is showing.
			if (mDialogRename != null && mDialogRename.isShowing()) mDialogRename.dismiss();
			ObjDeviceRes deviceRes = (ObjDeviceRes) mAdapter.getItem(position - 1);
			mDialogRename = new DialogRename(mContext, deviceRes.getResourceName(), deviceRes.getResourceId());
			mDialogRename.setLsn(renameLsn);
			mDialogRename.show();
			// The window asks for a visible soft keyboard and the toggle opens it, so the name can
			// be typed straight away.
			mDialogRename.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);// 使软键盘自动弹出
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			// Returning true consumes the long press.
			return true;
		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Always requests page 1 with up to 200 entries, so each refresh reloads from the
			// start.
			mPre.getDeviceResList(sessionId, deviceId, resourceTypeSyscode, 1, 200);
		}
	};
}
