/*
 * Contract for requesting one page of a store's video resources, with the result delivered to the
 * listener passed in.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.biz;

/**
 * 录像回放界面：获取视频资源集合的接口
 */
public interface IRecordBiz {
	
	public abstract void get(int page,int pageSize,String storeID,String sessionID,
			IOnGetRecordResLsn lsn);

}
