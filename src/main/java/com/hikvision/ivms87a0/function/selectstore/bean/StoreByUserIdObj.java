/*
 * Plain data holder for one store returned by a user lookup. It carries the same store fields as
 * the area-based holder, plus a distance and a favourite flag. Its coordinates are double rather
 * than float.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

public class StoreByUserIdObj {

	private String storeId;
	private String storeName;// 店铺名称
	private String addressPcc;// 具体的省市区
	private String addressDetail;// 具体的地址
	private String storeMeasure;
	private double storeLng;
	private double storeLat;
	private String userId;
	private String storeImg;
	private String storeTelphoneNumber;
	/**
	 * Distance is kept as a string, so any unit or formatting is whatever the source supplies.
	 */
	private String distance;
	/**
	 * A primitive boolean, so a store counts as not favourite unless the flag is set to true.
	 */
	private boolean favoStore;

	/**
	 * The getter uses the is- prefix that bean conventions expect for boolean properties.
	 */
	public boolean isFavoStore() {
		return favoStore;
	}

	public void setFavoStore(boolean favoStore) {
		this.favoStore = favoStore;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getAddressPcc() {
		return addressPcc;
	}

	public void setAddressPcc(String addressPcc) {
		this.addressPcc = addressPcc;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getStoreMeasure() {
		return storeMeasure;
	}

	public void setStoreMeasure(String storeMeasure) {
		this.storeMeasure = storeMeasure;
	}

	public double getStoreLng() {
		return storeLng;
	}

	public void setStoreLng(double storeLng) {
		this.storeLng = storeLng;
	}

	public double getStoreLat() {
		return storeLat;
	}

	public void setStoreLat(double storeLat) {
		this.storeLat = storeLat;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStoreImg() {
		return storeImg;
	}

	public void setStoreImg(String storeImg) {
		this.storeImg = storeImg;
	}

	public String getStoreTelphoneNumber() {
		return storeTelphoneNumber;
	}

	public void setStoreTelphoneNumber(String storeTelphoneNumber) {
		this.storeTelphoneNumber = storeTelphoneNumber;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
