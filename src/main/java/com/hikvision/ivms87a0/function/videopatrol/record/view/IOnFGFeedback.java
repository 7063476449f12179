/*
 * Callbacks the record fragment uses to reach its host activity, among them reading the current
 * camera ID and store ID.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.view;

/**
 * Description: 视频录像Fragment与父Activity交互接口
 */
public interface IOnFGFeedback {
    void onPlay(String cameraID,String url,String sessionID);
    void onCapturePic();
    void onRecordClick();
    String getCurCameraID();
    boolean isRecording();
    int getStatus();
    String getStoreID();
}
