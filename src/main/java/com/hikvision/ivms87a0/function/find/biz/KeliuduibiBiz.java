/*
 * Runs two comparison queries, storeDuibi and timeDuibi, and reports them through one
 * OnStoreTimeDuibiLsn with separate store and time callbacks. Each builds a JSON body from the
 * request's toParams output with code string 10050, posts it asynchronously to its endpoint, and
 * forwards either the validated response or an error. Calling destory drops the listener so
 * replies arriving later are ignored.
 */
package com.hikvision.ivms87a0.function.find.biz;

import com.hikvision.ivms87a0.function.find.bean.StoreDuibiReqObj;
import com.hikvision.ivms87a0.function.find.bean.StoreDuibiResObj;
import com.hikvision.ivms87a0.function.find.bean.TimeDuibiReqObj;
import com.hikvision.ivms87a0.function.find.bean.TimeDuibiResObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class KeliuduibiBiz{
	
	/**
	 * Read when each reply arrives, not when the request is sent, so clearing it in destory
	 * suppresses pending results.
	 */
	OnStoreTimeDuibiLsn onStoreTimeDuibiLsn;

	public KeliuduibiBiz(OnStoreTimeDuibiLsn onStoreTimeDuibiLsn) {
		this.onStoreTimeDuibiLsn = onStoreTimeDuibiLsn;
	}

	public void storeDuibi(final StoreDuibiReqObj storeReqObj) {
		// 拼装参数
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(storeReqObj.toParams(), storeReqObj, "10050");
		AsyncHttpExecute
				.executeHttpPost(MyHttpURL.flowStoreCompare, jsonObject.toString(), new GenericHandler<StoreDuibiResObj>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseBody, StoreDuibiResObj res) {
						IResponseValidatable.ValidateResult validate = res.validate();
						// A non-null validation result turns a received response into onStoreError
						// with the server's code and message.
						if(validate!=null){
							if(onStoreTimeDuibiLsn!=null){
								onStoreTimeDuibiLsn.onStoreError(validate.errorCode, validate.msg);
							}
						}else{
							if(onStoreTimeDuibiLsn!=null){
								onStoreTimeDuibiLsn.onStoreSuccess(res);
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
						if(onStoreTimeDuibiLsn!=null){
							// Transport failure: the HTTP status code, as a string, is reported
							// with a fixed message.
							onStoreTimeDuibiLsn.onStoreError(statusCode+"", "请求服务器失败");
						}
					}

				});

	}

	public void timeDuibi(final TimeDuibiReqObj timeDuibiReqObj) {
		// 拼装参数
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJson(timeDuibiReqObj.toParams(), timeDuibiReqObj, "10050");
		// Same flow as storeDuibi but against the time comparison endpoint, with results routed to
		// the onTime callbacks instead.
		AsyncHttpExecute.executeHttpPost(MyHttpURL.flowTimeCompare, jsonObject.toString(), new GenericHandler<TimeDuibiResObj>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody, TimeDuibiResObj res) {
				IResponseValidatable.ValidateResult validate = res.validate();
				if(validate!=null){
					if(onStoreTimeDuibiLsn!=null){
						onStoreTimeDuibiLsn.onTimeError(validate.errorCode, validate.msg);
					}
				}else{
					if(onStoreTimeDuibiLsn!=null){
						onStoreTimeDuibiLsn.onTimeSuccess(res);
					}
				}
			}

			@Override
			public void onFail(int statusCode, Header[] headers, String responseBody, Exception error) {
				if(onStoreTimeDuibiLsn!=null){
					onStoreTimeDuibiLsn.onTimeError(statusCode+"", "请求服务器失败");
				}
			}

		});

	}
	public void destory() {
		onStoreTimeDuibiLsn = null;
	}
}
