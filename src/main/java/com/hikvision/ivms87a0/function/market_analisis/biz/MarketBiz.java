/*
 * Issues three GET requests for program analysis data and routes each reply to the callBack field
 * inherited from BaseBiz. Each method builds a URL on MyHttpURL.Deveice_Hik, passes it to the
 * shared AsyncHttpExecute, and receives a typed GenericHandler result. A reply whose code is "0"
 * goes to onSuccess with the parsed bean. Any other code becomes an onError with a derived code
 * and message. A transport failure becomes an onError with the HTTP status. When callBack is null,
 * results are dropped.
 */
package com.hikvision.ivms87a0.function.market_analisis.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchAudienceAgeDistributionRes;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramOverviewRes;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramStorePageRes;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import org.apache.http.Header;

/**
 *
 *  该业务层处理
 */
public class MarketBiz extends BaseBiz {


    /**
     * The callback may be null, since every handler checks it before use.
     */
    public MarketBiz(CallBack callBack) {
        this.callBack = callBack;
    }

    public void fetchProgramOverview(String userId, int pageNo,int pageSize,String searchTime) {
        // Query values are concatenated as given, so callers must pass strings that are already
        // fit for a URL.
        String url = MyHttpURL.Deveice_Hik +"/v1/active/program/fetchProgramOverview?userId="+userId +"&pageNo=" + pageNo
                +"&pageSize="+pageSize+"&searchTime="+searchTime;
        AsyncHttpExecute.getIns().executeGet(url, new GenericHandler<FetchProgramOverviewRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString, FetchProgramOverviewRes res) {
                IResponseValidatable.ValidateResult validateResult = null;
                // Comparing from the literal means a null code is treated as an error rather than
                // throwing.
                if (!"0".equals(res.getCode())) {
                    String errorCode = StringSubUtil.getLast2P(res.getCode());
                    // Falls back to "-1" when getLast2P yields null, so onError never gets a null
                    // code.
                    errorCode = errorCode == null ? "-1" : errorCode;
                    String errorMsg = StringUtil.getTrustString(res.getMessage());

                    validateResult = new IResponseValidatable.ValidateResult(errorCode, errorMsg);
                }

                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode,
                                validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(res);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers,
                               String responseString, Exception error) {
                if (callBack != null) {
                    // The status becomes a string such as "500", and the message is fixed text
                    // meaning the server request failed.
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }

        });
    }

    /**
     * 获取受众人群年龄分布详情信息的接口
     * @param userId
     */
    public void fetchAudienceAgeDistribution(String userId, String pubProgramId, String searchTime){
        // Same flow as fetchProgramOverview, without paging. The reply is parsed into
        // FetchAudienceAgeDistributionRes.
        String url = MyHttpURL.Deveice_Hik +"/v1/active/program/fetchAudienceAgeDistribution?userId="+userId +"&pubProgramId=" + pubProgramId
                +"&searchTime="+searchTime;
        AsyncHttpExecute.getIns().executeGet(url, new GenericHandler<FetchAudienceAgeDistributionRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString, FetchAudienceAgeDistributionRes res) {
                IResponseValidatable.ValidateResult validateResult = null;
                if (!"0".equals(res.getCode())) {
                    // Same mapping as the overview request: the code comes from getLast2P or is
                    // "-1", and the message passes through getTrustString.
                    String errorCode = StringSubUtil.getLast2P(res.getCode());
                    errorCode = errorCode == null ? "-1" : errorCode;
                    String errorMsg = StringUtil.getTrustString(res.getMessage());

                    validateResult = new IResponseValidatable.ValidateResult(errorCode, errorMsg);
                }

                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode,
                                validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(res);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers,
                               String responseString, Exception error) {
                if (callBack != null) {
                    // HTTP-level failure. The response body and exception are not passed to the
                    // callback.
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }

        });

    }

    /**
     * 获取受众节目 商品销量分布 的接口
     * @param pageNo
     * @param pageSize
     * @param userId
     * @param pubProramId
     * @param searchTime
     */
    public void fetchProgramStorePage(int pageNo,int pageSize,String userId, String pubProramId,String searchTime) {
        // The argument pubProramId is sent under the query key pubProgramId, along with paging and
        // the search time.
        String url = MyHttpURL.Deveice_Hik +"/v1/active/program/fetchProgramStorePage?userId="+userId +"&pageNo=" + pageNo
                +"&pageSize="+pageSize+"&pubProgramId="+pubProramId+"&searchTime="+searchTime;
        AsyncHttpExecute.getIns().executeGet(url, new GenericHandler<FetchProgramStorePageRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString, FetchProgramStorePageRes res) {
                IResponseValidatable.ValidateResult validateResult = null;
                if (!"0".equals(res.getCode())) {
                    // Same error mapping as the other two requests. Only a code of "0" reaches
                    // onSuccess.
                    String errorCode = StringSubUtil.getLast2P(res.getCode());
                    errorCode = errorCode == null ? "-1" : errorCode;
                    String errorMsg = StringUtil.getTrustString(res.getMessage());

                    validateResult = new IResponseValidatable.ValidateResult(errorCode, errorMsg);
                }

                if (validateResult != null) {
                    if (callBack != null) {
                        callBack.onError(validateResult.errorCode,
                                validateResult.msg);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(res);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers,
                               String responseString, Exception error) {
                if (callBack != null) {
                    // As in the other requests, only the status code and fixed message reach the
                    // callback.
                    callBack.onError(statusCode + "", "请求服务器失败");
                }
            }

        });
    }
}
