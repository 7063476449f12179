package com.hikvision.ivms87a0.function.storemode.biz;

import com.hikvision.ivms87a0.function.storemode.bean.StoreAlarmPlanObj;

/**
 * 功能： 门店模式报警规则配置
 */

public interface IStoreModeAlarmBiz {
    //门店布撤防计划报警规则获取
    void getStoreAlarmsPlan(String sessionId, String storeId,
                            StoreModeAlarmImpBiz.IOnGetStoreAlarmsPlanLsn iOnGetStoreAlarmsPlanLsn);

    //门店布撤防报警规则开关
    void setStoreAlarmsPlanOn(String sessionId, String storeId, int status,
                              StoreModeAlarmImpBiz.IOnDealStoreAlarmsPlanLsn iOnDealAlarmsPlanLsn);

    //删除门店布撤防计划报警规则
    void deleteStoreAlarmsPlan(String sessionId, String storeId, String alarmPlanId,
                               StoreModeAlarmImpBiz.IOnDealStoreAlarmsPlanLsn iOnDealAlarmsPlanLsn);

    //添加门店布撤防计划报警规则
    void addResetStoreAlarmsPlan(final String sessionId, StoreAlarmPlanObj storeAlarmPlanObj,
                                 StoreModeAlarmImpBiz.IOnDealStoreAlarmsPlanLsn iOnDealAlarmsPlanLsn);
}
