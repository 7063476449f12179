/*
 * Hosts two tabs for a store, arming mode (FragmentMode) and arming plan (FragmentPlan). A
 * RadioGroup switches between them by replacing the fragment in the shop_fl container. Both
 * fragments get one arguments bundle carrying STORE_ID, MODE and the session id, and the mode tab
 * is shown first. The confirm item is visible only on the mode tab; pressing it posts a bare
 * object tagged TAG_STORE_MODE_COMMIT on the EventBus for whichever subscriber does the saving.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;

import org.simple.eventbus.EventBus;

/**
 * 主界面的act
 *
 */
public class StoreModeConfigAllAct extends BaseAct {

    private Toolbar toolbar;
    private MyRadioButton shop_mode;
    private MyRadioButton shop_plan;
    private RadioGroup radioGroup;

    private FragmentMode fragmentMode;
    private FragmentPlan fragmentPlan;

    /**
     * Set in onCreateOptionsMenu; the tab listener uses it to show or hide confirm, so it must be
     * set before that listener runs.
     */
    private Menu commit;

    private RadioGroup.OnCheckedChangeListener onCheckedChange = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.shop_mode) {
                shop_mode.setTextColor(getColour(R.color.store_mode_check_true));
                shop_plan.setTextColor(getColour(R.color.store_mode_check_false));

                // Confirm belongs to the mode tab only; the plan branch hides it.
                commit.findItem(R.id.menu_confirm).setVisible(true);

                FragmentManager fm = getSupportFragmentManager();
                // 开启Fragment事务
                FragmentTransaction transaction = fm.beginTransaction();

                // 替换
                transaction.replace(R.id.shop_fl, fragmentMode);
                // Replacing rather than adding keeps a single fragment in shop_fl; the same
                // fragmentMode instance is put back on each switch.
                transaction.commit();
            } else if (checkedId == R.id.shop_plan) {
                shop_plan.setTextColor(getColour(R.color.store_mode_check_true));
                shop_mode.setTextColor(getColour(R.color.store_mode_check_false));

                commit.findItem(R.id.menu_confirm).setVisible(false);

                FragmentManager fm = getSupportFragmentManager();
                // 开启Fragment事务
                FragmentTransaction transaction = fm.beginTransaction();
                // 替换
                transaction.replace(R.id.shop_fl, fragmentPlan);
                transaction.commit();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_mode_config_all_activity);
        toolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(toolbar);

        Drawable backDrawable = getDrawble(R.drawable.white_back_st);
        toolbar.setNavigationIcon(backDrawable);

        shop_mode = (MyRadioButton) $(R.id.shop_mode);
        shop_plan = (MyRadioButton) $(R.id.shop_plan);
        radioGroup = (RadioGroup) $(R.id.shop_rgrp);

        // The starting colours match the mode tab that onCreate shows; the listener keeps them in
        // step afterwards.
        shop_mode.setTextColor(getColour(R.color.store_mode_check_true));
        shop_plan.setTextColor(getColour(R.color.store_mode_check_false));

        radioGroup.setOnCheckedChangeListener(onCheckedChange);

        // One bundle is shared by both fragments; sessionId comes from BaseAct.
        Bundle bundle = new Bundle();
        bundle.putString("STORE_ID", getIntent().getStringExtra("STORE_ID"));
        bundle.putInt("MODE", getIntent().getIntExtra("MODE", 0));
        bundle.putString("sessionId", sessionId);

        fragmentMode = new FragmentMode();
        fragmentMode.setArguments(bundle);

        fragmentPlan = new FragmentPlan();
        fragmentPlan.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 替换
        transaction.replace(R.id.shop_fl, fragmentMode);
        // 事务提交
        transaction.commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        commit = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_confirm) {
            // The posted object holds nothing; the tag alone signals the commit request.
            Object entity = new Object();
            EventBus.getDefault().post(entity, "TAG_STORE_MODE_COMMIT");
        }

        // Home is not handled here and is left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
