/*
 * Defines the paired view and presenter contracts for the crowd status screen. The presenter takes
 * four request beans, and each request reports back through a matching success or error callback
 * on the view.
 */
package com.hikvision.ivms87a0.function.customercrowd.crowdstatus;

import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class CrowdStatusContract {

    /**
     * The presenter calls these with the response bean on success, or with a message string on
     * failure.
     */
    interface View extends BaseView {
        void fetchFaceDataSuccess(CrowdAllRes res);

        void fetchFaceDataError(String msg);

        void fetchOtherError(String msg);

        void fetchOherSuccess(CrowdOtherRes data);

        void fetchHourCountSuccess(FetchHourCountRes data);

        void fetchHourCountError(String msg);

        void fetchRemainTimeCountSuccess(FetchRemainTimeCountRes data);

        void fetchRemainTimeCountError(String msg);
    }
    /**
     * Bound to a View through BasePresenter; each fetch method here has one success and error pair
     * on View.
     */
    interface Presenter extends BasePresenter<View> {
        void fetchFaceData(CrowdAllReq r);

        void fetchOtherData(CrowdOtherReq r);

        void fetchHourCount(FetchHourCountReq r);

        void fetchRemainTimeCount(FetchRemainTimeCountReq r);

    }
}
