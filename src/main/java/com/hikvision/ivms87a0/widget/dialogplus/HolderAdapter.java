package com.hikvision.ivms87a0.widget.dialogplus;

import android.widget.BaseAdapter;

/**
 * holder adapter
 */
public interface HolderAdapter extends Holder {

    /**
     * 设置item点击事件
     * @param listener
     */
    void setOnItemClickListener(OnHolderListener listener);

    /**
     * 设置adapter适配器
     * @param adapter
     */
    void setAdapter(BaseAdapter adapter);

}
