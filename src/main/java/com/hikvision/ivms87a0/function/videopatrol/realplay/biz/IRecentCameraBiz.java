/*
 * Contract for listing a store's recent cameras page by page and recording a camera as recent,
 * with results returned through a generic list callback or an empty callback.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IGenericListCallback;

public interface IRecentCameraBiz {

    void getRecentCamera(String sessionId ,String storeId,int page,int pageSize,IGenericListCallback<ObjResource> iGenericListCallback);

    void putRecentCamera(String sessionId ,String storeId,String cameraId,IEmptyCallback iEmptyCallback);

}
