/*
 * Builds request JSON for picture queries, posts it to one of two server endpoints and turns each
 * reply into a listener or callback result. Both methods fill a NewPicsParams bean and pass it,
 * with its toParams() output and the code "10050", to MyHttpRequestHelper.getRequestJson, then
 * send the JSON string as the POST body. getNewPics posts through AsyncHttpExecute and reports to
 * a list listener, while getSinglePic posts through SyncHttpExecute and reports to a generic
 * callback. The class holds no state, so calls do not affect each other.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import android.support.annotation.NonNull;

import com.hikvision.ivms87a0.function.tasks.bean.NewPicsParams;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.bean.SinglePicResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IGenericCallback;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewPicsBiz implements INewPicsBiz {

    @Override
    public void getNewPics(String sessionId, String commentId, String type, String
            storeId, List<String> resourceIdList,
                           final IOnGetNewPicsLsn iOnGetNewPicsLsn) {
        NewPicsParams newPicsParams = new NewPicsParams();
        newPicsParams.setStoreId(storeId);
        newPicsParams.setSessionId(sessionId);
        newPicsParams.setResourceIdList(resourceIdList);
        newPicsParams.setCommentId(commentId);
        newPicsParams.setType(type);
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(newPicsParams.toParams(),
                newPicsParams, "10050");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_NEW_PICS_FOR_ABARTUNG, jsonObject.toString(),
                new GenericHandler<NewPicsRes>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody, NewPicsRes res) {
                        // validate() returns null for an accepted response; a non-null result
                        // carries the server's errorCode and msg, which go to the listener with
                        // the raw body as detail.
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (result != null) {
                            iOnGetNewPicsLsn.onFail(result.errorCode, result.msg, responseBody);
                        } else {
                            // Only the new improvement picture list inside the data object is
                            // handed on.
                            iOnGetNewPicsLsn.onSuccess(res.getData().getNewImprovePics());
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseBody, Exception exception) {
                        // HTTP-level failures map to the fixed code "0002" and pass
                        // exception.toString() as detail instead of the response body.
                        iOnGetNewPicsLsn.onFail("0002",
                                "无网络或请求超时", exception.toString());
                    }
                });
    }

    @Override
    public void getSinglePic(String sessionId, String commentId, int type, String storeId, String resourceId, String presetIndex, final IGenericCallback<NewPicsRes.Pic> callback) {
        NewPicsParams newPicsParams = new NewPicsParams();
        newPicsParams.setSessionId(sessionId);
        newPicsParams.setCommentId(commentId);
        newPicsParams.setStoreId(storeId);
        // NewPicsParams takes the type as text, so the int is converted; for example, 2 becomes
        // "2".
        newPicsParams.setType(type + "");
        newPicsParams.setPresetIndex(presetIndex);
        newPicsParams.setResourceId(resourceId);

        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(newPicsParams.toParams(),
                newPicsParams, "10050");

        SyncHttpExecute.executeHttpPost(MyHttpURL.GET_SINGLE_PIC_FOR_ABARBEITUNG, jsonObject.toString(), new GenericHandler<SinglePicResponse>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody, @NonNull SinglePicResponse res) {
                // Success here is decided by the code string "200", not by validate(); any other
                // code goes to onFail with the server's code and message.
                if (res.getCode().equals("200")) {
                    // A 200 reply without data still counts as success, so the callback must
                    // accept a null Pic.
                    if (res.getData() == null) {
                        callback.onSuccess(null);
                    } else {
                        callback.onSuccess(res.getData());
                    }
                } else {
                    callback.onFail(res.getCode(), res.getMessage());
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception exception) {
                // The HTTP status code, as a string, becomes the failure code, with a fixed
                // message; the exception itself is not passed on.
                callback.onFail(statusCode + "", "请求服务器失败");
            }
        });
    }


}
