/*
 * Fetches the store tree by posting an empty request, tagged "1008603", to the store tree URL. The
 * parsed list is handed to the caller's callback. The method returns before the response arrives,
 * and every outcome reaches the callback as either onSuccess or onFail.
 */
package com.hikvision.ivms87a0.function.selectstore.biz;

import com.hikvision.ivms87a0.function.selectstore.bean.GetStoreTreeRequestObj;
import com.hikvision.ivms87a0.function.selectstore.bean.GetTreeResponeObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IGenericListCallback;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class GetStoreTreeListBizImp implements GetStoreTreeListBiz {

	/**
	 * The callback must not be null, because it is called without a check on every path.
	 */
	@Override
	public List<StoreTreeObj> getStoreTreeList(
			final IGenericListCallback<StoreTreeObj> callback) {
		// 组装json串,请求网络数据
		GetStoreTreeRequestObj requestBean = new GetStoreTreeRequestObj();
		JSONObject json = MyHttpRequestHelper.getRequestJson(
				requestBean.toParams(), requestBean,
				"1008603");
		AsyncHttpExecute.executeHttpPost(MyHttpURL.STORE_TREE_LIST,
				json.toString(), new GenericHandler<GetTreeResponeObj>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString, GetTreeResponeObj response) {
						// A response that could not be parsed is reported as a server failure with
						// the HTTP status, instead of being validated.
						if (response == null) {
							callback.onFail(statusCode + "", "请求服务器失败");
							return;
						}
						IResponseValidatable.ValidateResult validateResult = response.validate();
						if (validateResult != null) {
							callback.onFail(validateResult.errorCode,
									validateResult.msg);
						} else {
							// Both branches pass getData() through, so onSuccess can receive null
							// as well as a list, and receivers must handle null.
							if (response.getData() == null) {
								callback.onSuccess(null);
							} else {
								callback.onSuccess(response.getData());
							}
						}
					}

					@Override
					public void onFail(int statusCode, Header[] headers,
							String responseString, Exception e) {
						callback.onFail(statusCode + "", "请求服务器失败");
					}
				});
		// Always returns null here, because the tree only reaches the caller through the callback.
		return null;
	}

}
