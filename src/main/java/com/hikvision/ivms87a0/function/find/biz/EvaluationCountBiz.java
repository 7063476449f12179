/*
 * Sends five statistics queries to the server and reports each outcome through the CallBack held
 * by BaseBiz. Every method follows the same path: the request object's toParams output is wrapped
 * by MyHttpRequestHelper.getRequestJson with a fixed code string, posted asynchronously as JSON to
 * its MyHttpURL endpoint, and the typed response is handed back. Methods return before the reply
 * arrives, so results reach the caller only through onSuccess or onError. A reply that arrives but
 * fails validate() is reported as an error, just like a transport failure.
 */
package com.hikvision.ivms87a0.function.find.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsResObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationImproveStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationImproveStatsResObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationPlanStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationPlanStatsResObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationRandomStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationRandomStatsResObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationScoreStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationScoreStatsResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class EvaluationCountBiz extends BaseBiz {

	/**
	 * The callback may be null; every reply path checks it before use, so with a null callback the
	 * results are silently dropped.
	 */
	public EvaluationCountBiz(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Posts the score statistics request with code string 10051 and delivers an
	 * EvaluationScoreStatsResObj on success.
	 */
	public void getEvaluationScoreStats(
			final EvaluationScoreStatsReqObj requestObj) {
		// 拼装参数
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestObj.toParams(), requestObj, "10051");

		// 发送请求
		AsyncHttpExecute.executeHttpPost(MyHttpURL.evaluationScoreStats,
				json.toString(),
				new GenericHandler<EvaluationScoreStatsResObj>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody, EvaluationScoreStatsResObj res) {
						// validate() returns null when the response is acceptable; a non-null
						// result carries the error code and message to forward.
						IResponseValidatable.ValidateResult validate = res.validate();

						if (validate != null) {
							// callBack is read when the reply arrives, not when the request is
							// sent.
							if (callBack != null) {
								callBack.onError(validate.errorCode, validate.msg);
							}
						} else {
							if (callBack != null) {
								callBack.onSuccess(res);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseBody, Exception error) {
						if (callBack != null) {
							// The HTTP status code is turned into a string so transport failures
							// share onError's signature with server-side errors; responseBody and
							// the exception are not passed on.
							callBack.onError(statusCode + "", "请求服务器失败");
						}
					}
				});
	}

	/**
	 * Same flow as getEvaluationScoreStats, but with code string 10052, the plan statistics
	 * endpoint and an EvaluationPlanStatsResObj reply.
	 */
	public void getEvaluationPlanStats(final EvaluationPlanStatsReqObj requestObj) {
		// 拼装参数
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestObj.toParams(), requestObj, "10052");

		// 发送请求
		AsyncHttpExecute.executeHttpPost(MyHttpURL.evaluationPlanStats,
				json.toString(),
				new GenericHandler<EvaluationPlanStatsResObj>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody, EvaluationPlanStatsResObj res) {
						IResponseValidatable.ValidateResult validate = res.validate();

						// Exactly one of onError or onSuccess is chosen per reply, depending on
						// whether validation produced a result.
						if (validate != null) {
							if (callBack != null) {
								callBack.onError(validate.errorCode, validate.msg);
							}
						} else {
							if (callBack != null) {
								callBack.onSuccess(res);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseBody, Exception error) {
						if (callBack != null) {
							callBack.onError(statusCode + "", "请求服务器失败");
						}
					}
				});
	}

	/**
	 * Same flow with code string 10053 against the random statistics endpoint, replying with an
	 * EvaluationRandomStatsResObj.
	 */
	public void getEvaluationRandomStats(final EvaluationRandomStatsReqObj requestObj) {
		// 拼装参数
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestObj.toParams(), requestObj, "10053");

		// 发送请求
		AsyncHttpExecute.executeHttpPost(MyHttpURL.evaluationRandomStats,
				json.toString(),
				new GenericHandler<EvaluationRandomStatsResObj>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody, EvaluationRandomStatsResObj res) {
						IResponseValidatable.ValidateResult validate = res.validate();

						if (validate != null) {
							if (callBack != null) {
								callBack.onError(validate.errorCode, validate.msg);
							}
						} else {
							if (callBack != null) {
								callBack.onSuccess(res);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseBody, Exception error) {
						if (callBack != null) {
							callBack.onError(statusCode + "", "请求服务器失败");
						}
					}
				});
	}
	
	/**
	 * Same flow with code string 10054 against the improve statistics endpoint, replying with an
	 * EvaluationImproveStatsResObj.
	 */
	public void getEvaluationImproveStats(final EvaluationImproveStatsReqObj requestObj) {
		// 拼装参数
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestObj.toParams(), requestObj, "10054");

		// 发送请求
		AsyncHttpExecute.executeHttpPost(MyHttpURL.evaluationImproveStats,
				json.toString(),
				new GenericHandler<EvaluationImproveStatsResObj>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody, EvaluationImproveStatsResObj res) {
						IResponseValidatable.ValidateResult validate = res.validate();

						if (validate != null) {
							if (callBack != null) {
								callBack.onError(validate.errorCode, validate.msg);
							}
						} else {
							if (callBack != null) {
								callBack.onSuccess(res);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseBody, Exception error) {
						if (callBack != null) {
							callBack.onError(statusCode + "", "请求服务器失败");
						}
					}
				});
	}
	
	/**
	 * Same flow with code string 10055; unlike the other four, this request carries type, area,
	 * store and date range fields rather than a single time.
	 */
	public void getEvaluationCommentRankStats(final EvaluationCommentRankStatsReqObj requestObj) {
		// 拼装参数
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestObj.toParams(), requestObj, "10055");

		// 发送请求
		AsyncHttpExecute.executeHttpPost(MyHttpURL.evaluationCommentRankStats,
				json.toString(),
				new GenericHandler<EvaluationCommentRankStatsResObj>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody, EvaluationCommentRankStatsResObj res) {
						IResponseValidatable.ValidateResult validate = res.validate();

						if (validate != null) {
							if (callBack != null) {
								callBack.onError(validate.errorCode, validate.msg);
							}
						} else {
							if (callBack != null) {
								callBack.onSuccess(res);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseBody, Exception error) {
						if (callBack != null) {
							callBack.onError(statusCode + "", "请求服务器失败");
						}
					}
				});
	}
}
