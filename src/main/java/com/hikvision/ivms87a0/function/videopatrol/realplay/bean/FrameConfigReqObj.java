/*
 * Request that sets the brightness, contrast and saturation of one channel.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 设置图像参数请求体
 */
public class FrameConfigReqObj extends BaseHttpBean {
    private String channelId;
    /**
     * A level left unset keeps the int default of 0, which is indistinguishable from a real level
     * of 0, so set all three before sending.
     */
    private int brightnessLevel;
    private int contrastLevel;
    private int saturationLevel;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    public void setContrastLevel(int contrastLevel) {
        this.contrastLevel = contrastLevel;
    }

    public void setSaturationLevel(int saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
