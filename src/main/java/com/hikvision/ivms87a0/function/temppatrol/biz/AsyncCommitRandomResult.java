/*
 * Uploads a patrol result as one POST on a new thread, together with its image files, and turns
 * the reply into IOnCommitLsn calls. The result carries the store, score, assessment, offline
 * flag, resource ID and session. start keeps the listener in a field and launches mRunnable, whose
 * run builds the request and hands it to SyncHttpExecute with an anonymous response handler. Each
 * handler method reads the shared listener field at the moment it fires. stop only clears that
 * field, so it silences the callbacks of a request already sent but does not cancel the request.
 */
package com.hikvision.ivms87a0.function.temppatrol.biz;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hikvision.ivms87a0.function.temppatrol.bean.RandomResultParams;
import com.hikvision.ivms87a0.function.temppatrol.bean.RandomResultResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.Logger;
import com.hikvision.ivms87a0.log.P;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AsyncCommitRandomResult{

    private final String TAG = AsyncCommitRandomResult.class.getSimpleName();
    /**
     * Shared between start, stop and the response handler; a later start on the same instance
     * replaces it, so an earlier request still running would report to the new listener.
     */
    private IOnCommitLsn lsn = null;

    /**
     * Wraps the single path into a one-element list and delegates, so both overloads take the same
     * upload path.
     */
    public void start(String sessionId,String storeId,int score,String assessment,int offLine,String imgPath,String resourceID,IOnCommitLsn lsn) {
        List<String> list = new ArrayList<String>();
        list.add(imgPath);
        this.start(sessionId, storeId, score, assessment, offLine, list, resourceID, lsn);
    }

    /**
     * 开始上传
     * @param sessionId 用户身份id
     * @param storeId 门店id
     * @param assessment 评估情况
     * @param imgPath 图片路径
     * @param lsn 回调接口
     * @param resourceID 点检项ID
     */
    public void start(String sessionId,String storeId,int score,String assessment,int offLine,List<String> imgPath,String resourceID,IOnCommitLsn lsn){
        this.lsn = lsn;
        new Thread(new mRunnable(sessionId, storeId, score, assessment, offLine, imgPath, resourceID)).start();
    }

    /**
     * 停止上传，并销毁回调接口
     */
    public void stop(){
        lsn = null;
    }

    private class mRunnable implements Runnable{
        private String sessionId = null;
        private String storeId = null;
        private int score = 0;
        private String assessment = null;
        private List<String> imgPath = null;
        private int offLine = 1;

        private Gson gson = null;

        private String resourceID;
        /**
         * The Gson instance made here serializes the request and is reused to parse the reply.
         */
        private mRunnable(String sessionId,String storeId,int score,String assessment,int offLine,List<String> imgPath,String resourceID){
            this.sessionId = sessionId;
            this.storeId = storeId;
            this.score = score;
            this.assessment = assessment;
            this.offLine = offLine;
            this.imgPath = imgPath;
            gson = new Gson();
            this.resourceID = resourceID;
        }

        @Override
        public void run() {
            RandomResultParams tempParams = new RandomResultParams();
            tempParams.setAssessment(assessment);
            tempParams.setScore(score);
            tempParams.setStoreId(storeId);
            tempParams.setOffLine(offLine);
            tempParams.setResourceId(resourceID);
            tempParams.setSessionId(sessionId);
            // The params are serialized by Gson and read back as a JSONObject so the helper can
            // wrap them; if parsing fails, the error is logged and param stays null.
            String strParam = gson.toJson(tempParams);
            JSONObject  param = null;
            try {
                param = new JSONObject(strParam);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.i(TAG,"JSON拼接有误,strParam="+strParam+",error="+e.toString());
            }

            // Builds the request envelope from both the params' toParams() output and the JSON
            // body, passing the "88" argument through as given.
            JSONObject strRequset = MyHttpRequestHelper.getRequestJson2(tempParams.toParams(),param,"88");
            P.I(TAG+",URL https://cloud.example/v1/app/commitRandomResult");
            P.I(TAG+",requestJson "+strRequset.toString());

            List<File> fileList = new ArrayList<>();
            // Each path becomes a File with no existence check here; for the single-path overload
            // this list has exactly one entry.
            for (String path : imgPath) {
                File file = new File(path);
                fileList.add(file);
            }

            SyncHttpExecute.getIns().executeHttpPost("https://cloud.example/v1/app/commitRandomResult", strRequset,fileList, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String s) {
                    P.I(TAG + ",onSuccess = " + s);
                    // The listener is read once into a local, so the null check and the call below
                    // use the same reference even if stop runs in between.
                    final IOnCommitLsn lsn = AsyncCommitRandomResult.this.lsn;
                    RandomResultResponse tempResponse = null;
                    try {
                        tempResponse = gson.fromJson(s, RandomResultResponse.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Logger.i(TAG, "返回JSON数据有误,json=" + s);
                    }

                    // Unparseable JSON leaves tempResponse null and, like a reply with no code,
                    // ends in the "0003" failure with the raw body as detail. Only code "200"
                    // counts as success. Any other code is passed on with the server's message and
                    // an empty detail.
                    if(tempResponse!=null&&tempResponse.getCode()!=null){
                        if("200".equals(tempResponse.getCode())){
                            if (lsn!=null){
                                lsn.onSuccess();
                            }
                        }else{
                            //服务器有返回数据，但是返回的是错误码
                            Logger.i(TAG," code="+tempResponse.getCode()+",msg="+tempResponse.getMessage());
                            if (lsn!=null){
                                lsn.onFail(tempResponse.getCode(),tempResponse.getMessage(),"");
                            }
                        }
                    }else{
                        //服务器没有返回数据，可能是服务器内部问题
                        if (lsn!=null){
                            lsn.onFail("0003","服务端未返回数据",s);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    P.I(TAG + ",onFailure ,s=" + s + ",excp=" + throwable.getMessage());
                    // Reports code "0002" with the response text as detail, whatever the
                    // statusCode was.
                    final IOnCommitLsn lsn = AsyncCommitRandomResult.this.lsn;
                    // 直接走到这里说明和服务端连接未成功（如：无网络，url有误，服务器内部问题导致接口未返回数据）
                    Logger.i(TAG," onFailure ，网络链接失败，reason="+s);
                    if (lsn!=null){
                        lsn.onFail("0002","无网络或请求超时",s);
                    }
                }


                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    // Progress is forwarded before the base handler's own handling; bytesWritten
                    // over totalSize gives the fraction, so 512 of 2048 is 25%.
                    final IOnCommitLsn lsn = AsyncCommitRandomResult.this.lsn;
                    if (lsn!=null){
                        lsn.onProgress(bytesWritten,totalSize);
                    }
                    super.onProgress(bytesWritten, totalSize);
                }
            });

        }
    }

}
