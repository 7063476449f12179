/*
 * Contract for loading a store's video resources page by page, collecting a camera and listing
 * collected cameras; each call reports back through its listener.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;

public interface IRTVideoBiz {
    void get(int page, int pageSize, String storeID, String sessionID, IOnGetResLsn lsn);

    void collectCamera(String sessionId ,String storeId,ObjResource objResource,String isCollectted,IOnCollectCameraLsn iOnCollectCameraLsn);

    void getCollectCamera(String sessionId,String storeId,int page,int pageSize,IOnGetCollectCameraLsn iOnGetCollectCameraLsn);
}
