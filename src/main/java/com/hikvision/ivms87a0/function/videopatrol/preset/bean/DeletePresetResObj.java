package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 删除预置点响应
 */
public class DeletePresetResObj extends BaseHttpBean {
}
