/*
 * Turns each View request into a MarketBiz call and routes the reply back to the View. Each fetch
 * builds a new MarketBiz with a one-off callback and starts the request. On reply, the callback
 * either casts the result to the matching response type or passes only the error message to
 * getView().
 */
package com.hikvision.ivms87a0.function.market_analisis.marketdetail;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchAudienceAgeDistributionRes;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramStorePageRes;
import com.hikvision.ivms87a0.function.market_analisis.biz.MarketBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

/**
 * MarketDetail Presenter
 */
public class MarketDetailPresenter extends BasePresenterImpl<MarketDetailContract.View> implements MarketDetailContract.Presenter{
    /**
     * Supplies a do-nothing View whose callbacks ignore their input.
     */
    @Override
    public MarketDetailContract.View getDefaultView() {
        return new DefaultMarketDetailContractView();
    }

    @Override
    public void fetchAudienceAgeDistribution(String userId, String publicProgramIds, String timeRanges) {
        MarketBiz marketBiz = new MarketBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes MarketBiz delivers a FetchAudienceAgeDistributionRes; any other
                // type throws ClassCastException here.
                getView().fetchAudienceAgeDistributionSuccess((FetchAudienceAgeDistributionRes) o);
            }

            @Override
            public void onError(String code, String msg) {
                    // The error code is dropped, so the View sees only msg.
                    getView().fetchAudienceAgeDistributionError(msg);
            }
        });
         marketBiz.fetchAudienceAgeDistribution(userId,publicProgramIds,timeRanges);
    }

    @Override
    public void fetchProgramStorePage(int pageNo, int pageSize, String userId, String publicProgramIds, String timeRanges) {
        MarketBiz marketBiz = new MarketBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                getView().fetchProgramStorePageSuccess((FetchProgramStorePageRes) o);
            }

            @Override
            public void onError(String code, String msg) {
                getView().fetchProgramStorePageError(msg);
            }
        });
         // Same pattern as the age request, with the page number and page size passed through
         // unchanged.
         marketBiz.fetchProgramStorePage(pageNo,pageSize,userId,publicProgramIds,timeRanges);

    }
}
