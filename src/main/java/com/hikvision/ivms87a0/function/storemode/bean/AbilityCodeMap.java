/*
 * One ability with its name and the list of monitoring points that have it, read from a reply
 * through getters only.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import java.util.List;

/**
 * 一种能力及拥有该能力的监控点列表
 */
public class AbilityCodeMap {
    private String abilityCode;
    private String abilityName;
    /**
     * The monitoring points that have this ability, each with its own settings.
     */
    private List<AbilityInfo> abilityArray;

    public String getAbilityCode() {
        return abilityCode;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public List<AbilityInfo> getAbilityArray() {
        return abilityArray;
    }
}
