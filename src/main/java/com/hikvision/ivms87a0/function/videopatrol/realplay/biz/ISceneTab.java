package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

/**
 * 场景Tab的接口
 */
public interface ISceneTab {

    /**
     * 获取场景下的资源
     *
     * @param sceneId 场景Id
     * @param lsn     回调
     */
    void get(String sceneId, IOnGetResLsn lsn);

}
