/*
 * Maps a store mode value to a display name and a left icon: mode 1 selects the outdoor string and
 * drawable, any other value the indoor ones, both loaded through RoboApp.getInstance().
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;

/**
 * 门店当前模式：1 室外（布防） 其他 室内
 */
public class ObjMode {
    public int mode;

    public String getModeName() {
        return RoboApp.getInstance().getString(mode == 1 ? R.string.storeMode_outdoor : R.string.storeMode_indoor);
    }

    /**
     * 模式名称左侧图标，已设置边界
     */
    public Drawable getLeftDrawable() {
        Context context = RoboApp.getInstance();
        Drawable drawable = context.getResources().getDrawable(
                mode == 1 ? R.drawable.ic_store_mode_outdoor : R.drawable.ic_store_mode_indoor);
        // Bounds must be set for TextView.setCompoundDrawables to draw it; a 24x24 minimum size
        // gives bounds (0,0,24,24).
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
