/*
 * Response type that declares no members beyond BaseResponse.
 */
package com.hikvision.ivms87a0.function.msgcenter.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

public class HasReadResponse extends BaseResponse {
}
