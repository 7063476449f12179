/*
 * Loads and records a user's recent cameras through an IRecentCameraBiz, relaying each outcome to
 * an IRecentCameraView. Both requests follow one pattern: the biz callback posts a Runnable to the
 * inherited handler, which takes the inherited lock and calls the view only while it is still
 * non-null. The biz is created in initBiz, which must have run before either request method,
 * because both dereference biz directly.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.presenter;

import com.hikvision.ivms87a0.base.GenericPresenter;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.DefaultRecentCameraBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.IRecentCameraBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.IRecentCameraView;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IGenericListCallback;

import java.util.List;

public class RecentCameraPresenter extends GenericPresenter<IRecentCameraView> {

    private IRecentCameraBiz biz;

    public RecentCameraPresenter(IRecentCameraView view){
        super(view);
    }

    @Override
    public void initBiz() {
        // The only place biz is assigned; until this runs, getRecentCamera and putRecentCamera
        // would fail on a null biz.
        biz = new DefaultRecentCameraBiz();
    }

    public void getRecentCamera(String sessionId, String storeId, int pageNo, int pageSize){

        // Page number and size pass through unchanged; the presenter keeps no paging state.
        biz.getRecentCamera(sessionId, storeId, pageNo, pageSize, new IGenericListCallback<ObjResource>() {
            @Override
            public void onSuccess(final List<ObjResource> resultList) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Holding lock keeps the null test and the view call together, so any code
                        // that clears view under the same lock cannot do so between them.
                        synchronized (lock){
                            if(view != null){
                                view.onGetRecentCamera(resultList);
                            }
                        }
                    }
                });

            }

            @Override
            public void onFail(final String code, final String err) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        synchronized (lock){
                            if(view != null){
                                view.onGetRecentCameraFail(code, err);
                            }
                        }
                    }
                });


            }
        });
    }


    /**
     * Records a viewed camera by resource id and URL; success carries no data, so the view is only
     * told the call finished.
     */
    public void putRecentCamera(String sessionId, String resourceId, String resourceUrl){


        biz.putRecentCamera(sessionId, resourceId, resourceUrl, new IEmptyCallback() {
            @Override
            public void onSuccess() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        synchronized (lock){
                            if(view != null){
                                view.onPutRecentCamera();
                            }
                        }

                    }
                });

            }

            @Override
            public void onFail(final String code, final String err) {

                // Failures hand the view both the error code and the message from the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        synchronized (lock){
                            if(view != null){
                                view.onPutRecentCameraFail(code, err);
                            }
                        }

                    }
                });

            }
        });

    }


}
