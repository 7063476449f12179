/*
 * One store row of the store list response. It holds the store's id, name, owner, phone, region
 * and detailed address, area, coordinates, image URL and favourite flag as plain fields with
 * accessors. AsyncGetStoreList copies every one of these fields into a Store table record and uses
 * storeLat and storeLng to work out the distance from the saved location.
 */
package com.hikvision.ivms87a0.function.store.storelist.bean;

public class StoreListResRows {

	/**
	 * Copied as it is into Store.setUserId by AsyncGetStoreList.
	 */
	private String userId;
	
	
	
	
	/**
	 * These accessors come before the field they use; Java lets a field be referenced anywhere in
	 * its class.
	 */
	public String getAddressPcc() {
		return addressPcc;
	}

	public void setAddressPcc(String addressPcc) {
		this.addressPcc = addressPcc;
	}

	/**
	 * @Fields storeTelphoneNumber : 店铺电话号码
	 */ 
	
	private String storeTelphoneNumber;


	/**
	 * @Fields addressPcc : 店铺地区
	 */ 
	
	private String addressPcc;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	public String getStoreTelphoneNumber() {
		return storeTelphoneNumber;
	}

	public void setStoreTelphoneNumber(String storeTelphoneNumber) {
		this.storeTelphoneNumber = storeTelphoneNumber;
	}

	/*
	 * @Fields storeId : 店铺id
	 */
	private String storeId = null;

	/*
	 * @Fields storeName : 店铺名称
	 */
	private String storeName = null;

	/*
	 * @Fields addressDetail : 店铺详细地址地址信息
	 */
	private String addressDetail = null;

	/*
	 * @Fields storeMeasure : 店铺面积
	 */
	private String storeMeasure = null;

	/*
	 * @Fields storeLng : 门店经度坐标
	 */
	private double storeLng = 0.00;

	/*
	 * @Fields storeLat : 门店纬度坐标
	 */
	private double storeLat = 0.00;

	/*
	 * @Fields storeImg : 店铺图片URL地址
	 */
	private String storeImg = null;
	
	/*
	 * @Fields favoStore : 是否是收藏门店
	 */
	private boolean favoStore = false;

	/**
	 * Prints the id, name, address, area, coordinates, image and favourite flag; userId, phone and
	 * region are not included.
	 */
	public String toString() {
		return "ObjShopListResRows [storeId=" + storeId + ", storeName="
				+ storeName + ", addressDetail=" + addressDetail
				+ ", storeMeasure=" + storeMeasure + ", storeLng=" + storeLng
				+ ", storeLat=" + storeLat + ", storeImg=" + storeImg
				+ ", favoStore=" + favoStore
				+ "]";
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

	/**
	 * The coordinates default to 0.00 when they are never set, and AsyncGetStoreList still
	 * measures the distance to that point whenever a user location is saved.
	 */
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

	public String getStoreImg() {
		return storeImg;
	}

	public void setStoreImg(String storeImg) {
		this.storeImg = storeImg;
	}

	/**
	 * AsyncGetStoreList places favourite rows ahead of ordinary ones.
	 */
	public boolean isFavoStore() {
		return favoStore;
	}

	public void setFavoStore(boolean favoStore) {
		this.favoStore = favoStore;
	}
}
