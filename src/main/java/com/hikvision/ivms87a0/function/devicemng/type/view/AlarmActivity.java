/*
 * Screen that lists a device's alarm resources and opens a detail screen for the tapped entry.
 * onCreate reads the device and store IDs from the launching Intent and builds a DevcieResPre with
 * this activity as its view. onResume asks the presenter for the resource list, and
 * getDeviceResListSuccess fills the RecyclerView with an AlarmAdapter whose item clicks start
 * AlarmResAbilityAct. Only the success and failure callbacks for that list do any work here.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AlarmAdapter;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AlarmResAbilityAct;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;

import java.util.List;

public class AlarmActivity extends BaseAct implements IDeviceResView {
    @BindView(R.id.alarm_toolbar)
    Toolbar alarm_toolbar;
    @BindView(R.id.alarm_list)
    RecyclerView alarmList;
    private DevcieResPre devcieResPre;
    private AlarmAdapter alarmAdapter;
    private String mDeviceID;
    /**
     * Starts as an empty string but is overwritten in onCreate, so it becomes null if the Intent
     * lacks STORE_ID; the value is passed unchanged to the detail screen.
     */
    private  String storeID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        // Binding must follow setContentView so that both IDs exist, and it must come before
        // setSupportActionBar, which uses alarm_toolbar.
        ButterKnife.bind(this);
        mDeviceID = getIntent().getStringExtra("DEVICE_ID");
        storeID = getIntent().getStringExtra("STORE_ID");
        devcieResPre = new DevcieResPre(this);
        setSupportActionBar(alarm_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showWait();
        // This runs on every resume, so returning from the detail screen reloads the list; page 1
        // with size 200 fetches up to 200 resources in one call, and sessionId comes from the base
        // class.
        devcieResPre.getDeviceResList(sessionId, mDeviceID, "10302", 1, 200);
    }

    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> result2) {

    }

    @Override
    public void getResListFail(String code, String msg) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void renameSuccess(String resId, String newName) {

    }

    @Override
    public void renameFail(String code, String msg) {

    }

    @Override
    public void setSuccess() {

    }

    @Override
    public void setFail(String msg) {

    }

    @Override
    public void getDeviceResListSuccess(List<ObjDeviceRes> list) {
        hideWait();
        // A null or empty list only hides the wait indicator and leaves any previous adapter in
        // place.
        if (null != list && list.size() != 0) {
            alarmAdapter = new AlarmAdapter(AlarmActivity.this, list);
            alarmAdapter.setOnItemClickLsn(new AlarmAdapter.OnItemClickLsn() {
                @Override
                public void onItem(int position) {
                    Intent intent = new Intent(AlarmActivity.this.mContext, AlarmResAbilityAct.class);
                    // Each extra is read from the adapter's data at the clicked position, so it
                    // matches the list currently shown.
                    intent.putExtra("DEVICE_RESSOURCE_ID", alarmAdapter.getDatas().get(position).getResourceId());
                    intent.putExtra("TITLE", alarmAdapter.getDatas().get(position).getResourceName());
                    intent.putExtra("RESOURCE_TYPE_CODE", alarmAdapter.getDatas().get(position).getResourceType());
                    intent.putExtra("STORE_ID", storeID);
                    AlarmActivity.this.startActivity(intent);
                }
            });
            // Each successful load installs a new layout manager and a new adapter in place of the
            // previous ones.
            LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
            alarmList.setLayoutManager(layoutmanager);
            alarmList.setAdapter(alarmAdapter);
        }
    }

    @Override
    public void getDeviceResListFail(String code, String msg) {
        // Failure only hides the wait indicator; code and msg are not shown to the user.
        hideWait();
    }
}
