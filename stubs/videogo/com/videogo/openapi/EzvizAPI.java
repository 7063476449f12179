// Stand-in for the camera-cloud open SDK's com.videogo.openapi.EzvizAPI: the SDK's lower API object, there
// once EZOpenSDK.initLib has run.
package com.videogo.openapi;

public class EzvizAPI {
    private static EzvizAPI sInstance;

    private EzvizAPI() {
    }

    static void init() {
        if (sInstance == null) {
            sInstance = new EzvizAPI();
        }
    }

    public static EzvizAPI getInstance() {
        return sInstance;
    }
}
