/*
 * Request body that sends the changed ability settings of a store's mode.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 修改门店模式配置请求
 */
public class ChangeModeDetailParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    /**
     * Holds AbilityInfo entries despite its name, one per monitoring point ability.
     */
    private AbilityInfo[] abilityCodeMap;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAbilityCodeMap(AbilityInfo[] abilityCodeMap) {
        this.abilityCodeMap = abilityCodeMap;
    }
}
