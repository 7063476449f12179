/*
 * Callback that receives the DialogPlus instance when that dialog is dismissed.
 */
package com.hikvision.ivms87a0.widget.dialogplus;

/**
 *  当dialog移除时调用此方法
 */
public interface OnDismissListener {
     void onDismiss(DialogPlus dialog);
}
