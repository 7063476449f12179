/*
 * Plain holder of an SD card index and status, both defaulting to 0.
 */
package com.hikvision.ivms87a0.function.devicemng.type.bean;

public class SDObj {
    /** 索引 */
    public int index;
    /** SD卡状态 */
    public int status;
}
