/*
 * Request body telling a channel to go to a stored preset by its index; PresetBiz.movePreset posts
 * it, and unlike the other requests it carries no operating user.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 调用预置点
 *
 */
public class MovePresetReqObj extends BaseHttpBean {


    private String channelId;
    private int presetIndex;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }
}
