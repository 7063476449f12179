/*
 * Plain data holder for one store returned by an area lookup, with its name, address parts,
 * coordinates, owner id, image and phone number.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

public class StoreByAreaObj {

	private String storeId;
	private String storeName;// 店铺名称
	private String addressPcc;// 具体的省市区
	private String addressDetail;// 具体的地址
	private String storeMeasure;
	/**
	 * Coordinates are float, so they hold about seven significant digits and read as 0 when the
	 * server leaves them out.
	 */
	private float storeLng;
	private float storeLat;
	private String userId;
	private String storeImg;
	private String storeTelphoneNumber;

	/**
	 * Every accessor only reads or writes its field, with no checks, so nulls and empty strings
	 * pass through unchanged.
	 */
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

	public float getStoreLng() {
		return storeLng;
	}

	public void setStoreLng(float storeLng) {
		this.storeLng = storeLng;
	}

	public float getStoreLat() {
		return storeLat;
	}

	public void setStoreLat(float storeLat) {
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

}
