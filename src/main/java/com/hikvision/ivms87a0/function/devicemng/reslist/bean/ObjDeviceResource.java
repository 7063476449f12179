package com.hikvision.ivms87a0.function.devicemng.reslist.bean;

/**
 * 设备和通道 资源
 */
public class ObjDeviceResource {
}
