/*
 * Fetches the linkage ability list for a resource on a new background thread and reports the
 * result through an IGetAlarmAbilityLsn. start stores the listener and launches mRunnable.
 * mRunnable serializes the request parameters with Gson, wraps them with MyHttpRequestHelper and
 * posts them to the ability-list URL through SyncHttpExecute. The response handler parses an
 * AbilityResponse, flattens its ability rows into ObjAbility objects and calls onSuccess. Failures
 * go to onFail as "0001" (request building), "0002" (transport), "0003" (no usable reply) or a
 * code derived from the server's code. stop clears the shared listener field, and every callback
 * checks that field before reporting.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityParams;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityResponse;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.AbilityRow;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 *  异步方式获取联动能力列表
 */
public class AsyncGetAlarmAbility {
    private static String TAG = AsyncGetAbility.class.getSimpleName();

    /**
     * Shared between the caller and the worker and HTTP callbacks, and read at each report, so
     * stop() silences later results. A second start() overwrites it, so a request still in flight
     * would report to the newer listener.
     */
    private IGetAlarmAbilityLsn lsn = null;

    /**
     * 异步方式获取联动能力列表
     * @param sessionId 登录验证码
     * @param linkedResourceId 关联的联动视频源ID
     * @param resourceType 能力联动的原资源类型
     * @param resourceStoreId 资源的存储服务器id
     * @param lsn
     */
    public void start(String sessionId, String linkedResourceId, String resourceType , String resourceStoreId ,IGetAlarmAbilityLsn lsn){
        this.lsn = lsn;
        // Each call spawns its own thread, and the HTTP post is issued from that thread.
        new Thread(new mRunnable(sessionId,linkedResourceId, resourceType,resourceStoreId)).start();
    }

    public void stop(){
        lsn = null;
    }

    /**
     * Holds one request's parameters; the same Gson instance serializes the request and later
     * parses the reply inside the response handler.
     */
    private class mRunnable implements  Runnable{
        private String sessionId="";

        private String resourceId="";

        //资源能力类型代码
        private String resourceTypeCode="";

        //资源所在的存储服务器
        private String storeId = "";

        private Gson gson = null;

        private mRunnable(String sessionId, String resourceId , String resourceTypeCode, String storeId){
            this.sessionId = sessionId;
            this.resourceId = resourceId;
            this.gson = new Gson();
            this.resourceTypeCode = resourceTypeCode;
            this.storeId = storeId;
        }

