package com.hikvision.ivms87a0.function.devicemng.ability.view;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;

/**
 * 开关监听事件回调接口
 */
public interface SwitchListener {
    /**
     * 开关触发事件
     */
    void onSwitch(ObjAbility objAbility);
}
