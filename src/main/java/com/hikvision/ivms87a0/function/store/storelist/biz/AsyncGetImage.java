/*
 * Downloads a list of image URLs on one background thread and saves each response body to a file
 * in the store picture folder. Each file name is the folder path joined to the URL after
 * StringUtil.delspecialsign, so the same URL always maps to the same file. A failed request is
 * only logged, and no file is written for it.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

public class AsyncGetImage {
	private String TAG = AsyncGetImage.class.getSimpleName();
	public AsyncGetImage() {

	}

	public void start(List<String> hmImages) {
		// Each call starts its own thread, and separate calls are not queued against one another.
		new Thread(new mRunnable(hmImages)).start();
	}

	public void stop() {

	}

	private class mRunnable implements Runnable {
		List<String> hmImages = null;

		private mRunnable(List<String> hmImages) {
			this.hmImages = hmImages;
		}

		public void run() {
			for (String url : hmImages) {
				P.I("URL=" + url);
				String fileName = FolderConstant.getStorePicPath()+StringUtil.delspecialsign(url);
				// Declared final so the anonymous handler below can write to it.
				final File file = new File(fileName);
				SyncHttpExecute.getIns().get(url,
						new BinaryHttpResponseHandler() {
							
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								P.I(TAG + "onSuccess");
								FileOutputStream fos = null;
								try {
								    // FileOutputStream truncates an existing file, so the newest
								    // body replaces any earlier copy of the same URL.
								    fos = new FileOutputStream(file);
									fos.write(responseBody);
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}finally {
									if (fos != null) {
										try {
											fos.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}

							
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable throwable) {
								P.I(TAG + "onFailure");
							}
						});
			}
		}
	}
}
