/*
 * Response bean for the mode configuration detail: an array of Data entries, each pairing a
 * configMode with its list of ability-code mappings.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * 获取门店模式配置详情返回：室外、室内两项
 */
public class GetModeDetailResponse extends BaseHttpBean {
    /**
     * Stays null unless the response populates it.
     */
    private Data[] data;

    public Data[] getData() {
        return data;
    }

    public static class Data {
        private int configMode;
        private List<AbilityCodeMap> abilityCodeMap;

        public int getConfigMode() {
            return configMode;
        }

        public List<AbilityCodeMap> getAbilityCodeMap() {
            return abilityCodeMap;
        }
    }
}
