/*
 * Callback pair AsyncUpload uses to report an upload's outcome by code and message.
 */
package com.hikvision.ivms87a0.function.offline.biz;

/**
 * 离线上传回调接口
 */

public interface IOnUpoadsLsn {

  public void onSuccess();
  
  public void onFail(String code,String message);
}
