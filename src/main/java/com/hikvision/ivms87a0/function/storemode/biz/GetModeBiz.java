/*
 * Fetches a store's current mode from the server and hands it to a listener as an ObjMode. It
 * follows the same pattern as the mode change. Each getMode call detaches the previous request's
 * listener, then a new thread builds the request and posts it, so replies to superseded calls are
 * dropped rather than delivered.
 */
package com.hikvision.ivms87a0.function.storemode.biz;

import com.hikvision.ivms87a0.function.storemode.bean.ModeParams;
import com.hikvision.ivms87a0.function.storemode.bean.ModeResponse;
import com.hikvision.ivms87a0.function.storemode.bean.ObjMode;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class GetModeBiz extends ModeBizAdapter {

  private AsyncGetMode asyncGetMode;

  @Override public void getMode(String sessionId, String storeId, IOnGetModeLsn iOnGetModeLsn) {
    // Only the listener of the newest request stays attached; older requests still run but go
    // unheard.
    if (asyncGetMode != null) {
      asyncGetMode.stop();
      asyncGetMode = null;
    }
    asyncGetMode = new AsyncGetMode();
    asyncGetMode.start(sessionId, storeId, iOnGetModeLsn);
  }

  private class AsyncGetMode {

    /**
     * Volatile because stop clears it from the calling thread while the handler reads it on the
     * request side.
     */
    private volatile IOnGetModeLsn iOnGetModeLsn;

    public void start(String sessionId, String storeId, IOnGetModeLsn iOnGetModeLsn) {
      this.iOnGetModeLsn = iOnGetModeLsn;
      new Thread(new MRunnable(sessionId, storeId)).start();
    }

    public void stop() {
      iOnGetModeLsn = null;
    }

    private class MRunnable implements Runnable {

      String sessionId;
      String storeId;

      public MRunnable(String sessionId, String storeId) {
        this.sessionId = sessionId;
        this.storeId = storeId;
      }

      @Override public void run() {
        ModeParams params = new ModeParams();
        params.setSessionId(sessionId);
        params.setStoreId(storeId);
        JSONObject reqJSON =
            MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10050");
        SyncHttpExecute.executeHttpPost(MyHttpURL.GET_MODE, reqJSON.toString(),
            new GenericHandler<ModeResponse>() {
              @Override public void onSuccess(int statusCode, Header[] headers,
                  String responseString, ModeResponse res) {
                IResponseValidatable.ValidateResult validateResult = res.validate();
                // Taken once into a local, so a concurrent stop cannot null it between the check
                // and the call.
                IOnGetModeLsn lsn = iOnGetModeLsn;
                if (validateResult != null) {
                  if (lsn != null) {
                    lsn.onFail(validateResult.errorCode, validateResult.msg,
                        responseString);
                  }
                  return;
                }
                // The ObjMode is built only when someone is listening, and it copies just the
                // configMode from the reply's data.
                if (lsn != null) {
                  ObjMode mode = new ObjMode();
                  mode.mode = res.getData().getConfigMode();
                  lsn.onSuccess(mode);
                }
              }

              @Override public void onFail(int statusCode, Header[] headers, String responseString,
                  Exception error) {
                IOnGetModeLsn lsn = iOnGetModeLsn;
                if (lsn != null) {
                  // Failures below the server reply map to code 0002, with the exception text as
                  // the third argument.
                  lsn.onFail("0002", "无网络或请求超时", error.toString());
                }
              }
            });
      }
    }
  }
}
