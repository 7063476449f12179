/*
 * Stand-in for the vendor Wi-Fi configuration SDK (com.hikvision.wifi.configuration.BaseUtil),
 * which no registry serves. getWifiSSID reads the current Wi-Fi name from Android's WifiManager.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class BaseUtil {

    /**
     * The SSID of the connected Wi-Fi without the quotes Android puts around it; Android's
     * "<unknown ssid>" when there is none.
     */
    public static String getWifiSSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "<unknown ssid>";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
