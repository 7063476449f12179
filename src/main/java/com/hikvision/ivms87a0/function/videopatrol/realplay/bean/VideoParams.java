/*
 * Request for one page of a store's camera channels, filtered by whichever of deviceSerial,
 * listType and sceneId are set. It has setters only.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 监控点列表请求体
 */
public class VideoParams extends BaseHttpBean {
    /**
     * Page fields keep the int default of 0 and string fields stay null when not set, so anything
     * that reads the fields sees 0 or null for whatever the caller skipped.
     */
    private int pageNo;
    private int pageSize;
    private String sessionId;
    private String storeId;
    private String deviceSerial;
    private String listType;
    private String sceneId;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
