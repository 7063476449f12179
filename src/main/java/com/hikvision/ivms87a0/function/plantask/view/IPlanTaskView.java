/*
 * Callbacks that a plan task screen implements to receive a fetched page of tasks or a failure.
 */
package com.hikvision.ivms87a0.function.plantask.view;

import com.hikvision.ivms87a0.function.plantask.bean.ObjPlanTask;

import java.util.ArrayList;

public interface IPlanTaskView {
    void onGetPlanTaskSuccess(ArrayList<ObjPlanTask> appraisalTaskList);
    void onGetPlanTaskFail(String errorCode, String msg, String originalData);
}
