/*
 * Implements IRTVideoBiz with three server calls. get hands the work to an AsyncGetResList task
 * and keeps only one task in the field, stopping the previous one before starting a new one.
 * collectCamera and getCollectCamera each build a JSON body with
 * MyHttpRequestHelper.getRequestJson and post it through the static
 * AsyncHttpExecute.executeHttpPost. Both turn a non-null validate() result, or a transport
 * failure, into a BaseFailObj for the listener. Listeners are called without null checks, so
 * callers must always pass one.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.CollectCameraParams;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.CollectRes;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.GetCollectCameraParams;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.GetCollectCameraRes;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

import org.apache.http.Header;
import org.json.JSONObject;

public class RTVideoBiz implements IRTVideoBiz {

    /**
     * Holds the most recent resource-loading task; each get call replaces it.
     */
    private AsyncGetResList syncGetResList = null;

    /**
     * 对外提供- 业务 - 获取视频资源
     */
    @Override
    public void get(int page, int pageSize, String storeID, String sessionID, IOnGetResLsn lsn) {
        // Stops the earlier load before the field is overwritten, so an older task is not left
        // running unreferenced beside the new one.
        if (syncGetResList != null) {
            syncGetResList.stop();
        }
        syncGetResList = new AsyncGetResList();
        syncGetResList.start(page, pageSize, storeID, sessionID, "0", null, lsn);
    }

    @Override
    public void collectCamera(String sessionId, String storeId, final ObjResource objResource, String isCollectted, final IOnCollectCameraLsn iOnCollectCameraLsn) {
        CollectCameraParams collectCameraParams = new CollectCameraParams();
        collectCameraParams.setResourceId(objResource.getResourceId());
        collectCameraParams.setSessionId(sessionId);
        collectCameraParams.setIsCollectted(isCollectted);
        collectCameraParams.setStoreId(storeId);

        // Uses the same fixed code string as getCollectCamera.
        JSONObject parmas = MyHttpRequestHelper.getRequestJson(collectCameraParams.toParams(), collectCameraParams, "10050");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.COLLECT_CAMERA, parmas.toString(),
                new GenericHandler<CollectRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, CollectRes res) {
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (result != null) {
                            // The raw response text is kept as the failure detail so the listener
                            // can inspect what the server sent.
                            iOnCollectCameraLsn.onFail(new BaseFailObj(result.errorCode, result.msg, responseString));
                        } else {
                            // On success the listener gets back the caller's own objResource, not
                            // data parsed from the response.
                            iOnCollectCameraLsn.onSuccess(objResource);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                        // Every transport failure maps to code "0002" with a fixed message meaning
                        // no network or timeout; the detail calls exception.toString(), so the
                        // exception must be non-null here.
                        iOnCollectCameraLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", exception.toString()));
                    }
                });
    }

    @Override
    public void getCollectCamera(String sessionId, String storeId, int page, int pageSize, final IOnGetCollectCameraLsn iOnGetCollectCameraLsn) {
        GetCollectCameraParams params = new GetCollectCameraParams();
        params.setSessionId(sessionId);
        params.setPageSize(pageSize);
        params.setPageNo(page);
        params.setStoreId(storeId);
        // The scene id comes from the application-wide instance rather than a parameter, so
        // results follow whichever scene is current when the call is made.
        params.setSceneId(RoboApp.getInstance().sceneId);

        JSONObject parmas = MyHttpRequestHelper.getRequestJson(params.toParams(), params, "10050");

        AsyncHttpExecute.executeHttpPost(MyHttpURL.GET_COLLECT_CAMERA, parmas.toString(),
                new GenericHandler<GetCollectCameraRes>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, GetCollectCameraRes res) {
                        IResponseValidatable.ValidateResult result = res.validate();
                        if (result != null) {
                            iOnGetCollectCameraLsn.onFail(new BaseFailObj(result.errorCode, result.msg, responseString));
                        } else {
                            // A valid response without data still counts as success, and the
                            // listener receives null instead of an empty list, so listeners must
                            // handle null.
                            if (res.getData() == null) {
                                iOnGetCollectCameraLsn.onSuccess(null);
                            } else {
                                iOnGetCollectCameraLsn.onSuccess(res.getData().getRows());
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, Header[] headers, String responseString, Exception exception) {
                        iOnGetCollectCameraLsn.onFail(new BaseFailObj("0002", "无网络或请求超时", exception.toString()));
                    }
                });
    }
}
