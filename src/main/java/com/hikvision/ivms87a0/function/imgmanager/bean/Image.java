/*
 * Holds one locally saved capture or recording: the day it was saved, its name, its kind, its file
 * path and its thumbnail path. All of these are fixed at construction, and the selection flag is
 * the only field that can change afterwards.
 */
package com.hikvision.ivms87a0.function.imgmanager.bean;

/**
 * 本地保存的一张抓图或一段录像
 */
public class Image {

    /**
     * Tells a still capture apart from a video recording; getType returns one of these two values.
     */
    public enum ImageType {
        IMAGE, VIDEO
    }

    /**
     * The day the file was saved, as yyyy-MM-dd.
     */
    private final String date;
    /**
     * The file name, unique within its day.
     */
    private final String name;
    private final ImageType type;
    private final String path;
    private final String thumbnailPath;
    private boolean selected = false;

    public Image(String date, String name, ImageType type, String path, String thumbnailPath) {
        this.date = date;
        this.name = name;
        this.type = type;
        this.path = path;
        this.thumbnailPath = thumbnailPath;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public ImageType getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
