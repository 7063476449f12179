/*
 * Declares both sides of the market detail screen: the presenter's two requests and, for each of
 * them, a success callback and an error callback on the View.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketdetail;

import com.hikvision.ivms87a0.function.market_analisis.bean.FetchAudienceAgeDistributionRes;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramStorePageRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

/**
 * MarketDetail contract
 * 具体业务
 */
public class MarketDetailContract {

    interface Presenter extends BasePresenter<View> {
        //获取到店顾客年龄数据
        void fetchAudienceAgeDistribution(String userId, String publicProgramIds, String timeRanges);
        //门店获取信息
        void fetchProgramStorePage(int pageNo, int pageSize, String userId, String publicProgramIds, String timeRanges);
    }

    /**
     * Error callbacks receive only a message string, because the presenter drops the error code
     * before calling them.
     */
    interface View extends BaseView {
        void fetchAudienceAgeDistributionSuccess(FetchAudienceAgeDistributionRes res);
        void fetchAudienceAgeDistributionError(String msg);


        void fetchProgramStorePageSuccess(FetchProgramStorePageRes fetchProgramStorePageRes);

        void fetchProgramStorePageError(String msg);
    }

}
