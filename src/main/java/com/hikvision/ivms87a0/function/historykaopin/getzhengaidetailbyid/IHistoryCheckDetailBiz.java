/*
 * Contract for requesting a historical check detail by id and receiving the result through one of
 * two success/failure callback pairs, chosen by recordType.
 */
package com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid;

public interface IHistoryCheckDetailBiz {
	
	public interface IOnGetHisCheckDetailListener{
		void onSuccessCheckDetail(HistoryCheckDetailResponse response);
		void onFailCheckDetail(String errorCode, String errorMsg, String captureString);
		void onSuccessAbarbeitung(AbarDetailResponse response);
		void onFailAbarbeitung(String errorCode, String errorMsg, String captureString);
	}
	
	void getHisCheckDetail(int recordType, String commentId, String offLine, IOnGetHisCheckDetailListener listener);
}
