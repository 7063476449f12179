/*
 * Presenter contract for the ability list screen: load one resource's abilities and save changed
 * ability states.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.pre;

import com.hikvision.ivms87a0.base.IPresenter;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;

import java.util.List;

/**
 * 能力集Pre
 *
 */

public interface IAbilityPre extends IPresenter {
    void getAbilityList(String sessionId, String resId);

    void updateAbility(String sessionId, List<ObjAbility> list);
}
