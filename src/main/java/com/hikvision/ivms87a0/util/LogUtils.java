package com.hikvision.ivms87a0.util;

/**
 * 日志工具类
 *
 */
public class LogUtils{

    // 当前不输出任何日志
    public static void debug(String context){
    }

}
