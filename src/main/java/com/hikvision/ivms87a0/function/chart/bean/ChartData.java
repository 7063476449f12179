/*
 * Payload of a chart response, extending BaseData over BaseRow rows. It holds a last and a current
 * integer total and two strings, guestForce and growthRate. It also holds a list of x-axis labels
 * and three integer series. Setters store values without any check, and getters return the same
 * list references they were given, so callers that change a returned list change this object too.
 * Anything not set stays at 0 for the ints and null for the strings and lists.
 */
package com.hikvision.ivms87a0.function.chart.bean;

import com.hikvision.ivms87a0.http.bean.BaseData;
import com.hikvision.ivms87a0.http.bean.BaseRow;

import java.util.List;

public class ChartData extends BaseData<BaseRow> {
    private int lastData;
    private int currentData;
    private String guestForce;
    private String growthRate;
    private List<String> xAxis;
    private List<Integer> ydAxis1;
    private List<Integer> ydAxis2;
    private List<Integer> ydAxis3;

    public int getLastData() {
        return lastData;
    }

    public void setLastData(int lastData) {
        this.lastData = lastData;
    }

    public int getCurrentData() {
        return currentData;
    }

    public void setCurrentData(int currentData) {
        this.currentData = currentData;
    }

    public String getGuestForce() {
        return guestForce;
    }

    public void setGuestForce(String guestForce) {
        this.guestForce = guestForce;
    }

    public String getGrowthRate() {
        return growthRate;
    }

    public void setGrowthRate(String growthRate) {
        this.growthRate = growthRate;
    }

    public List<String> getxAxis() {
        return xAxis;
    }

    public void setxAxis(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public List<Integer> getYdAxis1() {
        return ydAxis1;
    }

    public void setYdAxis1(List<Integer> ydAxis1) {
        this.ydAxis1 = ydAxis1;
    }

    public List<Integer> getYdAxis2() {
        return ydAxis2;
    }

    public void setYdAxis2(List<Integer> ydAxis2) {
        this.ydAxis2 = ydAxis2;
    }

    public List<Integer> getYdAxis3() {
        return ydAxis3;
    }

    public void setYdAxis3(List<Integer> ydAxis3) {
        this.ydAxis3 = ydAxis3;
    }
}
