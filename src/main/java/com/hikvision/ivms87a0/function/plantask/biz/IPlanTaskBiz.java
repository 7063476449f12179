/*
 * Contract for the plan task business layer: fetch a page of plan tasks for a store, fetch one
 * task's detail, and commit a plan result along with files keyed by name. Each call reports back
 * through its own listener interface. Every failure method carries an error code, a message and
 * the raw data behind the failure, so callers can both show and log it.
 */
package com.hikvision.ivms87a0.function.plantask.biz;

import com.hikvision.ivms87a0.function.plantask.bean.ObjPlanTask;
import com.hikvision.ivms87a0.function.plantask.bean.PlanResultParams;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public interface IPlanTaskBiz {
    interface IOnGetPlanTaskLsn {
        void onSuccess(ArrayList<ObjPlanTask> appraisalTaskList);
        void onFail(String errorCode, String msg, String originalData);
    }
    interface IOnGetPlanTaskDetail {
        void onSuccess(PlanTaskDetailRes res);
        void onFail(String errorCode, String msg, String originalData);
    }
    interface IOnCommitLsn {
        void onCommitSuccess();
        void onCommitFail(String errorCode, String msg, String originalData);
    }

    void getPlanTaskNet(final String sessionId, final String storeId, final int page, final int pageSize, final IOnGetPlanTaskLsn lsn);
    void getPlanTaskDetail(final String sessionId, final String commonJobId, final IOnGetPlanTaskDetail lsn);
    void commitPlanResult(final PlanResultParams planResultParams, final Map<String, File> fileMap, final IOnCommitLsn iOnCommitLsn);
}
