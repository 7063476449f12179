/*
 * Saves which resources monitor an event resource by posting a SaveIoMonitorsParams request
 * through AsyncHttpExecute. GenericHandler parses the reply into SaveIoMonitorsRes. Validation
 * failures and transport errors both reach the listener as a BaseFailObj.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.SaveIoMonitorsParams;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.SaveIoMonitorsRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class MonitorBiz implements  IMonitorBiz {

    @Override
    public void save(String sessionId, String eventResouceId, String[] resourceIds, final IOnSaveMonitorLsn lsn) {
        SaveIoMonitorsParams paramsBean = new SaveIoMonitorsParams();
        paramsBean.setSessionId(sessionId);
        paramsBean.setEventResourceId(eventResouceId);
        paramsBean.setResourceIds(resourceIds);
        // Unlike the ability requests, the bean itself is passed as the body argument, together
        // with the code "10050".
        JSONObject jsonObject =  MyHttpRequestHelper.getRequestJson(paramsBean.toParams(), paramsBean, "10050");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.SAVE_IO_MONITORES, jsonObject.toString(), new GenericHandler<SaveIoMonitorsRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, SaveIoMonitorsRes ro) {
                // validate() returns null for an acceptable reply; otherwise its error code and
                // message go to onFail together with the raw response.
                IResponseValidatable.ValidateResult result = ro.validate();
                if(result!=null){
                    lsn.onFail(new BaseFailObj(result.errorCode,result.msg,response));
                }else{
                    lsn.onSuccess();
                }

            }

            @Override
            public void onFail(int statusCode, Header[] headers, String response, Exception e) {
                // A network failure maps to "0002", and the exception text is carried as the third
                // field.
                lsn.onFail(new BaseFailObj("0002","无网络或请求超时",e.toString()));
            }
        });
    }
}
