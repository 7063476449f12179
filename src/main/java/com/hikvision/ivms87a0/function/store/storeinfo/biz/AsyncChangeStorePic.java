/*
 * Uploads a locally saved store picture on a background thread and reports the result to an
 * IChangeStorePic listener. start stores the listener and launches mRunnable. mRunnable checks the
 * file in the store picture folder, wraps the session, store ID and name into a request JSON, and
 * posts that JSON together with the file. On a "200" body code, fileDeal renames the local files
 * before onSuccess is called; every other path ends in onFail with a code string. The callbacks
 * read the shared listener field, so stop silences later reports without halting the thread or the
 * request.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StorePicParams;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StorePicResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步修改门店图片
 * 
 */
class AsyncChangeStorePic {
	private final String TAG = AsyncChangeStorePic.class.getSimpleName();
	private IChangeStorePic lsn = null;

	public void start(String sessionId, String fileName, String storeID, String storeImage, String storeName, IChangeStorePic lsn) {
		// 先设置回调，避免线程在赋值前回调
		this.lsn = lsn;
		new Thread(new mRunnable(sessionId, fileName, storeID, storeImage, storeName)).start();
	}

	/**
	 * Only clears the listener: the thread and any HTTP exchange already started carry on, and
	 * each null check then drops their results.
	 */
	public void stop() {
		this.lsn = null;
	}

	private class mRunnable implements Runnable {
		private Gson gson = null;
		private String storeID = null, fileName = null, sessionId = null;
		private String storeImage = null, storeName = null;

		private mRunnable(String sessionId, String fileName, String storeID, String storeImage, String storeName) {
			gson = new Gson();
			// 门店id
			this.storeID = storeID;
			// 图片名称
			this.fileName = fileName;
			this.sessionId = sessionId;
			// 旧图片名
			this.storeImage = storeImage;
			this.storeName = storeName;
		}

		@Override
		public void run() {
			// fileName is a bare name inside the store picture folder. A missing file is reported
			// as "-2" before any network call is made.
			String filePath = FolderConstant.getStorePicPath() + fileName;
			File file = new File(filePath);
			if (!file.exists()) {
				if (lsn != null) {
					lsn.onFail("-2", "图片不存在");
				}
			} else {
				StorePicParams storePicParams = new StorePicParams();
				storePicParams.setSessionId(this.sessionId);
				storePicParams.setStoreId(this.storeID);
				storePicParams.setStoreName(this.storeName);
				// The params pass through Gson and are then parsed again as a JSONObject, because
				// the request helper takes org.json input. A parse failure reports "0001" and
				// returns without sending anything.
				String strJson = gson.toJson(storePicParams);
				JSONObject storePicJson = null;
				try {
					storePicJson = new JSONObject(strJson);
				} catch (JSONException e) {
					e.printStackTrace();
					if (lsn != null) {
						lsn.onFail("0001", "json数据封装有误");
					}
					return;
				}
				JSONObject requestJson = MyHttpRequestHelper.getRequestJson2(storePicParams.toParams(), storePicJson, "10051");
				// The request JSON goes under the name "jsonParams" and the picture file under
				// "fields". Success is judged by the code in the response body, not by the HTTP
				// status.
				SyncHttpExecute.getIns().executeHttpPost(MyHttpURL.CHANGE_STORE_PIC, "jsonParams", requestJson, "fields", file, new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						StorePicResponse response = null;
						try {
							Type listType = new TypeToken<StorePicResponse>() {
							}.getType();
							response = gson.fromJson(responseString, listType);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						P.I(TAG + ", onSuccess arg2=" + responseString);
						// A body that fails to parse leaves response null, so it falls through to
						// the "0003" report, the same as an empty body.
						if (response != null && response.getCode() != null) {
							if ("200".equals(response.getCode())) {
								// 图片酌情删除
								String newImgUrl = response.getData().getStoreImg();
								fileDeal(newImgUrl, storeImage, fileName);
								// Reading lsn once into a local makes the null check and the call
								// use the same listener, even if stop runs between them.
								IChangeStorePic listener = lsn;
								if (listener != null) {
									listener.onSuccess(newImgUrl);
								}
							} else {
								// The helper shortens any non-200 server code; if it returns null,
								// "-1" is reported instead.
								String code = StringSubUtil.getLast2P(response.getCode());
								if (code == null) {
									code = "-1";
								}
								String msg = StringUtil.getTrustString(response.getMessage());
								if (lsn != null) {
									lsn.onFail(code, msg);
								}
							}
						} else {
							if (lsn != null) {
								lsn.onFail("0003", "服务端未返回数据");
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						P.I(TAG + ", onFailure arg2=" + responseString);
						if (lsn != null) {
							lsn.onFail("0002", "无网络或请求超时");
						}
					}
				});
			}
		}

		/**
		 * Acts only when the uploaded file is still present. It deletes the previous picture under
		 * its old name, deletes any file that already has the sanitised new name, then renames the
		 * upload to that name. The renamed local copy therefore matches the image name the server
		 * returned.
		 */
		private void fileDeal(String newImageUrl, String oldImageUrl, String targetName) {
			File oldFile = new File(FolderConstant.getStorePicPath() + oldImageUrl);
			File targetFile = new File(FolderConstant.getStorePicPath() + targetName);
			if (targetFile.exists()) {
				if (oldFile.exists()) {
					oldFile.delete();
				}
				String newName = FolderConstant.getStorePicPath() + StringUtil.delspecialsign(newImageUrl);
				File newFile = new File(newName);
				if (newFile.exists()) {
					newFile.delete();
				}
				targetFile.renameTo(newFile);
			}
		}
	}
}
