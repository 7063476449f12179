/*
 * Do-nothing implementation of the market detail View: getContext returns null and each result or
 * error callback ignores its argument. MarketDetailPresenter.getDefaultView returns a new instance
 * of it, so the presenter has a View object that absorbs calls without touching any screen.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketdetail;

import android.content.Context;

import com.hikvision.ivms87a0.function.market_analisis.bean.FetchAudienceAgeDistributionRes;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramStorePageRes;

/**
 * 默认的View
 */
public class DefaultMarketDetailContractView implements MarketDetailContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void fetchAudienceAgeDistributionSuccess(FetchAudienceAgeDistributionRes res) {

    }

    @Override
    public void fetchAudienceAgeDistributionError(String msg) {

    }

    @Override
    public void fetchProgramStorePageSuccess(FetchProgramStorePageRes fetchProgramStorePageRes) {

    }

    @Override
    public void fetchProgramStorePageError(String msg) {

    }
}
