/*
 * Response bean that adds a single VideoResData object to BaseHttpBean's fields. The object is
 * null until setData is called.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * @explain 监控点预览响应
 */

public class VideoResponse extends BaseHttpBean {

    private VideoResData data = null;

    public VideoResData getData() {
        return data;
    }

    public void setData(VideoResData data) {
        this.data = data;
    }

}
