/*
 * Sends three asynchronous store and area queries and reports every result through the one
 * callBack field inherited from BaseBiz. Each method builds a JSON body with
 * MyHttpRequestHelper.getRequestJson and tag "1008603", then posts it to its own MyHttpURL
 * address. Each method returns at once, and the result arrives later in a GenericHandler. A
 * response whose validate() returns a result goes to onError with that code and message, and any
 * other response goes whole to onSuccess. A transport failure goes to onError with the HTTP status
 * as the code. Because all three queries share one callback, the receiver must tell the results
 * apart by their response type.
 */
package com.hikvision.ivms87a0.function.selectstore.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaTreeByUserIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaTreeByUserIdRes;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByAreaIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByAreaIdRes;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class GetAreaBiz extends BaseBiz {
	/**
	 * Stores the callback that all three queries report to. A null callback is allowed, and
	 * results are then dropped without notice.
	 */
	public GetAreaBiz(CallBack callback) {
		callBack = callback;
	}

	/**
	 * Needs no input, because the request bean is created empty here and takes all its content
	 * from the base bean's toParams.
	 */
	public void areaTreeByUserId() {
		AreaTreeByUserIdReq requestBean = new AreaTreeByUserIdReq();
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestBean.toParams(), requestBean,
				"1008603");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.areaTreeByUserId,
				json.toString(), new GenericHandler<AreaTreeByUserIdRes>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString, AreaTreeByUserIdRes response) {
						// validate() returns null for a good response and a result object for a
						// rejected one, so a non-null result means an error.
						IResponseValidatable.ValidateResult validateResult = response.validate();
						if (validateResult != null) {
							if (callBack != null)
								callBack.onError(validateResult.errorCode,
										validateResult.msg);
						} else {
							if (callBack != null)
								callBack.onSuccess(response);
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseString, Exception e) {
						// The status code is turned into the error code by string concatenation,
						// so a 500 becomes "500".
						if (callBack != null)
							callBack.onError("" + statusCode, "请求服务器失败");
					}
				});
	}

	/**
	 * Uses the request bean the caller supplies, so it must not be null, since toParams is called
	 * on it right away.
	 */
	public void storesByAreaId(StoresByAreaIdReq requestBean) {
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestBean.toParams(), requestBean,
				"1008603");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.storesByAreaId,
				json.toString(), new GenericHandler<StoresByAreaIdRes>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString, StoresByAreaIdRes response) {
						IResponseValidatable.ValidateResult validateResult = response.validate();
						if (validateResult != null) {
							if (callBack != null)
								callBack.onError(validateResult.errorCode,
										validateResult.msg);
						} else {
							if (callBack != null)
								callBack.onSuccess(response);
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseString, Exception e) {
						if (callBack != null)
							callBack.onError("" + statusCode, "请求服务器失败");
					}
				});
	}

	/**
	 * Built the same way as the area query, but the caller's bean is posted to the user-based
	 * store URL and parsed as StoresByUserIdRes.
	 */
	public void storesByUserId(StoresByUserIdReq requestBean) {
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestBean.toParams(), requestBean,
				"1008603");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.storesByUserId,
				json.toString(), new GenericHandler<StoresByUserIdRes>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString, StoresByUserIdRes response) {
						IResponseValidatable.ValidateResult validateResult = response.validate();
						if (validateResult != null) {
							if (callBack != null)
								callBack.onError(validateResult.errorCode,
										validateResult.msg);
						} else {
							if (callBack != null)
								callBack.onSuccess(response);
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseString, Exception e) {
						if (callBack != null)
							callBack.onError("" + statusCode, "请求服务器失败");
					}
				});
	}

}
