/*
 * Fetches one store's detail from the server and hands either the parsed StoreDetail or an error
 * triple to a listener. getStoreDetail wraps the store ID into the standard request JSON and posts
 * it through AsyncHttpExecute. The GenericHandler delivers the response already parsed as
 * StoreDetailRes.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.biz;

import com.hikvision.ivms87a0.function.store.storeinfo.bean.GetStoreDetailParams;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StoreDetailRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 门店详情
 * 
 */
public class StoreDetailBiz {
    //获取门店详情
    public void getStoreDetail(String storeID, final IOnGetStoreDetailListener iOnChangeModeDetailLsn) {
        GetStoreDetailParams getStoreDetailParams = new GetStoreDetailParams();
        getStoreDetailParams.setStoreId(storeID);
        JSONObject reqJson = MyHttpRequestHelper.getRequestJson(getStoreDetailParams.toParams(), getStoreDetailParams, "10050");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.STORE_DETAIL, reqJson.toString(), new GenericHandler<StoreDetailRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, StoreDetailRes res) {
                // validate returns null for an acceptable response. Otherwise its error code and
                // message go to onFail, with the raw body as the third value.
                IResponseValidatable.ValidateResult result = res.validate();
                if(result != null) {
                    if(iOnChangeModeDetailLsn != null) {
                        iOnChangeModeDetailLsn.onFail(result.errorCode, result.msg, responseString);
                    }
                } else {
                    if(iOnChangeModeDetailLsn != null) {
                        iOnChangeModeDetailLsn.onSuccess(res.getData());
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                if(iOnChangeModeDetailLsn != null) {
                    // Transport failures always report "0002", with the exception text where a
                    // response body would go.
                    iOnChangeModeDetailLsn.onFail("0002",
                            "无网络或请求超时", exception.toString());
                }
            }
        });
    }

    /**
     * Listener contract for getStoreDetail. original carries the raw body or the exception text
     * for diagnosis.
     */
    public interface IOnGetStoreDetailListener {
        void onSuccess(StoreDetailRes.StoreDetail body);

        void onFail(String errorCode, String msg, String original);
    }
}
