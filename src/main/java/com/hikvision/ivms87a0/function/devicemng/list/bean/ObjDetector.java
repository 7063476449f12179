/*
 * Mutable holder for one detector. It has the same fields as ResourceResponse.Detector plus a
 * setter for each, so a parsed Detector can be copied into it field by field. Its nested
 * CcDeviceDTO is also the type ResourceResponse.Detector uses for its linked camera, so that
 * object can be passed across without conversion. No method does more than read or write a single
 * field.
 */
package com.hikvision.ivms87a0.function.devicemng.list.bean;

/**
 * 报警网关下的探测器；ccDeviceDTO 为与之关联的摄像头
 */
public class ObjDetector {
    private String detectorSerial;
    private String detectorType;
    private String detectorTypeName;
    private String detectorState;
    private String location;
    /**
     * control and outerEnable are plain ints that default to 0; nothing in this class gives their
     * values a meaning.
     */
    private int control;
    private int outerEnable;
    private String imageUrl;
    /**
     * Null unless it is set or parsed in. getCcDeviceDTO() returns it as is, so callers must check
     * for null before reading its fields.
     */
    private CcDeviceDTO ccDeviceDTO;

    public String getDetectorSerial() {
        return detectorSerial;
    }

    public void setDetectorSerial(String detectorSerial) {
        this.detectorSerial = detectorSerial;
    }

    public String getDetectorType() {
        return detectorType;
    }

    public void setDetectorType(String detectorType) {
        this.detectorType = detectorType;
    }

    public String getDetectorTypeName() {
        return detectorTypeName;
    }

    public void setDetectorTypeName(String detectorTypeName) {
        this.detectorTypeName = detectorTypeName;
    }

    public String getDetectorState() {
        return detectorState;
    }

    public void setDetectorState(String detectorState) {
        this.detectorState = detectorState;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getOuterEnable() {
        return outerEnable;
    }

    public void setOuterEnable(int outerEnable) {
        this.outerEnable = outerEnable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public CcDeviceDTO getCcDeviceDTO() {
        return ccDeviceDTO;
    }

    /**
     * Stores the reference, not a copy, so later changes to the passed object show through this
     * detector.
     */
    public void setCcDeviceDTO(CcDeviceDTO ccDeviceDTO) {
        this.ccDeviceDTO = ccDeviceDTO;
    }

    /**
     * Its nine fields all appear with the same names and types in ResourceResponse.Row, which adds
     * resource fields on top. Every field here has both a getter and a setter.
     */
    public static class CcDeviceDTO {
        private String deviceId;
        private String deviceName;
        private String deviceModel;
        private String deviceSyscode;
        private String deviceType;
        /**
         * deviceStatus is an int that reads 0 when never set.
         */
        private int deviceStatus;
        private String imageUrl;
        /**
         * isRelate is a String, not a boolean or an int, so compare its text rather than testing
         * it for truth.
         */
        private String isRelate;
        private String storeId;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getDeviceSyscode() {
            return deviceSyscode;
        }

        public void setDeviceSyscode(String deviceSyscode) {
            this.deviceSyscode = deviceSyscode;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIsRelate() {
            return isRelate;
        }

        public void setIsRelate(String isRelate) {
            this.isRelate = isRelate;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
