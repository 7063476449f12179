package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of fetchQuestionOverview; only code and message are read.
 */
public class FetchQuestionOverviewRes extends BaseHttpBean {
}
