/*
 * Response bean for one page of a device's resources. data.rows holds one Row per resource, and
 * each Row may carry a list of AbilityBean entries. Unlike in ResourceResponse, Row is nested
 * inside Data here, while AbilityBean sits at the top level so that ObjDeviceRes can reuse it.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 设备下的通道列表响应
 */
public class ObjDeviceResourceRes extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the reply carries no rows, so check it before looping.
         */
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }

        public static class Row {
            private String resourceId;
            private String resourceName;
            private String resourceCode;
            private String resourceType;
            private String deviceId;
            private String deviceType;
            private String storeId;
            private String picUrl;
            /**
             * isUse and osdStatus default to 0 when absent; ObjDeviceRes keeps the same two ints.
             */
            private int isUse;
            private int osdStatus;

            public String getResourceId() {
                return resourceId;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getResourceCode() {
                return resourceCode;
            }

            public String getResourceType() {
                return resourceType;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getIsUse() {
                return isUse;
            }

            public int getOsdStatus() {
                return osdStatus;
            }

            /**
             * The field is spelt "ablityList" in the reply.
             */
            private List<AbilityBean> ablityList;

            /**
             * Named differently from ObjDeviceRes.getAbilityList(), though both return AbilityBean
             * lists. Returns null when the row has no such field.
             */
            public List<AbilityBean> getAblityList() {
                return ablityList;
            }
        }
    }

    /**
     * 通道的一项能力；status 1 为开启
     */
    public static class AbilityBean {
        /**
         * Each ability carries its own resourceId and a tenantId, so a flat list of abilities can
         * still be grouped by resource.
         */
        private String abilityId;
        private String abilityCode;
        private String abilityName;
        private String resourceId;
        private String tenantId;
        /**
         * control and status are ints that read 0 when the reply omits them.
         */
        private int control;
        private int status;

        public String getAbilityId() {
            return abilityId;
        }

        public String getAbilityCode() {
            return abilityCode;
        }

        public String getAbilityName() {
            return abilityName;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public int getControl() {
            return control;
        }

        public int getStatus() {
            return status;
        }
    }
}
