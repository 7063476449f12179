/*
 * Settings of one ability on one monitoring point under a store mode, read from the mode detail
 * reply and sent back, after changes, in the change request.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

/**
 * 模式下单个监控点能力的配置（getModeDetail 返回项，changeModeDetail 上传项）
 */
public class AbilityInfo {
    private String abilityCode;
    /**
     * Has a setter but no getter, so it is only written, for sending.
     */
    private int configMode;
    /**
     * Identifies the monitoring point; name, number and type describe it.
     */
    private String resourceId;
    private String resourceName;
    private String resourceNo;
    private String resourceType;
    /**
     * The point's state for this ability, readable and writable.
     */
    private int status;

    public String getAbilityCode() {
        return abilityCode;
    }

    public void setAbilityCode(String abilityCode) {
        this.abilityCode = abilityCode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceNo() {
        return resourceNo;
    }

    public void setResourceNo(String resourceNo) {
        this.resourceNo = resourceNo;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
