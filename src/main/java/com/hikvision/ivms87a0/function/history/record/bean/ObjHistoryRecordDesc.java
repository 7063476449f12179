/*
 * A title row of the past comment list that holds only its text. It shares the
 * ObjHistoryRecordBase type with the content rows.
 */
package com.hikvision.ivms87a0.function.history.record.bean;

/**
 * 历史点评记录列表中的分类标题行
 */
public class ObjHistoryRecordDesc extends ObjHistoryRecordBase {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
