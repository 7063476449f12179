/*
 * Fetches one page of plan tasks for a store over HTTP on a new thread and maps each returned row
 * into an ObjPlanTask for the caller's listener. getPlanTaskNet keeps only one AsyncGetPlanTask
 * attached at a time. Starting a new fetch first detaches the previous one, whose request still
 * runs but whose results are then dropped because its listener is null. Only the list fetch is
 * overridden here. Task detail and result commit fall through to the empty bodies of
 * PlanTaskBizAdapter and never call their listeners.
 */
package com.hikvision.ivms87a0.function.plantask.biz;

import com.google.gson.Gson;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.plantask.bean.ObjPlanTask;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskParams;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PlanTaskBiz extends PlanTaskBizAdapter {
    /**
     * The fetch whose listener currently receives results; it is replaced on every call to
     * getPlanTaskNet.
     */
    private AsyncGetPlanTask asyncGetPlanTask = null;

    @Override
    public void getPlanTaskNet(String sessionId, String storeId, int page, int pageSize, IOnGetPlanTaskLsn lsn) {
        // Detaching the older fetch keeps a slow earlier response from reaching the listener after
        // a newer request has been made.
        if (asyncGetPlanTask != null) {
            asyncGetPlanTask.stop();
            asyncGetPlanTask = null;
        }
        asyncGetPlanTask = new AsyncGetPlanTask();
        asyncGetPlanTask.start(sessionId, storeId, page, pageSize, lsn);
    }

    /**
     * Runs one request on its own thread; stop cancels only the delivery of the result, not the
     * network call itself.
     */
    public static class AsyncGetPlanTask {
        private final String TAG = AsyncGetPlanTask.class.getSimpleName();
        /**
         * volatile because stop clears it on the caller's thread while the worker thread reads it
         * when the response arrives.
         */
        private volatile IOnGetPlanTaskLsn lsn;

        public void start(String sessionId, String storeId, int page, int pageSize, IOnGetPlanTaskLsn lsn) {
            this.lsn = lsn;
            new Thread(new MRunnable(sessionId, storeId, page, pageSize)).start();
        }

        public void stop() {
            this.lsn = null;
        }

        private class MRunnable implements Runnable {
            private String sessionId;
            private String storeId;
            private int page;
            private int pageSize;
            private Gson gson = new Gson();

            public MRunnable(String sessionId, String storeId, int page, int pageSize) {
                this.sessionId = sessionId;
                this.storeId = storeId;
                this.page = page;
                this.pageSize = pageSize;
            }

            @Override
            public void run() {
                PlanTaskParams planTaskParams = new PlanTaskParams();
                planTaskParams.setPageNo(page);
                planTaskParams.setPageSize(pageSize);
                planTaskParams.setSessionId(sessionId);
                planTaskParams.setStoreId(storeId);
                // Builds the request JSON from the paging, session and store parameters together
                // with the request code shown.
                JSONObject requestJson = MyHttpRequestHelper.getRequestJson(planTaskParams.toParams(), planTaskParams, "10050");
                SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.GET_PLAN_TASK_BY_STORE_ID,
                        requestJson.toString(), new GenericHandler<PlanTaskResponse>() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString, PlanTaskResponse res) {
                                IResponseValidatable.ValidateResult validateResult = res.validate();
                                // Read once into a local so that a stop between the null check and
                                // the call cannot make the listener null midway.
                                IOnGetPlanTaskLsn lsn = AsyncGetPlanTask.this.lsn;
                                // validate returns null for a valid response and otherwise an
                                // error code and message, which go to onFail together with the raw
                                // response text.
                                if (validateResult != null) {
                                    if (lsn != null) {
                                        lsn.onFail(validateResult.errorCode, validateResult.msg, responseString);
                                    }
                                } else {
                                    if (lsn != null) {
                                        ArrayList<ObjPlanTask> objs = new ArrayList<ObjPlanTask>();
                                        // A missing data object or a missing row list is reported
                                        // as success with an empty list, not as a failure.
                                        if (res.getData() == null || ((PlanTaskResponse.Data) res.getData()).getRows() == null) {
                                            lsn.onSuccess(objs);
                                            return;
                                        }

                                        List<PlanTaskResponse.Row> rows = ((PlanTaskResponse.Data) res.getData()).getRows();
                                        // Each row becomes one ObjPlanTask in server order:
                                        // picture count, job start and end times, job name as the
                                        // heading, resource name, status as state and job id as
                                        // id.
                                        for (PlanTaskResponse.Row row : rows) {
                                            ObjPlanTask obj = new ObjPlanTask();
                                            obj.setCount(row.getPicNum());
                                            obj.setEndTime(row.getJobEndTime());
                                            obj.setHead(row.getCommentJobName());
                                            obj.setResourceName(row.getResourceName());
                                            obj.setStartTime(row.getJobStartTime());
                                            obj.setState(row.getStatus());
                                            obj.setId(row.getCommentJobId());
                                            objs.add(obj);
                                        }
                                        lsn.onSuccess(objs);
                                    }
                                }
                            }

                            @Override
                            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                                // Every transport failure is reported under code 0002 with a fixed
                                // message and the exception text as the raw data.
                                IOnGetPlanTaskLsn lsn = AsyncGetPlanTask.this.lsn;
                                if (lsn != null) {
                                    lsn.onFail("0002", "\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6", e.toString());
                                }
                            }
                        });
            }
        }
    }
}
