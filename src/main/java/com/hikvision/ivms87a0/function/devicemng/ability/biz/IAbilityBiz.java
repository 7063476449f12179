package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;

import java.util.List;

/**
 * Contract for fetching the ability list, fetching the linked ability list and updating ability
 * states. All results come back through the listener.
 */
public interface IAbilityBiz {

    /**
     * 获取能力列表
     * @param sessionId 登录验证码
     * @param resourceId
     * @param lsn
     */
    void getList(String sessionId, String resourceId , IGetAbilityLsn lsn);

    /**
     * 获取联动能力列表
     * @param sessionId 登录验证码
     * @param linkedResourceId 联动源ID
     * @param resourceType 能力联动的原资源类型
     * @param resourceStoreId 资源的存储服务器id
     * @param lsn
     */
    void getAlarmList(String sessionId, String linkedResourceId,String resourceType, String resourceStoreId, IGetAlarmAbilityLsn lsn);

    /**
     * 更新能力列表
     * @param sessionId 登录验证码
     * @param paramsList 能力集合
     * @param lsn
     */
    void updateAbility(String sessionId, List<ObjAbility> paramsList, IUpdateAbilitys lsn);


}
