package com.hikvision.ivms87a0.function.devicemng.ability.biz;

/**
 * Description: for handling event monitors
 */
public interface IMonitorBiz {
    /**
     * Saves the resource IDs linked to one event resource.
     */
    void save(String sessionId, String eventResouceId, String[] resourceIds, IOnSaveMonitorLsn iOnSaveMonitorLsn);
}
