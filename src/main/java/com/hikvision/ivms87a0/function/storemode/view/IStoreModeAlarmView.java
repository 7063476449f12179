/*
 * Callbacks for the alarm plan presenter: the loaded list with its on state, plus the results of
 * add or modify, delete and on/off requests.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import com.hikvision.ivms87a0.function.storemode.bean.StoreAlarmPlanObj;

import java.util.List;

public interface IStoreModeAlarmView {
    void getPlanList(List<StoreAlarmPlanObj> planList, int isOpen);

    void addSetPlan(boolean isSuccess, String errorMsg, StoreAlarmPlanObj planObj);

    void deletPlan(boolean isSuccess, String errorMsg, String defenceId);

    void setPlanOn(boolean isSuccess, int isOpen, String errorMsg);
}
