package com.hikvision.ivms87a0.function.videopatrol.ptzc;

/**
 * 云台控制命令
 * 
 */
public enum PTZCommand {
	
	/** 框型放大 */
	PTZCommandEnlarge,
	
	/** 框型缩小 */
	PTZCommandShrink,
	
	/** 焦距调近 */
	PTZCommandNearFocus,
	
	/** 焦距调远 */
	PTZCommandFarFocus
}
