/*
 * Sends one mark-read request per start call and reports to the listener held in lsn. That field
 * is read when the reply arrives, not when start runs, so setLsn must come first and stop()
 * silences every request still in flight.
 */
package com.hikvision.ivms87a0.function.msgcenter.biz;

import com.hikvision.ivms87a0.function.msgcenter.bean.HasReadParams;
import com.hikvision.ivms87a0.function.msgcenter.bean.HasReadResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Marks one message read (hasReadMessage). The list position passed to start comes back in
 * onSuccess so the caller can update that row. After stop() results are dropped.
 */
public class AsyncHasRead {

    private IOnHasReadLsn lsn = null;

    public void setLsn(IOnHasReadLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * position is never sent to the server; the handler captures it and echoes it to onSuccess, so
     * overlapping calls each keep their own.
     */
    public void start(final int position, String messageId, String sessionId) {
        HasReadParams params = new HasReadParams();
        params.setSessionId(sessionId);
        params.setMessageId(messageId);
        JSONObject sendData = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10033");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.SET_HASREAD, sendData.toString(), new GenericHandler<HasReadResponse>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, HasReadResponse res) {
                IResponseValidatable.ValidateResult result = res.validate();
                if (lsn == null) {
                    return;
                }
                // A non-null ValidateResult is a server-side error, forwarded with its code and
                // message.
                if (result != null) {
                    lsn.onFail(result.errorCode, result.msg);
                } else {
                    lsn.onSuccess(position);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
                if (lsn != null) {
                    // Any transport failure maps to the fixed code "0002" with the no-network
                    // message; status code, raw reply and exception are dropped.
                    lsn.onFail("0002", "无网络或请求超时");
                }
            }
        });
    }

    /**
     * Does not cancel the request; calling setLsn again later resumes delivery, even for requests
     * started earlier.
     */
    public void stop() {
        lsn = null;
    }
}
