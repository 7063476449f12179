/*
 * Response for the comment-questions request: BaseHttpBean plus a data list of ParentItem, which
 * the presenter checks for null before use.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

public class FetchCommentQuestionsRes  extends BaseHttpBean {

    private List<ParentItem> data;

    public List<ParentItem> getData() {
        return data;
    }

    public void setData(List<ParentItem> data) {
        this.data = data;
    }
}
