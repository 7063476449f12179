/*
 * Request body for one page of the picture list. It is built through setters only, so its values
 * leave only by serialization. Filters are user, store, area and scene, and paging uses pageNo and
 * pageSize. A "next" request also carries the offsetId, pictureDate and longTime of a RowsBean as
 * the anchor for the following page.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 图片中心列表请求。pageType "default" 刷新，"next" 从 offsetId/pictureDate/pictureTime 所指的图片之后取下一页
 */
public class FetchPicReqObj extends BaseHttpBean {
    private String userId;
    private String storeId;
    private String areaId;
    private String sceneId;
    /**
     * Int and long fields stay 0 when not set.
     */
    private int pageNo;
    private int pageSize;
    private String pageType;
    /**
     * 请求时间 yyyy-MM-dd HH:mm:ss
     */
    private String date;
    private String offsetId;
    /**
     * Takes the same yyyy-MM-dd value as RowsBean.pictureDate.
     */
    private String pictureDate;
    /**
     * Milliseconds, taken from RowsBean.longTime of the anchor picture.
     */
    private long pictureTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOffsetId(String offsetId) {
        this.offsetId = offsetId;
    }

    public void setPictureDate(String pictureDate) {
        this.pictureDate = pictureDate;
    }

    public void setPictureTime(long pictureTime) {
        this.pictureTime = pictureTime;
    }
}
