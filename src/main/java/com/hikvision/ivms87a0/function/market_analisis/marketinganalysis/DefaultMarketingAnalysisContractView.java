/*
 * A view for the marketing analysis contract that does nothing: it returns a null context and
 * ignores both fetch results. The presenter hands it out as its default view.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketinganalysis;

import android.content.Context;

import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramOverviewRes;

public class DefaultMarketingAnalysisContractView implements MarketingAnalysisContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void fetchProgramOverviewSuccess(FetchProgramOverviewRes fetchProgramOverviewRes) {
    }

    @Override
    public void fetchProgramOverviewError(String msg) {
    }
}
