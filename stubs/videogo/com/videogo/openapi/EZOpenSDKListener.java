// Stand-in for the camera-cloud open SDK's com.videogo.openapi.EZOpenSDKListener (its callback types).
package com.videogo.openapi;

public class EZOpenSDKListener {
    /** Hears the progress of EZOpenSDK.startConfigWifi. */
    public abstract static class EZStartConfigWifiCallback {
        public abstract void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
    }
}
