/*
 * Request body for one plan task's detail, holding only the comment job id.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class PlanTaskDetailReq extends BaseHttpBean {

    public String commentJobId;
}
