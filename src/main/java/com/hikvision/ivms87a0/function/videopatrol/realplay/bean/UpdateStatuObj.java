/*
 * Request bean with a session id, a resource id and a status that stays 1 unless set.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 播放状态更新通知
 */

public class UpdateStatuObj extends BaseHttpBean {

    public String sessionId;
    public String resourceId;
    public int resourceStatus = 1;
}
