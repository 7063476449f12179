package com.hikvision.ivms87a0.function.deployddefence.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/** 根据 防区ID 设置 防区布撤防状态 响应对象
 *
 */
public class SetDeployDdefenceResObj extends BaseHttpBean {
}
