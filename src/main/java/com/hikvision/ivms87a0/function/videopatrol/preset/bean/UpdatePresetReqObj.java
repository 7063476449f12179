/*
 * Request body for renaming an existing preset on a channel on behalf of the operating user, which
 * PresetBiz.updatePreset posts.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 更新预置点
 *
 */
public class UpdatePresetReqObj extends BaseHttpBean {


    private String channelId;
    private String opUserId;
    /**
     * Picks which preset receives presetName; if setPresetIndex is never called it is sent as 0.
     */
    private int presetIndex;
    private String presetName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }
}
