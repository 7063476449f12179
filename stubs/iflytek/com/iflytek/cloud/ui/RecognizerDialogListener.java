/*
 * Stand-in for iFlytek MSC (com.iflytek.cloud.ui.RecognizerDialogListener), a vendor SDK no
 * registry serves.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
