/*
 * Stand-in for the device network SDK (HCNetSDK) structure com.hikvision.netsdk.NET_DVR_CYCLE_TIME (a native SDK no
 * registry serves), needed by the app's NET_DVR_PLAN_CFG. Only what that class uses: the type
 * and its constructor; no fields.
 */
package com.hikvision.netsdk;

public class NET_DVR_CYCLE_TIME {
}
