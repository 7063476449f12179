/*
 * Request that reads the image levels of the channel named by channelId.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 获取图像参数请求体
 */
public class FrameGetConfigReqObj extends BaseHttpBean {
    private String channelId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
