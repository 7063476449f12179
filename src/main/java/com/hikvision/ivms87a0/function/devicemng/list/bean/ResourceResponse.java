/*
 * Response bean for one page of resources, holding two independent lists under data: rows and
 * detectors. Each Row carries the resource's own fields followed by the fields of its device.
 * Detector mirrors ObjDetector field for field but has getters only, and it reuses
 * ObjDetector.CcDeviceDTO for its linked camera.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 资源（通道/探测器）列表响应
 */
public class ResourceResponse extends BaseHttpBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Either list is null when the reply leaves it out. A reply may fill rows, detectors, both
         * or neither, so test each list separately.
         */
        private List<Row> rows;
        private List<Detector> detectors;

        public List<Row> getRows() {
            return rows;
        }

        public List<Detector> getDetectors() {
            return detectors;
        }
    }

    public static class Row {
        private String resourceId;
        private String resourceName;
        private String resourceSyscode;
        private String resourceType;
        /**
         * resourceStatus, channelNo and deviceStatus are ints that read 0 when absent, while
         * capFlag, favoResource, isRelate and isAssociate are strings that read null.
         */
        private int resourceStatus;
        private int channelNo;
        private String capFlag;
        private String favoResource;
        private String picUrl;
        /**
         * From here on the fields describe the device. They match ObjDetector.CcDeviceDTO by name
         * and type, so values can be copied between the two field by field.
         */
        private String deviceId;
        private String deviceName;
        private String deviceSerial;
        private String deviceSyscode;
        private String deviceType;
        private String deviceModel;
        private int deviceStatus;
        private String imageUrl;
        private String isRelate;
        private String isAssociate;
        private String storeId;

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceSyscode() {
            return resourceSyscode;
        }

        public String getResourceType() {
            return resourceType;
        }

        public int getResourceStatus() {
            return resourceStatus;
        }

        public int getChannelNo() {
            return channelNo;
        }

        public String getCapFlag() {
            return capFlag;
        }

        public String getFavoResource() {
            return favoResource;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getDeviceSyscode() {
            return deviceSyscode;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIsRelate() {
            return isRelate;
        }

        public String getIsAssociate() {
            return isAssociate;
        }

        public String getStoreId() {
            return storeId;
        }
    }

    public static class Detector {
        private String detectorSerial;
        private String detectorType;
        private String detectorTypeName;
        private String detectorState;
        private String location;
        /**
         * control and outerEnable are ints that default to 0; nothing here gives their values a
         * meaning.
         */
        private int control;
        private int outerEnable;
        private String imageUrl;
        /**
         * Same type as ObjDetector's field, so the getter's result can be set on an ObjDetector
         * directly, with both then sharing one object.
         */
        private ObjDetector.CcDeviceDTO ccDeviceDTO;

        public String getDetectorSerial() {
            return detectorSerial;
        }

        public String getDetectorType() {
            return detectorType;
        }

        public String getDetectorTypeName() {
            return detectorTypeName;
        }

        public String getDetectorState() {
            return detectorState;
        }

        public String getLocation() {
            return location;
        }

        public int getControl() {
            return control;
        }

        public int getOuterEnable() {
            return outerEnable;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public ObjDetector.CcDeviceDTO getCcDeviceDTO() {
            return ccDeviceDTO;
        }
    }
}
