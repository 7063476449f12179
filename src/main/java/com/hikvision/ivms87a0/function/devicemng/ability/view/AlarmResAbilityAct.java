/*
 * Shows and edits one alarm input channel. onCreate reads the channel from the Intent and asks
 * AlarmAbilityPre for its abilities, linkable cameras and alarm state, and onGetAlarmAbilities
 * fills both lists and sets the alarm box. After that, three separate writes follow user actions:
 * the alarm box goes through AlarmOpenBiz, an ability switch through AbilityPre and the Save
 * button through MonitorsPre. Each write shows the wait dialog and its callback hides it, and a
 * failed alarm or ability write puts its control back.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AlarmOpenReqObj;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ResourceRow;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.AlarmOpenBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.pre.AbilityPre;
import com.hikvision.ivms87a0.function.devicemng.ability.pre.AlarmAbilityPre;
import com.hikvision.ivms87a0.function.devicemng.ability.pre.MonitorsPre;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警输入通道的设置：报警开关、通道能力开关，以及联动的监控点。
 * Extras as for AbilityAct: DEVICE_RESSOURCE_ID, TITLE, RESOURCE_TYPE_CODE and STORE_ID.
 */
public class AlarmResAbilityAct extends BaseAct implements IAlarmAbilityView, IMonitorView, IAbilityView {

    /**
     * Read from the Intent extras in onCreate; a missing extra leaves the value null, and it is
     * passed on unchanged.
     */
    private String mResourceId = null;
    private String mResourceTypeCode = null;
    private String mStoreId = null;

    private CheckBox mCbAlarm = null;
    private ListView mLvAbility = null;
    private ListView mLvResource = null;
    private AbilityAdapter mAbilityAdapter = null;
    private ArrayAdapter<String> mResourceAdapter = null;
    /**
     * Parallel to the camera ListView: position i in the list, and its checked state, belong to
     * mResourceRows.get(i).
     */
    private final List<ResourceRow> mResourceRows = new ArrayList<ResourceRow>();

    private AlarmAbilityPre mAlarmAbilityPre = null;
    private MonitorsPre mMonitorsPre = null;
    private AbilityPre mAbilityPre = null;
    private AlarmOpenBiz mAlarmOpenBiz = null;

    /**
     * The ability whose switch was last sent, so a failed update can put it back.
     */
    private ObjAbility mSwitchedAbility = null;

