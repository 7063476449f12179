/*
 * Stand-in for iFlytek MSC (com.iflytek.cloud.RecognizerResult), a vendor SDK no registry serves.
 * One piece of recognised text as the SDK's JSON string. The stand-in recogniser produces none.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mJson;

    public RecognizerResult(String json) {
        mJson = json;
    }

    public String getResultString() {
        return mJson;
    }
}
