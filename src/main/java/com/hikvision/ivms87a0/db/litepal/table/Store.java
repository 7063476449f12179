/*
 * LitePal model for one store as seen by a login account, holding ids, name, measure, address
 * parts, image, coordinates, distance, phone number and two flags. Apart from plain accessors it
 * offers a toString summary and getStringDistance, which turns a negative distance into a question
 * mark.
 */
package com.hikvision.ivms87a0.db.litepal.table;

import org.litepal.crud.DataSupport;

public class Store extends DataSupport {
    private String loginAccount = null;
    /**
     * id is a plain int field defaulting to 0, separate from the string storeID.
     */
    private int id = 0;
    /**
     * userId starts as an empty string while the other strings start null, so a check for a
     * missing userId has to test for empty text.
     */
    private String userId = "";
    private String storeID = null;
    private String storeName = null;
    private String storeMeasure = null;
    private String addressPcc = null;
    private String addressDetail = null;
    private String storeImage = null;
    private double storeLng = 0;
    private double storeLat = 0;
    /**
     * distance defaults to 0, which getStringDistance renders as 0.0; any negative value is shown
     * as ?.
     */
    private float distance = 0;
    private boolean favoStore = false;
    private String storeTelphoneNumber = null;
    private boolean isShowType = false;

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

    public String getAddressPcc() {
        return addressPcc;
    }

    public void setAddressPcc(String addressPcc) {
        this.addressPcc = addressPcc;
    }

    /**
     * The getter and setter drop the is prefix of the isShowType field, following JavaBean boolean
     * naming.
     */
    public boolean isShowType() {
        return isShowType;
    }

    public void setShowType(boolean showType) {
        isShowType = showType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreMeasure() {
        return storeMeasure;
    }

    public void setStoreMeasure(String storeMeasure) {
        this.storeMeasure = storeMeasure;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isFavoStore() {
        return favoStore;
    }

    public void setFavoStore(boolean favoStore) {
        this.favoStore = favoStore;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    @Override
    public String toString() {
        // userId and addressPcc are left out of this summary, so two stores that differ only there
        // print the same.
        return "Store [loginAccount=" + loginAccount + ", id=" + id
                + ", storeID=" + storeID + ", storeName=" + storeName
                + ", storeMeasure=" + storeMeasure + ", addressDetail="
                + addressDetail + ", storeImage=" + storeImage + ", storeLng="
                + storeLng + ", storeLat=" + storeLat + ", distance="
                + distance + ", favoStore=" + favoStore
                + ", storeTelphoneNumber=" + storeTelphoneNumber
                + ", isShowType=" + isShowType + "]";
    }

    public String getStringDistance() {
        // A negative distance yields ?; otherwise the float is concatenated to text, e.g. 1.5
        // gives 1.5 and 0 gives 0.0. NaN is not below 0, so it prints NaN.
        return getDistance()<0 ? "?": ""+getDistance();
    }
}
