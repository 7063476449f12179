package com.hikvision.ivms87a0.widget.dialogplus;

/**
 * 关闭监听器
 * 实现此接口，当dialog取消时调用此方法
 */
public interface OnCancelListener {

    /**
     * 当dialog取消时调用此方法
     */
    void onCancel(DialogPlus dialog);

}
