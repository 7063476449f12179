/*
 * Plain row holder for ModeListAdapter with public fields: isTitile marks a heading row, and the
 * rest describe a resource and its status.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

/**
 * ModeListAdapter 的列表项
 */
public class ModeAdapterItem {
    public boolean isTitile;
    public int configMode;
    public String name;
    public String ablilityCode;
    public String resourceId;
    public String resourceNo;
    public String resourceType;
    public int status;
}
