package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 设置轮播
 */

public class FrameConfigResObj extends BaseHttpBean {


}
