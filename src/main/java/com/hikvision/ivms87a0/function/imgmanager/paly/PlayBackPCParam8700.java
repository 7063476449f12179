/*
 * Holds the playback time range along with the base surface, device and channel parameters; the
 * constructor copies the start and end instants into its own Calendar objects and each getter
 * returns a fresh copy, so callers cannot change the stored range.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

import android.view.SurfaceHolder;

import java.util.Calendar;

/**
 * 远程回放播放部件参数
 *
 */
public class PlayBackPCParam8700 extends BasePCParam {
	private final Calendar mStartCalendar = Calendar.getInstance();
	private final Calendar mEndCalendar = Calendar.getInstance();

	public PlayBackPCParam8700(SurfaceHolder holder, LocalPCDevice device,  LocalPCChannel channel, Calendar start, Calendar end) {
		super(holder, device, channel);
		this.mStartCalendar.setTimeInMillis(start.getTimeInMillis());
		this.mEndCalendar.setTimeInMillis(end.getTimeInMillis());
	}



	public Calendar getStartCalendar() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(mStartCalendar.getTimeInMillis());
		return c;
	}

	public Calendar getEndCalendar() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(mEndCalendar.getTimeInMillis());
		return c;
	}

}
