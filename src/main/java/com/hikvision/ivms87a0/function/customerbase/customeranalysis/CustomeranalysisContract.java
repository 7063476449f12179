/*
 * Pairs a presenter interface, which accepts a FetcjFaceReqObj request, with a view interface that
 * is told the outcome: either the fetched FetchFaceResObj or an error description string.
 */
package com.hikvision.ivms87a0.function.customerbase.customeranalysis;

import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customerbase.bean.FetcjFaceReqObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class CustomeranalysisContract {


    interface Presenter extends BasePresenter<View> {

        void fetchFaceData(FetcjFaceReqObj fetcjFaceReqObj);

    }

    interface View extends BaseView {

        void fetchFaceDataSuccess(FetchFaceResObj fetchFaceResObj);
        void fetchFaceDataError(String desc);
    }
}
