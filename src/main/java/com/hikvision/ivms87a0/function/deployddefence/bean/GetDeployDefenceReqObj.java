package com.hikvision.ivms87a0.function.deployddefence.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/** 获取所有防区布撤防状态 请求对象
 *
 */
public class GetDeployDefenceReqObj extends BaseHttpBean {
}
