/*
 * Response bean for deleting a member; it declares nothing beyond BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class DeleteMemberResObj extends BaseHttpBean {
}
