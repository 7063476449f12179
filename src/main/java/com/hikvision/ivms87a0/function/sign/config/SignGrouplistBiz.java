/*
 * Sends group and member requests to the server and reports each outcome through one shared
 * callback. Every public method takes the same path: the request object's toParams() result and
 * the object itself go through MyHttpRequestHelper.getRequestJson with a fixed code string, and
 * the JSON text is posted asynchronously to a MyHttpURL endpoint. A GenericHandler typed to the
 * matching response class gets the reply. A reply that arrives is checked with validate() before
 * it reaches the caller, while a transport failure becomes an error with the HTTP status as text.
 * The callback stored by the constructor is the only state the methods share, and none of them
 * return a value.
 */
package com.hikvision.ivms87a0.function.sign.config;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupNameReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupNameResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupUserByTypeResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 签到组列表
 */
public class SignGrouplistBiz extends BaseBiz {
    /**
     * Stores the callback in the callBack field inherited from BaseBiz; every handler below reads
     * that field when a reply arrives. Passing null is allowed, since each handler checks for
     * null, but then every result and error is dropped without notice.
     */
    public SignGrouplistBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns at once; the outcome reaches the caller later through callBack, either as a
     * SignGrouplistResObj on success or as an error code and message.
     */
    public void getGroupList(SignGrouplistReqObj signGroupListReqObj) {
        // The request JSON is built before the post so that its string form can be sent as the
        // body. The third argument differs between methods: this one passes "10694",
        // updateGroupName passes "17694", and the other methods pass "19694".
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(signGroupListReqObj.toParams(), signGroupListReqObj, "10694");
        // The handler is an anonymous GenericHandler, so it reads the outer callBack field only
        // when the reply arrives. If the field were replaced in the meantime, the reply would go
        // to the new callback.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.checkGroupList, jsonObject.toString(), new GenericHandler<SignGrouplistResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, SignGrouplistResObj httpResult) {
                // validate() returns null when the response is acceptable, and otherwise returns
                // an object carrying an error code and message. A reply that arrives is therefore
                // not taken as success until this check passes.
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                // A server reply that fails validation is reported through onError, the same
                // method that transport failures use. The caller can tell the two apart only by
                // the code: here it is the validation error code, and for a transport failure it
                // is the HTTP status.
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    // Only when validate() returned null is the parsed response object handed over
                    // unchanged.
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                // The exception, headers and body are not forwarded. The caller gets only the
                // status turned into a string and a fixed message, for example a status of 500
                // arrives as onError("500", message).
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Sends the group-rename request to MyHttpURL.updateGroupName; a validated reply arrives as an
     * UpdateGroupNameResObj.
     */
    public void updateGroupName(UpdateGroupNameReqObj signGroupListReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(signGroupListReqObj.toParams(), signGroupListReqObj, "17694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.updateGroupName, jsonObject.toString(), new GenericHandler<UpdateGroupNameResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, UpdateGroupNameResObj httpResult) {
                // Same check as in getGroupList: a null result means the UpdateGroupNameResObj is
                // passed on as success.
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Posts to MyHttpURL.updateGroupUserByType. A non-null validate() result turns the reply into
     * an error, and a null one delivers an UpdateGroupUserByTypeResObj.
     */
    public void updateGroupUserByType(UpdateGroupUserByTypeReqObj signGroupListReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(signGroupListReqObj.toParams(), signGroupListReqObj, "19694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.updateGroupUserByType, jsonObject.toString(), new GenericHandler<UpdateGroupUserByTypeResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, UpdateGroupUserByTypeResObj httpResult) {
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Asks MyHttpURL.fetchMemberByGroupId for the members described by the request object. Because
     * all methods share one callback, the caller can only match this result by its
     * FetchMemberByGroupIdResObj type on success. Errors carry no type.
     */
    public void fetchMemberByGroupId(FetchMemberByGroupIdReqObj fetchMemberByGroupIdReqObj) {
        // Uses the same "19694" code string as updateGroupUserByType.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(fetchMemberByGroupIdReqObj.toParams(), fetchMemberByGroupIdReqObj, "19694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchMemberByGroupId, jsonObject.toString(), new GenericHandler<FetchMemberByGroupIdResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, FetchMemberByGroupIdResObj httpResult) {
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Posts the user-page request to MyHttpURL.fetchUserPage; success delivers a
     * FetchUserPageResObj through the shared callback.
     */
    public void fetchUserPage(FetchUserPageReqObj fetchUserPageReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(fetchUserPageReqObj.toParams(), fetchUserPageReqObj, "19694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchUserPage, jsonObject.toString(), new GenericHandler<FetchUserPageResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, FetchUserPageResObj httpResult) {
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                // Same transport-failure mapping as above: the status code as text plus the fixed
                // message.
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Posts to MyHttpURL.addCheckGroup and reports an AddCheckGroupResObj only after it passes
     * validate().
     */
    public void addCheckGroup(AddCheckGroupReqObj addCheckGroupReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(addCheckGroupReqObj.toParams(), addCheckGroupReqObj, "19694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.addCheckGroup, jsonObject.toString(), new GenericHandler<AddCheckGroupResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, AddCheckGroupResObj httpResult) {
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Posts to MyHttpURL.deleteCheckGroup. Nothing here stops overlapping calls, so several
     * replies can arrive on the same callback in any order.
     */
    public void deleteCheckGroup(DeleteCheckGroupReqObj deleteCheckGroupReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(deleteCheckGroupReqObj.toParams(), deleteCheckGroupReqObj, "19694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.deleteCheckGroup, jsonObject.toString(), new GenericHandler<DeleteCheckGroupResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, DeleteCheckGroupResObj httpResult) {
                // A failed validation is reported with the server-side code from ValidateResult,
                // not with the HTTP status.
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }

    /**
     * Posts to MyHttpURL.deleteMember and delivers a DeleteMemberResObj on success. Like the other
     * methods, it builds its JSON from the request object's toParams() result, so that call must
     * work for the object passed in.
     */
    public void deleteMember(DeleteMemberReqObj deleteMemberReqObj) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(deleteMemberReqObj.toParams(), deleteMemberReqObj, "19694");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.deleteMember, jsonObject.toString(), new GenericHandler<DeleteMemberResObj>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, DeleteMemberResObj httpResult) {
                // Validation gates success here too: only a null ValidateResult leads to
                // callBack.onSuccess.
                IResponseValidatable.ValidateResult validateResult = httpResult.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(httpResult);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String content, Exception e) {
                // If no callback was set, the failure is dropped rather than raised.
                if (callBack != null) {
                    callBack.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }
}
