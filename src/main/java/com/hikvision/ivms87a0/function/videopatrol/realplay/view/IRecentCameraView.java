/*
 * Receives RecentCameraPresenter's results for loading and recording recent cameras; failures
 * carry the code and message from the callback.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;

import java.util.List;

public interface IRecentCameraView {

    void onGetRecentCamera(List<ObjResource> resultList);

    void onGetRecentCameraFail(String code, String msg);


    void onPutRecentCamera();

    void onPutRecentCameraFail(String code, String msg);

}
