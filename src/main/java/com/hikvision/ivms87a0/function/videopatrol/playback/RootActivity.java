/*
 * Base for the playback screens; adds a short toast by string resource on top of BaseAct.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback;

import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.util.Toaster;

/**
 * 回放界面的基类，沿用 BaseAct 的工具方法
 */
public class RootActivity extends BaseAct {

    protected void showToast(int resId) {
        Toaster.showShort(this, resId);
    }
}
