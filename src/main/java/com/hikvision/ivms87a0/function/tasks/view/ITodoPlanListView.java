/*
 * Callbacks that receive a loaded list of ObjTodoPlan entries, or a failure wrapped in a
 * BaseFailObj when loading the list does not succeed.
 */
package com.hikvision.ivms87a0.function.tasks.view;

import com.hikvision.ivms87a0.function.tasks.bean.ObjTodoPlan;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

public interface ITodoPlanListView {
    void onGetPlanListSuccess(List<ObjTodoPlan> list);

    void onGetPlanListFail(BaseFailObj failObj);
}
