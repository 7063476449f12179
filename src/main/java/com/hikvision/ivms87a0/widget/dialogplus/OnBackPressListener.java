package com.hikvision.ivms87a0.widget.dialogplus;

/**
 * 按了返回键的监听器
 */
public interface OnBackPressListener {

    /**
     * 当按了返回键调用此方法
     * @param dialogPlus dialog
     */
    void onBackPressed(DialogPlus dialogPlus);
}
