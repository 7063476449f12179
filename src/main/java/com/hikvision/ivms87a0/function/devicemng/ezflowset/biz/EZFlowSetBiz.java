/*
 * Fetches and saves the EZ flow settings through two asynchronous POSTs that share one pattern.
 * Each method wraps the request bean's toParams output and the bean itself with
 * MyHttpRequestHelper.getRequestJson, using a different third argument per method, and posts the
 * text to its own MyHttpURL endpoint. The typed response is checked with validate(): a non-null
 * result becomes onError with its errorCode and msg, while null means success and the bean goes to
 * onSuccess. Every callback checks the callBack inherited from BaseBiz for null first, so a
 * BaseBiz built with a null callback still sends requests but reports nothing.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset.biz;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanRes;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 萤石服务设置业务类
 */
public class EZFlowSetBiz extends BaseBiz {
	/**
	 * Stores the listener in the BaseBiz field that both request methods report to.
	 */
	public EZFlowSetBiz(BaseBiz.CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 获取萤石服务流量详情
	 */
	public void getEZFlowSet(GetEZSetBeanReq mGetEZSetBeanReq) {
		JSONObject mGetEZSetRequestJson = MyHttpRequestHelper.getRequestJson(
				mGetEZSetBeanReq.toParams(), mGetEZSetBeanReq, "1999998");

		AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_EZ_FLOW_SET,
				mGetEZSetRequestJson.toString(),
				new GenericHandler<GetEZSetBeanRes>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString, GetEZSetBeanRes mBean) {
						// A null ValidateResult is the only case treated as success.
						IResponseValidatable.ValidateResult mValidateResult = mBean.validate();
						if (mValidateResult != null) {
							if (callBack != null) {
								callBack.onError(mValidateResult.errorCode,
										mValidateResult.msg);
							}
						} else {
							if (callBack != null) {
								callBack.onSuccess(mBean);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseString, Exception e) {
						if (callBack != null) {
							// Transport failures report the HTTP status as text, e.g. 500 becomes
							// "500". The exception and response body are dropped.
							callBack.onError(statusCode + "",
									"请求服务器失败");
						}
					}
				});
	}

	/**
	 * 保存萤石服务设置
	 */
	public void saveEZFlowSet(SaveEZSetBeanReq mSaveEZSetBeanReq) {
		// Same flow as getEZFlowSet, but SaveEZSetBeanRes adds no fields to BaseHttpBean.
		// onSuccess therefore carries only the base bean's data.
		JSONObject mSaveEZSetRequestJson = MyHttpRequestHelper.getRequestJson(
				mSaveEZSetBeanReq.toParams(), mSaveEZSetBeanReq, "1999997");

		AsyncHttpExecute.executeHttpPost(MyHttpURL.SAVE_EZ_FLOW_SET,
				mSaveEZSetRequestJson.toString(),
				new GenericHandler<SaveEZSetBeanRes>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString, SaveEZSetBeanRes mBean) {
						IResponseValidatable.ValidateResult mValidateResult = mBean.validate();
						if (mValidateResult != null) {
							if (callBack != null) {
								callBack.onError(mValidateResult.errorCode,
										mValidateResult.msg);
							}
						} else {
							if (callBack != null) {
								callBack.onSuccess(mBean);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseString, Exception e) {
						if (callBack != null) {
							callBack.onError(statusCode + "",
									"请求服务器失败");
						}
					}
				});
	}
}
