/*
 * The callback for the linkage ability fetch. Success delivers flattened abilities, resource rows
 * and a status integer, which can also arrive as null, null and 0.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ResourceRow;

import java.util.List;

public interface IGetAlarmAbilityLsn {
    void onSuccess(List<ObjAbility> resultList, List<ResourceRow> listResources, int isSubCarmeraNo);
    void onFail(String errorCode, String msgVal);
}
