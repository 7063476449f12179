/*
 * Two image scaling modes that DoodelFg reads when it loads its picture.
 */
package com.hikvision.ivms87a0.function.offline.bean;

/**
 * 各Fragment内图片显示模式
 * FitCenter:上下或左右对齐（短边适应屏幕），可全部显示
 * CenterCrop:全屏显示，长边超出屏幕的部分被裁减掉
 */
public enum DisplayMode {
    FitCenter,
    CenterCrop
}
