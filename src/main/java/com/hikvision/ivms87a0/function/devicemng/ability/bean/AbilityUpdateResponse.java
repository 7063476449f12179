package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

/**
 * 设备更新服务器返回数据
 */
public class AbilityUpdateResponse extends BaseResponse {
}
