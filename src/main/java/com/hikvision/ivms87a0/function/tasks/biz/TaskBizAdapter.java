/*
 * Implements ITaskBiz with empty bodies for the data calls and real logic only in gotoDetail,
 * which turns an ObjTask into an Intent and starts the matching screen. gotoDetail branches on
 * item.type, and the abarbeitung branch then branches on taskType and operationType, so these
 * three string fields together choose among seven target activities. Unknown type or taskType
 * values show a short toast containing the raw value instead of navigating.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import android.content.Context;
import android.content.Intent;

import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.tasks.view.activity.ToDoPlanListAct;
import com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact.StoreOfflineZhenggaiActActivity;
import com.hikvision.ivms87a0.function.todo.storeplanzhengaiact.StorePlanZhengaiActActivity;
import com.hikvision.ivms87a0.function.todo.storeradomzhenggaiact.StoreRadomZhenggaiActActivity;
import com.hikvision.ivms87a0.function.todo.xunofflinezhenggai.XunOfflineZhenggaiActivity;
import com.hikvision.ivms87a0.function.todo.xunplanzhenggai.XunPlanZhenggaiActivity;
import com.hikvision.ivms87a0.function.todo.xunradomzhenggai.XunRadomZhenggaiActivity;
import com.hikvision.ivms87a0.util.Toaster;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * ITaskBiz的adaper类
 */
public class TaskBizAdapter implements ITaskBiz {
    /**
     * This and the other empty overrides below never call their listener, so a subclass must
     * override any of them whose reply is awaited.
     */
    @Override
    public void getAbarTask(String sessionId, String storeId, int page, int pageSize, IOnGetAbarLsn iOnGetAbarLsn) {

    }

    @Override
    public void getHandleTask(int type, int page, int pageSize, IOnGetHandleTaskLsn iOnGetHandleTaskLsn) {

    }

    @Override
    public void commitAbarResult(AbarResultParams abarResultParams, IOnCommitAbarResultLsn iOnCommitAbarResultLsn) {

    }

    @Override
    public void commitAbarResult(AbarResultParams abarResultParams, HashMap<String, File> stringFileHashMap, IOnCommitAbarResultLsn iOnCommitAbarResultLsn) {

    }

    @Override
    public void getAbarDetail(String sessionId, String commentId, String userType, String type, String taskOperateType, IOnGetAbarDetailLsn iOnGetAbarDetailLsn) {

    }

    @Override
    public void getAbarDetailByMessageId(String sessionId, String commentId, String taskType, String impMessageId, IOnGetMessageAbarDetailLsn iOnGetMessageAbarDetailLsn) {

    }

    @Override
    public void commitLocalPictureAbarResult(AbarResultParams abarResultParams, Map<String, File> fileMap, IOnCommitAbarResultLsn iOnCommitAbarResultLsn) {

    }

    @Override
    public void getPlanTaskListByName(String sessionId, String commentJobName, int pageNo,
                                      int pageSize, IOnGetPlanListLsn iOnGetPlanListLsn) {

    }

    /**
     * item.type must not be null, since a switch on a null String throws NullPointerException; "1"
     * opens an abarbeitung detail, "0" opens the plan list, and any other value, such as "3", only
     * shows a toast with that value appended.
     */
    @Override
    public void gotoDetail(ObjTask item, Context context) {
        switch (item.type) {
            case "1":
                gotoAbartung(item, context);
                break;
            case "0":
                gotoAppraisal(item, context);
                break;
            default:
                Toaster.showShort(context, "未知类型" + item.type);
        }
    }

    /**
     * 进入指定巡店的巡检点列表
     * @param context
     */
    private void gotoAppraisal(ObjTask item, Context context) {
        // Intent extras are matched by key string, so COMMENT_JOB_NAME and START_TIME must match
        // the keys the receiving activity reads.
        Intent intent = new Intent();
        intent.putExtra("COMMENT_JOB_NAME", item.taskName);
        intent.putExtra("START_TIME",item.startTime);
        intent.setClass(context, ToDoPlanListAct.class);
        context.startActivity(intent);
    }

    /**
     * 进入指定巡店 明目张胆和离线的详情
     *
     * @param item
     * @param context
     */
    private void gotoAbartung(ObjTask item, Context context) {
        // Each matched case fills this one Intent with TITLE, COMMENT_ID (taken from taskId),
        // TYPE, TASK_OPERATE_TYPE and STORE_ID; item.taskType must be non-null for the switch, and
        // item.operationType must be non-null inside any matched case because equals is called on
        // it.
        Intent intent = new Intent();
        switch (item.taskType) {
            case "2": //计划，根据operationType区分
                intent.putExtra("TITLE", item.taskName);
                intent.putExtra("COMMENT_ID", item.taskId);
                intent.putExtra("TYPE", item.taskType);
                intent.putExtra("TASK_OPERATE_TYPE", item.operationType);
                intent.putExtra("STORE_ID", item.storeId);
                // operationType "1" picks the store screen with USER_TYPE "1"; any other value,
                // such as "2" or "", picks XunPlanZhenggaiActivity with USER_TYPE "0".
                if (item.operationType.equals("1")) { //门店待整改
                    intent.putExtra("USER_TYPE", "1");
                    intent.setClass(context, StorePlanZhengaiActActivity.class);
                } else { //巡检待整改
                    intent.putExtra("USER_TYPE", "0");
                    intent.setClass(context, XunPlanZhenggaiActivity.class);
                }
                context.startActivity(intent);
                break;
            case "1":  //明目张胆待整改
                intent.putExtra("TITLE", item.taskName);
                intent.putExtra("COMMENT_ID", item.taskId);
                // Unlike the plan case, USER_TYPE is fixed at "1" whichever activity operationType
                // selects.
                intent.putExtra("USER_TYPE", "1");
                intent.putExtra("TYPE", item.taskType);
                intent.putExtra("TASK_OPERATE_TYPE", item.operationType);
                intent.putExtra("STORE_ID", item.storeId);
                // For example, taskType "1" with operationType "0" opens
                // XunOfflineZhenggaiActivity while still carrying USER_TYPE "1".
                if (item.operationType.equals("1")) { //门店待整改
                    intent.setClass(context, StoreOfflineZhenggaiActActivity.class);
                } else {
                    intent.setClass(context, XunOfflineZhenggaiActivity.class);
                }
                context.startActivity(intent);
                break;
            case "0":  //离线待整改
                intent.putExtra("TITLE", item.taskName);
                intent.putExtra("COMMENT_ID", item.taskId);
                intent.putExtra("USER_TYPE", "1");
                intent.putExtra("TYPE", item.taskType);
                intent.putExtra("TASK_OPERATE_TYPE", item.operationType);
                intent.putExtra("STORE_ID", item.storeId);
                // Same rule as the case above: "1" selects StoreRadomZhenggaiActActivity and any
                // other value selects XunRadomZhenggaiActivity, both with USER_TYPE "1".
                if (item.operationType.equals("1")) { //门店待整改
                    intent.setClass(context, StoreRadomZhenggaiActActivity.class);
                } else {
                    intent.setClass(context, XunRadomZhenggaiActivity.class);
                }
                context.startActivity(intent);
                break;
            default:
                // No activity is started for an unknown taskType.
                Toaster.showShort(context, "未知TaskType:" + item.taskType);
        }
    }
}
