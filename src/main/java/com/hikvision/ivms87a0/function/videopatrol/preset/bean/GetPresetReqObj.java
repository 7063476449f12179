/*
 * Names the channel whose presets PresetBiz.getPreset fetches, through a public field.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 获取预置点
 *
 */

public class GetPresetReqObj extends BaseHttpBean {

    public String channelId;
}
