/*
 * Builds, but does not show, a confirmation AlertDialog for deleting images. Confirming calls
 * OnDeleteImageListener.onDeleteImage, and the caller must call show() on the returned dialog.
 */
package com.hikvision.ivms87a0.function.imgmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hikvision.ivms87a0.R;

/**
 * 删除确认对话框
 */
public class BuildDeleteImageDialog {

    /**
     * The positive button calls the listener; the negative one only closes the dialog.
     */
    public static AlertDialog buildDeleteImageDialog(Context context, final OnDeleteImageListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.images_delete_confirm)
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed; confirming then just closes the dialog.
                        if (listener != null) {
                            listener.onDeleteImage();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
