/*
 * Names the two ways an image can be scaled to the screen.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

public enum DisplayMode {
    FitCenter,//长⾼均满⾜屏幕的情况下居中
    CenterCrop,//填满屏幕为准则
}
