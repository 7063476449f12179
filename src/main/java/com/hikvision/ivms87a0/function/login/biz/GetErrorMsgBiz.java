/*
 * Posts a GetErrorMsgReqObj to the getErrorMsg endpoint and hands the parsed, validated
 * GetErrorMsgResObj to the CallBack that the constructor stores in the inherited callBack field.
 */
package com.hikvision.ivms87a0.function.login.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.login.bean.GetErrorMsgReqObj;
import com.hikvision.ivms87a0.function.login.bean.GetErrorMsgResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class GetErrorMsgBiz extends BaseBiz {

	public GetErrorMsgBiz(BaseBiz.CallBack callBack) {
		this.callBack = callBack;
	}
	
	public void getErrorMsg(GetErrorMsgReqObj obj) {
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(obj.toParams(), obj,
				"10521");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.getErrorMsg, jsonObject.toString(),
				new GenericHandler<GetErrorMsgResObj>() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString, GetErrorMsgResObj res) {
						IResponseValidatable.ValidateResult result = res.validate();
						// 如果返回数据不正常，则回调错误信息
						if (result != null) {
							if (callBack != null)
								callBack.onError(result.errorCode, "登入信息有误");
							return;
						}
						if (callBack != null)
							callBack.onSuccess(res);

					}
					
					@Override
					public void onFail(int statusCode, Header[] headers, String responseString, Exception e) {
						if (callBack != null)
							callBack.onError(statusCode + "", "登入信息有误");
					}
				});
	}
}
