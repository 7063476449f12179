/*
 * Request bean with four public string fields, carried with the detail query.
 */
package com.hikvision.ivms87a0.function.todo.getzhenggaidetail;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class RandomImproveDetailReq extends BaseHttpBean {
public String type;
public String commentId;

public String taskOperateType;
public String userType;
}
