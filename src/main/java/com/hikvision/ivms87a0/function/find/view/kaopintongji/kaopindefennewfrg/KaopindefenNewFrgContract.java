/*
 * Declares both sides of the score page. The presenter takes a request through commentRate and
 * reports back to the view through onSuccess with the response, or through onError with a message.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopindefennewfrg;

import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class KaopindefenNewFrgContract {
    interface View extends BaseView {

        void onSuccess(FetchCommentRateRes o);

        void onError(String msg);

    }

    interface Presenter extends BasePresenter<View> {
        void commentRate(FetchCommentRateReq param);

    }
}
