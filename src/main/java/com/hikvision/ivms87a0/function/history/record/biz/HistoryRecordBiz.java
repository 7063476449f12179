/*
 * Fetches the review records of one comment result for a store and hands them to a listener as
 * ObjHistoryRecordContent objects. Each getHistoryRecordList call detaches the listener of the
 * previous request and starts a new worker thread. That thread builds a JSON body from the
 * session, store and comment result IDs and posts it to the history record URL. The response
 * handler parses the reply with Gson and reports either a list or a failure code and message. It
 * reads the listener at callback time, so a request that has been replaced finishes without
 * reporting.
 */
package com.hikvision.ivms87a0.function.history.record.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.history.record.bean.HistoryRecordParams;
import com.hikvision.ivms87a0.function.history.record.bean.HistoryRecordResponse;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordContent;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/********************************************************************************
 * <UL>
 * Description: <br>
 * 历史点评记录实现类
 * </UL>
 ********************************************************************************/
public class HistoryRecordBiz implements IHistoryRecordBiz
{
    /***************************************************************
     * <UL>
     * <LI>Description: 异步请求历史点评记录信息</LI>
     ***************************************************************/
    private AsyncGetHistoryRecord asyncGetHistoryRecord;

    /***************************************************************
     * <UL>
     * <LI>Description: 异步请求历史点评记录信息</LI>
     ***************************************************************/
    private class AsyncGetHistoryRecord
    {
        /**
         * Read by the response handlers when they fire; stop() nulls it, so a late reply is
         * dropped.
         */
        private IOnGetHistoryRecordListener listener;

        private final String TAG = AsyncGetHistoryRecord.class.getSimpleName();

        public void start(String sessionId, String storeId, String commentResultId,
            IOnGetHistoryRecordListener listener)
        {
            this.listener = listener;
            // Each start spawns a new thread; nothing joins or cancels it, and stop only affects
            // reporting.
            new Thread(new MRunnable(sessionId, storeId, commentResultId)).start();
        }

        public void stop()
        {
            // Does not interrupt the thread or the HTTP request; only the listener is cleared.
            listener = null;
        }

        private class MRunnable implements Runnable
        {
            /**
             * One Gson per request serializes the params and parses the reply.
             */
            private Gson gson = new Gson();
            private String sessionId;
            private String storeId;
            // 点评结果ID
            private String commentResultId;

            public MRunnable(String sessionId, String storeId, String commentResultId)
            {
                this.sessionId = sessionId;
                this.storeId = storeId;
                this.commentResultId = commentResultId;
            }

            @Override
            public void run()
            {
                HistoryRecordParams params = new HistoryRecordParams();
                params.setCommentResultId(commentResultId);
                params.setSessionId(sessionId);
                params.setStoreId(storeId);
                String strParam = gson.toJson(params);
                // If the Gson output fails to parse, the exception is printed and jsonParam stays
                // null when it is passed to getRequestJson.
                JSONObject jsonParam = null;
                try
                {
                    jsonParam = new JSONObject(strParam);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Builds the request body from the params map, the JSON body and the fixed code
                // string 10050.
                JSONObject requestJson = MyHttpRequestHelper.getRequestJson(params.toParams(), jsonParam, "10050");
                SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(), MyHttpURL.GET_HISTORT_RECORD, requestJson.toString(), new TextHttpResponseHandler()
                {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString)
                    {
                        // A local copy, so one null check covers the rest of the handler even if
                        // stop() runs in the meantime.
                        final IOnGetHistoryRecordListener listener = AsyncGetHistoryRecord.this.listener;
                        P.I(TAG + ",onSuccess, " + responseString);
                        HistoryRecordResponse response = null;
                        try
                        {
                            Type listType = new TypeToken<HistoryRecordResponse>()
                            {
                            }.getType();
                            response = gson.fromJson(responseString, listType);
                        }
                        catch (JsonSyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        // A reply that Gson cannot parse, or an empty one, becomes failure 0003
                        // with the raw text as detail.
                        if (null == response)
                        {
                            P.I(TAG + " null == response");
                            if (null != listener)
                            {
                                listener.onFail("0003", "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e", responseString);
                            }
                            return;
                        }

                        // Any code other than 200 is a server error. Its code is shortened by
                        // getLast2P, with -1 used when that gives null, and the message is passed
                        // through getTrustString.
                        if (!"200".equals(response.getCode()))
                        {
                            String code = StringSubUtil.getLast2P(response.getCode());
                            if (null == code)
                            {
                                code = "-1";
                            }
                            String msg = StringUtil.getTrustString(response.getMessage());
                            if (null != listener)
                            {
                                listener.onFail(code, msg, responseString);
                            }
                            return;
                        }

                        // A 200 reply still fails with 0003 when data or its rows are missing; an
                        // empty rows list is a success with an empty result.
                        if (null == response.getData() || null == response.getData().getRows())
                        {
                            P.I(TAG + "  null == response.getData() || null == response.getData().getCcAbilities()");
                            if (null != listener)
                            {
                                listener.onFail("0003", "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e", responseString);
                            }
                            return;
                        }

                        // Rows are converted only when a listener is attached.
                        if (null != listener)
                        {
                            List<HistoryRecordResponse.Data.Row> rows = response.getData().getRows();
                            ArrayList<ObjHistoryRecordContent> objs = new ArrayList<ObjHistoryRecordContent>();
                            for (HistoryRecordResponse.Data.Row row : rows)
                            {
                                ObjHistoryRecordContent obj = new ObjHistoryRecordContent();
                                obj.setCount(row.getPicNum());
                                obj.setHead(row.getCommentName());
                                obj.setId(row.getCommentId());
                                obj.setOffLine(row.getOffline());
                                // Both type and sourceType are filled from the row's source type.
                                obj.setType(row.getSourceType());
                                obj.setScore(row.getScore());
                                obj.setSourceType(row.getSourceType());
                                obj.setStatus(row.getStatus());
                                obj.setTime(row.getRecordTime());
                                objs.add(obj);
                            }
                            // Success passes the whole converted list in row order.
                            listener.onSuccess(objs);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                    {
                        P.I(TAG + ", onFailure arg2=" + responseString);
                        final IOnGetHistoryRecordListener listener = AsyncGetHistoryRecord.this.listener;
                        if (null != listener)
                        {
                            // Every transport failure reports code 0002 with the fixed message and
                            // the raw response text.
                            listener.onFail("0002", "\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6", responseString);
                        }
                    }

                });

            }

        }
    }

    /***************************************************************
     * <UL>
     * <LI>Description: 获取历史点评记录信息</LI>
     ***************************************************************/
    @Override
    public void getHistoryRecordList(String sessionId, String storeId, String commentResultId, IOnGetHistoryRecordListener listener)
    {
        // Detaches the old request, so only the listener of the latest call is told the outcome.
        if (null != asyncGetHistoryRecord)
        {
            asyncGetHistoryRecord.stop();
            asyncGetHistoryRecord = null;
        }

        asyncGetHistoryRecord = new AsyncGetHistoryRecord();
        asyncGetHistoryRecord.start(sessionId, storeId, commentResultId, listener);
    }

}
