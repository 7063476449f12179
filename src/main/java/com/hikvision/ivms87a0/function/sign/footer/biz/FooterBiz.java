/*
 * Sends four sign-in footprint queries to the server: a personal calendar, team footprints,
 * personal footprints and the sign-in list for one id. Each method turns its request bean into
 * JSON with MyHttpRequestHelper, posts it to its own MyHttpURL endpoint, and hands the parsed
 * response to a GenericHandler. The handler validates the response and reports to the single
 * callBack given at construction. Success goes to onSuccess with the response object; failures go
 * to onError with a code and message. All four methods share that callback, so a caller running
 * several queries must tell the results apart by their response type.
 */
package com.hikvision.ivms87a0.function.sign.footer.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonDetailReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonDetailResObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonFooterReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonFooterResObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonalCalendarReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonalCalendarResObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.TeamFootReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.TeamFootResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 签到足迹业务层
 */
public class FooterBiz extends BaseBiz {

    /**
     * The callback is stored in the inherited field that every handler below reads. Passing null
     * is allowed: the query still runs, but its outcome is discarded, since every call site checks
     * for null first.
     */
    public FooterBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 个人日历
     */
    public void fetchPersonalCalendar(final PersonalCalendarReqObj personalCalendarReqObj) {
        // The request bean supplies both its parameter map and itself, and a fixed code string is
        // added; the helper builds the JSON body from the three.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                personalCalendarReqObj.toParams(), personalCalendarReqObj,
                "10464");
        // The body is sent as a string. This method returns nothing, so the outcome is known only
        // through the handler's onSuccess or onFail.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchPersonalCalendar, jsonObject.toString(),
                new GenericHandler<PersonalCalendarResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString,
                                          PersonalCalendarResObj resObj) {
                        //上送请求时的时间数据
                        resObj.reqString = personalCalendarReqObj.getTime();
                        // The request time is copied onto the response before validation, so it is
                        // present when resObj reaches callBack.onSuccess. On the error path the
                        // response object is not passed on at all.
                        IResponseValidatable.ValidateResult result = resObj.validate();
                        // A non-null ValidateResult means a response was parsed but its content
                        // failed validation. Its errorCode and msg go to onError, and a null
                        // result is the only path to onSuccess.
                        if (result != null) {
                            if (callBack != null) {
                                callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(resObj);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString,
                                        Exception error) {
                        if (callBack != null) {
                            // A transport failure is reported with the HTTP status turned into a
                            // string (for example 500 becomes "500") plus a fixed message. The
                            // exception and the response text are not forwarded.
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    /**
     * 查询团队签到
     */
    public void fetchTeamFootPrint(final TeamFootReqObj teamFootReqObj) {
        // Same flow as the calendar query, with its own code string and endpoint. Unlike that
        // query, nothing from the request is copied onto the response.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                teamFootReqObj.toParams(), teamFootReqObj,
                "10564");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchTeamFootPrint, jsonObject.toString(),
                new GenericHandler<TeamFootResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString,
                                          TeamFootResObj resObj) {
                        IResponseValidatable.ValidateResult result = resObj.validate();
                        if (result != null) {
                            if (callBack != null) {
                                callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(resObj);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString,
                                       Exception error) {
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }

    /**
     * 查询个人足迹
     */
    public void fetchPersonalFootPrint(final PersonFooterReqObj personFooterReqObj) {
        // Personal footprint query: the bean's parameters and a fixed code go into the JSON body
        // posted to the personal footprint endpoint.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                personFooterReqObj.toParams(), personFooterReqObj,
                "10764");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchPersonalFootPrint, jsonObject.toString(),
                new GenericHandler<PersonFooterResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString,
                                          PersonFooterResObj resObj) {
                        IResponseValidatable.ValidateResult result = resObj.validate();
                        if (result != null) {
                            if (callBack != null) {
                                callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(resObj);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString,
                                       Exception error) {
                        // Both failure paths use onError, so the callback can tell a transport
                        // failure from a validation failure only by the code and message it
                        // receives.
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }


    //根据id查询签到列表
    public void fetchDetailById(final PersonDetailReqObj personDetailReqObj) {
        // Looks up the sign-in list for the request bean, which holds the signinId. The bean's
        // toParams output and the bean itself feed the JSON body.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(
                personDetailReqObj.toParams(), personDetailReqObj,
                "13764");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchDetailById, jsonObject.toString(),
                new GenericHandler<PersonDetailResObj>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString,
                                          PersonDetailResObj resObj) {
                        // The parsed PersonDetailResObj is passed to onSuccess only when validate
                        // returns null.
                        IResponseValidatable.ValidateResult result = resObj.validate();
                        if (result != null) {
                            if (callBack != null) {
                                callBack.onError(result.errorCode, result.msg);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(resObj);
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString,
                                       Exception error) {
                        if (callBack != null) {
                            callBack.onError(statusCode + "", "请求服务器失败");
                        }
                    }
                });
    }
}
