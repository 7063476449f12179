/*
 * Stand-in for iFlytek MSC (com.iflytek.cloud.ui.RecognizerDialog), a vendor SDK no registry
 * serves. There is no speech engine on this machine: show() opens no window and at once reports
 * to the listener's onError that recognition is unavailable (code 20001, the SDK's "no network"
 * code, the one it gives when the cloud engine cannot be reached). No text is ever returned.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    /** The error show() reports. */
    public static final int ERROR_UNAVAILABLE = 20001;

    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
        if (listener != null) {
            listener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        if (mListener != null) {
            mListener.onError(new SpeechError(ERROR_UNAVAILABLE, "speech recognition is not available"));
        }
    }
}
