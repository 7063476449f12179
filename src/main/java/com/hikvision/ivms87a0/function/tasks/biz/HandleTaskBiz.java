/*
 * Requests handled-task lists and plan lists found by name. Both methods fill a params bean, build
 * a JSON body with MyHttpRequestHelper, post it through AsyncHttpExecute, and answer the listener
 * from a GenericHandler. A non-null validate() result becomes a failure carrying the server's
 * errorCode and msg, and transport failures use code 0002. The class has no fields, so nothing is
 * kept between calls.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.tasks.bean.HandleTaskParams;
import com.hikvision.ivms87a0.function.tasks.bean.HandleTaskRes;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.tasks.bean.PlanTaskByNameParams;
import com.hikvision.ivms87a0.function.tasks.bean.PlanTaskByNameRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class HandleTaskBiz extends TaskBizAdapter {
    /**
     * 按类型分页请求任务列表
     */
    @Override
    public void getHandleTask(int taskStatus, int page, int pageNum, final IOnGetHandleTaskLsn iOnGetHandleTaskLsn) {
        HandleTaskParams params = new HandleTaskParams();
        params.setType(taskStatus);//设置请求类型
        params.setPageSize(pageNum);//请求个数
        params.setPageNo(page);//页数
        // The user id is not a parameter; it is read from Spf_LoginInfo through the RoboApp
        // instance each time the method runs.
        params.setUserId(Spf_LoginInfo.getUserId(RoboApp.getInstance()));
        final JSONObject reqJSON = MyHttpRequestHelper.getRequestJson(
                params.toParams(),params,"10050");
        // Posted to handleTaskByType with the same "10050" argument that the abar detail and
        // submit requests use.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.handleTaskByType, reqJSON.toString(),
                        new GenericHandler<HandleTaskRes>(){

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String result, HandleTaskRes res) {

                                IResponseValidatable.ValidateResult validateResult = res.validate();
                                if(validateResult != null){
                                    iOnGetHandleTaskLsn.onFail(
                                            validateResult.errorCode, validateResult.msg, result);
                                }
                                else if(res.getData() == null || res.getData().getRows() == null) {
                                    // Missing data or missing rows give onSuccess(null), not an
                                    // empty list.
                                    iOnGetHandleTaskLsn.onSuccess(null);
                                }
                                else {
                                    // Unlike the abar list, type comes from each row's
                                    // handleTaskType rather than a fixed value, taskType comes
                                    // from improveTaskType, and storeId is filled in. A row with
                                    // handleTaskType "2" therefore yields an ObjTask whose type is
                                    // "2".
                                    ArrayList<ObjTask> objTasks = new ArrayList<>();
                                    for(HandleTaskRes.MRow mRow : res.getData().getRows()) {
                                        ObjTask objTask = new ObjTask();

                                        objTask.taskId = mRow.getTaskId();
                                        objTask.operationType = mRow.getTaskOperateType();
                                        objTask.taskType = mRow.getImproveTaskType();

                                        objTask.taskName = mRow.getTaskTitle();
                                        objTask.startTime = mRow.getTime();
                                        objTask.type = mRow.getHandleTaskType();
                                        objTask.storeId = mRow.getStoreId();
                                        objTasks.add(objTask);
                                    }

                                    iOnGetHandleTaskLsn.onSuccess(objTasks);
                                }
                            }

                            @Override
                            public void onFail(int statusCode, Header[] headers, String result, Exception e) {
                                // The exception text replaces the body as the third argument;
                                // statusCode and headers are not used.
                                iOnGetHandleTaskLsn.onFail("0002","无网络或请求超时",e.toString());
                            }
                        });
    }

    /**
     * Searches plans by commentJobName, one page of pageSize rows at a time, and passes the rows
     * on as the server sent them.
     */
    @Override
    public void getPlanTaskListByName(String sessionId, String commentJobName, int pageNo,
                                      int pageSize, final IOnGetPlanListLsn iOnGetPlanListLsn) {
        PlanTaskByNameParams params = new PlanTaskByNameParams();
        params.setCommentJobName(commentJobName);
        params.setPageSize(pageSize);
        params.setPageNo(pageNo);
        // Uses "88" as the third argument, like the abar task list.
        final JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                params.toParams(),params,"88");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.PLAN_TASK_BY_NAME, jsonObject.toString(),
                new GenericHandler<PlanTaskByNameRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String result, PlanTaskByNameRes planRes) {
                        IResponseValidatable.ValidateResult validateResult = planRes.validate();
                        if(validateResult != null){
                            iOnGetPlanListLsn.onFail(new BaseFailObj(validateResult.errorCode,
                                    validateResult.msg, result));
                            // Returning here keeps onSuccess from also running after onFail.
                            return;
                        }
                        // The rows go to the listener as a list of ObjTodoPlan, without the
                        // ObjTask mapping used for task lists.
                        iOnGetPlanListLsn.onSuccess(planRes.getData().getRows());
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String result,
                                          Exception e) {
                        iOnGetPlanListLsn.onFail(new BaseFailObj("0002","无网络或请求超时",
                                e.toString()));
                    }
                });
    }

}
