/*
 * One list row: a title row when isItem is false, otherwise a time/value item.
 */
package com.hikvision.ivms87a0.function.chart.bean;

public class DetailDataObj {
    public String data;
    public String time;
    public boolean isItem = true;
    public String danwei = "单位:人";
    public String titleTime = "今日客流明细";
}
