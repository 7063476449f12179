/*
 * Each method builds a request bean, wraps it with MyHttpRequestHelper and a request code, posts
 * it asynchronously and maps the reply to exactly one listener call. Success replies are checked
 * in a fixed order: a validation error first, then, for the list and count calls, a missing data
 * object, which gives code "0003"; transport failures give code "0002". No method checks its
 * listener for null, so a null listener throws when the reply arrives.
 */
package com.hikvision.ivms87a0.function.msgcenter.biz;

import com.hikvision.ivms87a0.function.msgcenter.bean.HasReadParams;
import com.hikvision.ivms87a0.function.msgcenter.bean.HasReadResponse;
import com.hikvision.ivms87a0.function.msgcenter.bean.MessageListParams;
import com.hikvision.ivms87a0.function.msgcenter.bean.MessageRes;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemResObj;
import com.hikvision.ivms87a0.function.msgcenter.bean.UnreadMsgCount;
import com.hikvision.ivms87a0.function.msgcenter.bean.UnreadMsgCountParams;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Message centre requests: message lists (getMessageList), marking a whole type read
 * (hasReadMessage) and the unread count (unreadMessagesCounts). Each call reports once to its
 * listener.
 */
public class MessageBiz implements IMessageBiz, IUnReadMessageBiz {

    @Override
    public void getMessageList(String sessionId, String type, int pageNo, int pageSize, final IOnGetMessageLsn lsn) {
        MessageListParams params = new MessageListParams();
        params.setSessionId(sessionId);
        params.setType(type);
        params.setPageNo(pageNo);
        params.setPageSize(pageSize);
        // Same request code and URL as getSystemMessageList; only the Java type given to
        // GenericHandler decides how the reply is parsed.
        JSONObject sendData = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10032");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_MESSAGE_LIST, sendData.toString(), new GenericHandler<MessageRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, MessageRes res) {
                // A non-null result means the server reported an error; its code and message go to
                // onFail with the raw reply as detail.
                IResponseValidatable.ValidateResult result = res.validate();
                if (result != null) {
                    lsn.onFail(new BaseFailObj(result.errorCode, result.msg, responseString));
                } else if (res.getData() == null) {
                    lsn.onFail(new BaseFailObj("0003", "服务端未返回数据", responseString));
                } else {
                    lsn.onSuccess(res);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                // The detail is the exception text rather than the raw reply, unlike
                // getUnreadMessageCount.
                lsn.onFail(new BaseFailObj("0002", "无网络或请求超时", e.toString()));
            }
        });
    }

    /**
     * Differs from getMessageList only in passing currentTime and parsing the reply as
     * SystemResObj, which also carries the unread count; for example currentTime 0 asks for paging
     * from now.
     */
    @Override
    public void getSystemMessageList(String sessionId, String type, int pageNo, int pageSize, long currentTime,
                                     final IOnGetMessageLsn lsn) {
        MessageListParams params = new MessageListParams();
        params.setSessionId(sessionId);
        params.setType(type);
        params.setPageNo(pageNo);
        params.setPageSize(pageSize);
        params.setCurrentTime(currentTime);
        JSONObject sendData = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10032");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_MESSAGE_LIST, sendData.toString(), new GenericHandler<SystemResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, SystemResObj res) {
                IResponseValidatable.ValidateResult result = res.validate();
                if (result != null) {
                    lsn.onFail(new BaseFailObj(result.errorCode, result.msg, responseString));
                } else if (res.getData() == null) {
                    lsn.onFail(new BaseFailObj("0003", "服务端未返回数据", responseString));
                } else {
                    lsn.onSuccess(res);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                lsn.onFail(new BaseFailObj("0002", "无网络或请求超时", e.toString()));
            }
        });
    }

    /**
     * Marks every message of one type read, using the same hasReadMessage URL and request code as
     * AsyncHasRead but setting type instead of messageId. The reply is only validated; its data is
     * not checked.
     */
    @Override
    public void allHasRead(String sessionId, String type, final IEmptyCallback callback) {
        HasReadParams params = new HasReadParams();
        params.setSessionId(sessionId);
        params.setType(type);
        JSONObject sendData = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10033");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.SET_HASREAD, sendData.toString(), new GenericHandler<HasReadResponse>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, HasReadResponse res) {
                IResponseValidatable.ValidateResult result = res.validate();
                if (result != null) {
                    callback.onFail(result.errorCode, result.msg);
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                // Transport failures lose status code and reply here; the callback only gets
                // "0002" and the no-network message.
                callback.onFail("0002", "无网络或请求超时");
            }
        });
    }

    /**
     * Counts unread messages of all types in one request; the listener receives the whole
     * UnreadMsgCount, and the "0003" check guarantees getData() is non-null before onSuccess, so
     * getData().getUnReadNum() is reachable.
     */
    @Override
    public void getUnreadMessageCount(String sessionId, final IOnGetUnreadMsgCountListener listener) {
        UnreadMsgCountParams params = new UnreadMsgCountParams();
        params.setSessionId(sessionId);
        JSONObject sendData = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10034");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.UNREAD_MESSAGE_COUNT, sendData.toString(), new GenericHandler<UnreadMsgCount>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, UnreadMsgCount res) {
                IResponseValidatable.ValidateResult result = res.validate();
                if (result != null) {
                    listener.onFail(result.errorCode, result.msg, responseString);
                } else if (res.getData() == null) {
                    listener.onFail("0003", "服务端未返回数据", responseString);
                } else {
                    listener.onSuccess(res);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                // Passes the raw reply as detail rather than the exception text, unlike the list
                // methods.
                listener.onFail("0002", "无网络或请求超时", responseString);
            }
        });
    }
}
