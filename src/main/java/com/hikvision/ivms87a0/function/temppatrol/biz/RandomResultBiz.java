/*
 * Starts uploads through AsyncCommitRandomResult and keeps at most one per instance. Each call
 * stops the previous upload, which only detaches its listener, and then starts a fresh uploader,
 * so only the latest call reports back.
 */
package com.hikvision.ivms87a0.function.temppatrol.biz;

import java.util.List;

public class RandomResultBiz implements IRandomResultBiz {

    private AsyncCommitRandomResult asyncUpload = null;

    @Override
    public void uploadFile(String sessionId,String storeId,int score,String assessment,int offline,String filePath,String resourceID,IOnCommitLsn listener) {
        if(asyncUpload!=null){
            asyncUpload.stop();
            asyncUpload = null;
        }
        asyncUpload = new AsyncCommitRandomResult();

        asyncUpload.start(sessionId, storeId, score, assessment, offline, filePath, resourceID, listener);
    }

    @Override
    public void uploadFile(String sessionId, String storeId, int score, String assessment, int offline, List<String> fileList, IOnCommitLsn listener) {
        if(asyncUpload!=null){
            asyncUpload.stop();
            asyncUpload = null;
        }
        asyncUpload = new AsyncCommitRandomResult();
        // The list overload has no resource ID, so null is passed in its place.
        asyncUpload.start(sessionId, storeId, score, assessment, offline, fileList, null, listener);
    }
}
