/*
 * Shows a store list fragment and turns the store the user picks into an action chosen by the
 * integer type extra from the launching intent. The picked store arrives as a StoreSelect event;
 * type -1 hands the store back as an activity result, while other values start
 * NewRealPlayActivity, OfflineXunActivity, NewDeviceListAct, StoreInSignAct, KaopinweekActivity or
 * StoreDetailActivity, some only after an authority check on the store's user id. Toolbar buttons
 * go back, open the name search with the same type, or post a filter request over EventBus.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.authority.Authority;
import com.hikvision.ivms87a0.function.authority.Identity;
import com.hikvision.ivms87a0.function.devicemng.list.view.NewDeviceListAct;
import com.hikvision.ivms87a0.function.kaopinweek.KaopinweekActivity;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInSignAct;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.offlinexun.OfflineXunActivity;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SelectStoreListAct extends BaseAct {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.saixuan)
    ImageView saixuan;
    @BindView(R.id.sousuo)
    ImageView sousuo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    FragmentManager fm;
    SelectStoreListNewFrg selectStoreListNewFrg;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * -1 is the default when the intent has no type extra, and it selects the pick-and-return
     * branch in StoreSelect.
     */
    int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectstorelist_act);
        type = getIntent().getIntExtra("type",-1);
        // With type 6 the name search screen opens straight away on top of this one; it needs no
        // bound views, so it can run before ButterKnife.bind.
        if (type==6){
            onSousuoClicked();
        }
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        selectStoreListNewFrg = new SelectStoreListNewFrg();
        fm = getSupportFragmentManager();
        selectStoreListNewFrg = new SelectStoreListNewFrg();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, selectStoreListNewFrg, SelectStoreListNewFrg.class.getSimpleName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.sousuo)
    public void onSousuoClicked() {
        Intent intent = new Intent(this, SelectStoreByNameAct.class);
        // The current type is passed on under the same key.
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @OnClick(R.id.saixuan)
    public void onSaixuanClicked() {
        // Posts the value 1 under the filter tag; SelectStoreListAndQuyuAct posts 1 or 2 on the
        // same tag.
        EventBus.getDefault().post(1,"SELECT_STORE_LIST_SAIXUAN");
    }

    /**
     * Runs for each event tagged StoreSelect and branches on type; type 3 does nothing, and the
     * type 2 and type 4 branches do not call finish, so this screen stays on the back stack for
     * them.
     */
    @Subscriber(tag = "StoreSelect")
    public void StoreSelect(StoreByUserIdObj storeTreeObj){

        // Example: opened with no type extra, type is -1, so picking a store sets result
        // SelectKey.RESULT_CODE with the store's name, its id and isQuyu false, then closes.
        if (type == -1){

        Intent intent = new Intent();
        intent.putExtra("NodeName", storeTreeObj.getStoreName());
        intent.putExtra("NodeId", storeTreeObj.getStoreId());
        intent.putExtra("isQuyu", false);
        setResult(SelectKey.RESULT_CODE, intent);
        finish();

        } else if (type == 0){
            //门店轮巡
            Intent intent = new Intent();
            intent.setClass(mContext,NewRealPlayActivity.class);
            intent.putExtra("playFirstOnlineDevice",true);
            intent.putExtra("STORE_USER_ID",storeTreeObj.getUserId());
            intent.putExtra("STORE_ID",storeTreeObj.getStoreId());
            startActivity(intent);
            finish();
        } else if (type == 1){
            // Authority is looked up per store user id; only the storePatroller identity may
            // proceed, otherwise a toast is shown and the screen stays open.
            Identity identity = Authority.getAuthority(storeTreeObj.getUserId());
            if (identity == Identity.storePatroller){
                //门店巡店
                Intent intent = new Intent();
                intent.setClass(mContext, OfflineXunActivity.class);
                intent.putExtra("STORE_ID", storeTreeObj.getStoreId());
                startActivity(intent);
                finish();
            }else {
                toastShort(getString(R.string.selectstore_xun_quanxain));
            }
        } else if(type == 2){
            //门店设备
            List<Identity> identities = Authority.getOtherAuthority(null);
            // Access is granted if the app-wide identity list contains deveiceManage or the user
            // is storeManager for this store; either one is enough.
            boolean isAppHaveDeveiceMngPermission = identities.contains(Identity.deveiceManage);
            boolean isStoreManage = Authority.getAuthority(storeTreeObj.getUserId()) == Identity.storeManager;//店长
            if(isAppHaveDeveiceMngPermission || isStoreManage){
                Intent intent = new Intent();
                intent.setClass(mContext, NewDeviceListAct.class);
                intent.putExtra("STORE_ID", storeTreeObj.getStoreId());
                startActivity(intent);
            }else {
                Toaster.showShort(mContext,getString(R.string.selectstore_device_quanxian));
            }
        } else if (type == 3){
            //不处理
        } else if (type == 4){
            Intent intent = new Intent();
            intent.setClass(mContext,StoreInSignAct.class);
            intent.putExtra("STORE_ID",storeTreeObj.getStoreId());
            intent.putExtra("STORE_NAME",storeTreeObj.getStoreName());
            intent.putExtra("STORE_USER_ID",storeTreeObj.getUserId());
            intent.putExtra("lat",storeTreeObj.getStoreLat());
            intent.putExtra("lng",storeTreeObj.getStoreLng());
            intent.putExtra("address",storeTreeObj.getAddressPcc());
            // Request code 1001 is used here; onActivityResult checks the result code, not this
            // request code.
            startActivityForResult(intent,1001);
        } else if (type == 5){
            //考拼周报
            Intent intent = new Intent(mContext, KaopinweekActivity.class);
            intent.putExtra("STORE_ID",storeTreeObj.getStoreId());
            intent.putExtra("STORE_NAME",storeTreeObj.getStoreName());
            startActivity(intent);
            finish();
        } else if (type == 6 || type == 7){
            Intent intent = new Intent();
            intent.setClass(mContext,StoreDetailActivity.class);
            intent.putExtra("STORE_ID",storeTreeObj.getStoreId());
            intent.putExtra("STORE_NAME",storeTreeObj.getStoreName());
            intent.putExtra("STORE_USER_ID",storeTreeObj.getUserId());
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the launched screen returns result code 1001, the same code is passed up to this
        // activity's caller and this screen closes, so both leave the stack together.
        if (resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    /**
     * Any event tagged closeAct closes this screen, whatever its payload.
     */
    @Subscriber(tag = "closeAct")
    public void closeAct(Object o){
        finish();
    }

}
