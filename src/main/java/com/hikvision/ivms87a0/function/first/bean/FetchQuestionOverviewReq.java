package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of fetchQuestionOverview.
 */
public class FetchQuestionOverviewReq extends BaseHttpBean {
}
