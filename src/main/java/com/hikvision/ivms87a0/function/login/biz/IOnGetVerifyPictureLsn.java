/*
 * Receives a verification picture as a Bitmap, or a bare failure signal.
 */
package com.hikvision.ivms87a0.function.login.biz;

import android.graphics.Bitmap;

public interface IOnGetVerifyPictureLsn {
	public void onSuccess(Bitmap bitmap);
	public void onFail();
}
