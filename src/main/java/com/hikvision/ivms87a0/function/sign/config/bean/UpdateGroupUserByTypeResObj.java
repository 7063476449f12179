/*
 * Response bean for changing group users by type; it declares nothing beyond BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class UpdateGroupUserByTypeResObj extends BaseHttpBean {
}
