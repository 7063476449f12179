/*
 * Uploads a comment record with attached files, and fetches a picture's comment detail; both
 * report through the callBack inherited from BaseBiz. Each call builds its request JSON from the
 * request object's params with MyHttpRequestHelper and sends it asynchronously to a MyHttpURL
 * endpoint. Replies are parsed into a response bean: a non-null validate() result goes to onError,
 * and a null one passes the bean to onSuccess. Transport failures report the HTTP status as text
 * with a fixed failure message. Both methods pass the same code string "10051" to the helper.
 */
package com.hikvision.ivms87a0.function.imagecenter.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdNewResObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdReqObj;
import com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord.PicCommentRecordReq;
import com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord.PicCommentRecordRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.io.File;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class PicCommentRecordBiz extends BaseBiz {

    public PicCommentRecordBiz(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * 上传评价记录及附带文件
     */
    public void picCommentRecord(PicCommentRecordReq reqObj, HashMap<String, File> files){
        JSONObject json = MyHttpRequestHelper.getRequestJson(reqObj.toParams(),
                reqObj, "10051");
        // Unlike fetchCommentDetailById, this multipart upload sends only the nested "jsonParams"
        // object of the built request as its parameters, alongside the files map. optJSONObject
        // yields null if that key is absent.
        AsyncHttpExecute.postFiles(MyHttpURL.saveCommentRecord, json.optJSONObject("jsonParams"), files,
                new GenericHandler<PicCommentRecordRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content, PicCommentRecordRes bean) {
                        IResponseValidatable.ValidateResult vr = bean.validate();
                        if (vr != null) {
                            if (callBack != null) callBack.onError(vr.errorCode, vr.msg);
                        } else {
                            if (callBack != null) callBack.onSuccess(bean);
                        }
                    }
                    @Override
                    public void onFail(int statusCode, Header[] headers, String content, Exception error) {
                        if (callBack != null) callBack.onError(statusCode + "",
                                "请求服务器失败");
                    }
                });
    }
    /**
     * Posts the whole built JSON as one string, so the server gets the full wrapper rather than
     * only its "jsonParams" part; the reply is parsed into fetchCommentDetailByIdNewResObj.
     */
    public void fetchCommentDetailById(fetchCommentDetailByIdReqObj requestObj){
        JSONObject json = MyHttpRequestHelper.getRequestJson(requestObj.toParams(),
                requestObj, "10051");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchCommentDetailById, json.toString(),
                new GenericHandler<fetchCommentDetailByIdNewResObj>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content, fetchCommentDetailByIdNewResObj bean) {
                        IResponseValidatable.ValidateResult vr = bean.validate();
                        if (vr != null) {
                            if (callBack != null) callBack.onError(vr.errorCode, vr.msg);
                        } else {
                            if (callBack != null) callBack.onSuccess(bean);
                        }
                    }
                    @Override
                    public void onFail(int statusCode, Header[] headers, String content, Exception error) {
                        if (callBack != null) callBack.onError(statusCode + "",
                                "请求服务器失败");
                    }
                });
    }
}
