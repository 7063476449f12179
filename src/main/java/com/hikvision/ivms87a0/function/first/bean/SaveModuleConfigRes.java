/*
 * Response to the save request; it adds no fields to BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class SaveModuleConfigRes extends BaseHttpBean {
}
