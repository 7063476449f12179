/*
 * Pairs the presenter and view roles for the program overview screen. The presenter takes a user
 * id, page number, page size and date string; the view receives either the parsed response or an
 * error message.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketinganalysis;

import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramOverviewRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class MarketingAnalysisContract{
    interface Presenter extends BasePresenter<View> {
        void fetchProgramOverview(String userId, int pageNo, int pageSize, String searchTime);
    }
    interface View extends BaseView {
        void fetchProgramOverviewSuccess(FetchProgramOverviewRes fetchProgramOverviewRes);
        void fetchProgramOverviewError(String msg);
    }
}
