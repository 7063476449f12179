/*
 * Empty request body for the area tree query; all its content comes from the base bean.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class AreaTreeByUserIdReq extends BaseHttpBean {
}
