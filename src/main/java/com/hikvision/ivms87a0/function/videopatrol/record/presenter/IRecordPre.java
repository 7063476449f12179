package com.hikvision.ivms87a0.function.videopatrol.record.presenter;

/**
 * Description: 视频录像的资源列表
 */
public interface IRecordPre {
    /**
     * 根据storeID分页加载视频资源
     * @param page 页码
     * @param pageSize 每页数量
     * @param storeID 已选择的门店
     * @param sessionID 登录sessionID(校验用)
     */
    void loadResVideo(int page,int pageSize,String storeID,String sessionID);
}
