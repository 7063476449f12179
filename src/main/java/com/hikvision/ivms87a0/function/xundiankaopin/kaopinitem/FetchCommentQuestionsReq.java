/*
 * Adds no fields of its own to BaseHttpBean; an empty instance is what the presenter posts for
 * comment questions.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class FetchCommentQuestionsReq extends BaseHttpBean {

}
