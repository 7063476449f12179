/*
 * Fetches one plan task's details with a JSON POST and hands the outcome to an
 * IOnGetPlanTaskDetail listener. The session and job ids go into a PlanTaskDetailParams, which the
 * request helper turns into the JSON body. A validated error goes to onFail with the server's code
 * and message; otherwise the whole response goes to onSuccess.
 */
package com.hikvision.ivms87a0.function.plantask.biz;

import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailParams;
import com.hikvision.ivms87a0.function.plantask.bean.PlanTaskDetailRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;

/**
 * -----------------------------------------------------------------------------
 * Description： 获取计划任务详情业务层
 * <p>
 */
public class PlanTaskDetailBiz extends PlanTaskBizAdapter {

	@Override
	public void getPlanTaskDetail(final String sessionId, String commonJobId, final IOnGetPlanTaskDetail listener) {
		// A new params object is built on each call, so separate requests share no parameter
		// state.
		PlanTaskDetailParams params = new PlanTaskDetailParams();
		params.setSessionId(sessionId);
		params.setCommentJobId(commonJobId);

		AsyncHttpExecute.executeHttpPost("https://ls.cloud.example/v1/app/getPlanTaskDetail",
				MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10050").toString(), new GenericHandler<PlanTaskDetailRes>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String result, PlanTaskDetailRes response) {
						IResponseValidatable.ValidateResult validateResult = response.validate();
						if (validateResult != null) {  // 访问返回错误,错误处理
							listener.onFail(validateResult.errorCode, validateResult.msg, result);
						} else {
							listener.onSuccess(response);
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers, String result, Exception e) {
						// A transport failure has no server reply, so the fixed code "0002" is
						// sent with the exception text as the result string.
						listener.onFail("0002",
								"\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6", e.toString());
					}
				});

	}


}
