package com.hikvision.ivms87a0.function.videopatrol.realplay.presenter;

public interface IRTVideoPre {

    /**
     * 加载资源
     *
     * @param page      页码
     * @param pageSize  每页条数
     * @param storeID   门店ID
     * @param sessionID 会话ID
     */
    void loadResVideo(int page, int pageSize, String storeID, String sessionID);

    /**
     * Detaches the view so results arriving afterwards are dropped instead of delivered.
     */
    void onDestory();
}
