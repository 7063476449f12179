/*
 * LitePal model whose six string fields hold one picture record; inheriting DataSupport gives it
 * save and query methods, and the accessors only store and return values.
 */
package com.hikvision.ivms87a0.db.litepal.table;

import org.litepal.crud.DataSupport;

public class Image extends DataSupport {
    private String presetName;
    private String pictureId;
    private String bigUrl;
    private String storeName;//门店名称
    private String resourceName;//资源名称
    /**
     * The date is kept as a string, so any ordering by it compares text rather than time values.
     */
    private String pictureDate;//照片日期

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    /**
     * The URL is stored as given; nothing here checks its form.
     */
    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getPictureDate() {
        return pictureDate;
    }

    public void setPictureDate(String pictureDate) {
        this.pictureDate = pictureDate;
    }

}
