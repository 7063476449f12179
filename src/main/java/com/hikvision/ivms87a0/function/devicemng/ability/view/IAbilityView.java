package com.hikvision.ivms87a0.function.devicemng.ability.view;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;

import java.util.List;

/**
 * AbilityPre posts these on its handler's thread, and only while the view is attached.
 */
public interface IAbilityView {

    void reset(List<ObjAbility> list);

    void getListFail(String code, String msg);

    void onRefreshComplete();

    void updateSuccess();

    void updateFail(String code, String msg);
}
