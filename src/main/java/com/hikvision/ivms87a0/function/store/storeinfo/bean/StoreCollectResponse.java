package com.hikvision.ivms87a0.function.store.storeinfo.bean;

import com.hikvision.ivms87a0.base.BaseResponse;

/**
 *收藏门店 
 * 
 */
public class StoreCollectResponse extends BaseResponse{
}
