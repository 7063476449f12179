/*
 * Contract shared by the task business classes. Each request method takes its inputs plus a
 * listener and returns void, so outcomes arrive only through the listener callbacks.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import android.content.Context;

import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public interface ITaskBiz {

    //改善任务列表
    public void getAbarTask(String sessionId, String storeId, int pageNo, int pageNum, IOnGetAbarLsn iOnGetAbarLsn);

    //获取改善任务详情
    public void getAbarDetail(String sessionId, String taskId, String userType,String type, String taskOperateType, IOnGetAbarDetailLsn iOnGetAbarDetailLsn);

    /**
     * Submits without files; AbarBiz routes it through the same upload path as the overloads
     * below, using an empty file map.
     */
    public void commitAbarResult(AbarResultParams abarResultParams, final IOnCommitAbarResultLsn iOnCommitAbarResultLsn);

    void getHandleTask(int taskStatus, int page, int pageNum,
                       IOnGetHandleTaskLsn iOnGetHandleTaskLsn);

    /**
     * The only method here that takes an Android Context and no listener.
     */
    void gotoDetail(ObjTask objTask, Context context);

    void getPlanTaskListByName(String sessionId, String commentJobName, int pageNo, int pageSize,
                               IOnGetPlanListLsn iOnGetPlanListLsn);

    void getAbarDetailByMessageId(String sessionId, String commentId, String taskType,
                                  String impMessageId, IOnGetMessageAbarDetailLsn
                                          iOnJmTaskDetailByMessageIdLsn);

    void commitAbarResult(AbarResultParams abarResultParams, HashMap<String, File> stringFileHashMap,final IOnCommitAbarResultLsn iOnCommitAbarResultLsn);

    /**
     * In AbarBiz both commitAbarResult forms end here; the HashMap overload differs only in its
     * narrower map type.
     */
    void commitLocalPictureAbarResult(AbarResultParams abarResultParams,
                                      Map<String, File>fileMap,
                                      final IOnCommitAbarResultLsn iOnCommitAbarResultLsn);

}
