/*
 * Holds one channel's identity, its list of abilities and, for alarm inputs, the cameras it can
 * link and the state of its alarm switch; every value is read-only through getters.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 通道能力响应：通道信息、能力列表，报警输入还有可联动的监控点和报警开关状态
 */
public class AbilityResponse extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String resourceId;
        private String resourceName;
        private String resourceCode;
        private String resourceNo;
        private String resourceType;
        private String deviceId;
        private String storeId;
        private String tenantId;
        private List<AbilityRow> ccAbilities;
        /**
         * Cameras that can be linked; AlarmResAbilityAct lists them in this order and checks each
         * row whose isLinked is 1.
         */
        private List<ResourceRow> resourceRows;
        /**
         * State of the alarm switch; AlarmResAbilityAct checks its alarm box only when this is 1,
         * so 0 or any other value shows the box off. Because it is a primitive, a missing value
         * reads as 0.
         */
        private int abilityStatus;

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceCode() {
            return resourceCode;
        }

        public String getResourceNo() {
            return resourceNo;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public List<AbilityRow> getCcAbilities() {
            return ccAbilities;
        }

        public List<ResourceRow> getResourceRows() {
            return resourceRows;
        }

        public int getAbilityStatus() {
            return abilityStatus;
        }
    }
}
