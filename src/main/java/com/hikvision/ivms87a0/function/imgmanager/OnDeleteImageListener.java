/*
 * Callback run when the user confirms deletion in the dialog built by BuildDeleteImageDialog.
 */
package com.hikvision.ivms87a0.function.imgmanager;

/**
 * 确认删除
 */
public interface OnDeleteImageListener {
    void onDeleteImage();
}
