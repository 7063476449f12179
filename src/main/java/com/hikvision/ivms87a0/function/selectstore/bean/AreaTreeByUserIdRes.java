/*
 * Response for the area tree query, holding the list of area objects that come back from the
 * server.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

public class AreaTreeByUserIdRes extends BaseHttpBean {
	private List<AreaObj> data;

	public List<AreaObj> getAreaObj() {
		return data;
	}

	public void setAreaObj(List<AreaObj> data) {
		this.data = data;
	}

}
