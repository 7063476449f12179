package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 更新预置点
 *
 */
public class UpdatePresetResObj extends BaseHttpBean {

}
