/*
 * Parsed from the rename request's reply; adds no members to BaseResponse.
 */
package com.hikvision.ivms87a0.function.devicemng.reslist.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

public class DeviceResRenameResponse extends BaseResponse {
}
