/*
 * Plain data holder for one captured picture: a resource id, a uuId, a picture name and two URLs,
 * one for the big image and one for the small. It has no logic, and each getter returns what its
 * setter stored, or null until set.
 */
package com.hikvision.ivms87a0.function.plantask.bean;

public class CapPicture {
	private String resourceId;
	private String uuId;

	private String picName;
	private String urlBig;
	private String urlSmall;

	public String getUrlSmall() {
		return urlSmall;
	}

	public void setUrlSmall(String urlSmall) {
		this.urlSmall = urlSmall;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getUuId() {
		return uuId;
	}

	public void setUuId(String uuId) {
		this.uuId = uuId;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getUrlBig() {
		return urlBig;
	}

	public void setUrlBig(String urlBig) {
		this.urlBig = urlBig;
	}
}
