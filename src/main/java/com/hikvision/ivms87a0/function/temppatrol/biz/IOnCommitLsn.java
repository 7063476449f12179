/*
 * Callbacks through which one upload reports success, a coded failure with message and detail, or
 * byte progress.
 */
package com.hikvision.ivms87a0.function.temppatrol.biz;

/**
 *
 * <p>
 *      上传文件回调接口
 * </p>
 */
public interface IOnCommitLsn {

    public void onSuccess();

    public void onFail(String code, String msg, String detail);


    public void onProgress(long written, long total);
}
