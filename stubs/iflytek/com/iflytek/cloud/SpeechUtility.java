/*
 * Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechUtility), a vendor SDK no registry serves.
 * Holds the parameters the app initialises it with; there is no speech service behind it.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    /** params as "key=value,key=value", e.g. "appid=...". */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }
}
