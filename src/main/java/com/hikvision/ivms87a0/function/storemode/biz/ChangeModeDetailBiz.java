/*
 * Sends a store's per-ability mode settings to the server and reports success or failure to a
 * listener. Unlike the mode switch, each call posts through the async executor straight away, with
 * no thread of its own. Earlier calls are not detached, so every caller's listener can be reached.
 */
package com.hikvision.ivms87a0.function.storemode.biz;

import com.hikvision.ivms87a0.function.storemode.bean.AbilityInfo;
import com.hikvision.ivms87a0.function.storemode.bean.ChangeModeDetailParams;
import com.hikvision.ivms87a0.function.storemode.bean.ChangeModeDetailResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChangeModeDetailBiz extends ModeBizAdapter {
  @Override public void changeModeDetail(final String sessionId, final String storeId,
      AbilityInfo[] abilityCodeMap, final IOnChangeModeDetailLsn iOnChangeModeDetailLsn) {
    ChangeModeDetailParams changeModeDetailParams = new ChangeModeDetailParams();
    changeModeDetailParams.setStoreId(storeId);
    changeModeDetailParams.setSessionId(sessionId);
    changeModeDetailParams.setAbilityCodeMap(abilityCodeMap);
    JSONObject reqJson = MyHttpRequestHelper.getRequestJson(changeModeDetailParams.toParams(),
        changeModeDetailParams, "10050");
    // The listener is captured as a final parameter and may be null; each path checks it before
    // calling.
    AsyncHttpExecute.executeHttpPost(MyHttpURL.CHANGE_MODE_DETAIL, reqJson.toString(), new GenericHandler<ChangeModeDetailResponse>(){
          @Override public void onSuccess(int statusCode, Header[] headers, String responseString,
              ChangeModeDetailResponse res) {
            // validate returns null when the reply is acceptable; otherwise its code and message
            // go to onFail along with the raw reply.
            IResponseValidatable.ValidateResult result = res.validate();
            if (result != null) {
              if (iOnChangeModeDetailLsn != null) {
                iOnChangeModeDetailLsn.onFail(result.errorCode, result.msg, responseString);
              }
              return;
            }
            if (iOnChangeModeDetailLsn != null) {
              iOnChangeModeDetailLsn.onSuccess();
            }
          }

          @Override public void onFail(int statusCode, Header[] headers, String responseString,
              Exception error) {
            if (iOnChangeModeDetailLsn != null) {
              // Transport failures become code 0002 with a fixed message meaning no network or
              // timeout, plus the exception text.
              iOnChangeModeDetailLsn.onFail("0002", "无网络或请求超时", error.toString());
            }
          }
        });

  }
}
