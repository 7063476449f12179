/*
 * A list entry that pairs a title and a name with an optional picture row. Only isCheck can change
 * after construction, as a public field.
 */
package com.hikvision.ivms87a0.function.imagecenter.bean;

/**
 * 图片中心列表项：分组标题、缩略图地址（name）及图片行；分组标题项的 rowsBean 为 null
 */
public class PicObj {
    private String title;
    private String name;
    private RowsBean rowsBean;
    /**
     * 编辑状态下是否选中
     */
    public boolean isCheck;

    public PicObj(String title, String name, RowsBean rowsBean) {
        this.title = title;
        this.name = name;
        this.rowsBean = rowsBean;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public RowsBean getRowsBean() {
        return rowsBean;
    }
}
