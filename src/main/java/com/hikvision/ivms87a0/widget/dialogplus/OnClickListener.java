package com.hikvision.ivms87a0.widget.dialogplus;

import android.view.View;

/**
 * 点击dialog上面的view监听器
 */
public interface OnClickListener {

    /**
     * 当点击事件发生是调用此方法
     * @param dialog  dialog
     * @param view 点击的view
     */
    void onClick(DialogPlus dialog, View view);
}
