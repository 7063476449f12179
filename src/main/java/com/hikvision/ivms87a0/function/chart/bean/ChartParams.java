/*
 * Request of the flow chart query; its fields can only be set, not read back, so whatever is not
 * set goes out with Java's default values.
 */
package com.hikvision.ivms87a0.function.chart.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 客流图表请求，由 FlowChartBiz 以 10050 发送。type 0 为同比、1 为环比；level 0 日 1 周 2 月
 * 3 年；endTime 只有周视图才有。storeId 为 "-1" 时按 areaId（或全部门店）统计。
 */
public class ChartParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String areaId;
    /**
     * type and level default to 0, that is year-on-year and day, when their setters are not
     * called.
     */
    private int type;
    private int level;
    private String startTime;
    /**
     * Stays null unless set, which is the case outside the week view.
     */
    private String endTime;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
