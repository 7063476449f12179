package com.hikvision.ivms87a0.widget.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 弹出框内容holder接口
 */
public interface Holder {
    /**
     * 返回dialog上的内容view
     * @param inflater
     * @param parent
     * @return
     */
    View getView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 获取dialog上的内容view
     * @return
     */
    View getInflatedView();

    /**
     * 设置背景
     * @param resId 背景id
     */
    void setBackgroundResource(int resId);

    /**
     * 添加头view
     * @param view
     */
    void addHeader(View view);

    /**
     * 添加脚view
     * @param view
     */
    void addFooter(View view);

    /**
     * 获取头view
     * @return
     */
    View getHeader();

    /**
     * 获取脚view
     * @return
     */
    View getFooter();

    /**
     * 设置按键监听器
     * @param onKeyListener
     */
    void setOnKeyListener(View.OnKeyListener onKeyListener);
}
