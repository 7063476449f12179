/*
 * Carries the id of an alarm input together with the ids of all the cameras to link to it.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 报警输入联动监控点保存请求体
 */
public class SaveIoMonitorsParams extends BaseHttpBean {
    private String sessionId;
    private String eventResourceId;
    /**
     * AlarmResAbilityAct builds the array it saves from every checked camera, so it passes a
     * zero-length array rather than null when no camera is checked.
     */
    private String[] resourceIds;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEventResourceId(String eventResourceId) {
        this.eventResourceId = eventResourceId;
    }

    public void setResourceIds(String[] resourceIds) {
        this.resourceIds = resourceIds;
    }
}
