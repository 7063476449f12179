/*
 * Fetches the partner list and reports either the rows or a failure to one listener. An empty
 * PartnerParams is wrapped by MyHttpRequestHelper and posted to the partner list URL. A reply that
 * passes validate() has its data cast to PartnerRes.Data and its rows handed on, while a failed
 * check or a transport error becomes a BaseFailObj, the latter with code 0002.
 */
package com.hikvision.ivms87a0.function.feedback.biz;

import com.hikvision.ivms87a0.function.feedback.bean.PartnerParams;
import com.hikvision.ivms87a0.function.feedback.bean.PartnerRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.biz
 */
public class PartnerBiz implements IPartnerBiz {
    @Override
    public void getPartnerList(final IOnGetPartnerListLsn iOnGetPartnerListLsn) {
        PartnerParams params = new PartnerParams();
        JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(params.toParams(),params, "10050");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_PARTNER_LIST, jsonObject.toString(), new GenericHandler<PartnerRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawResponse, PartnerRes originalResponse) {
                IResponseValidatable.ValidateResult validateResult = originalResponse.validate();
                if(validateResult!=null){
                    iOnGetPartnerListLsn.onFail(new BaseFailObj(validateResult.errorCode,validateResult.msg,rawResponse));
                }else{
                    // Reached only once validate() returned null; the cast relies on PartnerRes
                    // holding its data as a PartnerRes.Data.
                    iOnGetPartnerListLsn.onSuccess(((PartnerRes.Data) originalResponse.getData()).getRows());
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String rawResponse, Exception error) {
                iOnGetPartnerListLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", error.toString()));
            }
        });
    }
}
