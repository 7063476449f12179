package com.hikvision.ivms87a0.function.videopatrol.ptzc;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 云台控制（开放平台 ptz/start、ptz/stop）的响应，只看 code
 */
public class PTZHttpResponse extends BaseHttpBean {
}
