package com.hikvision.ivms87a0.function.videopatrol.ptzc;

/**
 * 云台控制动作
 * 
 */
public enum PTZAction {
	
	/** 云台开始控制 */
	PTZActionStart,
	
	/** 云台结束控制 */
	PTZActionStop
}
