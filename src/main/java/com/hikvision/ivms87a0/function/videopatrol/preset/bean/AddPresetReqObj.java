/*
 * Request body for creating a named preset on a channel on behalf of the operating user, which
 * PresetBiz.addPreset turns into JSON and posts.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 创建预置点
 *
 */
public class AddPresetReqObj extends BaseHttpBean {


    /**
     * Name for the new preset; unlike the delete, move and update requests, no preset index is
     * sent.
     */
    private String presetName;


    private String channelId;
    private String opUserId;

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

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
}
