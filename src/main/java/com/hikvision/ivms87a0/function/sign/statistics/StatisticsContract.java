/*
 * Pairs the view and presenter interfaces for sign-in statistics: the presenter starts the two
 * queries, and the view receives one success or error call for each.
 */
package com.hikvision.ivms87a0.function.sign.statistics;

import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataResObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class StatisticsContract {

    /**
     * Errors reach the view as a message string only, without the error code.
     */
    interface View extends BaseView {

        void signGroupListSuccess(SignGroupListResObj resObj);

        void signGroupListError(String errorMsg);

        void fetchDataSuccess(SignGroupFetchDataResObj dataResObj);

        void fetchDataError(String errorMsg);

    }

    interface Presenter extends BasePresenter<View>{

        void signGroupList(SignGroupListReqObj obj);

        void fetchData(final SignGroupFetchDataReqObj obj);

    }
}
