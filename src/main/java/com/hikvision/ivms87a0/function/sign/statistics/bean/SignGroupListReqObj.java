/*
 * Request body for a sign group list query that adds a single flag, selecting statistics mode, to
 * BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.sign.statistics.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class SignGroupListReqObj extends BaseHttpBean{

    private boolean isStatistics;

    public boolean isStatistics() {
        return isStatistics;
    }

    public void setStatistics(boolean statistics) {
        isStatistics = statistics;
    }
}
