package com.hikvision.ivms87a0.widget.dialogplus;

import android.view.View;

/**
 * HolderAdapter item 监听器
 */
public interface OnHolderListener {
    /**
     * 点击item事件
     * @param item  点击的item
     * @param view  点击的view
     * @param position 点击的位置
     */
    void onItemClick(Object item, View view, int position);
}
