/*
 * Fetches history check results on a background thread and turns the returned patrol records into
 * ObjHistory objects for a listener. Each getHistoryResult call detaches the listener of the
 * previous request before starting a new one. Earlier threads keep running, but their callbacks
 * find no listener, so only the latest caller hears back. A server-side validation error or a
 * transport failure reaches the listener as onFail. A valid response always produces onSuccess
 * with a list, which may be empty.
 */
package com.hikvision.ivms87a0.function.history.list.biz;

import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.history.list.bean.HistoryResultParams;
import com.hikvision.ivms87a0.function.history.list.bean.HistoryResultResponse;
import com.hikvision.ivms87a0.function.history.list.bean.ObjHistory;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class HistoryResultBiz implements IHistoryResultBiz {

    /**
     * The most recent request, or null before the first call.
     */
    private AsyncGetHistoryResult asyncGetHistoryResult = null;

    @Override
    public void getHistoryResult(HistoryResultParams historyResultParams, IOnGetHistoryResultListener listener) {

        // Detaches the older request's listener so its late result cannot reach the new caller.
        if (asyncGetHistoryResult != null) {
            asyncGetHistoryResult.stop();
            asyncGetHistoryResult = null;
        }

        asyncGetHistoryResult = new AsyncGetHistoryResult();
        asyncGetHistoryResult.start(historyResultParams, listener);
    }

    /**
     * Holds the listener for a single request. stop only clears that listener; the thread is not
     * interrupted and the HTTP call still finishes.
     */
    private class AsyncGetHistoryResult {
        private final String TAG = AsyncGetHistoryResult.class.getSimpleName();
        private IOnGetHistoryResultListener listener;

        public void start(HistoryResultParams historyResultParams,
                                   IOnGetHistoryResultListener listener) {
            this.listener = listener;
            // Each request gets its own thread, which runs the synchronous post below.
            new Thread(new MRunnable(historyResultParams)).start();
        }

        public void stop() {
            this.listener = null;
        }

        private class MRunnable implements Runnable {
            HistoryResultParams historyResultParams;

            public MRunnable(HistoryResultParams historyResultParams) {
                this.historyResultParams = historyResultParams;
            }

            @Override
            public void run() {
                // Builds the JSON request body from the params and their toParams map.
                JSONObject requestJson = MyHttpRequestHelper.getRequestJson(historyResultParams.toParams(),
                        historyResultParams, "10050");

                // Posts the JSON to the history check result URL. The reply is parsed into a
                // HistoryResultResponse and delivered to exactly one of the two callbacks below.
                SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(),
                        MyHttpURL.GET_HISTORY_CHECK_RESULT,
                        requestJson.toString(), new GenericHandler<HistoryResultResponse>() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  String responseString, HistoryResultResponse response) {
                                // Reads the listener once into a local. A stop() on another thread
                                // between the null check and the call then cannot turn the call
                                // into a null dereference.
                                final IOnGetHistoryResultListener listener = AsyncGetHistoryResult.this.listener;
                                // A null result means the response passed validation. Otherwise
                                // its error code and message go to onFail together with the raw
                                // body.
                                IResponseValidatable.ValidateResult result = response.validate();
                                if (result != null) {
                                    if (listener != null) {
                                        listener.onFail(result.errorCode, result.msg, responseString);
                                    }
                                } else {

                                    if (listener != null) {
                                        // A missing data object or record list yields an empty
                                        // list rather than a failure. For example, data without
                                        // patrolRecords leads to onSuccess with zero items.
                                        ArrayList<ObjHistory> objs = new ArrayList<>();
                                        if (response.getData() != null) {
                                            if (response.getData().getPatrolRecords() != null) {
                                                List<HistoryResultResponse.DataBean.PatrolRecordsBean> rows = response.getData().getPatrolRecords();
                                                for (HistoryResultResponse.DataBean.PatrolRecordsBean row : rows) {
                                                    // Mapping: rectifyStatus becomes state, recordTime
                                                    // becomes startTime, and score becomes totalScore.
                                                    // The other fields keep their names.
                                                    ObjHistory obj = new ObjHistory();
                                                    obj.setPatrolType(row.getPatrolType());
                                                    obj.setOffline(row.getOffline());
                                                    obj.setPatrolId(row.getPatrolId());
                                                    obj.setState(row.getRectifyStatus());
                                                    obj.setPictureCount(row.getPictureCount());
                                                    obj.setStartTime(row.getRecordTime());
                                                    obj.setTotalScore(row.getScore());
                                                    objs.add(obj);
                                                }
                                                // Items keep the server's order.
                                                listener.onSuccess(objs);
                                            } else {
                                                listener.onSuccess(objs);
                                            }
                                        } else {
                                            listener.onSuccess(objs);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(int statusCode, Header[] headers,
                                               String responseString, Exception exception) {
                                // The same local copy guards against a concurrent stop.
                                final IOnGetHistoryResultListener listener = AsyncGetHistoryResult.this.listener;
                                if (listener != null) {
                                    // Transport failure: the code is an empty string, the raw
                                    // response text serves as both message and detail, and the
                                    // exception is not passed on.
                                    listener.onFail("", responseString, responseString);
                                }
                            }
                        });

            }
        }
    }
}
