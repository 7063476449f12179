/*
 * Sends a customer-list request built from CustomerReq as an asynchronous POST to
 * CUSTOMER_RECEPTION. The result goes to the CallBack stored at construction: a response that
 * fails validation, or a failed request, goes to onError, and a valid response goes to onSuccess.
 * When the callback is null, results are silently dropped.
 */
package com.hikvision.ivms87a0.function.customerreception.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerReq;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *function:客户列表
 */

public class CustomerReceptionBiz extends BaseBiz {

	public CustomerReceptionBiz(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 客户列表
	 * @param req  请求参数
	 */
	public void getCustomerList(CustomerReq req) {
		// The fixed string argument is passed to the helper together with the request's params and
		// the request itself. Each operation in these classes uses its own value.
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(req.toParams(), req, "1999999");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.CUSTOMER_RECEPTION, jsonObject.toString(), new GenericHandler<CustomerRes>(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, CustomerRes response) {
				// validate() returns null for an acceptable response; otherwise it returns the
				// error code and message forwarded below.
				IResponseValidatable.ValidateResult validateResult = response.validate();
				if (validateResult != null) {
					if (callBack != null)
						callBack.onError(validateResult.errorCode, validateResult.msg);
				} else {
					if (callBack != null)
						callBack.onSuccess(response);
				}
			}

			@Override
			public void onFail(int statusCode, Header[] headers, String responseString, Exception error) {
				// The HTTP status is turned into a String to fit onError's code parameter. The
				// exception itself is not passed on, only a fixed message.
				if (callBack != null)
					callBack.onError(statusCode+"", "请求服务器失败");
			}
		});
	}
}
