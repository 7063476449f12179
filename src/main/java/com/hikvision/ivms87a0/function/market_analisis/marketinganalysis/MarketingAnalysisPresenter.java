/*
 * Turns each overview request into a MarketBiz call and sends the outcome to the current view. On
 * success, the result is cast to FetchProgramOverviewRes. On error, only the error text reaches
 * the view and the code is dropped.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketinganalysis;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramOverviewRes;
import com.hikvision.ivms87a0.function.market_analisis.biz.MarketBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class MarketingAnalysisPresenter extends BasePresenterImpl<MarketingAnalysisContract.View>
        implements MarketingAnalysisContract.Presenter {
    @Override
    public MarketingAnalysisContract.View getDefaultView() {
        return new DefaultMarketingAnalysisContractView();
    }

    @Override
    public void fetchProgramOverview(String userId, int pageNo, int pageSize, String searchTime) {
        // A new MarketBiz and callback are created per request, so several overlapping requests
        // can each report back to the view.
        MarketBiz marketBiz = new MarketBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object result) {
                getView().fetchProgramOverviewSuccess((FetchProgramOverviewRes) result);
            }

            @Override
            public void onError(String code, String errorData) {
                getView().fetchProgramOverviewError(errorData);
            }
        });
        marketBiz.fetchProgramOverview(userId,pageNo,pageSize,searchTime);
    }
}
