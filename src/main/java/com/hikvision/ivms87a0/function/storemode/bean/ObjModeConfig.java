/*
 * Row model for the mode configuration list; isTitle rows are ability headings, the others
 * resource rows with IDs and an on/off status.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

/**
 * 模式配置列表的一行：标题（能力）或能力下的监控点
 */
public class ObjModeConfig {
    public boolean isTitle;
    /**
     * 0 室外 1 室内
     */
    public int configMode;
    public String name;
    public String abilityCode;
    public String resourceId;
    public String resourceNo;
    public String resourceType;
    /**
     * 0 关 其他 开
     */
    public int status;
}
