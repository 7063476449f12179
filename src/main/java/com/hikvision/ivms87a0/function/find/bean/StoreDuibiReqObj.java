/*
 * Request fields for KeliuduibiBiz.storeDuibi: a level, an areaStore value, and a start and end
 * time, all strings.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class StoreDuibiReqObj extends BaseHttpBean {
	public String level;// (统计层级,字符串类型)
	public String areaStore;// (区域或者门店,字符串类型)
	public String startTime;// (起始时间,字符串类型)
	public String endTime;// (结束时间,字符串类型)
}
