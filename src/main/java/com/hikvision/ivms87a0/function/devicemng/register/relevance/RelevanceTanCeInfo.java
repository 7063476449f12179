package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import com.hikvision.ivms87a0.base.BaseAct;

/**
 * 联动探测器信息
 * 
 */
public class RelevanceTanCeInfo  extends BaseAct{
}
