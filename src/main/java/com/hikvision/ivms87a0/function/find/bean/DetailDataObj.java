/*
 * Plain holder for one displayed time/data row, marked as an item by default, with preset label
 * texts.
 */
package com.hikvision.ivms87a0.function.find.bean;

public class DetailDataObj {
	public String time;// 时间
	public String data;// 数据
	public boolean isItem = true;// 是否是数据Item
	public String danwei = "单位:人";
	public String titleTime = "今日客流明细";
}
