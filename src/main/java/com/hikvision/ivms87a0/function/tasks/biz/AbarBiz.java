/*
 * Sends the abar task requests and turns their replies into listener calls. Each method fills a
 * params bean and builds a JSON body from the bean and its toParams() map through
 * MyHttpRequestHelper. It then posts the body through AsyncHttpExecute to a MyHttpURL endpoint and
 * leaves the outcome to the response handler, which calls the listener. Most replies go through
 * GenericHandler and the response's validate(), where a non-null result means failure;
 * getAbarDetail instead parses raw text with Gson and checks the code itself. Transport failures
 * are reported with code 0002 and the no-network-or-timeout message.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailParams;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultRes;
import com.hikvision.ivms87a0.function.tasks.bean.GetAbarParams;
import com.hikvision.ivms87a0.function.tasks.bean.GetAbarRes;
import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailParams;
import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailRes;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class AbarBiz extends TaskBizAdapter {
private String TAG = "AbarBiz";
    /**
     * Asks for page `page` of at most pageNum abar tasks of storeId and maps every row into an
     * ObjTask. A reply with no data or no rows gives onSuccess(null) rather than an empty list, so
     * listeners must handle null.
     */
    @Override
    public void getAbarTask(String sessionId, String storeId, int page,
                            int pageNum, final IOnGetAbarLsn iOnGetAbarLsn) {


        final GetAbarParams getAbarParams = new GetAbarParams();
        getAbarParams.setStoreId(storeId);
        getAbarParams.setSessionId(sessionId);
        getAbarParams.setPageNo(page);
        getAbarParams.setPageSize(pageNum);
        final JSONObject reqJSON = MyHttpRequestHelper.getRequestJson(
                getAbarParams.toParams(),getAbarParams,"88");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_ABARTUNG, reqJSON.toString(),
                new GenericHandler<GetAbarRes>(){

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String result, GetAbarRes res) {
                        // validate() returns null when the reply is acceptable; otherwise its
                        // errorCode and msg go to onFail along with the raw body text.
                        IResponseValidatable.ValidateResult validateResult = res.validate();
                        if(validateResult != null){
                            iOnGetAbarLsn.onFail(
                                    validateResult.errorCode, validateResult.msg, result);
                        }
                        else if(res.getData() == null || res.getData().getRows() == null) {
                            iOnGetAbarLsn.onSuccess(null);
                        }
                        else {
                            // Each row becomes one ObjTask, in reply order: a row titled "A" that
                            // starts at "T" yields an ObjTask with taskName "A" and startTime "T".
                            ArrayList<ObjTask> objTasks = new ArrayList<>();
                            for(GetAbarRes.MRow mRow : res.getData().getRows()) {
                                ObjTask objTask = new ObjTask();
                                objTask.taskId = mRow.getTaskId();
                                objTask.startTime = mRow.getTaskStartTime();
                                objTask.taskName = mRow.getTaskTitle();
                                objTask.taskType = mRow.getTaskType();
                                objTask.operationType = mRow.getTaskOperateType();
                                objTask.type = "1";//赋值区分类型

                                objTasks.add(objTask);
                            }

                            iOnGetAbarLsn.onSuccess(objTasks);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String result, Exception e) {
                        // statusCode and body are dropped here, and the third argument carries
                        // e.toString() in place of the body.
                        iOnGetAbarLsn.onFail("0002","无网络或请求超时",e.toString());
                    }
                });
    }


    /**
     * Fetches one task's detail, sending taskId as the commentId field. A TextHttpResponseHandler
     * lets this method tell a body that fails to parse (code 0003) from a parsed reply with a
     * non-200 code.
     */
    @Override
    public void getAbarDetail(String sessionId, String taskId, final String userType, String type,
                              String taskOperateType, final IOnGetAbarDetailLsn iOnGetAbarDetailLsn) {

        final AbarDetailParams abarDetailParams = new AbarDetailParams();
        abarDetailParams.setSessionId(sessionId);
        abarDetailParams.setCommentId(taskId);
        abarDetailParams.setTaskOperateType(taskOperateType);
        abarDetailParams.setType(type);

        abarDetailParams.setUserType(userType);
        final JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                abarDetailParams.toParams(),abarDetailParams,"10050");

            AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_ABARTUNG_DETAIL, jsonObject.toString(),
                    new TextHttpResponseHandler() {//通用处理

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Unlike the other methods' onFail, the third argument here is the raw
                    // response text, not an exception string.
                    iOnGetAbarDetailLsn.onFailAbarbeitung("0002", "无网络或请求超时", responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    P.I("onSuccess:" + responseString);

                    Gson gson = new Gson();
                    AbarDetailResponse mResponse = null;
                    try {
                        // This local type shadows the String parameter type only inside the try
                        // block; the parameter was already copied into the params bean above.
                        Type type = new TypeToken<AbarDetailResponse>() {
                        }.getType();
                        mResponse = gson.fromJson(responseString, type);

                    } catch (JsonSyntaxException e) {
                        // A malformed body is only logged here, which leaves mResponse null so
                        // that the 0003 branch below reports it.
                        e.printStackTrace();
                    }

                    /***数据结构返回错误被捕捉 begin***/
                    if (mResponse == null) {
                        // mResponse is also null when the body is null or empty, since Gson
                        // returns null for such input; both cases end here with code 0003.
                        if (null != iOnGetAbarDetailLsn)
                            iOnGetAbarDetailLsn.onFailAbarbeitung("0003", "服务端未返回数据", responseString);

                        return;
                    }
                    // Success requires the code string to equal "200" exactly; a null code fails
                    // the equals check and is reported as an error too.
                    if (!"200".equals(mResponse.getCode())) {
                        String errorCode = StringSubUtil.getLast2P(mResponse.getCode());
                        // When getLast2P yields null, "-1" is reported as the error code instead.
                        if (errorCode == null) {
                            errorCode = "-1";
                        }
                        String errorDesc = StringUtil.getTrustString(mResponse.getMessage());
                        iOnGetAbarDetailLsn.onFailAbarbeitung(errorCode, errorDesc, responseString);
                    } else {
                        // The whole parsed response is handed over, not just its data.
                        iOnGetAbarDetailLsn.onSuccessAbarbeitung(mResponse);
                    }
                    /***数据结构返回错误被捕捉 end***/
                }
            });





    }

    /**
     * 无图片改善任务结果提交
     */
    @Override
    public void commitAbarResult(AbarResultParams abarResultParams, final IOnCommitAbarResultLsn iOnCommitAbarResultLsn) {

        // Delegates with a new empty map, so a submission without pictures still goes through the
        // file upload request, just with no files.
        commitLocalPictureAbarResult(abarResultParams,new HashMap<String, File>(),iOnCommitAbarResultLsn);

    }

    /**
     * 改善任务结果提交
     */
    @Override
    public void commitAbarResult(AbarResultParams abarResultParams, HashMap<String, File> stringFileHashMap,final IOnCommitAbarResultLsn iOnCommitAbarResultLsn) {

        commitLocalPictureAbarResult(abarResultParams,stringFileHashMap,iOnCommitAbarResultLsn);

    }


    /**
     * Builds the body with getRequestJsonFile instead of getRequestJson and posts it with
     * postFiles together with fileMap. A reply passes when validate() returns null, and
     * onSuccess() then carries no data.
     */
    @Override
    public void commitLocalPictureAbarResult(AbarResultParams abarResultParams,
                                             Map<String, File>fileMap,
                                             final IOnCommitAbarResultLsn iOnCommitAbarResultLsn) {

        // Must run before toParams, otherwise the request is serialized with the shared id still
        // set and the target field empty. It changes the caller's object in place, so the shared
        // id is put back once the request is built: a retry with the same object sends it again.
        String fuckingId = abarResultParams.getFuckingId();
        // For example, with taskOperateType "1" and shared id "42" the request carries recordId
        // "42" and commentId null; with any other type it carries commentId "42" and recordId
        // null.
        abarResultParams = this.handleFuckingId(abarResultParams);

        JSONObject jsonObject = MyHttpRequestHelper.getRequestJsonFile(abarResultParams.toParams(),
                abarResultParams, "10050");
        // recordId and commentId stay as handleFuckingId set them, so afterwards the object holds
        // both the restored shared id and one filled target field.
        abarResultParams.setFuckingId(fuckingId);
        AsyncHttpExecute.postFiles(MyHttpURL.COMMIT_ABARTUNG_RESULT, jsonObject, fileMap,
                new GenericHandler<AbarResultRes>() {//通用处理

                    @Override
            public void onSuccess(int statusCode, Header[] headers, String result, AbarResultRes res) {

                IResponseValidatable.ValidateResult validateResult = res.validate();
                if(validateResult != null){
                    iOnCommitAbarResultLsn.onFail(
                            new BaseFailObj(validateResult.errorCode, validateResult.msg, result));
                }
                else {
                    iOnCommitAbarResultLsn.onSuccess();
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String result, Exception e) {
                iOnCommitAbarResultLsn.onFail(new BaseFailObj("0002","无网络或请求超时",e.toString()));
            }
        });
        
    }

    /**
     * 按taskOperateType把同一个id赋给recordId或commentId
     * @param abarResultParams
     * @return
     */
    private AbarResultParams handleFuckingId(AbarResultParams abarResultParams) {
        // getTaskOperateType() is dereferenced, so it must be set; any value other than "1", such
        // as "2" or an empty string, takes the commentId branch.
        if (abarResultParams.getTaskOperateType().equals("1")) {//操作类型为1时使用recordId
            abarResultParams.setRecordId(abarResultParams.getFuckingId());
            // Clearing the other target keeps only one of recordId and commentId set, even if the
            // object was sent earlier with a different type.
            abarResultParams.setCommentId(null);
            abarResultParams.setFuckingId(null);
        } else {
            // Not idempotent on its own: the caller puts the cleared id back before the object can
            // be sent again.
            abarResultParams.setRecordId(null);
            abarResultParams.setCommentId(abarResultParams.getFuckingId());
            abarResultParams.setFuckingId(null);
        }
        // Returns the same instance it was given, not a copy.
        return abarResultParams;
    }
/**
 * Looks up task detail by commentId, taskType and impMessageId. A validated reply is passed whole
 * to onSuccess, and a rejected one becomes a BaseFailObj with its errorCode and msg.
 */
@Override
    public void getAbarDetailByMessageId(String sessionId, String commentId, String taskType, String impMessageId, final IOnGetMessageAbarDetailLsn iOnGetMessageAbarDetailLsn) {

    MessageAbarDetailParams params = new MessageAbarDetailParams();
    params.setSessionId(sessionId);

    params.setCommentId(commentId);
    params.setTaskType(taskType);
    params.setImpMessageId(impMessageId);

    final JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
            params.toParams(),params,"10050");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_ABARBEITUNG_DETAIL_BY_MESSAGE_ID,
                jsonObject.toString(), new GenericHandler<MessageAbarDetailRes>(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result,
                                     MessageAbarDetailRes res) {
                IResponseValidatable.ValidateResult validateResult = res.validate();
                if(validateResult != null){
                    iOnGetMessageAbarDetailLsn.onFail(new BaseFailObj(validateResult.errorCode,
                            validateResult.msg, result));
                }
                else{
                    iOnGetMessageAbarDetailLsn.onSuccess(res);
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String result, Exception e) {
                iOnGetMessageAbarDetailLsn.onFail(new BaseFailObj("0002","无网络或请求超时",
                        e.toString()));
            }
        });
    }


}
