/*
 * Reply whose data list holds seven flows, index 0 for Monday through index 6 for Sunday.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 周客流量分析返回：周一到周日七个客流量。
 */
public class WeekAnalysisResObj extends BaseHttpBean {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
