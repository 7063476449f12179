/*
 * Holds one entry per store, giving its id, its name and its current arming mode as a bare int.
 */
package com.hikvision.ivms87a0.function.deployddefence.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/** 获取所有防区布撤防状态 响应对象
 *
 */
public class GetDeployDefenceResObj extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Its storeId is the key that SetDeployDdefenceReqObj uses to address the same store.
     */
    public static class DataBean {
        private String storeId;
        private String storeName;
        private int curMode;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getCurMode() {
            return curMode;
        }
    }
}
