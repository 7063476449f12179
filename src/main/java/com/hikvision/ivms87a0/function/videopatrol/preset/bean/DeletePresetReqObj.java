/*
 * Request body for removing one preset from a channel on behalf of the operating user, which
 * PresetBiz.deletePreset posts.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 删除预置点
 *
 */
public class DeletePresetReqObj extends BaseHttpBean {


    private String channelId;
    /**
     * Chooses the preset by its number, not its name; as an int it is 0 unless setPresetIndex is
     * called.
     */
    private int presetIndex;
    private String opUserId;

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

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }
}
