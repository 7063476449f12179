/*
 * Holds, for each picture being captured, its preset, resource, position, URL, resulting Pic and
 * adapter view handles. state starts at STATE_WAITING, and the four states run 1 to 4 as waiting,
 * capturing, success, fail.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import android.graphics.drawable.AnimationDrawable;

import com.hikvision.ivms87a0.function.tasks.view.adapter.NewPicturesAdapter;

/**
 * 创建新图片对象
 */

public class  NewPictureObj {

    public static final int STATE_WAITING = 1;
    public static final int STATE_CAPTURING = STATE_WAITING + 1;
    public static final int STATE_SUCCESS = STATE_CAPTURING + 1;
    public static final int STATE_FAIL = STATE_SUCCESS + 1;

    public String pressetIndex;
    public String resourceId;
    public String resourceName;
    public int index;
    public Object url;
    public int state = STATE_WAITING;
    public NewPicsRes.Pic pic;
    public AnimationDrawable animationDrawable;
    public NewPicturesAdapter.ViewHolder viewHolder;
}
