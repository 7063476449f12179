/*
 * Holder contract for list rows. A subclass inflates its layout in the constructor, and the
 * adapter calls getConvertView and initView once, then setViewHolder on each bind. The parent is
 * unused here.
 */
package com.hikvision.ivms87a0.function.history.record.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordBase;

public abstract class ViewHolderBase {
	protected Context mContext = null;

    public ViewHolderBase(Context context, ViewGroup parents) {
        mContext = context;
    }
    /**
     * 初始化控件
     */
    public abstract void initView();
    /**
     * 设置holder的数据
     */
    public abstract void setViewHolder(ObjHistoryRecordBase objResultBase);
    /**
     * 获取convertView
     */
    public abstract View getConvertView();
}
