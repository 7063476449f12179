/*
 * A callback pair that receives either the fetched ability list or an error code and message.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;

import java.util.List;

public interface IGetAbilityLsn {
    void onSuccess(List<ObjAbility> obj);
    void onFail(String errorCode, String msgVal);
}
