/*
 * Reply for one page of stores: each RowsBean names a store and its user, carries a favourite flag
 * and lists its cameras as ResourceListBean id and name pairs. The flag is the string "1" rather
 * than a boolean, so any other value, including null, marks a store that is not a favourite.
 */
package com.hikvision.ivms87a0.function.first.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * Reply of storeResourcePage: stores with their cameras; isFavo is "1" for a favourite store.
 */
public class StoreResourcePageRes extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String storeId;
            private String storeName;
            private String userId;
            private String isFavo;
            /**
             * Stays null if the reply omits the store's cameras.
             */
            private List<ResourceListBean> resourceList;

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getUserId() {
                return userId;
            }

            public String getIsFavo() {
                return isFavo;
            }

            public List<ResourceListBean> getResourceList() {
                return resourceList;
            }

            public static class ResourceListBean {
                private String resourceId;
                private String resourceName;

                public String getResourceId() {
                    return resourceId;
                }

                public String getResourceName() {
                    return resourceName;
                }
            }
        }
    }
}
