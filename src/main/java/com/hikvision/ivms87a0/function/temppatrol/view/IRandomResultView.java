package com.hikvision.ivms87a0.function.temppatrol.view;

/**
 * 巡查结果处理视图接口
 */

public interface IRandomResultView
{

    /**
     * 上传文件成功
     */
    void uploadFileSuccess();

    /**
     * 上传文件失败
     */
    void uploadFileFail(String apiCode, String errorCode, String apiMessage);

    /**
     * 上传文件进度
     *
     * @param written 已写入的字节数
     * @param total 总字节数
     */
    void onUploadProgress(long written, long total);

    /**
     * Shows msg to the user; TempPatrolAct shows it as a short toast.
     */
    void toaster(String msg);

}
