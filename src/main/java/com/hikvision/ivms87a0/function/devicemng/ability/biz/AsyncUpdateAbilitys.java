/*
 * Sends a batch of ability status changes for one resource on a background thread and reports
 * through an IUpdateAbilitys listener. start stores the listener in a volatile field and runs
 * mRunnable. In mRunnable, getParams builds one AbilityUpdateParams, taking resource-level fields
 * from the first list element and adding one RequestRow per non-null element. The bean is
 * serialized with Gson, wrapped by MyHttpRequestHelper and posted through SyncHttpExecute. The
 * handler turns the reply into onSuccess or onFail, using the same "0001", "0002" and "0003" codes
 * and server-code mapping as the ability fetch; stop nulls the listener so later results go
 * unreported.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityUpdateParams;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityUpdateResponse;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.RequestRow;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Description:
 * 更新能力状态
 */
public class AsyncUpdateAbilitys {

    private static String TAG = AsyncUpdateAbilitys.class.getSimpleName();

    /**
     * Volatile so a stop() on the caller's thread is seen by the worker and the HTTP callbacks,
     * and each callback copies it to a local before its null check.
     */
    private volatile IUpdateAbilitys lsn = null;

    /**
     * 异步方式更新能力状态
     * @param sessionId 登录验证码
     * @param paramsList 能力集合
     * @param lsn
     */
    public void start(String sessionId, List<ObjAbility> paramsList,IUpdateAbilitys lsn){
        this.lsn = lsn;
        new Thread(new mRunnable(sessionId,paramsList)).start();
    }

    public void stop(){
        lsn = null;
    }

    private class mRunnable implements  Runnable{
        private String sessionId = "";
        private List<ObjAbility> listd = null;
        private Gson gson =null;

        private mRunnable(String sessionId, List<ObjAbility> listd){
            this.sessionId = sessionId;
            this.listd = listd;
            this.gson = new Gson();
        }

        /**
         * listd must be non-null and non-empty with a non-null first element; otherwise get(0) or
         * its getters throw, and run() reports this as "0001". For example, [a, null, b] takes its
         * resource fields from a and yields two request rows.
         */
        private AbilityUpdateParams getParams(List<ObjAbility> listd){
            AbilityUpdateParams abilityParams = new AbilityUpdateParams();
            abilityParams.setSessionId(sessionId);
            ObjAbility obj= listd.get(0);
            // The element's resource number fills both channelNo and resourceNo.
            abilityParams.setChannelNo(obj.getResourceNo());
            abilityParams.setResourceId(obj.getResourceId());
            abilityParams.setResourceName(obj.getResourceName());
            abilityParams.setResourceTypeSyscode(obj.getResourceCode());
            abilityParams.setTenantId(obj.getTenantId());
            abilityParams.setStoreId(obj.getStoreId());
            abilityParams.setDeviceId(obj.getDeviceId());
            abilityParams.setResourceNo(obj.getResourceNo());
            abilityParams.setResourceType(obj.getResourceType());

            ArrayList<RequestRow> requestRows = new ArrayList<>();
            for (ObjAbility objItem:listd){
                if(objItem ==null){
                    continue;
                }
                RequestRow requestRow = new RequestRow();
                requestRow.setAbilityId(objItem.getAbilityId());
                requestRow.setAbilityCode(objItem.getAbilityCode());
                requestRow.setStatus(objItem.getStatus());
                requestRows.add(requestRow);
            }
            abilityParams.setCcAbilities(requestRows);
            return abilityParams;
        }

        @Override
        public void run() {
            String strJson;
            JSONObject jsonParams;
            try {
                // Building, serializing and JSON conversion share one try block, so any failure,
                // including a bad list, ends in a single "0001" report and no request is sent.
                AbilityUpdateParams abilityParams = getParams(listd);
                Type listType = new TypeToken<AbilityUpdateParams>(){}.getType();
                strJson = gson.toJson(abilityParams,listType);

                jsonParams = new JSONObject(strJson);
            } catch (Exception e) {
                e.printStackTrace();
                IUpdateAbilitys listener = lsn;
                if(listener !=null){
                    listener.onFail("0001" , "json数据封装有误");
                }
                return ;
            }
             //buildRequestJsonObject
            JSONObject requestJson = MyHttpRequestHelper.getRequestJson("rilegoule", jsonParams, "10071");
            P.I(TAG + ", RequestJson," + requestJson.toString());

            SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(),
                    MyHttpURL.DEVICE_RES_ABILITYLIST_UPDATE, requestJson.toString(), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    P.I(TAG + " , onSuccess ," + response);
                    AbilityUpdateResponse r = null;
                    try {
                        Type listType = new TypeToken<AbilityUpdateResponse>(){}.getType();
                        r = gson.fromJson(response, listType);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    IUpdateAbilitys listener = lsn;
                    // An unparsable body, which leaves r null, and a reply without a code both
                    // report "0003" and stop there.
                    if(r ==null || r.getCode() == null){
                        if(listener!=null){
                            listener.onFail("0003", "服务端未返回数据");
                        }
                        return ;
                    }

                    // Only the exact code "200" counts as success; any other code is reduced with
                    // StringSubUtil.getLast2P, falling back to "-1", and is sent with the filtered
                    // message.
                    if("200".equals(r.getCode())){
                        if(listener!=null){
                            listener.onSuccess();
                        }
                    }else{
                        if(listener!=null ){
                            String msg = StringUtil.getTrustString(r.getMessage());
                            String code = StringSubUtil.getLast2P(r.getCode());
                            if(code ==null){
                                code = "-1";
                            }
                            listener.onFail(code, msg);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    P.I(TAG + " , onFailure ," + response);
                    // Transport failures and error statuses are reported as "0002", whatever the
                    // response body holds.
                    IUpdateAbilitys listener = lsn;
                    if(listener!=null){
                        listener.onFail("0002", "无网络或请求超时");
                    }
                }
            });
        }
    }
}
