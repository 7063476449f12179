/*
 * Reports the result of a monitor save; a failure arrives wrapped in a BaseFailObj.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public interface IOnSaveMonitorLsn {
    void onSuccess();
    void onFail(BaseFailObj baseFailObj);
}
