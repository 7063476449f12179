/*
 * Contract between the presenter and the HTTP layer for fetching a history record's detail, with
 * one success and one failure callback per record type: 0 for the spot-check detail, 1 for
 * rectification info.
 */
package com.hikvision.ivms87a0.function.history.detail.biz;

import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;

public interface IHistoryCheckDetailBiz {

	/**
	 策略抽查详情(recordType = 0)
	 整改信息(recordType = 1)
	 */
	void getHisCheckDetail(String sessionId, int recordType, String commentId, String offLine, IOnGetHisCheckDetailListener listener);

	interface IOnGetHisCheckDetailListener{

		/** 整改信息 */
		void onSuccessAbarbeitung(AbarDetailResponse abniRsp);

		/** 策略详情 */
		void onSuccessCheckDetail(HistoryCheckDetailResponse historyCheckDetailResponse);

		/** 策略详情 */
		void onFailCheckDetail(String errorCode, String msg, String object);

		/** 整改信息 */
		void onFailAbarbeitung(String errorCode, String msg, String object);

	}

}
