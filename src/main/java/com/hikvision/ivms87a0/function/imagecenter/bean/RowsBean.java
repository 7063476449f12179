/*
 * Holds one picture row as parsed from the list reply and, through LitePal's DataSupport base, as
 * a database row whose columns follow the field names. Fields cover the picture URLs, the capture
 * date and time, store, device, preset and evaluation status. Only bigUrl and status have setters,
 * so those are the two values that can change after parsing. offsetId, pictureDate and longTime
 * are copied into FetchPicReqObj to ask for the page after this picture.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

import org.litepal.crud.DataSupport;

/**
 * 图片中心的一张图片（listPicCenter 返回的行）。当前列表的图片存入 LitePal 表，供大图浏览翻页。
 */
public class RowsBean extends DataSupport {
    private String pictureId;
    /**
     * Sent back as FetchPicReqObj.offsetId for the next page.
     */
    private String offsetId;
    private String bigUrl;
    private String smallUrl;
    /**
     * 抓图日期 yyyy-MM-dd，列表按它分组
     */
    private String pictureDate;
    /**
     * 抓图时间文字
     */
    private String time;
    /**
     * 抓图时间（毫秒），下一页请求的定位
     */
    private long longTime;
    private long createTime;
    private String storeId;
    private String storeName;
    private String storeMgrUserId;
    private String tenantId;
    private String resourceId;
    private String resourceName;
    private int resourceNo;
    private String deviceSyscode;
    private String presetIndex;
    private String presetName;
    /**
     * 2 未考评，其他已考评
     */
    private int status;

    public String getPictureId() {
        return pictureId;
    }

    public String getOffsetId() {
        return offsetId;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    /**
     * The only URL that can be replaced after parsing.
     */
    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getPictureDate() {
        return pictureDate;
    }

    public String getTime() {
        return time;
    }

    public long getLongTime() {
        return longTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreMgrUserId() {
        return storeMgrUserId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceNo() {
        return resourceNo;
    }

    public String getDeviceSyscode() {
        return deviceSyscode;
    }

    public String getPresetIndex() {
        return presetIndex;
    }

    public String getPresetName() {
        return presetName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any value other than 2 makes the row read as evaluated.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
