/*
 * Keeps at most one live request. Each get stops the previous AsyncGetRecordResList so its late
 * results are dropped, then starts a fresh one.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.biz;

/**
 * 录像回放界面：分页获取门店视频资源，新请求会停止上一次请求的回调
 */
public class RecordBiz implements IRecordBiz {


	// 录像回放
	private AsyncGetRecordResList asyncGetResList = null;

	@Override
	public void get( int page,int pageSize,String storeID,String sessionID,
			IOnGetRecordResLsn lsn) {
		// Stopping only clears the old listener. Its thread and HTTP call still run to completion.
		if (asyncGetResList != null) {
			asyncGetResList.stop();
			asyncGetResList = null;
		}
		asyncGetResList = new AsyncGetRecordResList();
		asyncGetResList.start(page, pageSize, storeID, sessionID, lsn);

		
		
	}

	
}
