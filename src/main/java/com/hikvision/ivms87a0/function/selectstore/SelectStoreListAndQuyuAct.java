/*
 * Lets the user pick either a store or an area and returns the choice to the caller as an activity
 * result, marked by isQuyu. Two fragments share the frame layout, the store list and the area
 * list, switched by the mendian and quyu radio buttons, which also restyle themselves and show or
 * hide the saixuan icon. That icon's visibility then doubles as the current mode for the search
 * button. Selections arrive as StoreSelect and QuyuSelect events, each of which sets
 * SelectKey.RESULT_CODE with the node name and id and finishes.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;

import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SelectStoreListAndQuyuAct extends BaseAct {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shop_rgrp)
    RadioGroup shopRgrp;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.mendian)
    MyRadioButton mendian;
    @BindView(R.id.quyu)
    MyRadioButton quyu;
    @BindView(R.id.sousuo)
    ImageView sousuo;
    @BindView(R.id.saixuan)
    ImageView saixuan;

    FragmentManager fm;
    SelectStoreListNewFrg selectStoreListNewFrg;
    /**
     * hide and show in the radio listener act on these fields, so they must refer to the same
     * instances the fragment manager holds under their simple-name tags.
     */
    SelectQuyuListNewFrg selectQuyuListNewFrg;

    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectstorelist_quyu_act);
        type = getIntent().getIntExtra("type",0);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        selectStoreListNewFrg = new SelectStoreListNewFrg();
        selectQuyuListNewFrg = new SelectQuyuListNewFrg();
        fm = getSupportFragmentManager();
        // A non-empty fragment list means the manager already holds fragments, so those instances
        // replace the fresh ones made above; the store list is shown and the area list hidden,
        // matching store mode.
        if (fm.getFragments() != null && !fm.getFragments().isEmpty()){
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            List<Fragment> list = fm.getFragments();
            Iterator<Fragment> iterator = list.iterator();
            while (iterator.hasNext()){
                Fragment f = iterator.next();
                if (f instanceof SelectStoreListNewFrg){
                    selectStoreListNewFrg = (SelectStoreListNewFrg)f;
                    fragmentTransaction.show(selectStoreListNewFrg);
                } else if (f instanceof SelectQuyuListNewFrg){
                    selectQuyuListNewFrg = (SelectQuyuListNewFrg)f;
                    fragmentTransaction.hide(selectQuyuListNewFrg);
                }
            }
            fragmentTransaction.commit();
        } else {
            selectStoreListNewFrg = new SelectStoreListNewFrg();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.frameLayout, selectStoreListNewFrg, SelectStoreListNewFrg.class.getSimpleName());
            fragmentTransaction.commit();
        }
        shopRgrp.setOnCheckedChangeListener(onCheckChangeLsn);

    }

    /**
     * Switches modes when the checked radio button changes. Example: checking quyu the first time
     * finds no area fragment by tag, so it creates and adds one, hides the store fragment and
     * shows the new one in a single transaction; checking mendian afterwards finds both by tag, so
     * it only hides and shows.
     */
    private RadioGroup.OnCheckedChangeListener onCheckChangeLsn = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.mendian) {
                // saixuan is visible only in store mode; onSousuoClicked reads this visibility to
                // pick the search screen.
                saixuan.setVisibility(View.VISIBLE);
                mendian.setBackgroundResource(R.drawable.toolbar_bg_left);
                quyu.setBackgroundResource(R.drawable.toolbar_bg_right);
                mendian.setTextColor(getColour(R.color.store_mode_check_true));
                quyu.setTextColor(getColour(R.color.white));
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                Fragment fragment = fm.findFragmentByTag(SelectStoreListNewFrg.class.getSimpleName());
                // The store list is added only if the manager has none under its tag, so repeated
                // switches reuse one instance.
                if (fragment == null) {
                    selectStoreListNewFrg = new SelectStoreListNewFrg();
                    fragmentTransaction.add(R.id.frameLayout, selectStoreListNewFrg, SelectStoreListNewFrg.class.getSimpleName());
                }
                fragment = fm.findFragmentByTag(SelectQuyuListNewFrg.class.getSimpleName());
                if (fragment != null) {
                    fragmentTransaction.hide(selectQuyuListNewFrg);
                }
                fragmentTransaction.show(selectStoreListNewFrg);
                fragmentTransaction.commit();
            } else if (checkedId == R.id.quyu) {
                saixuan.setVisibility(View.GONE);
                mendian.setBackgroundResource(R.drawable.toolbar_bg_left_2);
                quyu.setBackgroundResource(R.drawable.toolbar_bg_right_2);
                mendian.setTextColor(getColour(R.color.white));
                quyu.setTextColor(getColour(R.color.store_mode_check_true));
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                Fragment fragment = fm.findFragmentByTag(SelectStoreListNewFrg.class.getSimpleName());
                if (fragment != null) {
                    fragmentTransaction.hide(selectStoreListNewFrg);
                }
                fragment = fm.findFragmentByTag(SelectQuyuListNewFrg.class.getSimpleName());
                if (fragment == null) {
                    selectQuyuListNewFrg = new SelectQuyuListNewFrg();
                    fragmentTransaction.add(R.id.frameLayout, selectQuyuListNewFrg, SelectQuyuListNewFrg.class.getSimpleName());
                }
                fragmentTransaction.show(selectQuyuListNewFrg);
                fragmentTransaction.commit();
            }
        }
    };

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.sousuo)
    public void onSousuoClicked() {
        Intent intent;
        // A hidden saixuan means area mode, so the area name search opens; otherwise the store
        // name search does.
        if (saixuan.getVisibility() != View.VISIBLE){
            intent =  new Intent(this,SelectAreaByNameAct.class);
        } else {
            intent = new Intent(this,SelectStoreByNameAct.class);
        }
        startActivity(intent);
    }

    @OnClick(R.id.saixuan)
    public void onSaixuanClicked() {
        // Posts 1 under the filter tag while sousuo is visible and 2 otherwise; saixuan itself is
        // gone in area mode, so it can only be tapped in store mode.
        if (sousuo.getVisibility() == View.VISIBLE){
            EventBus.getDefault().post(1,"SELECT_STORE_LIST_SAIXUAN");
        } else {
            EventBus.getDefault().post(2,"SELECT_STORE_LIST_SAIXUAN");
        }
    }

    /**
     * Returns the picked area with isQuyu true; unlike StoreSelect, no UserId extra is added.
     */
    @Subscriber(tag = "QuyuSelect")
    public void QuyuSelect(AreaObj storeTreeObj){

            Intent intent = new Intent();
            intent.putExtra("NodeName", storeTreeObj.getAreaName());
            intent.putExtra("NodeId", storeTreeObj.getAreaId());
            intent.putExtra("isQuyu", true);
            setResult(SelectKey.RESULT_CODE, intent);
            finish();

    }

    /**
     * Returns the picked store with its user id and isQuyu false, then closes.
     */
    @Subscriber(tag = "StoreSelect")
    public void StoreSelect(StoreByUserIdObj storeTreeObj){

        Intent intent = new Intent();
        intent.putExtra("NodeName", storeTreeObj.getStoreName());
        intent.putExtra("NodeId", storeTreeObj.getStoreId());
        intent.putExtra("UserId", storeTreeObj.getUserId());
        intent.putExtra("isQuyu", false);
        setResult(SelectKey.RESULT_CODE, intent);
        finish();

    }

    /**
     * Any closeAct event finishes this screen, whatever its payload.
     */
    @Subscriber(tag = "closeAct")
    public void closeAct(Object o){
        finish();
    }

}
