/*
 * Sends store alarm-plan requests to the server and reports each outcome through one of two
 * listener interfaces. The requests fetch the plan list, delete a plan, set a status, or send a
 * plan with operation 1. Each public method copies its arguments into a request bean and builds
 * JSON with MyHttpRequestHelper.getRequestJson plus a fixed per-method string. It then posts that
 * JSON with AsyncHttpExecute to its own MyHttpURL endpoint. Each response handler first runs the
 * bean's validate(): a non-null result becomes onError, otherwise the data goes to onFinish, and
 * transport failures become onError with the HTTP status as text.
 */
package com.hikvision.ivms87a0.function.storemode.biz;

import android.support.annotation.NonNull;

import com.hikvision.ivms87a0.function.storemode.bean.AddDetSetAlarmReqObj;
import com.hikvision.ivms87a0.function.storemode.bean.AddDetSetAlarmResObj;
import com.hikvision.ivms87a0.function.storemode.bean.GetStoreAlarmReq;
import com.hikvision.ivms87a0.function.storemode.bean.GetStoreAlarmsRes;
import com.hikvision.ivms87a0.function.storemode.bean.SetStoreAlarmsOnReqObj;
import com.hikvision.ivms87a0.function.storemode.bean.StoreAlarmPlanObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class StoreModeAlarmImpBiz implements IStoreModeAlarmBiz {

    /**
     * Callback for getStoreAlarmsPlan. onFinish carries the plan rows and the status from the
     * response data, or null and -1 when the response has no data or rows. onError carries either
     * a validation error or a stringified HTTP status.
     */
    public interface IOnGetStoreAlarmsPlanLsn{
        void onFinish(List<StoreAlarmPlanObj> objs,int status);
        void onError(String errorCode,String msg);
    }

    /**
     * Callback shared by delete, status change and add/modify. The code here only ever calls
     * onFinish with true, so failure reaches the caller solely through onError.
     */
    public interface IOnDealStoreAlarmsPlanLsn{
        void onFinish(boolean success);
        void onError(String errorCode,String msg);
    }

    /**
     * The listener may be null: every callback site checks it first, so passing null just discards
     * the result.
     */
    @Override
    public void getStoreAlarmsPlan(String sessionId,String storeId, final IOnGetStoreAlarmsPlanLsn iOnGetStoreAlarmsPlanLsn) {
        GetStoreAlarmReq getStoreAlarmReq=new GetStoreAlarmReq();
        getStoreAlarmReq.sessionId=sessionId;
        getStoreAlarmReq.storeId=storeId;

        // The fixed string differs for each method in this class and is forwarded unchanged to
        // getRequestJson, together with the bean and its toParams() output.
        JSONObject postJson = MyHttpRequestHelper.getRequestJson(getStoreAlarmReq.toParams(),
                getStoreAlarmReq,"123456");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_STORE_ALARMS_PLAN, postJson.toString(), new GenericHandler<GetStoreAlarmsRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody, @NonNull GetStoreAlarmsRes result) {
                final GetStoreAlarmsRes alarmsRes = result;
                // A null ValidateResult means the response passed. Any non-null result is reported
                // with its errorCode and msg, and processing stops there.
                IResponseValidatable.ValidateResult validateResult = result.validate();
                if (validateResult != null) {
                    if (iOnGetStoreAlarmsPlanLsn != null) {
                        iOnGetStoreAlarmsPlanLsn.onError(validateResult.errorCode, validateResult.msg);
                    }
                    return;
                }
                // A response can pass validation and still lack data or rows; for example, a null
                // getData() ends in onFinish(null, -1). With a null listener the return is
                // skipped, but the next block repeats the null check, so the missing data is never
                // dereferenced.
                if(alarmsRes.getData()==null||alarmsRes.getData().getRows()==null){
                    if (iOnGetStoreAlarmsPlanLsn != null) {
                        iOnGetStoreAlarmsPlanLsn.onFinish(null,-1);
                        return;
                    }
                }
                if (iOnGetStoreAlarmsPlanLsn != null) {
                    // Here data and rows are known to be non-null, so the rows list and the
                    // server's status are passed through as they are.
                    iOnGetStoreAlarmsPlanLsn.onFinish(alarmsRes.getData().getRows(), alarmsRes.getData().getStatus());
                }

            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
                if (iOnGetStoreAlarmsPlanLsn != null) {
                    // The HTTP status becomes the error code by string concatenation, so 404
                    // becomes "404". The message is a fixed text, and the response body and
                    // exception are not passed on.
                    iOnGetStoreAlarmsPlanLsn.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }



    @Override
    public void deleteStoreAlarmsPlan(String sessionId, String storeId,String defenceId,final IOnDealStoreAlarmsPlanLsn iOnDealStoreAlarmsPlanLsn) {
        AddDetSetAlarmReqObj addDetSetAlarmReq=new AddDetSetAlarmReqObj();
        addDetSetAlarmReq.sessionId=sessionId;
        addDetSetAlarmReq.storeId=storeId;
        addDetSetAlarmReq.defenceId=defenceId;
        // Operation 0 is what this method sends. addResetStoreAlarmsPlan sends the same bean type
        // with operation 1 to a different URL.
        addDetSetAlarmReq.operation=0;

        JSONObject postJson = MyHttpRequestHelper.getRequestJson(addDetSetAlarmReq.toParams(),
                addDetSetAlarmReq,"123459");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.DELETE_STORE_ALARMS_PLAN, postJson.toString(), new GenericHandler<AddDetSetAlarmResObj>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody, @NonNull AddDetSetAlarmResObj result) {
                IResponseValidatable.ValidateResult validateResult = result.validate();
                if (validateResult != null) {
                    if (iOnDealStoreAlarmsPlanLsn != null) {
                        iOnDealStoreAlarmsPlanLsn.onError(validateResult.errorCode, validateResult.msg);
                    }
                    return;
                }

                // Success carries no payload: a response that passes validation is reported simply
                // as true.
                if (iOnDealStoreAlarmsPlanLsn != null) {
                    iOnDealStoreAlarmsPlanLsn.onFinish(true);
                }

            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
                if (iOnDealStoreAlarmsPlanLsn != null) {
                    iOnDealStoreAlarmsPlanLsn.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }



    @Override
    public void setStoreAlarmsPlanOn(String sessionId, String storeId, int status, final IOnDealStoreAlarmsPlanLsn iOnDealStoreAlarmsPlanLsn) {
        SetStoreAlarmsOnReqObj setStoreAlarmsOnReqObj=new SetStoreAlarmsOnReqObj();
        setStoreAlarmsOnReqObj.sessionId=sessionId;
        // The status argument is forwarded unchanged; no range check is done here.
        setStoreAlarmsOnReqObj.status=status;
        setStoreAlarmsOnReqObj.storeId=storeId;
        JSONObject postJson = MyHttpRequestHelper.getRequestJson(setStoreAlarmsOnReqObj.toParams(),
                setStoreAlarmsOnReqObj,"123458");

        // The response is parsed as AddDetSetAlarmResObj, the same type used by delete and
        // add/modify, because only validate() is consulted.
        AsyncHttpExecute.executeHttpPost(MyHttpURL.SET_STORE_ALARMS_PLAN_ON, postJson.toString(), new GenericHandler<AddDetSetAlarmResObj>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody, @NonNull AddDetSetAlarmResObj res) {
                IResponseValidatable.ValidateResult validateResult = res.validate();
                if (validateResult != null) {
                    if (iOnDealStoreAlarmsPlanLsn != null) {
                        iOnDealStoreAlarmsPlanLsn.onError(validateResult.errorCode, validateResult.msg);
                    }
                    return;
                }

                if (iOnDealStoreAlarmsPlanLsn != null) {
                    iOnDealStoreAlarmsPlanLsn.onFinish(true);
                }

            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
                if (iOnDealStoreAlarmsPlanLsn != null) {
                    iOnDealStoreAlarmsPlanLsn.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }



    /**
     * alarmPlanObj must be non-null: its store id, defence id, mode, repeat dates and time are all
     * read before the request is built.
     */
    @Override
    public void addResetStoreAlarmsPlan(String sessionId,final StoreAlarmPlanObj alarmPlanObj, final IOnDealStoreAlarmsPlanLsn iOnDealStoreAlarmsPlanLsn) {
        AddDetSetAlarmReqObj addDetSetAlarmReqObj=new AddDetSetAlarmReqObj();
        addDetSetAlarmReqObj.sessionId=sessionId;
        addDetSetAlarmReqObj.storeId=alarmPlanObj.getStoreId();
        addDetSetAlarmReqObj.defenceId=alarmPlanObj.getDefenceId();
        // Operation 1 is sent here, against 0 for delete. Unlike delete, the plan's defence mode,
        // repeat dates and defence time are included in the request.
        addDetSetAlarmReqObj.operation=1;
        addDetSetAlarmReqObj.defenceMode=alarmPlanObj.getDefenceMode();
        addDetSetAlarmReqObj.repeatDate=alarmPlanObj.getRepeatDate();
        addDetSetAlarmReqObj.defenceTime=alarmPlanObj.getDefenceTime();
        JSONObject postJson = MyHttpRequestHelper.getRequestJson(addDetSetAlarmReqObj.toParams(),
                addDetSetAlarmReqObj,"123457");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.ADD_MOD_STORE_ALARMS_PLAN, postJson.toString(), new GenericHandler<AddDetSetAlarmResObj>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody, @NonNull AddDetSetAlarmResObj result) {
                IResponseValidatable.ValidateResult validateResult = result.validate();
                if (validateResult != null) {
                    if (iOnDealStoreAlarmsPlanLsn != null) {
                        iOnDealStoreAlarmsPlanLsn.onError(validateResult.errorCode, validateResult.msg);
                    }
                    return;
                }

                if (iOnDealStoreAlarmsPlanLsn != null) {
                    iOnDealStoreAlarmsPlanLsn.onFinish(true);
                }

            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
                if (iOnDealStoreAlarmsPlanLsn != null) {
                    iOnDealStoreAlarmsPlanLsn.onError("" + statusCode, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25");
                }
            }
        });
    }
}
