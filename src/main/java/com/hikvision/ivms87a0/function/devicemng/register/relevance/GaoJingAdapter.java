/*
 * Inherits all behaviour from GuanLianCameraAdapter and only fixes that constructor's second
 * argument to 1.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.content.Context;

/**
 * 告警联动可选设备列表：与关联摄像头列表同样的行，但不显示关联/取消控件
 */
public class GaoJingAdapter extends GuanLianCameraAdapter {

    public GaoJingAdapter(Context context) {
        super(context, 1);
    }
}
