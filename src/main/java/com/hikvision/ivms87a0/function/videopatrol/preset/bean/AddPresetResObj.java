/*
 * Reply to adding a preset; getData returns the new preset in the GetPresetResObj.DataBean shape.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 添加预置点响应，data 为新加的预置点
 */
public class AddPresetResObj extends BaseHttpBean {

    private GetPresetResObj.DataBean data;

    public GetPresetResObj.DataBean getData() {
        return data;
    }
}
