/*
 * Fetches one customer's details by posting a VipDetailReq as JSON to CUSTOMER_DETAIL
 * asynchronously. The VipDetailRes reply goes to the CallBack from the constructor: to onError
 * with the validation error's code and message if validation fails, otherwise to onSuccess. An
 * HTTP failure goes to onError with the status code as a string.
 */
package com.hikvision.ivms87a0.function.customerreception.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * function:客户详情
 */

public class VisitorDetailBiz extends BaseBiz {

	public VisitorDetailBiz(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 *客户详情
	 * @param req  请求参数
	 */
	public void getCustomerDetail(VipDetailReq req) {
		// Builds the JSON body from the request's params, the request itself and this operation's
		// fixed code string.
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(req.toParams(), req, "19992");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.CUSTOMER_DETAIL, jsonObject.toString(), new GenericHandler<VipDetailRes>(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, VipDetailRes response) {
				// null from validate() means the reply passed; anything else carries the error
				// code and message.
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
				// The callback may be null, in which case the failure is dropped without any
				// report.
				if (callBack != null)
					callBack.onError(statusCode+"", "请求服务器失败");
			}
		});
	}
}
