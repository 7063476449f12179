/*
 * Sends five preset operations (fetch, add, move, delete, update) to the server and reports each
 * outcome through one callback. Every method follows the same path:
 * MyHttpRequestHelper.getRequestJson builds a JSON body from the request bean, AsyncHttpExecute
 * posts it to that operation's MyHttpURL endpoint, and a GenericHandler receives the reply as the
 * matching response bean. The callback given to the constructor is the only shared state, so all
 * calls on one instance report to the same listener. The methods return nothing, so results are
 * only available in that callback.
 */
package com.hikvision.ivms87a0.function.videopatrol.preset.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.AddPresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.AddPresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.DeletePresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.DeletePresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.GetPresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.GetPresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.MovePresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.MovePresetResObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.UpdatePresetReqObj;
import com.hikvision.ivms87a0.function.videopatrol.preset.bean.UpdatePresetResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 预置点业务类
 */
public class PresetBiz extends BaseBiz {


    /**
     * Stores the listener in the inherited callBack field; it may be null, in which case every
     * result and error is dropped, because each handler checks for null first.
     */
    public PresetBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 获取预置点
     *
     * @param event
     */
    public void getPreset(GetPresetReqObj event) {
        // Builds the body from the bean's parameters plus the bean itself; all five methods pass
        // the same string as the third argument.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(event.toParams(), event,"10051");
        // The handler's type argument decides which bean the reply is parsed into, here
        // GetPresetResObj with its success flag and preset list.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.getPreset, jsonObject.toString(), new GenericHandler<GetPresetResObj>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, GetPresetResObj event) {
                // Inside the handler, event is the parsed response, shadowing the request argument
                // of the same name; validate gives null for an acceptable reply and otherwise a
                // result with errorCode and msg.
                IResponseValidatable.ValidateResult validateResult = event.validate();
                // A non-null result means the server answered but reported a problem, so it goes
                // to onError with the server's own code and message instead of onSuccess.
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {

                        callBack.onSuccess(event);
                    }
                }//end else
            }

            // Runs when the request itself fails; the integer i is turned into text, so i of 500
            // gives onError("500", ...) with the fixed failure message, and neither the exception
            // nor the body is passed on.
            @Override
            public void onFail(int i, Header[] headers, String responseString, Exception exception) {
                if (callBack != null) {
                    callBack.onError(i + "", "请求服务器失败");
                }
            }
        });//end execute


    }

    /**
     * 添加预置点
     *
     * @param event
     */
    public void addPreset(AddPresetReqObj event) {
        // Same body building as getPreset, from an AddPresetReqObj holding the preset name,
        // channel and user.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(event.toParams(), event,"10051");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.AddPreset, jsonObject.toString(), new GenericHandler<AddPresetResObj>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, AddPresetResObj event) {
                // Success is judged only by validate; when it passes, the whole AddPresetResObj
                // goes to onSuccess.
                IResponseValidatable.ValidateResult validateResult = event.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {

                        callBack.onSuccess(event);
                    }
                }//end else
            }

            // Every operation reports transport failure with the same text, so only the code in i
            // tells the caller anything more.
            @Override
            public void onFail(int i, Header[] headers, String responseString, Exception exception) {
                if (callBack != null) {
                    callBack.onError(i + "", "请求服务器失败");
                }
            }
        });//end execute


    }

    /**
     * 调用预置点
     *
     * @param event
     */
    public void movePreset(MovePresetReqObj event) {
        // Same body building as the others, posted to MyHttpURL.movePreset, with the reply parsed
        // as MovePresetResObj.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(event.toParams(), event,"10051");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.movePreset, jsonObject.toString(), new GenericHandler<MovePresetResObj>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, MovePresetResObj event) {
                // A null result leads to onSuccess with the parsed MovePresetResObj; anything else
                // leads to onError.
                IResponseValidatable.ValidateResult validateResult = event.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {

                        callBack.onSuccess(event);
                    }
                }//end else
            }

            @Override
            public void onFail(int i, Header[] headers, String responseString, Exception exception) {
                if (callBack != null) {
                    callBack.onError(i + "", "请求服务器失败");
                }
            }
        });//end execute


    }

    /**
     * 删除预置点
     *
     * @param event
     */
    public void deletePreset(DeletePresetReqObj event) {
        // Posts to MyHttpURL.deletePreset; presetIndex in the bean picks the preset and is 0 if
        // never set.
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(event.toParams(), event,"10051");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.deletePreset, jsonObject.toString(), new GenericHandler<DeletePresetResObj>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, DeletePresetResObj event) {
                // A non-null result leads to onError, so the caller should not treat the preset as
                // removed unless onSuccess fires.
                IResponseValidatable.ValidateResult validateResult = event.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {

                        callBack.onSuccess(event);
                    }
                }//end else
            }

            @Override
            public void onFail(int i, Header[] headers, String responseString, Exception exception) {
                if (callBack != null) {
                    callBack.onError(i + "", "请求服务器失败");
                }
            }
        });//end execute


    }

    /**
     * 更新预置点
     *
     * @param event
     */
    public void updatePreset(UpdatePresetReqObj event) {
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(event.toParams(), event,"10051");
        // UpdatePresetResObj adds no fields of its own, so onSuccess receives only what
        // BaseHttpBean holds.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.updatePreset, jsonObject.toString(), new GenericHandler<UpdatePresetResObj>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, UpdatePresetResObj event) {
                IResponseValidatable.ValidateResult validateResult = event.validate();
                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode, validateResult.msg);
                    }
                } else {
                    if (callBack != null) {

                        callBack.onSuccess(event);
                    }
                }//end else
            }

            // As in the other four methods, a failure with a null callback is silently ignored.
            @Override
            public void onFail(int i, Header[] headers, String responseString, Exception exception) {
                if (callBack != null) {
                    callBack.onError(i + "", "请求服务器失败");
                }
            }
        });//end execute


    }

}
