/*
 * Listener for KeliuduibiBiz: one success and one error method each for the store and time
 * comparison requests, errors carrying a code and message.
 */
package com.hikvision.ivms87a0.function.find.biz;

import com.hikvision.ivms87a0.function.find.bean.StoreDuibiResObj;
import com.hikvision.ivms87a0.function.find.bean.TimeDuibiResObj;

public interface OnStoreTimeDuibiLsn {
	public void onStoreSuccess(StoreDuibiResObj res);

	public void onStoreError(String errorcode, String msg);

	public void onTimeSuccess(TimeDuibiResObj res);

	public void onTimeError(String errorcode, String msg);
}
