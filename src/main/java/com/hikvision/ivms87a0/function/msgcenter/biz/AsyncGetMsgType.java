/*
 * Fetches one page of message categories off the calling thread and reports them through
 * IOnGetMsgListLsn on the thread that built the object. start runs a new thread whose runnable
 * builds MsgTypeParams and turns them into both a parameter string and a JSON object. It wraps
 * them with MyHttpRequestHelper, logs the request and posts it to the message center list URL.
 * Gson parses the reply into a MsgTypeResponse. Code "200" becomes a list of ObjMsgType through
 * getMsgList, and any other server code goes to onFail with the server message. Local code 0001
 * marks a request that could not be built, 0003 a reply with no usable code, and 0002 a network
 * failure. Each callback reads lsn only when it runs, so stop suppresses results without
 * cancelling the request.
 */
package com.hikvision.ivms87a0.function.msgcenter.biz;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.msgcenter.bean.MsgTypeParams;
import com.hikvision.ivms87a0.function.msgcenter.bean.MsgTypeResponse;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息类别列表数据接口的异步类
 */
public class AsyncGetMsgType {
    private final String TAG = AsyncGetMsgType.class.getSimpleName();
    private Handler handler = null;//用于回调lsn中的回调函数
    private Gson gson = null;//用于解析json
    private IOnGetMsgListLsn lsn = null;//回调函数

    public AsyncGetMsgType() {
        // new Handler() attaches to the Looper of the constructing thread, so this object must be
        // created on a thread with a Looper, and all callbacks run there.
        handler = new Handler();
        gson = new Gson();
    }

    /**
     * 
     * 设置消息类型回调函数
     * @param lsn
     */
    public void setLsn(IOnGetMsgListLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * 
     * 开始获取消息类别列表
     * @param sessionId
     * @param pageNo
     * @param pageSize
     */
    public void start(String sessionId, int pageNo, int pageSize) {
        // Every call spawns its own thread. Calls that overlap all report to the current lsn, and
        // nothing here orders their results.
        new Thread(new mRunnable(sessionId, pageNo, pageSize)).start();
    }

    /**
     *  
     * 停止获取数据
     */
    public void stop() {
        // Clearing lsn is the whole effect: the request still completes, and each posted runnable
        // checks lsn and drops its result when it is null.
        lsn = null;
    }

    /**
     * 获取消息类型接口的回调接口
     */
    public interface IOnGetMsgListLsn {
        /**
         *
         * @函数名：onSuccess
         * @函数描述：获取数据成功回调
         * @param result：存放消息类别列表
         */
        public void onSuccess(ArrayList<ObjMsgType> result);

        /**
         *
         * @函数名：onFail
         * @函数描述：请求失败的回调
         * @param code 失败的错误码
         * @param msg 失败的提示信息
         * @param responseJson 服务器端返回的json数据
         */
        public void onFail(String code, String msg, String responseJson);
    }

    // 异步操作类
    private class mRunnable implements Runnable {
        private String sessionId = null;//会话Id
        private int pageNo = 0;//请求的消息列表的页码（从1开始）
        private int pageSize = 0;//每页返回的最大记录数量

        private mRunnable(String sessionId, int pageNo, int pageSize) {
            this.sessionId = sessionId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        /**
         *
         *  将接口返回的response中的数据提取出来
         * @param response
         * @return
         */
        private ArrayList<ObjMsgType> getMsgList(MsgTypeResponse response) {
            // Returns an empty list rather than null when data or rows are missing or empty. Null
            // rows are skipped while order is kept, so rows [A, null, B] give two entries, A then
            // B.
            ArrayList<ObjMsgType> result = new ArrayList<ObjMsgType>();
            if (response.getData() != null && response.getData().getRows() != null
                    && response.getData().getRows().size() > 0) {
                ObjMsgType objMsgList = null;
                ArrayList<MsgTypeResponse.Row> rows = response.getData().getRows();
                for (int i = 0; i < rows.size(); i++) {
                    MsgTypeResponse.Row row = rows.get(i);
                    if (row != null) {
                        objMsgList = new ObjMsgType();
                        objMsgList.setFirstMessageTime(row.getFirstMessageTime());
                        objMsgList.setFirstMessageTitle(row.getFirstMessageTitle());
                        objMsgList.setMessageTypeId(row.getMessageTypeId());
                        objMsgList.setMessageTypeTitle(row.getMessageTypeTitle());
                        objMsgList.setMessageTypeUrl(row.getMessageTypeUrl());
                        // The unread count is copied as received; getStrUnreadNum later renders it
                        // as a string.
                        objMsgList.setUnreadNum(row.getUnreadNum());
                        result.add(objMsgList);
                    }
                }
            }
            return result;
        }

        @Override
        public void run() {
            //1:将请求参数封装,将java bean 解析成json格式
            MsgTypeParams listParams = new MsgTypeParams();
            listParams.setPageNo(pageNo);
            listParams.setPageSize(pageSize);
            listParams.setSessionId(sessionId);
            // The parameter string is taken before the Gson conversion. Both it and the JSON
            // object go to getRequestJson together with the fixed string "10030".
            String strParams = listParams.toParams();
            final String strJson = gson.toJson(listParams);
            JSONObject jsonParams = null;
            // If the Gson output cannot be parsed back into a JSONObject, the listener gets 0001
            // with that string and the thread returns without sending anything.
            try {
                jsonParams = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (lsn != null) {
                            lsn.onFail("0001", "json数据封装有误", strJson);
                        }
                    }
                });
                return;
            }
            JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
                    strParams, jsonParams, "10030");

