package com.hikvision.ivms87a0.function.devicemng.ability.view;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ResourceRow;

import java.util.List;

/**
 * Results of AlarmAbilityPre: the alarm input's abilities, the cameras it can be linked to, and
 * its alarm switch (1 = on).
 */
public interface IAlarmAbilityView {

    void onGetAlarmAbilities(List<ObjAbility> abilities, List<ResourceRow> resourceRows, int abilityStatus);

    void onGetAlarmAbilitiesFail(String code, String msg);
}
