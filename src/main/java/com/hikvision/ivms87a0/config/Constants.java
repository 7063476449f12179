/*
 * Holds two gesture-password key strings, each equal to its field name.
 */
package com.hikvision.ivms87a0.config;

public class Constants {

	//手势密码
	public static String CancelGesture = "CancelGesture";
	public static String ForgetGesture = "ForgetGesture";
}