    /**
     * Fires on every change of the check while it is attached, so setAlarmChecked detaches it for
     * changes made by code; it is first attached when the alarm state loads.
     */
    private final CompoundButton.OnCheckedChangeListener alarmCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            showWait();
            AlarmOpenReqObj reqObj = new AlarmOpenReqObj();
            reqObj.userId = Spf_LoginInfo.getUserId(AlarmResAbilityAct.this);
            reqObj.resourceId = mResourceId;
            reqObj.status = isChecked ? "1" : "0";
            mAlarmOpenBiz.setAlarmOpen(reqObj);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_alarm_ability_act);

        // The key keeps this spelling; any change to it must match the code that puts the extra,
        // or the id is read as null.
        mResourceId = getIntent().getStringExtra("DEVICE_RESSOURCE_ID");
        mResourceTypeCode = getIntent().getStringExtra("RESOURCE_TYPE_CODE");
        mStoreId = getIntent().getStringExtra("STORE_ID");

        initView(getIntent().getStringExtra("TITLE"));

        mAlarmAbilityPre = new AlarmAbilityPre(this);
        mMonitorsPre = new MonitorsPre(this);
        mAbilityPre = new AbilityPre(this);
        // Built before the load below is started, so it already exists when a result attaches the
        // alarm listener that calls it.
        mAlarmOpenBiz = new AlarmOpenBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                hideWait();
                Toaster.showShort(AlarmResAbilityAct.this, getString(R.string.device_update_success));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideWait();
                // The switch goes back to where it was, without sending again.
                setAlarmChecked(!mCbAlarm.isChecked());
                Toaster.showShort(AlarmResAbilityAct.this, errorMsg);
            }
        });

        showWait();
        // sessionId is inherited rather than declared here; the wait dialog shown above is hidden
        // by onGetAlarmAbilities or onGetAlarmAbilitiesFail.
        mAlarmAbilityPre.getAlarmAbilityList(sessionId, mResourceId, mResourceTypeCode, mStoreId);
    }

    private void initView(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.alarm_ability_tb);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        TextView txtTitle = (TextView) findViewById(R.id.alarm_ability_tvTitle);
        txtTitle.setText(title);

        mCbAlarm = (CheckBox) findViewById(R.id.alarm_ability_cbAlarm);

        mLvAbility = (ListView) findViewById(R.id.alarm_ability_lvAbility);
        mAbilityAdapter = new AbilityAdapter(this);
        mAbilityAdapter.setSwitchListener(new SwitchListener() {
            @Override
            public void onSwitch(ObjAbility objAbility) {
                // Remembered so that updateFail can reverse it; a second switch made before the
                // first one is answered replaces it.
                mSwitchedAbility = objAbility;
                showWait();
                ArrayList<ObjAbility> list = new ArrayList<ObjAbility>();
                list.add(objAbility);
                mAbilityPre.updateAbility(sessionId, list);
            }
        });
        mLvAbility.setAdapter(mAbilityAdapter);

        mLvResource = (ListView) findViewById(R.id.alarm_ability_lvResource);
        // Multiple choice mode makes the ListView keep a checked state for each position, which
        // setItemChecked writes and getCheckedItemPositions reads.
        mLvResource.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Backed by a new ArrayList because ArrayAdapter's clear and add throw
        // UnsupportedOperationException on a fixed-size list.
        mResourceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,
                new ArrayList<String>());
        mLvResource.setAdapter(mResourceAdapter);

        Button btnSave = (Button) findViewById(R.id.alarm_ability_btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMonitors();
            }
        });
    }

    /**
     * Removes the listener around setChecked so the box changes without sending a request, then
     * attaches it again; this is also where the listener is attached for the first time.
     */
    private void setAlarmChecked(boolean checked) {
        mCbAlarm.setOnCheckedChangeListener(null);
        mCbAlarm.setChecked(checked);
        mCbAlarm.setOnCheckedChangeListener(alarmCheckedListener);
    }

    /**
     * Sends the ids of the checked cameras as the alarm input's linkage.
     */
    private void saveMonitors() {
        // get(i) returns false for positions that were never checked. For example, rows A, B and C
        // with B and C checked give [B id, C id], and no checked rows give an empty array.
        SparseBooleanArray checked = mLvResource.getCheckedItemPositions();
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < mResourceRows.size(); i++) {
            if (checked != null && checked.get(i)) {
                ids.add(mResourceRows.get(i).getResourceId());
            }
        }
        showWait();
        mMonitorsPre.save(sessionId, mResourceId, ids.toArray(new String[ids.size()]));
    }

    @Override
    protected void onDestroy() {
        // Releases the three presenters and the alarm biz created in onCreate, before
        // super.onDestroy.
        mAlarmAbilityPre.destroy();
        mMonitorsPre.destroy();
        mAbilityPre.destroy();
        mAlarmOpenBiz.destory();
        super.onDestroy();
    }

    @Override
    public void onGetAlarmAbilities(List<ObjAbility> abilities, List<ResourceRow> resourceRows, int abilityStatus) {
        hideWait();
        // A null ability list is replaced by an empty one before it reaches the adapter.
        mAbilityAdapter.reset(abilities == null ? new ArrayList<ObjAbility>() : abilities);
        mAbilityAdapter.notifyDataSetChanged();

        // Clearing first keeps mResourceRows, the adapter's names and the checked positions in the
        // same order after a reload.
        mResourceRows.clear();
        if (resourceRows != null) {
            mResourceRows.addAll(resourceRows);
        }
        mResourceAdapter.clear();
        for (ResourceRow row : mResourceRows) {
            mResourceAdapter.add(row.getResourceName());
        }
        mResourceAdapter.notifyDataSetChanged();
        // Runs after the names are added because the checked state is kept per position; isLinked
        // 1 checks a row and any other value unchecks it.
        for (int i = 0; i < mResourceRows.size(); i++) {
            mLvResource.setItemChecked(i, mResourceRows.get(i).getIsLinked() == 1);
        }

        // Goes through setAlarmChecked so that showing the loaded state sends no request; 1 checks
        // the box and any other value clears it.
        setAlarmChecked(abilityStatus == 1);
    }

    @Override
    public void onGetAlarmAbilitiesFail(String code, String msg) {
        // The lists stay as they were; if this was the first load, the alarm listener is never
        // attached, so toggling the box sends nothing.
        hideWait();
        Toaster.showShort(this, msg);
    }

    @Override
    public void onSaveMonitorsSuccess() {
        hideWait();
        Toaster.showShort(this, getString(R.string.device_update_success));
    }

    @Override
    public void onSaveMonitorsFail(BaseFailObj baseFailObj) {
        hideWait();
        Toaster.showShort(this, baseFailObj.msg);
    }

    @Override
    public void reset(List<ObjAbility> list) {
        mAbilityAdapter.reset(list);
        mAbilityAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail(String code, String msg) {
        Toaster.showShort(this, msg);
    }

    @Override
    public void onRefreshComplete() {
    }

    /**
     * The adapter already shows the new status, so only the dialog and a message are needed;
     * mSwitchedAbility is kept until the next switch overwrites it.
     */
    @Override
    public void updateSuccess() {
        hideWait();
        Toaster.showShort(this, getString(R.string.device_update_success));
    }

    @Override
    public void updateFail(String code, String msg) {
        hideWait();
        // The adapter has already flipped the switch; flip it back.
        if (mSwitchedAbility != null) {
            // Status 0 becomes 1 and any other value becomes 0; for example, a switch turned on
            // from 0 to 1 whose update fails goes back to 0.
            mSwitchedAbility.setStatus(mSwitchedAbility.getStatus() == 0 ? 1 : 0);
            mAbilityAdapter.notifyDataSetChanged();
        }
        Toaster.showShort(this, msg);
    }
}
