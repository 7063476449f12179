/*
 * Captures the current frame from an EZPlayer on a background thread, saves it under the cover
 * folder and uploads it as the new cover image for a resource. A null player or resource id ends
 * the call before any thread starts. The file name is the cover path followed by the current time
 * in milliseconds. The upload posts the file together with the resource's request parameters to
 * DEVICE_UPDATE_FENGMIAN, using one shared handler whose callbacks do nothing.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import android.graphics.Bitmap;

import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ChangeCoverObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.loopj.android.http.TextHttpResponseHandler;
import com.videogo.openapi.EZPlayer;

import java.io.File;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 修改资源封面的相关逻辑Model
 */
public class CoverPicTask {
	/**
	 * One handler instance serves every upload started from this object.
	 */
	private TextHttpResponseHandler coverUploadHandler = new TextHttpResponseHandler() {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString) {

		}
	};

	public CoverPicTask() {
	}

	public void startCoverPicTask(final EZPlayer mEZPlayer,
			final String resourceId) {
		if (mEZPlayer == null || resourceId == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mEZPlayer == null || resourceId == null) {
					return;
				}
				// If the capture yields no bitmap, nothing is saved or uploaded.
				Bitmap srcBitmap = mEZPlayer.capturePicture();
				String picPath = FolderConstant.getCoverPath()
						+ new Date().getTime();
				// The boolean from savePicFromBmp gates the upload, so a failed save skips it.
				if (srcBitmap != null
						&& BitmapUtil.savePicFromBmp(picPath, srcBitmap)) {
					// 保存到本地
					BitmapUtil.savePicFromBmp(picPath, srcBitmap);
					File changeCoverfile = new File(picPath);
					ChangeCoverObj changeCoverObj = new ChangeCoverObj();
					changeCoverObj.resourceId = resourceId;
					JSONObject requestJson = MyHttpRequestHelper
							.getRequestJson(changeCoverObj.toParams(),
									changeCoverObj,
									"88");
					// Only the "jsonParams" member of the wrapped request is sent next to the
					// file; optJSONObject yields null if that member is absent.
					requestJson = requestJson.optJSONObject("jsonParams");
					SyncHttpExecute.getIns()
							.executeHttpPost(MyHttpURL.DEVICE_UPDATE_FENGMIAN,
									requestJson, changeCoverfile,
									coverUploadHandler);
				}
			}
		}).start();
	}
}
