/*
 * Gives every IPlanTaskBiz method an empty body so subclasses override only what they need; a
 * method left unoverridden does nothing and never calls its listener.
 */
package com.hikvision.ivms87a0.function.plantask.biz;

import com.hikvision.ivms87a0.function.plantask.bean.PlanResultParams;

import java.io.File;
import java.util.Map;

public class PlanTaskBizAdapter implements IPlanTaskBiz {
    @Override
    public void getPlanTaskNet(String sessionId, String storeId, int page, int pageSize, IOnGetPlanTaskLsn lsn) {

    }

    @Override
    public void getPlanTaskDetail(String sessionId, String commonJobId, IOnGetPlanTaskDetail lsn) {

    }

    @Override
    public void commitPlanResult(PlanResultParams planResultParams, Map<String, File> fileMap, IOnCommitLsn iOnCommitLsn) {

    }
}
