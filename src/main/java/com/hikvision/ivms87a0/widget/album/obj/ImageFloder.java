package com.hikvision.ivms87a0.widget.album.obj;

/**
 * One picture folder found by the album scan: its path, the first picture found in it and how
 * many pictures it holds.
 */
public class ImageFloder {

    private String dir;
    private String firstImagePath;
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    /**
     * The name is the last part of the path.
     */
    public void setDir(String dir) {
        this.dir = dir;
        int index = dir.lastIndexOf('/');
        this.name = index >= 0 ? dir.substring(index + 1) : dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
