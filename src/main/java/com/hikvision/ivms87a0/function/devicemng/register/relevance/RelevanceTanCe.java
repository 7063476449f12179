package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import com.hikvision.ivms87a0.base.BaseAct;

/**
 * 联动探测器操作界面
 * 
 */
public class RelevanceTanCe  extends BaseAct{
}
