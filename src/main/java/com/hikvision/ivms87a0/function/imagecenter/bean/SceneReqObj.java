/*
 * Request bean for the scene call; it adds no fields to BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class SceneReqObj extends BaseHttpBean{
}
