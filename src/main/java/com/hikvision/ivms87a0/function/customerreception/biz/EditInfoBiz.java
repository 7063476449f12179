/*
 * Provides two asynchronous POST operations, editing customer info and marking a customer. Both
 * take an EditInfoReq and parse an EditInfoRes, and they differ only in URL and fixed code string.
 * Both report through the single CallBack given at construction: failed validation or a failed
 * request goes to onError, and a valid response goes to onSuccess. If a caller starts both,
 * neither the callback nor the response type shows which operation finished, and their completion
 * order is not fixed.
 */
package com.hikvision.ivms87a0.function.customerreception.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoReq;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * function:提交修改信息
 */

public class EditInfoBiz extends BaseBiz {

	public EditInfoBiz(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 *客户详情--修改客户信息
	 * @param req  请求参数
	 */
	public void editInfo(EditInfoReq req) {
		// Posted to SAVE_MEMBER_DETAIL; the request body is the JSON string.
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(req.toParams(), req, "19997");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.SAVE_MEMBER_DETAIL, jsonObject.toString(), new GenericHandler<EditInfoRes>(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, EditInfoRes response) {
				// A non-null result means the server reply was rejected, and its code and message
				// go to onError.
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
				// The HTTP status code is reported as a string along with a fixed message; the
				// response body and exception are ignored.
				if (callBack != null)
					callBack.onError(statusCode+"", "请求服务器失败");
			}
		});
	}
	/**
	 *标记客户
	 * @param req  请求参数
	 */
	public void markCustomer(EditInfoReq req) {
		// Uses the same EditInfoReq type as editInfo but a different code string, and posts to
		// MARK_CUSTOMER.
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(req.toParams(), req, "19901");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.MARK_CUSTOMER, jsonObject.toString(), new GenericHandler<EditInfoRes>(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, EditInfoRes response) {
				// The validation and callback routing are the same as in editInfo.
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
				// The same failure mapping as in editInfo: status as a string plus a fixed
				// message.
				if (callBack != null)
					callBack.onError(statusCode+"", "请求服务器失败");
			}
		});
	}
}
