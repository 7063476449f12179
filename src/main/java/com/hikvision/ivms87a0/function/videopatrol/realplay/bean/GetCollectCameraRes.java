/*
 * Reply with one page of favourite cameras. getData is null when there is no data object, and rows
 * may also be null.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * @explain 收藏的摄像头响应
 */
public class GetCollectCameraRes extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ObjResource> rows;

        public List<ObjResource> getRows() {
            return rows;
        }
    }
}
