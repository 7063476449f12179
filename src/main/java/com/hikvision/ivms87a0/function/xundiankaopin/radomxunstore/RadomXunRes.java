package com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 随机巡店的响应实体
 */

public class RadomXunRes extends BaseHttpBean {
}
