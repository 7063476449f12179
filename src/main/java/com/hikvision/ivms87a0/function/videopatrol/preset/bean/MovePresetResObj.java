package com.hikvision.ivms87a0.function.videopatrol.preset.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 调用预置点响应
 */
public class MovePresetResObj extends BaseHttpBean {
}
