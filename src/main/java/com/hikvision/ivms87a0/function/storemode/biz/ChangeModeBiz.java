/*
 * Asks the server to switch a store to a given mode and reports the outcome to a listener. Each
 * changeMode call first detaches the listener of any earlier request. It then starts a new thread
 * that builds the request JSON from session, store and mode and posts it. The earlier request
 * keeps running, but its replies find a null listener and are dropped, so only the latest caller
 * hears back.
 */
package com.hikvision.ivms87a0.function.storemode.biz;

import com.hikvision.ivms87a0.function.storemode.bean.ChangeModeParams;
import com.hikvision.ivms87a0.function.storemode.bean.ChangeModeResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChangeModeBiz extends ModeBizAdapter {

  /**
   * Holds only the newest request; it is replaced on every changeMode call.
   */
  private AsyncChangeMode asyncChangeMode;

  @Override public void changeMode(String sessionId, String storeId, int curMode, IOnChangeModeLsn iOnChangeModeLsn) {
    // Clearing the old listener first keeps a slow earlier reply from reaching the caller after a
    // newer mode change was asked for.
    if (asyncChangeMode != null) {
      asyncChangeMode.stop();
      asyncChangeMode = null;
    }
    asyncChangeMode = new AsyncChangeMode();
    asyncChangeMode.start(sessionId,storeId,curMode,iOnChangeModeLsn);
  }

  private class AsyncChangeMode {
    /**
     * Volatile because stop writes it from the caller's thread while the reply handlers read it on
     * another.
     */
    volatile IOnChangeModeLsn iOnChangeModeLsn ;
    public void stop() {
      iOnChangeModeLsn = null;
    }
    public void start(final String sessionId, final String storeId, final int curMode, IOnChangeModeLsn iOnChangeModeLsn) {
      this.iOnChangeModeLsn = iOnChangeModeLsn;
      new Thread(new MRunnable(sessionId,storeId,curMode)).start();
    }
    private class MRunnable implements Runnable {
      String sessionId;
      String storeId;
      int curMode;
      public MRunnable(String sessionId, String storeId, int curMode) {
        this.sessionId = sessionId;
        this.storeId = storeId;
        this.curMode = curMode;
      }
      @Override public void run() {
        ChangeModeParams params = new ChangeModeParams();
        params.setStoreId(storeId);
        params.setSessionId(sessionId);
        params.setCurMode(curMode);
        JSONObject reqJSON =
            MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10050");
        SyncHttpExecute.executeHttpPost(MyHttpURL.CHANGE_MODE, reqJSON.toString(), new GenericHandler<ChangeModeResponse>() {
              @Override public void onSuccess(int statusCode, Header[] headers, String responseString,
                  ChangeModeResponse res) {
                IResponseValidatable.ValidateResult result = res.validate();
                // Read once into a local, so a stop that nulls the field between the check and the
                // call cannot cause a null dereference. A non-null validate result means the
                // server rejected the request.
                IOnChangeModeLsn lsn = iOnChangeModeLsn;
                if (result != null) {
                  if (lsn != null) {
                    lsn.onFail(result.errorCode, result.msg, responseString);
                  }
                  return;
                }
                if (lsn != null) {
                  lsn.onSuccess();
                }
              }

              @Override public void onFail(int statusCode, Header[] headers, String responseString,
                  Exception error) {
                IOnChangeModeLsn lsn = iOnChangeModeLsn;
                if (lsn != null) {
                  // Transport failures are reported with the fixed code 0002 and the exception
                  // text in place of a reply body.
                  lsn.onFail("0002", "无网络或请求超时", error.toString());
                }
              }
            });
      }
    }
  }
}
