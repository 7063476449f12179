// Stand-in for the camera-cloud open SDK's com.videogo.openapi.bean.EZAccessToken.
package com.videogo.openapi.bean;

public class EZAccessToken {
    private final String mAccessToken;

    public EZAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
