/*
 * Serializable data for one group of assessment items: its ids, name, sort order, full and valid
 * scores, and its child items. The fragments receive it through their arguments and read or
 * replace its children. They also store the recomputed subtotal in groupValidScore.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import java.io.Serializable;
import java.util.List;

public class ParentItem implements Serializable{
    private String groupId;
    private String groupName;
    private int groupSortNo;
    private int groupScore;
    /**
     * Valid subtotal kept as text; ListNoAddDeleteFrg writes the sum of its children's valid
     * scores here.
     */
    private String groupValidScore;
    /**
     * Child items, read and written through getCommentItems and setCommentItems; it can be null,
     * and the fragments check for that before use.
     */
    private List<ChildItem> items;

    private String recordId;  //计划子项Id
    private String groupRecordId;//计划分组Id
    private int selectScore;

    public int getSelectScore() {
        return selectScore;
    }

    public void setSelectScore(int selectScore) {
        this.selectScore = selectScore;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getGroupRecordId() {
        return groupRecordId;
    }

    public void setGroupRecordId(String groupRecordId) {
        this.groupRecordId = groupRecordId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupSortNo() {
        return groupSortNo;
    }

    public void setGroupSortNo(int groupSortNo) {
        this.groupSortNo = groupSortNo;
    }

    public int getGroupScore() {
        return groupScore;
    }

    public void setGroupScore(int groupScore) {
        this.groupScore = groupScore;
    }

    public String getGroupValidScore() {
        return groupValidScore;
    }

    public void setGroupValidScore(String groupValidScore) {
        this.groupValidScore = groupValidScore;
    }

    public List<ChildItem> getCommentItems() {
        return items;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getCommentItems.
     */
    public void setCommentItems(List<ChildItem> commentItems) {
        this.items = commentItems;
    }
}
