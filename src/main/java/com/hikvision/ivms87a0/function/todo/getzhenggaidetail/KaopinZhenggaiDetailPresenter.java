/*
 * Runs each detail request through a new KaopinZhenggaiDetailBiz and forwards the outcome to the
 * attached view, skipping it when mView is null.
 */
package com.hikvision.ivms87a0.function.todo.getzhenggaidetail;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class KaopinZhenggaiDetailPresenter extends BasePresenterImpl<KaopinZhenggaiDetailContract.View>
		implements KaopinZhenggaiDetailContract.Presenter {
    /**
	 * 请求可则抽考评详情
	 * 
	 * @param req
	 */
	@Override
	public void getDetail(RandomImproveDetailReq req) {
		KaopinZhenggaiDetailBiz biz = new KaopinZhenggaiDetailBiz(new BaseBiz.CallBack() {
			@Override
			public void onSuccess(Object data) {
				if (mView != null) {
					mView.getDetailSuccess((RandomImproveDetailRes) data);
				}
			}

			@Override
			public void onError(String errorCode, String msg) {
				if (mView != null) {
					// Only the message reaches the view; the error code is dropped.
					mView.getDetailError(msg);
				}
			}
		});
		biz.commentRate(req);
	}
}
