/*
 * Submits a plan result and its attached files as one multipart POST, then reports the outcome to
 * the caller's IOnCommitLsn. A parsed reply is checked with validate: an error goes to
 * onCommitFail with the server's code and message, otherwise onCommitSuccess is called. Transport
 * failures report the fixed code "0002".
 */
package com.hikvision.ivms87a0.function.plantask.biz;

import com.hikvision.ivms87a0.function.plantask.bean.PlanResultParams;
import com.hikvision.ivms87a0.function.plantask.bean.PlanResultRes;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import java.io.File;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * -----------------------------------------------------------------------------
 * Description： 提交任务巡检思路
 */
public class PlanResultBiz extends PlanTaskBizAdapter {

	@Override
	public void commitPlanResult(PlanResultParams planResultParams, Map<String, File> fileList, final IOnCommitLsn iOnCommitLsn) {
		// The parameters are wrapped into the request JSON with the literal "88" passed to the
		// helper. The file map goes separately to postFiles.
		JSONObject jsonObject = MyHttpRequestHelper.getRequestJsonFile(planResultParams.toParams(), planResultParams, "88");

		AsyncHttpExecute.postFiles("https://ls.cloud.example/v1/app/commitPlanResult", jsonObject, fileList, new GenericHandler<PlanResultRes>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String result, PlanResultRes response) {
				IResponseValidatable.ValidateResult validateResult = response.validate();
				if (validateResult != null) {  // 访问返回错误,错误处理
					iOnCommitLsn.onCommitFail(validateResult.errorCode, validateResult.msg, result);
				} else {
					iOnCommitLsn.onCommitSuccess();
				}
			}

			@Override
			public void onFail(int statusCode, Header[] headers, String result, Exception e) {
				// No server reply exists on this path, so a fixed code "0002" and a preset message
				// are reported, with the exception text as the third argument.
				iOnCommitLsn.onCommitFail("0002",
						"\u65e0\u7f51\u7edc\u6216\u8bf7\u6c42\u8d85\u65f6", e.toString());
			}

		});
	}

}
