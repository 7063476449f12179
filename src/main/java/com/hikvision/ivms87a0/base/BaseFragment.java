/*
 * Base fragment: onCreateView registers with EventBus, inflates the layout from setLayout (or
 * falls back to the default view when that returns 0) and hands the view to init. onDestroyView
 * clears Handler callbacks, unregisters and hides the wait dialog. mContext comes from onAttach
 * and backs the keyboard, dialog, navigation and resource helpers.
 */
package com.hikvision.ivms87a0.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import org.simple.eventbus.EventBus;

/**
 * <p>
 * Description :Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 获取fragment对应的layout文件
     *
     * @return layout文件ID
     */
    public abstract int setLayout();

    /**
     * 初始化控件和代码实现
     */
    public abstract void init(View view);


    private View mView;
    /**
     * Set in onAttach. hideJianPan checks it for null, while the other helpers assume the fragment
     * is attached.
     */
    protected Context mContext;
    private WaitDialog wd;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
    // 这里隐藏键盘的函数
    protected void hideJianPan(View v) {
        if(mContext!=null){
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
        }

    }

    protected synchronized void showWait() {
        if (wd == null) {
            wd = new WaitDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
            wd.setCancelable(false);
        }

        if (!wd.isShowing()) {
            wd.show();
        }
    }

    /**
     * hide wait
     */
    protected synchronized void hideWait() {
        if (wd != null && wd.isShowing()) {
            wd.dismiss();
        }
    }
    /**
     * Bound to the looper of the thread that constructs the fragment; onDestroyView removes its
     * pending work.
     */
    protected Handler mHandler = new Handler();

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so a view recreated from the back stack keeps
        // exactly one registration.
        EventBus.getDefault().register(this);
        if (setLayout() != 0) {
            // With a null parent, the root element's layout_ attributes are not applied against
            // the container.
            mView = inflater.inflate(setLayout(), null);
            init(mView);
            return mView;
        } else {
            // The default view may be null, and init receives it as is.
            mView = super.onCreateView(inflater, container, savedInstanceState);
            init(mView);
        }
        return mView;
    }


    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        hideWait();
        super.onDestroyView();
    }

    protected void log2(String msg) {
    }

    protected void log(String msg) {
    }

    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle ex) {
        Intent intent = new Intent(mContext, clz);
        if (ex != null) {
            intent.putExtras(ex);
        }
        startActivity(intent);
        // The new activity is started before the host is finished; getActivity returns null once
        // the fragment is detached.
        if (isCloseCurrentActivity) {
            getActivity().finish();
        }
    }

    protected Drawable getDrawble(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    protected int getColour(int colorId){
        return ContextCompat.getColor(mContext,colorId);
    }

}
