/*
 * Base for a playback menu entry: subclasses supply a label, an icon resource id and a click
 * action, and the constructor's context is kept for them.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback.menu;

import android.content.Context;

public abstract class AbstractPlaybackMenu {
	protected Context context;
	public AbstractPlaybackMenu(Context context){
		this.context = context;
	}
	public abstract String getMenuName();
	public abstract int getMenuIconId();
	public abstract void performMenuClick(Context context);
}
