/*
 * Pairs the presenter and view interfaces for this screen: the presenter takes one detail request,
 * and the view receives success or failure for either of two response kinds, the history check
 * detail or the Abarbeitung detail.
 */
package com.hikvision.ivms87a0.function.historykaopin.plankaopinzhenggaidetail;

import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.AbarDetailResponse;
import com.hikvision.ivms87a0.function.historykaopin.getzhengaidetailbyid.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class PlanKaopinZhenggaiDetailContract {
    public interface Presenter extends BasePresenter<View> {


         void  getHisCheckDetail(int recordType,String commentId,String offLine);
    }

    public interface  View extends BaseView {


        /**
 * 获取历史巡检记录详情
 */
    void onHistoryCheckDetailSuccess(HistoryCheckDetailResponse response);
    /**
     * The failure callbacks carry a code, a message and a third string, which the presenter
     * forwards unchanged.
     */
    void onHistoryCheckDetailFail(String returnCode, String reason, String requestId);


    /**
     * 获取整改单记录详情
     */
    void onAbarbeitungDetailSuccess(AbarDetailResponse response);
    void onAbarbeitungDetailFail(String returnCode, String reason, String requestId);
}
}
