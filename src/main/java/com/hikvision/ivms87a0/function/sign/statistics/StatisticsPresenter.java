/*
 * Turns the fragment's two requests into SignStatisticsBiz calls and routes each result back to
 * the attached view. signGroupList and fetchData each build a fresh SignStatisticsBiz whose
 * callback casts the success data to the matching response type or passes the error message on.
 * getDefaultView gives the base presenter a DefaultStatisticsContractView instance.
 */
package com.hikvision.ivms87a0.function.sign.statistics;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataResObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

/**
 * Description：统计数据presenter
 */
public class StatisticsPresenter extends BasePresenterImpl<StatisticsContract.View> implements StatisticsContract.Presenter {
    @Override
    public StatisticsContract.View getDefaultView() {
        return new DefaultStatisticsContractView();
    }

    @Override
    public void signGroupList(SignGroupListReqObj signGroupListReqObj) {
        SignStatisticsBiz crowdStatusBiz=new SignStatisticsBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success payload is cast without a check, so the biz must deliver a
                // SignGroupListResObj for this request.
                getView().signGroupListSuccess((SignGroupListResObj)data);
            }

            @Override
            public void onError(String code, String msg) {
                // Only the message reaches the view; the error code is dropped.
                getView().signGroupListError(msg);
            }
        });
        crowdStatusBiz.signGroupList(signGroupListReqObj);
    }

    @Override
    public void fetchData(SignGroupFetchDataReqObj signGroupFetchDataReqObj) {
        SignStatisticsBiz crowdStatusBiz=new SignStatisticsBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                getView().fetchDataSuccess((SignGroupFetchDataResObj)data);
            }

            @Override
            public void onError(String code, String msg) {
                getView().fetchDataError(msg);
            }
        });
        crowdStatusBiz.fetchData(signGroupFetchDataReqObj);
    }
}
