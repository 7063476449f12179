/*
 * Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechRecognizer), a vendor SDK no registry serves.
 * There is no speech engine on this machine: the recognizer keeps its parameters and reports a
 * successful creation (onInit(0)), but it recognises nothing.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Map<String, String> mParams = new HashMap<String, String>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    /** Sets one parameter; key "params" with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public void cancel() {
    }

    public boolean destroy() {
        mParams.clear();
        return true;
    }
}
