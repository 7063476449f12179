package com.hikvision.ivms87a0.function.todo.getzhenggaidetail;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

/**
 * Pairs the presenter contract, which starts a detail request, with the view contract, which
 * receives either the parsed detail or an error message.
 */
public class KaopinZhenggaiDetailContract {

	public interface Presenter extends BasePresenter<KaopinZhenggaiDetailContract.View> {

		void getDetail(RandomImproveDetailReq req);

	}

	public interface View extends BaseView {

		/**获取详情ok**/
		void getDetailSuccess(RandomImproveDetailRes result);

		/**获取详情fail**/
		void getDetailError(String errorMsg);

	}

}
