/*
 * Plan-list callback: success gets ObjTodoPlan rows as the server returned them; failure gets a
 * BaseFailObj.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.function.tasks.bean.ObjTodoPlan;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

public interface IOnGetPlanListLsn {
    public void onSuccess(List<ObjTodoPlan> objTodoPlanList);
    public void onFail(BaseFailObj failObj);
}
