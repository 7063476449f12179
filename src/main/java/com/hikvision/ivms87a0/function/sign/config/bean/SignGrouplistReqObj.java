/*
 * Request bean that adds one boolean flag, isStatistics, to BaseHttpBean, read and written through
 * a plain getter and setter.
 */
package com.hikvision.ivms87a0.function.sign.config.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class SignGrouplistReqObj extends BaseHttpBean {

    private boolean isStatistics;

    public boolean isStatistics() {
        return isStatistics;
    }

    public void setStatistics(boolean statistics) {
        isStatistics = statistics;
    }

}
