/*
 * Issues the comment-rate and comment-group queries and routes each reply through the CallBack
 * inherited from BaseBiz. Both methods build a JSON body from the request's toParams output plus a
 * code string, post it asynchronously, then report either the validated response or an error code
 * and message.
 */
package com.hikvision.ivms87a0.function.find.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupRes;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class KaopingtongjiBiz extends BaseBiz {

	/**
	 * A null callback is allowed; replies are then discarded because every delivery checks it
	 * first.
	 */
	public KaopingtongjiBiz(CallBack callBack) {
		this.callBack = callBack;
	}
	//评论率
	public void commentRate(FetchCommentRateReq requestObj) {
		// 拼装参数
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestObj.toParams(), requestObj, "10050");

		// 发送请求
		AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchCommentRate,
				json.toString(),
				new GenericHandler<FetchCommentRateRes>() {

					// Runs when the server answered; the parsed FetchCommentRateRes still has to
					// pass validate() before it counts as success.
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody, FetchCommentRateRes res) {
						IResponseValidatable.ValidateResult validate = res.validate();

						// A non-null validation result means the server reported an error; its
						// code and message go to onError.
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
						// Transport failures report the HTTP status code as a string with a fixed
						// message.
						if (callBack != null) {
							callBack.onError(statusCode + "", "请求服务器失败");
						}
					}
				});
	}
	//fetchCommentGroup
	public void commentGroup(FetchCommentGroupReq requestObj) {
		// 拼装参数
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestObj.toParams(), requestObj, "10051");

		// 发送请求
		AsyncHttpExecute.executeHttpPost(MyHttpURL.fetchCommentGroup,
				json.toString(),
				new GenericHandler<FetchCommentGroupRes>() {

					// Mirrors the comment-rate handler, but uses code string 10051, the
					// comment-group endpoint and a FetchCommentGroupRes reply.
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody, FetchCommentGroupRes res) {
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
