/*
 * Request for one page of a store's favourite cameras, narrowed by sceneId; it has setters only.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 收藏的摄像头请求体
 */
public class GetCollectCameraParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    /**
     * pageNo and pageSize keep the int default of 0 unless they are set, so set both on every
     * request.
     */
    private int pageNo;
    private int pageSize;
    private String sceneId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
