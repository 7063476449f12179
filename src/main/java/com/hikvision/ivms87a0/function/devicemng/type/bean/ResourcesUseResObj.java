/*
 * Response bean for the resources-use request; its fields come from BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class ResourcesUseResObj extends BaseHttpBean{
}
