package com.hikvision.ivms87a0.function.devicemng.ability.view;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * Result of saving an alarm input's linked cameras (MonitorsPre).
 */
public interface IMonitorView {

    void onSaveMonitorsSuccess();

    void onSaveMonitorsFail(BaseFailObj baseFailObj);
}
