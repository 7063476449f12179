/*
 * Request fields for KeliuduibiBiz.timeDuibi: store and area ids, a level, and two separate
 * start/end time ranges, each held as strings.
 */
package com.hikvision.ivms87a0.function.find.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class TimeDuibiReqObj extends BaseHttpBean {
	public String storeId;
	public String areaId;
	public String level;// (统计层级,字符串类型)
	public String startTime1;// (起始时间,字符串类型)
	public String endTime1;// (结束时间,字符串类型)
	public String startTime2;// (起始时间,字符串类型)
	public String endTime2;// (结束时间,字符串类型)
}
