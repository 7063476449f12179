package com.hikvision.ivms87a0.function.videopatrol.ptzc;

import com.hikvision.ivms87a0.application.RoboApp;

/**
 * Both URLs are built when this class is first loaded, so a later change to RoboApp.API_URL
 * does not reach them.
 */
public class SdkURL {

	public static String CLOUD_CONTROL_START = RoboApp.API_URL
			+ "/api/lapp/device/ptz/start";

	public static String CLOUD_CONTROL_STOP = RoboApp.API_URL
			+ "/api/lapp/device/ptz/stop";
}
