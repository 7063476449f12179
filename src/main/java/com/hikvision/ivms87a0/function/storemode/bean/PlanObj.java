/*
 * Plan list row with a check state and, for item rows, the plan it shows.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

/**
 * 计划列表的一行：总开关（isItem false）或一条计划
 */
public class PlanObj {
    public boolean isItem;
    public boolean isCheck;
    public StoreAlarmPlanObj storeAlarmPlanObj;
}
