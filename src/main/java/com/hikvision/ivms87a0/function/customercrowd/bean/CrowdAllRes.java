/*
 * Holds the response payload as a FetchFaceResObj.DataBean shared with another response type,
 * exposed read-only through getData.
 */
package com.hikvision.ivms87a0.function.customercrowd.bean;

import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 客群状态-全部客群返回（fetchFaceData），数据与客群概况相同。
 */
public class CrowdAllRes extends BaseHttpBean {
    private FetchFaceResObj.DataBean data;

    public FetchFaceResObj.DataBean getData() {
        return data;
    }
}
