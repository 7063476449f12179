/*
 * Lets the user switch a store between outdoor (1) and indoor (0) arming mode, or open the
 * configuration screen. The current mode arrives as the MODE extra and is marked by a check image.
 * Tapping a mode shows a wait dialog, asks ChangeModePre to change the mode and remembers the
 * requested value in toMode. On success the callback adopts toMode, updates the check images,
 * posts a ModeChangeEvent tagged TAG_STORE_MODE_CHANGED and closes. On failure it hides the dialog
 * and shows the error message.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.storemode.bean.ModeChangeEvent;
import com.hikvision.ivms87a0.function.storemode.presenter.ChangeModePre;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import org.simple.eventbus.EventBus;

/**
 * 变更店铺布防模式act
 *
 */
public class StoreModeChangeAct extends BaseAct implements IChangeStoreModeView {

    private Toolbar toolbar;
    private View modeOutDoor;
    private View modeInDoor;

    private WaitDialog waitDialog;
    private TextView tvConfig;
    private String storeID;
    private ImageView ivOnOutdoor;
    private ImageView ivOnIndoor;

    private ChangeModePre changeModePre;
    // 要修改的模式值
    private int toMode;
    // 当前布防模式
    private int mode;

    /**
     * One listener serves all three clickable views and tells them apart by identity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == tvConfig) {
                // 跳转到布防配置act
                Intent intent = new Intent();
                intent.setClass(mContext, StoreModeConfigAllAct.class);
                intent.putExtra("STORE_ID", storeID);
                // Sends the mode as currently known; it changes only in onChangeStoreModeSuccess,
                // just before this screen finishes.
                intent.putExtra("MODE", mode);
                startActivity(intent);
            } else if (v == modeOutDoor) {
                // 设置为外出模式
                showWaitDialog();
                // sessionId comes from BaseAct; the requested value is kept in toMode so the
                // success callback knows which mode now applies.
                changeModePre.changeMode(sessionId, storeID, 1);
                toMode = 1;
            } else if (v == modeInDoor) {
                // 设置为在家模式
                showWaitDialog();
                changeModePre.changeMode(sessionId, storeID, 0);
                toMode = 0;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_mode_change_act);
        storeID = getIntent().getStringExtra("STORE_ID");
        // A missing extra defaults to 0 and shows indoor as current; values other than 0 or 1
        // leave both check images as the layout has them.
        mode = getIntent().getIntExtra("MODE", 0);
        initView();
        if (mode == 1) {
            ivOnOutdoor.setVisibility(View.VISIBLE);
        } else if (mode == 0) {
            ivOnIndoor.setVisibility(View.VISIBLE);
        }
        // Built after the views exist; results come back through the IChangeStoreModeView
        // callbacks on this activity.
        changeModePre = new ChangeModePre(this);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(toolbar);

        Drawable backDrawable = getDrawble(R.drawable.white_back_st);
        toolbar.setNavigationIcon(backDrawable);

        tvConfig = (TextView) findViewById(R.id.tvConfig);
        tvConfig.setOnClickListener(onClickListener);
        modeOutDoor = findViewById(R.id.linearLayoutOutDoor);
        modeOutDoor.setOnClickListener(onClickListener);
        modeInDoor = findViewById(R.id.linearLayoutInDoor);
        modeInDoor.setOnClickListener(onClickListener);
        ivOnOutdoor = (ImageView) findViewById(R.id.ivOnOutdoor);
        ivOnIndoor = (ImageView) findViewById(R.id.ivOnIndoor);

        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
    }

    private void showWaitDialog() {
        if (waitDialog != null) {
            waitDialog.show();
        }
    }

    /**
     * Relies on initView having created waitDialog; it dismisses only when showing, so a repeated
     * call does nothing.
     */
    private void hideWaitDialog() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        /** 销毁修改布防模式的presenter */
        if (changeModePre != null) {
            changeModePre.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onChangeStoreModeFail(String errorNo, String errorMsg, String operation) {
        hideWaitDialog();
        // Shows the server's errorMsg after the localized prefix; errorNo and operation are not
        // used here.
        Toaster.showShort(StoreModeChangeAct.this, getString(R.string.mode_change_error) + ":" + errorMsg);
    }

    @Override
    public void onChangeStoreModeSuccess() {
        hideWaitDialog();
        Toaster.showShort(StoreModeChangeAct.this, getString(R.string.mode_change_success));
        // The requested mode is adopted only after the server confirms it, so a failed request
        // leaves mode and the check images unchanged.
        mode = toMode;

        if (mode == 1) {
            ivOnOutdoor.setVisibility(View.VISIBLE);
            ivOnIndoor.setVisibility(View.GONE);
        } else {
            ivOnOutdoor.setVisibility(View.GONE);
            ivOnIndoor.setVisibility(View.VISIBLE);
        }

        ModeChangeEvent modeChangeEvent = new ModeChangeEvent(toMode);

        // Subscribers to this tag receive the new mode in the event; finish follows so the user
        // returns to the previous screen.
        EventBus.getDefault().post(modeChangeEvent, "TAG_STORE_MODE_CHANGED");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's navigation icon arrives as android.R.id.home and closes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
