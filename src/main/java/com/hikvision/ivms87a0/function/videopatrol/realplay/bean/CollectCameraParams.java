/*
 * Request that marks a store camera as a favourite or removes the mark. The class has setters but
 * no getters, so its values are read only through direct field access from outside, such as by a
 * serializer.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 收藏/取消收藏摄像头请求体
 */
public class CollectCameraParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String resourceId;
    /**
     * "1" adds the favourite, null removes it.
     */
    private String isCollectted;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setIsCollectted(String isCollectted) {
        this.isCollectted = isCollectted;
    }
}
