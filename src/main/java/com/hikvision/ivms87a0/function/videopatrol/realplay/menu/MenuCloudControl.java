/*
 * Menu entry labelled 云台 with its own icon. A tap on it is handed straight to the click listener
 * supplied at construction.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.menu;

import android.content.Context;
import android.view.View;

import com.hikvision.ivms87a0.R;

/**
 * 云台
 */
public class MenuCloudControl extends AbstractVideoMenu {

    private View.OnClickListener onClickListener = null;

    public MenuCloudControl(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public String getMenuName() {
        return "云台";
    }

    @Override
    public void performMenuClick(Context context) {
        // The context is ignored and the listener gets a null View instead of the tapped view.
        onClickListener.onClick(null);
    }


    @Override
    public int getMenuIconId() {
        return R.drawable.video_cloudcontrol_png;
    }
}
