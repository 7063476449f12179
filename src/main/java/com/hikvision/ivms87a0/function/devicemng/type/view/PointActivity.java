/*
 * Shows one device's resources in a RecyclerView and lets the user switch each resource, its
 * abilities and its OSD on or off, rename it, or open its flow settings. PointAdapter reports each
 * click with a row position (and an ability index). The handlers read that row from the shared
 * list, build a request and send it through ResourcesUseBiz, AbilityPre, OSDBiz or DevcieResPre,
 * usually showing a wait indicator first. Results return through the IDeviceResView, IAbilityView
 * and BaseBiz.CallBack methods below. Several of them reload the full resource list, which
 * replaces the shared list and redraws the adapter. The list also reloads in every onResume.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.pre.AbilityPre;
import com.hikvision.ivms87a0.function.devicemng.ability.view.IAbilityView;
import com.hikvision.ivms87a0.function.devicemng.ability.view.PointAdapter;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.EZFlowSetActivity;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.DialogRename;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;
import com.hikvision.ivms87a0.function.devicemng.type.bean.OSDReqObj;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ResourcesUseReqObj;
import com.hikvision.ivms87a0.function.devicemng.type.biz.OSDBiz;
import com.hikvision.ivms87a0.function.devicemng.type.biz.ResourcesUseBiz;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends BaseAct implements IDeviceResView,IAbilityView ,BaseBiz.CallBack{

    /**
     * Filled by ButterKnife.bind in onCreate and then installed as the support action bar.
     */
    @BindView(R.id.alarm_toolbar)
    Toolbar alarmToolbar;
    /**
     * Read from the launching intent in initData. They stay null if the extra is absent.
     */
    private String mDeviceID;
    private String mDeviceSN;
    private String mDeviceType;
    @BindView(R.id.point_list)
    RecyclerView pointList;
    private DevcieResPre devcieResPre;
    /**
     * The same instance is handed to PointAdapter, so it is only ever cleared and refilled, never
     * reassigned. Click handlers index into it by adapter position.
     */
    private List<ObjDeviceRes> list = new ArrayList<>();
    private PointAdapter pointAdapter;
    private AbilityPre abilityPre;
    private DialogRename mDialogRename;
    private String storeID;
    private ResourcesUseBiz resourcesUseBiz;
    private OSDBiz osdBiz;
    /**
     * Position and ability index of the most recent toggle request. -1 until one is made.
     */
    private int mPos = -1;
    private int mTag = -1;
    private WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_point);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout, and alarmToolbar must be set before setSupportActionBar below.
        ButterKnife.bind(this);
        devcieResPre = new DevcieResPre(this);
        abilityPre = new AbilityPre(this);
        // Both biz objects get this activity, which implements BaseBiz.CallBack through onSuccess
        // and onError.
        resourcesUseBiz = new ResourcesUseBiz(this);
        osdBiz = new OSDBiz(this);
        mWaitDialog=new WaitDialog(this,android.R.style.Theme_Translucent_NoTitleBar);
        // Touching outside does not dismiss the dialog, so it stays up until a result callback
        // hides it.
        mWaitDialog.setCanceledOnTouchOutside(false);
        setSupportActionBar(alarmToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Runs once per creation. onResume, which fetches the list, comes later and can rely on
        // mDeviceID being set.
        initData();
    }


    private void initData() {
        mDeviceID = getIntent().getStringExtra("DEVICE_ID");
        mDeviceType = getIntent().getStringExtra("DEVICE_TYPE");
        storeID=getIntent().getStringExtra("STORE_ID");
        mDeviceSN=this.getIntent().getStringExtra("DEVICE_SERIAL");
        // The adapter gets the device type along with the shared list.
        pointAdapter = new PointAdapter(this, list,mDeviceType);
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(this);
        pointList.setLayoutManager(layoutmanager);
        pointAdapter.setOnItemClickLsn(new PointAdapter.OnItemClickLsn() {
            @Override
            public void onDeviceOpen(int position) {
                // Requests enabling of the single resource at this row.
                mPos = position;
                ResourcesUseReqObj resourcesUseReqObj = new ResourcesUseReqObj();
                resourcesUseReqObj.setOpUserId(Spf_LoginInfo.getUserId(PointActivity.this));
                resourcesUseReqObj.setIsEnable(1);
                List<String> strings = new ArrayList<>();
                strings.add(list.get(position).getResourceId());
                resourcesUseReqObj.setResourceIds(strings);
                // Service type 202 is chosen only when the row's resource type is "10300" and the
                // device type is "10220". For example, resource "10300" on device "10221" gives
                // 201, as does a null resource type.
                if (list.get(position).getResourceType()!=null&&list.get(position).getResourceType().equals("10300")&&mDeviceType!=null&&mDeviceType.equals("10220")){
                    resourcesUseReqObj.setServiceType(202);
                } else {
                    resourcesUseReqObj.setServiceType(201);
                }
                showWait();
                resourcesUseBiz.resourcesUse(resourcesUseReqObj);
            }

            @Override
            public void onDeviceClose(int position) {
                mPos = position;
                ResourcesUseReqObj resourcesUseReqObj = new ResourcesUseReqObj();
                resourcesUseReqObj.setOpUserId(Spf_LoginInfo.getUserId(PointActivity.this));
                resourcesUseReqObj.setIsEnable(0);
                List<String> strings = new ArrayList<>();
                strings.add(list.get(position).getResourceId());
                resourcesUseReqObj.setResourceIds(strings);
                if (list.get(position).getResourceType()!=null&&list.get(position).getResourceType().equals("10300")&&mDeviceType!=null&&mDeviceType.equals("10220")){
                    resourcesUseReqObj.setServiceType(202);
                } else {
                    resourcesUseReqObj.setServiceType(201);
                }
                showWait();
                resourcesUseBiz.resourcesUse(resourcesUseReqObj);
            }

            @Override
            public void abilityOpen(int position, int Tag) {
                mPos = position;
                mTag = Tag;
                List<ObjAbility> objAbilities = new ArrayList<ObjAbility>();
                ObjAbility objAbility = new ObjAbility();
                objAbility.setAbilityCode(list.get(position).getAbilityList().get(Tag).getAbilityCode());
                objAbility.setAbilityId(list.get(position).getAbilityList().get(Tag).getAbilityId());
                objAbility.setTenantId(list.get(position).getAbilityList().get(Tag).getTenantId());
                objAbility.setResourceId(list.get(position).getAbilityList().get(Tag).getResourceId());
                objAbility.setAbilityName(list.get(position).getAbilityList().get(Tag).getAbilityName());
                objAbility.setControl(list.get(position).getAbilityList().get(Tag).getControl());
                objAbility.setStatus(1);
                objAbility.setDeviceId(mDeviceID);
                objAbility.setResourceName(list.get(position).getResourceName());
                // The resource number is sent as its String.valueOf form.
                objAbility.setResourceNo(String.valueOf(list.get(position).getResourceNo()));
                objAbility.setResourceType(list.get(position).getResourceType());
                objAbility.setStoreId(storeID);
                objAbilities.add(objAbility);
                showWait();
                // sessionId is not declared in this class, so it comes from BaseAct or its
                // ancestors.
                abilityPre.updateAbility(sessionId, objAbilities);
            }

            @Override
            public void abilityClose(int position, int Tag) {
                mPos = position;
                mTag = Tag;
                List<ObjAbility> objAbilities = new ArrayList<ObjAbility>();
                ObjAbility objAbility = new ObjAbility();
                objAbility.setAbilityCode(list.get(position).getAbilityList().get(Tag).getAbilityCode());
                objAbility.setAbilityId(list.get(position).getAbilityList().get(Tag).getAbilityId());
                objAbility.setTenantId(list.get(position).getAbilityList().get(Tag).getTenantId());
                objAbility.setResourceId(list.get(position).getAbilityList().get(Tag).getResourceId());
                objAbility.setAbilityName(list.get(position).getAbilityList().get(Tag).getAbilityName());
                objAbility.setControl(list.get(position).getAbilityList().get(Tag).getControl());
                objAbility.setStatus(0);
                objAbility.setDeviceId(mDeviceID);
                objAbility.setResourceName(list.get(position).getResourceName());
                objAbility.setResourceNo(String.valueOf(list.get(position).getResourceNo()));
                objAbility.setResourceType(list.get(position).getResourceType());
                objAbility.setStoreId(storeID);
                objAbilities.add(objAbility);
                showWait();
                abilityPre.updateAbility(sessionId, objAbilities);
            }

            @Override
            public void renameRes(int position) {
                // Any dialog still showing is dismissed before its reference is replaced, so no
                // earlier dialog is left on screen without a handle.
                if (mDialogRename != null && mDialogRename.isShowing()) {
                    mDialogRename.dismiss();
                }
                mDialogRename = new DialogRename(mContext, list.get(position).getResourceName(), list.get(position).getResourceId());
                mDialogRename.setLsn(renameLsn);
                mDialogRename.show();
                // The dialog's window asks for a visible soft keyboard, and the toggle then opens
                // the keyboard directly for the name field.
                mDialogRename.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public void ezFlowSet(int position) {
                // Only the upper bound is checked here. An out-of-range position just does
                // nothing.
                if (list!=null&&list.size()>position){
                    Intent intent = new Intent(PointActivity.this, EZFlowSetActivity.class);
                    intent.putExtra("RESOURCE_ID",list.get(position).getResourceId());
                    intent.putExtra("DEVICE_SERIAL",mDeviceSN);
                    startActivity(intent);
                }
            }

            @Override
            public void onOSDOpen(int position) {
                OSDReqObj osdReqObj=new OSDReqObj();
                osdReqObj.setResourceId(list.get(position).getResourceId());
                osdReqObj.setStatus(1);
                osdBiz.changeOSDStatus(osdReqObj);
                showWait();
            }

            @Override
            public void onOSDClose(int position) {
                OSDReqObj osdReqObj=new OSDReqObj();
                osdReqObj.setResourceId(list.get(position).getResourceId());
                osdReqObj.setStatus(0);
                osdBiz.changeOSDStatus(osdReqObj);
                showWait();
            }
        });
        pointList.setAdapter(pointAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made in EZFlowSetActivity or
        // elsewhere show up. The same arguments are used for every reload in this class.
        showWait();
        devcieResPre.getDeviceResList(sessionId, mDeviceID, "10300", 1, 200);//获取资源列表
    }

    @Override
    protected void onDestroy() {
        // The wait dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
        super.onDestroy();
    }



    /**
     * The empty callbacks below exist only to satisfy the implemented interfaces. This screen does
     * nothing for them.
     */
    @Override
    public void resetResList(List<ObjDeviceResource> objDevices, List<ObjDetector> result2) {

    }

    @Override
    public void getResListFail(String erro, String msg) {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * Initialised with the field, so it already exists when renameRes attaches it to a new dialog.
     */
    private DialogRename.IOnRenameLsn renameLsn = new DialogRename.IOnRenameLsn() {
        @Override
        public void onOK(String text, String deviceresId) {
            // Showing only when not already visible avoids a second show call on the same dialog.
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
            if (mDialogRename != null && mDialogRename.isShowing()) {
                mDialogRename.dismiss();
            }
            // The session id here is read from Spf_Config, while the other requests pass
            // sessionId.
            devcieResPre.rename(Spf_Config.getSessionID(mContext), 0, deviceresId, text, null, null, null);

        }

        @Override
        public void onCancel() {
            if (mDialogRename != null && mDialogRename.isShowing()) {
                mDialogRename.dismiss();
            }
        }
    };

    @Override
    public void renameSuccess(String deviceresId, String text) {
        // Hides mWaitDialog directly, then calls showWait for the list reload that follows.
        mWaitDialog.hide();
        showWait();
        devcieResPre.getDeviceResList(sessionId, mDeviceID, "10300", 1, 200);//获取资源列表
    }

    @Override
    public void renameFail(String error, String msg) {
        mWaitDialog.hide();
        Toaster.showShort(this,error+":"+msg);
    }

    @Override
    public void setSuccess() {

    }

    @Override
    public void setFail(String deviceresId) {

    }

    @Override
    public void getDeviceResListSuccess(List<ObjDeviceRes> objDeviceRes) {
        // On a null result the old rows stay and hideWait is not called.
        if (objDeviceRes != null) {
            hideWait();
            // Refilling in place keeps the adapter's reference valid. notifyDataSetChanged then
            // redraws all rows.
            list.clear();
            list.addAll(objDeviceRes);
            pointAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDeviceResListFail(String errorNo, String msg) {
        hideWait();
        Toaster.showShort(this,errorNo+":"+msg);
    }

    @Override
    public void reset(List<ObjAbility> abilities) {

    }

    @Override
    public void getListFail(String errorNo, String msg) {

    }

    @Override
    public void updateSuccess() {
        hideWait();
    }

    @Override
    public void updateFail(String errorNo, String msg) {
        Toaster.showShort(this, errorNo + ":" + msg);
        showWait();
        devcieResPre.getDeviceResList(sessionId, mDeviceID, "10300", 1, 200);//获取资源列表
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onSuccess(Object obj) {
        hideWait();
        devcieResPre.getDeviceResList(sessionId, mDeviceID, "10300", 1, 200);//获取资源列表
    }

    @Override
    public void onError(String code, String msg) {
        Toaster.showShort(this, msg + ":" + code);
        showWait();
        devcieResPre.getDeviceResList(sessionId, mDeviceID, "10300", 1, 200);//获取资源列表
    }
}
