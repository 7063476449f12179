/*
 * Empty reply type for the alarm switch; AlarmOpenBiz validates it.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class AlarmOpenResObj extends BaseHttpBean {
}
