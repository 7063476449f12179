/*
 * One arm/disarm plan of a store with its IDs, target mode, time and repeat days; it is
 * Serializable, so a plan can be passed as one object.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import java.io.Serializable;

/**
 * 门店布撤防计划
 */
public class StoreAlarmPlanObj implements Serializable {
    public String storeId;
    public String defenceId;
    /**
     * 1 室外（布防） 0 室内
     */
    public int defenceMode;
    /**
     * 时间 HH:mm
     */
    public String defenceTime;
    /**
     * 重复的星期，如 "1234567"
     */
    public String repeatDate;

    public String getStoreId() {
        return storeId;
    }

    public String getDefenceId() {
        return defenceId;
    }

    public int getDefenceMode() {
        return defenceMode;
    }

    public String getDefenceTime() {
        return defenceTime;
    }

    public String getRepeatDate() {
        return repeatDate;
    }

    /**
     * repeatDate is the only field with a setter; the other fields are public and assigned
     * directly.
     */
    public void setRepeatDate(String repeatDate) {
        this.repeatDate = repeatDate;
    }
}
