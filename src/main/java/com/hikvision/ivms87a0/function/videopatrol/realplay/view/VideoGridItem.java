/*
 * Mutable data for one grid cell; new items start online and not playing.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

public class VideoGridItem {
    public String imgURL;
    public String name;
    public boolean isPlaying = false;

    public boolean isOnline = true;
    public String resourceID;
}
