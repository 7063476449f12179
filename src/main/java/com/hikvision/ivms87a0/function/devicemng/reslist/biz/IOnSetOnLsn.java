/*
 * Callback for the arm setting: either success, or failure with a message.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.biz;

public interface IOnSetOnLsn {
	void success();

	void error(String msg);
}
