/*
 * Holds one node of the store tree, which is either an area or a store depending on type. parentId
 * links the node to its parent and areaId to its area. lastName and position are public with no
 * setters, so callers assign them directly.
 */
package com.hikvision.ivms87a0.function.selectstore.bean;

/**
 * 门店树节点（storeTree 返回）
 */
public class StoreTreeObj {
    private String nodeId;
    private String nodeName;
    private String parentId;
    private String areaId;
    /**
     * "0" 区域（有下一级），其他为门店
     */
    private String type;
    /**
     * “全部”项保存的上级节点名称
     */
    public String lastName;
    /**
     * 在上级节点子列表中的位置
     */
    public int position;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
