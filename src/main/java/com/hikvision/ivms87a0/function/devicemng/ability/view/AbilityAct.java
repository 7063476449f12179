/*
 * Shows a device's abilities as a pull-to-refresh list of switches and saves changes through
 * AbilityPre. The list loads when the first auto-load fires, which triggers the refresh listener,
 * and AbilityPre answers with reset and onRefreshComplete. Flipping one switch sends only that
 * ability in an update while a progress dialog shows. On failure the switch's status is flipped
 * back so the row matches the device again. confirm instead sends every row in one update behind
 * the wait dialog.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.pre.AbilityPre;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

public class AbilityAct extends BaseAct implements IAbilityView {

    private Toolbar mToolbar = null;
    private TextView mTxtTitle = null;
    private PullToRefreshListView mLV = null;
    private AbilityAdapter mAdapter = null;
    private DialogPlus mDPUpdate = null;
    private AbilityPre mPre = null;
    private WaitDialog mWaitDialog = null;
    private String mResourceId = null;
    private String mTitle = null;


    /**
     * The row most recently switched; updateFail reverts its status, so it must be the row whose
     * update is pending.
     */
    private ObjAbility objAbility;
    private ProgressDialog progressDialog;

    /**
     * AbilityAdapter calls this only after a row's status has actually changed, and it has already
     * written the new status into objAbility.
     */
    private SwitchListener switchListener = new SwitchListener() {
        @Override
        public void onSwitch(ObjAbility objAbility) {
            AbilityAct.this.objAbility = objAbility;
            // The dialog is created lazily once and reused for later switches.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage(getString(R.string.device_updateing));
            }
            progressDialog.show();
            ArrayList<ObjAbility> objAbilities = new ArrayList<>();
            objAbilities.add(objAbility);
            mPre.updateAbility(sessionId, objAbilities);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_ability_act);

        // The resource id from the intent is what each refresh asks for; getStringExtra gives null
        // if the extra is absent, and that null is passed on as is.
        mTitle = getIntent().getStringExtra("TITLE");
        mResourceId = getIntent()
                .getStringExtra("DEVICE_RESSOURCE_ID");

        initView();
        // mPre is created after initView; the listeners set up there read it only when they fire,
        // not during setup.
        mPre = new AbilityPre(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's view so results arriving after the activity is gone are ignored.
        mPre.destroy();
        super.onDestroy();
    }

    private void cancel() {
        AbilityAct.this.finish();
    }

    private void confirm() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
        // A new list is sent, so later additions or removals in the adapter do not change the
        // request, though the row objects are shared.
        ArrayList<ObjAbility> list = new ArrayList<>();
        list.addAll(mAdapter.getDatas());
        mPre.updateAbility(Spf_Config.getSessionID(this), list);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.ability_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this,
                R.drawable.white_back_st));
        mTxtTitle = (TextView) findViewById(R.id.ability_tvTitle);
        mTxtTitle.setText(mTitle);
        mAdapter = new AbilityAdapter(this);
        mAdapter.setSwitchListener(switchListener);
        mLV = (PullToRefreshListView) findViewById(R.id.ability_prl1);
        mLV.setAdapter(mAdapter);
        mLV.setOnRefreshListener(onRefreshListener);
        mLV.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                // Starting the refresh programmatically runs onRefreshListener, which makes the
                // first load request.
                mLV.setRefreshing();
            }
        });
        mWaitDialog = new WaitDialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCanceledOnTouchOutside(false);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            mPre.getAbilityList(sessionId, mResourceId);
        }
    };

    @Override
    public void reset(List<ObjAbility> list) {
        mAdapter.reset(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail(String code, String msg) {
        mLV.onRefreshComplete();
        Toaster.showLong(this, msg);
    }

    @Override
    public void onRefreshComplete() {
        mLV.onRefreshComplete();
    }

    @Override
    public void updateSuccess() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        progressDialog.dismiss();
        Toaster.showShort(this, getString(R.string.device_update_success));
    }

    @Override
    public void updateFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        if (mDPUpdate != null && mDPUpdate.isShowing()) {
            mDPUpdate.dismiss();
            mDPUpdate = null;
        }
        progressDialog.dismiss();
        // Reverts the failed switch: status 0 becomes 1 and any other value becomes 0, then the
        // row is redrawn.
        objAbility.setStatus(objAbility.getStatus() == 0 ? 1 : 0);
        mAdapter.notifyDataSetChanged();
        Toaster.showShort(this, msg);
    }
}