        @Override
        public void run() {
            AbilityParams abilityParams = new AbilityParams();
            abilityParams.setResourceId(resourceId);
            abilityParams.setSessionId(sessionId);
            abilityParams.setResourceTypeCode(resourceTypeCode);
            abilityParams.setStoreId(storeId);
            // The bean is round-tripped through a Gson string into a JSONObject so the request
            // helper receives the parameters as JSON.
            String strJson = gson.toJson(abilityParams);
            JSONObject jsonParams = null;

            try {
                jsonParams = new JSONObject(strJson);
            } catch (JSONException e) {
                e.printStackTrace();
                if(lsn !=null){
                    lsn.onFail("0001" , "json数据封装有误");
                    return ;
                }
            }

            // Combines the bean's toParams() output, the JSON body and the fixed code "10070" into
            // the request envelope that is logged and posted.
            JSONObject requestJson = MyHttpRequestHelper.getRequestJson(
                                    abilityParams.toParams(), jsonParams, "10070");
            P.I(TAG + ", RequestJson," + requestJson.toString());
            // The handler below receives the outcome: onSuccess for a successful HTTP reply,
            // onFailure for transport errors or error statuses, and each maps to one listener
            // call.
            SyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(),
                    MyHttpURL.DEVICE_RES_ABILITYLIST,
                    requestJson.toString(),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String response) {
                            P.I(TAG + " , onSuccess ," + response);
                            AbilityResponse r = null;
                            // A malformed body is only logged here, which leaves r null so it
                            // falls into the "0003" branch instead of throwing.
                            try {
                                Type listType = new TypeToken<AbilityResponse>(){}.getType();
                                r = gson.fromJson(response, listType);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if(r ==null){
                                if(lsn!=null){
                                    lsn.onFail("0003", "服务端未返回数据");
                                }
                            }else{
                                // A parsed reply without a code is treated the same as an empty
                                // reply.
                                if(r.getCode() ==null){
                                    if(lsn!=null){
                                        lsn.onFail("0003", "服务端未返回数据");
                                    }
                                }else{
                                    // A "200" reply with no data or resource rows reaches
                                    // onSuccess(null, null, 0); other codes go to onFail below.
                                    if ("200".equals(r.getCode()) && (r.getData() == null || r.getData().getResourceRows() == null)) {
                                        if(lsn!=null){
                                            lsn.onSuccess(null, null, 0);
                                        }
                                        return;
                                    }

                                    if("200".equals(r.getCode())){
                                        List<ObjAbility> result = getAbilityList(r);
                                        // Copied to a local so a stop() between the null check and
                                        // the call cannot turn the call into a
                                        // NullPointerException.
                                        IGetAlarmAbilityLsn l = lsn;
                                        if(l!=null){
                                            // Data and its resource rows are non-null here because
                                            // the branch above returned otherwise; the third
                                            // argument is the reply's abilityStatus value.
                                            l.onSuccess(result, r.getData().getResourceRows(), r.getData().getAbilityStatus());
                                        }
                                    }else{
                                        if(lsn!=null ){
                                            // For any code other than "200", the message is passed
                                            // through StringUtil.getTrustString and the code
                                            // through StringSubUtil.getLast2P, and "-1" is used
                                            // when that returns null.
                                            String msg = StringUtil.getTrustString(r.getMessage());
                                            String code = StringSubUtil.getLast2P(r.getCode());
                                            if(code ==null){
                                                code = "-1";
                                            }
                                            lsn.onFail(code, msg);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                            P.I(TAG + " , onFailure ," + response);
                            if(lsn!=null){
                                lsn.onFail("0002", "无网络或请求超时");
                            }
                        }
                    });
        }

        /**
         * Builds one ObjAbility per non-null ability row. Each object copies its row's id, code,
         * status and name and gets the same resource-level fields from data, which
         * AsyncUpdateAbilitys.getParams later reads from the first element. Returns an empty list
         * when data or its ability rows are null. For example, rows [a, null, b] yield two
         * objects.
         */
        private List<ObjAbility> getAbilityList(AbilityResponse response){
            List<ObjAbility> list = new ArrayList<ObjAbility>();
            if(response.getData()==null || response.getData().getCcAbilities()==null){
                return list;
            }
            AbilityResponse.Data data = response.getData();
            List<AbilityRow> ccAbilities = data.getCcAbilities();
            String resourceId = data.getResourceId();
            String resourceName = data.getResourceName();
            String resourceTypeSyscode = data.getResourceCode();
            String channelNo = data.getResourceNo();
            String deviceId = data.getDeviceId();
            String tenantId = data.getTenantId();
            String storeId = data.getStoreId();
            String resourceType = data.getResourceType();
            ObjAbility obj ;
            for( AbilityRow item:ccAbilities){
                if(item==null){
                    continue;
                }
                obj  = new ObjAbility();
                obj.setAbilityId(item.getAbilityId());
                obj.setAbilityCode(item.getAbilityCode());
                obj.setStatus(item.getStatus());
                obj.setAbilityName(item.getAbilityName());
                obj.setResourceId(resourceId);
                obj.setResourceCode(resourceTypeSyscode);
                obj.setResourceName(resourceName);
                obj.setResourceNo(channelNo);
                obj.setTenantId(tenantId);
                obj.setDeviceId(deviceId);
                obj.setStoreId(storeId);
                obj.setResourceType(resourceType);
                list.add(obj);
            }
            return list;
        }
    }
}
