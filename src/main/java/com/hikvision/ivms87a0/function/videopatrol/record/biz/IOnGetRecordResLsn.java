/*
 * Callback pair for one resource page request. From AsyncGetRecordResList, onSuccess receives a
 * non-empty list, and onFail receives a short code, a message and the raw detail.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.biz;

import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordResource;

import java.util.List;

/**
 * 录像回放界面：获取视频资源事件监听器
 */
public interface IOnGetRecordResLsn {
	public abstract void onSuccess(List<ObjRecordResource> lst);

	public abstract void onFail(String errorCode, String errorMessage,
			String detail);
}
