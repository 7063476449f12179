/*
 * Connects the crowd-status screen to its data classes. Each of the four fetch methods builds a
 * new biz object around an anonymous callback and starts the request. When the outcome arrives,
 * the callback passes it to the view. On success the result comes in as Object and is cast to the
 * matching response type. On error only the message reaches the view, and the code is dropped. The
 * presenter keeps no state between calls, so nothing here stops requests from overlapping.
 */
package com.hikvision.ivms87a0.function.customercrowd.crowdstatus;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountReq;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountRes;
import com.hikvision.ivms87a0.function.customercrowd.biz.CrowdOtherBiz;
import com.hikvision.ivms87a0.function.customercrowd.biz.CrowdStatusBiz;
import com.hikvision.ivms87a0.function.customercrowd.biz.FetchFaceDataBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class CrowdStatusPresenter extends BasePresenterImpl<CrowdStatusContract.View> implements CrowdStatusContract.Presenter {
    /**
     * Returns a new instance on each call. Its callbacks do nothing and its context is null.
     */
    @Override
    public CrowdStatusContract.View getDefaultView() {
        return  new DefaultCrowdStatusContractView();
    }

    @Override
    public void fetchFaceData(CrowdAllReq crowdAllReq) {
        // getView() is called inside the callback when the result arrives, not when the request
        // starts.
        CrowdStatusBiz crowdStatusBiz = new CrowdStatusBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The cast throws ClassCastException if the biz delivers any type other than
                // CrowdAllRes.
                CrowdStatusPresenter.this.getView().fetchFaceDataSuccess((CrowdAllRes) o);
            }

            @Override
            public void onError(String code, String msg) {
                // The error code is discarded, so the view can only show the message text.
                CrowdStatusPresenter.this.getView().fetchFaceDataError(msg);
            }
        });

        crowdStatusBiz.fetchFaceData(crowdAllReq);
    }

    @Override
    public void fetchOtherData(CrowdOtherReq crowdOtherReq) {
        CrowdOtherBiz crowdOtherBiz = new CrowdOtherBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                CrowdStatusPresenter.this.getView().fetchOherSuccess((CrowdOtherRes) o);
            }

            @Override
            public void onError(String code, String msg) {
                CrowdStatusPresenter.this.getView().fetchOtherError(msg);
            }
        });

        crowdOtherBiz.fetchOtherData(crowdOtherReq);
    }

    @Override
    public void fetchHourCount(FetchHourCountReq fetchHourCountReq) {
        // Hour counts and remaining-time counts both go through FetchFaceDataBiz. Each call gets
        // its own instance and callback.
        FetchFaceDataBiz fetchFaceDataBiz = new FetchFaceDataBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                CrowdStatusPresenter.this.getView().fetchHourCountSuccess((FetchHourCountRes) o);
            }

            @Override
            public void onError(String code, String msg) {
                CrowdStatusPresenter.this.getView().fetchHourCountError(msg);
            }
        });

        fetchFaceDataBiz.fetchHourCount(fetchHourCountReq);
    }

    @Override
    public void fetchRemainTimeCount(FetchRemainTimeCountReq fetchRemainTimeCountReq) {
        FetchFaceDataBiz fetchFaceDataBiz = new FetchFaceDataBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // As with the other fetches, the biz must deliver exactly FetchRemainTimeCountRes
                // or the cast fails.
                CrowdStatusPresenter.this.getView().fetchRemainTimeCountSuccess((FetchRemainTimeCountRes) o);
            }

            @Override
            public void onError(String code, String msg) {
                CrowdStatusPresenter.this.getView().fetchRemainTimeCountError(msg);
            }
        });

        fetchFaceDataBiz.fetchRemainTimeCount(fetchRemainTimeCountReq);
    }
}
