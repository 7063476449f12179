/*
 * Forwards each detail request to a new HistoryCheckDetailBiz and relays its four outcomes to the
 * attached view, one view callback per outcome. Each relay checks mView first, so a result that
 * arrives once no view is attached is dropped instead of calling into it. The presenter does no
 * thread switching itself; the activity posts its view work to its handler.
 */
package com.hikvision.ivms87a0.function.historykaopin.plankaopinzhenggaidetail;

import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.AbarDetailResponse;
import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.HistoryCheckDetailBiz;
import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.IHistoryCheckDetailBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class PlanKaopinZhenggaiDetailPresenter extends BasePresenterImpl<PlanKaopinZhenggaiDetailContract.View> implements PlanKaopinZhenggaiDetailContract.Presenter {

    @Override
    public void getHisCheckDetail(int recordType, String commentId, String offLine) {

        // A new biz object is built for every call and is not kept by the presenter.
        HistoryCheckDetailBiz hisCheckDetailBiz = new HistoryCheckDetailBiz();
        hisCheckDetailBiz.getHisCheckDetail(recordType, commentId, offLine, new IHistoryCheckDetailBiz.IOnGetHisCheckDetailListener() {

            @Override
            public void onSuccessCheckDetail(HistoryCheckDetailResponse response) {
                if (mView != null) {
                    mView.onHistoryCheckDetailSuccess(response);
                }
            }

            @Override
            public void onSuccessAbarbeitung(AbarDetailResponse response) {
                if (mView != null) {
                    mView.onAbarbeitungDetailSuccess(response);
                }
            }

            // Arguments pass through in order: code, msg and detail become returnCode, reason and
            // requestId.
            @Override
            public void onFailCheckDetail(String code, String msg, String detail) {
                if (mView != null) {
                    mView.onHistoryCheckDetailFail(code, msg, detail);
                }
            }

            @Override
            public void onFailAbarbeitung(String code, String msg, String detail) {
                if (mView != null) {
                    mView.onAbarbeitungDetailFail(code, msg, detail);
                }
            }
        });
    }
}
