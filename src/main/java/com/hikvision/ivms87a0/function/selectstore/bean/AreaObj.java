/*
 * Holds one node of the area tree. The same class is also a LitePal model through DataSupport, so
 * instances can be stored as local rows. parentId links a node to its parent area and childCount
 * says whether it has sub-areas. The public lastName and position fields carry picker state,
 * written through their setters or directly.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

import org.litepal.crud.DataSupport;

/**
 * 区域节点（areaTreeByUserId 返回），同时作为 LitePal 表缓存区域树
 */
public class AreaObj extends DataSupport {
    private String areaId;
    private String areaName;
    private String parentId;
    /**
     * Above zero only when the area has sub-areas; StoreListAdapter uses this to show the
     * next-level arrow.
     */
    private int childCount;
    /**
     * “全部”项保存的上级区域名称
     */
    public String lastName;
    /**
     * 在上级区域子列表中的位置
     */
    public int position;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
