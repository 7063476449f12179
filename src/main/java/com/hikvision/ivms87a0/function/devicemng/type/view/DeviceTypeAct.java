/*
 * Lists the resource types of one device and opens DeviceResListAct for a tapped type.
 * DeviceTypePre does the loading. The first automatic pull-to-refresh calls syncDeviceType with
 * arguments 1 and 20. The refresh menu item calls refreshDeviceType with 1 and 200, behind a wait
 * dialog. Results come back through the IDeviceTypeView callbacks, which replace the adapter's
 * contents. The device id, name and store id come from the launching intent and are reused in
 * requests and in the next screen's intent.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.DeviceResListAct;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;
import com.hikvision.ivms87a0.function.devicemng.type.pre.DeviceTypePre;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.List;

/**
 * 设备通道类型列表
 * 
 */
public class DeviceTypeAct extends BaseAct implements IDeviceTypeView {
    private Toolbar mToolbar = null;
    private TextView mTxtTitle = null; // 设备名
    private PullToRefreshListView mLV = null;
    private DeviceTypeAdapter mAdapter = null;
    /**
     * Created in onCreate with this activity as its view and released in onDestroy.
     */
    private DeviceTypePre mPre = null;
    /**
     * Built in initView, so it exists before any menu click; only the menu refresh shows it.
     */
    private WaitDialog mWaitDialog = null;
    /**
     * Passed to both presenter calls and to DeviceResListAct.
     */
    private String mDeviceID = null;
    private String mDeviceName = null;
    private String storeId = null;
    
    /**
     * item点击事件
     * 
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int pos,
                long id) {
            // Positions are shifted by one for the list's leading row: tapping the first type
            // gives pos 1 and adapter item 0.
            ObjDeviceType obj = (ObjDeviceType) mAdapter.getItem(pos - 1); // 因为有个空行
            // 跳到通道列表界面
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, DeviceResListAct.class);
            // Forwards the type's code and name with the device and store ids; the device name is
            // not passed on.
            mIntent.putExtra("resourceTypeSyscode",
                    obj.getResourceTypeSyscode());
            mIntent.putExtra("TITLE_NAME", obj.getResourceTypeName());
            mIntent.putExtra("DEVICE_ID", mDeviceID);
            mIntent.putExtra("STORE_ID", storeId);
            startActivity(mIntent);
        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-to-refresh goes through the sync path with the inherited sessionId and shows no
            // wait dialog.
            mPre.syncDeviceType(sessionId, mDeviceID, 1, 20);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_type_act);
        this.mDeviceID = getIntent().getStringExtra("DEVICE_ID");
        this.mDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        storeId = getIntent().getStringExtra("STORE_ID");
        P.I("mDeviceId>>" + this.mDeviceID);
        // Created before initView, whose refresh listeners call it.
        this.mPre = new DeviceTypePre(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the superclass teardown.
        this.mPre.onDestory();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.menu_deviceRefresh:// 刷新
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
            // Takes the session id from Spf_Config rather than the inherited sessionId, and passes
            // 200 where pull-to-refresh passes 20.
            mPre.refreshDeviceType(Spf_Config.getSessionID(this), mDeviceID, 1, 200);
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // 初始化Toolbar控件
        this.mToolbar = (Toolbar) findViewById(R.id.type_tb);
        this.setCustomToolbar(mToolbar);
        this.mToolbar.setNavigationIcon(ContextCompat.getDrawable(this,
                R.drawable.white_back_st));
        this.mTxtTitle = (TextView) this.findViewById(R.id.type_tvTitle);
        this.mTxtTitle.setText(this.mDeviceName);
        this.mAdapter = new DeviceTypeAdapter(this);
        this.mLV = (PullToRefreshListView) this.findViewById(R.id.type_prl1);
        this.mLV.setAdapter(mAdapter);
        this.mLV.setOnRefreshListener(this.onRefreshListener);
        this.mLV.setOnItemClickListener(onItemClickListener);
        // The list's first automatic load becomes a normal pull refresh, so the initial data comes
        // from syncDeviceType.
        this.mLV.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                mLV.setRefreshing();
            }
        });
        mWaitDialog = new WaitDialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        // Touching outside does not close it; the refresh callbacks dismiss it.
        mWaitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void ResRefreshComplete() {
        P.I("view ResRefreshComplete");
        // Ends the pull-to-refresh indicator; the sync callbacks do not do this themselves.
        this.mLV.onRefreshComplete();
    }

    @Override
    public void syncSuccess(List<ObjDeviceType> datas) {
        // Replaces the list contents with the synced types.
        this.mAdapter.reset(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSuccess(List<ObjDeviceType> datas) {
        // Closes the dialog opened by the menu refresh before showing the new list.
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        this.mAdapter.reset(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFail(String code, String msg) {
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        Toaster.showShort(this, msg);
    }

    @Override
    public void syncFail(String code, String msg) {
        // No dialog is dismissed here, since the sync path never opens one.
        Toaster.showShort(this, msg);
    }
}
