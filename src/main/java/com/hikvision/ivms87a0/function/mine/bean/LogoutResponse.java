package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

/**
 * 用于服务器登出的响应数据
 *
 */
public class LogoutResponse extends BaseResponse {
}
