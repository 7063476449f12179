package com.hikvision.ivms87a0.widget.dialogplus;

import android.view.View;

/**
 *
 * {@link DialogPlus}的item点击事件监听器
 * @see OnHolderListener
 */
public interface OnItemClickListener {
    /**
     * item点击监听器回调此方法
     * @param dialog
     * @param item
     * @param view
     * @param position
     */
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
