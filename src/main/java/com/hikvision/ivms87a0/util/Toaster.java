/*
 * Shows Android toasts. The public showShort and showLong overloads turn resource ids and
 * MessageFormat patterns into text, then hand it to private show methods that skip a null target
 * or empty text. The Activity variants post the toast to the UI thread, while the Context variants
 * build it on the calling thread. Only showShortLoginOut bypasses the shared RoboApp.isLogout
 * check among the short variants.
 */
package com.hikvision.ivms87a0.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.hikvision.ivms87a0.application.RoboApp;

import java.text.MessageFormat;

/** 
 * 提示框工具类
 *
 *
 */
public class Toaster
{

	private static void show(final Activity activity, int resId, final int duration)
	{
		if (activity != null) {
			// The application context is captured so the posted toast holds no reference to the
			// activity itself.
			final Context context = activity.getApplication();
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// No empty check is possible here, so an unknown resId fails when makeText
					// looks it up.
					Toast.makeText(context, resId, duration).show();
				}
			});
		}
	}
	
	private static void show(final Activity activity, final String msg, final int duration)
	{
		if (activity != null && !TextUtils.isEmpty(msg))
		{
			final Context context = activity.getApplication();
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(context, msg, duration).show();
				}
			});
		}
	}
	
	/**
	 * Builds the toast directly on the calling thread, which must have a Looper for Toast.makeText
	 * to work.
	 */
	private static void show(Context context, String msg, final int duration)
	{
		if (context != null && !TextUtils.isEmpty(msg))
		{
			Toast.makeText(context, msg, duration).show();
		}
	}
	//按指定的gravity位置显示
	public  static void showShort(Context context,String msg,int gravity){
		// Short toasts are suppressed while RoboApp.isLogout is set; long toasts are not.
		if(!RoboApp.isLogout) {
			// This overload has no null or empty check, unlike the private show methods.
			Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			t.setGravity(gravity, 0, 0);
			t.show();
		}
	}
	
	public static void showLong(Activity activity, int resId)
	{
		show(activity, resId, Toast.LENGTH_LONG);
	}

	public static void showShort(Activity activity, int resId)
	{
		if(!RoboApp.isLogout)
			show(activity, resId, Toast.LENGTH_SHORT);
	}
	
	public static void showLong(Activity activity, String msg)
	{
		show(activity, msg, Toast.LENGTH_LONG);
	}
	public static void showLong(Context context, String msg)
	{
		show(context, msg, Toast.LENGTH_LONG);
	}
	
	public static void showShort(Activity activity, String msg)
	{
		if(!RoboApp.isLogout) {
			show(activity, msg, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Shows the message even while RoboApp.isLogout is set.
	 */
	public static void showShortLoginOut(Activity activity, String msg) {
		show(activity, msg, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, String msg) {
		if(!RoboApp.isLogout)
			show(context, msg, Toast.LENGTH_SHORT);
	}
	
	public static void showLong(Activity activity, String msg, Object... params)
	{
		// Formats with MessageFormat, so "共{0}条" with 5 becomes "共5条". A single quote in msg
		// starts literal text rather than printing itself.
		String text = MessageFormat.format(msg, params);
		show(activity, text, Toast.LENGTH_LONG);
	}

	public static void showShort(Activity activity, String msg, Object... params)
	{
		if(!RoboApp.isLogout) {
			String text = MessageFormat.format(msg, params);
			show(activity, text, Toast.LENGTH_SHORT);
		}
	}
	
	public static void showLong(Activity activity, int resId, Object... params)
	{
		if (activity != null) {
			// The resolved resource string is itself used as the MessageFormat pattern.
			String msg = activity.getString(resId);
			showLong(activity, msg, params);
		}
	}

	public static void showShort(Activity activity, int resId, Object... params)
	{
		// The flag is checked first, so no resource lookup or formatting happens while logged out.
		if(!RoboApp.isLogout) {
			if (activity != null) {
				String msg = activity.getString(resId);
				showShort(activity, msg, params);
			}
		}
	}
}
