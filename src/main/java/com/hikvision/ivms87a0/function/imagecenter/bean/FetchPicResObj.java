/*
 * Reply holding one page of pictures: the rows plus a flag that is true when no further page
 * exists.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 图片中心列表返回
 */
public class FetchPicResObj extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean islastPage;
        /**
         * Null when the reply omits the rows.
         */
        private List<RowsBean> rows;

        public boolean getIslastPage() {
            return islastPage;
        }

        public List<RowsBean> getRows() {
            return rows;
        }
    }
}
