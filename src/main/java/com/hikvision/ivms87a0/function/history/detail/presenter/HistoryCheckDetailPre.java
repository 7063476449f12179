/*
 * Relays the biz layer's callbacks to the view on the thread that created the presenter. Each
 * callback posts to a Handler and checks the view both before posting and inside the posted
 * Runnable, so results that arrive after destroy() are dropped.
 */
package com.hikvision.ivms87a0.function.history.detail.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.history.detail.biz.HistoryCheckDetailBiz;
import com.hikvision.ivms87a0.function.history.detail.biz.IHistoryCheckDetailBiz;
import com.hikvision.ivms87a0.function.history.detail.view.IHistoryCheckDetailView;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;

public class HistoryCheckDetailPre extends BaseAbstractPresenter{

	private IHistoryCheckDetailView view;
	private IHistoryCheckDetailBiz biz;
	/**
	 * Created without a Looper argument, so it binds to the constructing thread's Looper; building
	 * the presenter on the main thread makes every view call run there.
	 */
	private Handler handler = new Handler();


	public HistoryCheckDetailPre(IHistoryCheckDetailView view) {
		super();
		this.view = view;
		biz = new HistoryCheckDetailBiz();
	}

	public void getHistoryCheckDetail(String sessionId, int recordType, String commentId, String offLine){

		biz.getHisCheckDetail(sessionId, recordType, commentId, offLine, new IHistoryCheckDetailBiz.IOnGetHisCheckDetailListener() {
			@Override
			public void onSuccessCheckDetail(HistoryCheckDetailResponse historyCheckDetailResponse) {
				if(null != view){
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Checked again because destroy() may clear the view between the post
							// and the run.
							if(null != view){
								view.onHistoryCheckDetailSuccess(historyCheckDetailResponse);
							}
						}
					});
				}
			}

			@Override
			public void onSuccessAbarbeitung(AbarDetailResponse abniRsp) {
				if(null != view){
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(null != view){
								view.onAbarbeitungDetailSuccess(abniRsp);
							}
						}
					});
				}
			}

			@Override
			public void onFailCheckDetail(String errorCode, String msg, String object) {
				if(null != view){
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(null != view){
								view.onHistoryCheckDetailFail(errorCode,msg,object);
							}
						}
					});
				}
			}

			@Override
			public void onFailAbarbeitung(String errorCode, String msg, String object) {
				if(null != view){
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(null != view){
								view.onAbarbeitungDetailFail(errorCode,msg,object);
							}
						}
					});
				}
			}
		});
	}

	@Override
	public void destroy() {
		// Clearing the view is what silences in-flight results; the biz request itself keeps
		// running.
		view = null;
	}

}