            //2:准备请求并发送请求
            P.I(TAG + "requestJson=" + requestJson.toString());
            P.I(TAG + "URL=" + MyHttpURL.MSG_CENTER_LIST);
            SyncHttpExecute.getIns().executeHttpPost(
                    GetApplicationKey.getApplication(),
                    MyHttpURL.MSG_CENTER_LIST, requestJson.toString(),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int arg0, Header[] arg1,
                                              final String arg2) {
                            P.I(TAG + ", onSuccess,arg2 =" + arg2);
                            MsgTypeResponse response = null;
                            //3:将返回的json解析成java对象
                            try {
                                // A JsonSyntaxException leaves response null, and the check below
                                // then reports 0003 with the raw body instead of letting the
                                // exception escape.
                                Type listType = new TypeToken<MsgTypeResponse>() {
                                }.getType();
                                response = gson.fromJson(arg2, listType);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                            //4:对返回的java对象进行处理，通过回调返回
                            if (response != null && response.getCode() != null) {
                                // Success requires the exact string "200"; a code such as "201" or
                                // "0200" goes to the onFail branch.
                                if ("200".equals(response.getCode())) {
                                    // getMsgList runs before the post, so only the finished list
                                    // is handed to the handler's thread.
                                    final ArrayList<ObjMsgType> result = getMsgList(response);
                                    //获取数据成功
                                    handler.post(new Runnable() {
                                        public void run() {
                                            if (lsn != null) {
                                                lsn.onSuccess(result);
                                            }
                                        }
                                    });
                                } else {
                                    //服务器端返回错误码
                                    final String code = response.getCode();
                                    // The server code and message are copied into finals so the
                                    // posted runnable can pass them on together with the raw body.
                                    final String msg = response.getMessage();
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (lsn != null) {
                                                lsn.onFail(code, msg, arg2);
                                            }
                                        }
                                    });
                                }

                            } else {
                                //5:服务器端返回数据不是想要的
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (lsn != null) {
                                            // Reached when the body could not be parsed or carried
                                            // no code; the raw body is still passed so the caller
                                            // can inspect it.
                                            lsn.onFail("0003", "服务端未返回数据", arg2);
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                              final String arg2, Throwable arg3) {
                            P.I(TAG + ", onFailure ");
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (lsn != null) {
                                        // Every transport-level failure is reported as 0002,
                                        // whatever the status code or exception, with whatever
                                        // body the failure carried.
                                        lsn.onFail("0002", "无网络或请求超时", arg2);
                                    }
                                }
                            });
                        }
                    });
        }

    }
}
