/*
 * Pairs one day's date with the images saved that day, and keeps the list reference it is given as
 * is.
 */
package com.hikvision.ivms87a0.function.imgmanager.bean;

import java.util.List;

/**
 * 同一天保存的图片/录像
 */
public class ImagesGroup {

    private final String date;
    private final List<Image> thumbnailList;

    public ImagesGroup(String date, List<Image> thumbnailList) {
        this.date = date;
        this.thumbnailList = thumbnailList;
    }

    public String getDate() {
        return date;
    }

    public List<Image> getThumbnailList() {
        return thumbnailList;
    }

    /**
     * A null list counts as an empty group, so this returns 0 instead of throwing.
     */
    public int getGroupSize() {
        return thumbnailList == null ? 0 : thumbnailList.size();
    }
}
