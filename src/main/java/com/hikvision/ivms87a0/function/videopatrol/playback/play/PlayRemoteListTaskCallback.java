/*
 * Callbacks through which a remote playback task reports back: password errors for local or cloud
 * files, recording and snapshot results with a file path or reason code, play exceptions, task end
 * and play success.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback.play;

import com.videogo.openapi.bean.resp.CloudFile;
import com.videogo.remoteplayback.RemoteFileInfo;

public interface PlayRemoteListTaskCallback {
	void playLocalPasswordError(RemoteFileInfo remoteFileInfo);

	void startRecordFail(int reason);

	void startRecordSuccess(String filePath);

	void capturePictureFail(int reason);

	void capturePictureSuccess(String filePath);

	void playException(int reason, int taskType,
                       String sMessage);

	void playCloudPasswordError(CloudFile cloudFile);

	void playTaskOver(int taskType);

	void playSucess();

}
