/*
 * Fetches one customer-flow chart from the server. getFlowChart copies its arguments into a
 * ChartParams and wraps them with request code "10050" through MyHttpRequestHelper. It then posts
 * the JSON asynchronously to MyHttpURL.GET_CHART. The parsed ChartRes is checked with validate(),
 * and the listener gets exactly one call: onSuccess with the result, or onFail with a BaseFailObj.
 */
package com.hikvision.ivms87a0.function.chart.biz;

import com.hikvision.ivms87a0.function.chart.bean.ChartParams;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 客流统计-图表-实现类
 */
public class FlowChartBiz implements IFlowChartBiz {

    /**
     * endTime may be null, as ChartPre passes for every level except week, and it is stored in
     * ChartParams unchanged.
     */
    @Override public void getFlowChart(String sessionId, String storeId, String areaId, int type, int level, String startTime,
                                       String endTime, final IOnGetChartLsn iOnGetChartLsn) {
        ChartParams cp = new ChartParams();
        cp.setSessionId(sessionId);
        cp.setStoreId(storeId);
        cp.setType(type);
        cp.setLevel(level);
        cp.setStartTime(startTime);
        cp.setEndTime(endTime);
        cp.setAreaId(areaId);

        JSONObject paramsJson = MyHttpRequestHelper.getRequestJson(cp.toParams(), cp, "10050");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_CHART, paramsJson.toString(), new GenericHandler<ChartRes>() {
            @Override public void onSuccess(int statusCode, Header[] headers, String responseString, ChartRes res) {
                // validate() returns null for an accepted response. A non-null result carries the
                // server's error code and message, and the raw response string becomes the
                // failure's third field.
                IResponseValidatable.ValidateResult vr = res.validate();
                if (vr != null) {
                    iOnGetChartLsn.onFail(new BaseFailObj(vr.errorCode, vr.msg, responseString));
                } else {
                    iOnGetChartLsn.onSuccess(res);
                }
            }

            // Every transport failure maps to the fixed code "0002" with a fixed message. The
            // exception text, not the response body, goes into the failure object.
            @Override public void onFail(int statusCode, Header[] headers, String responseBody, Exception e) {
                iOnGetChartLsn.onFail(new BaseFailObj("0002", "\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6", e.toString()));
            }
        });


    }


}
