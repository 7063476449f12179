/*
 * Defines the view and presenter pair for submitting an offline store patrol: the presenter takes
 * a request and a map of named files, and the view is told of success or given an error message.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.offlinexun;

import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunReq;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

import java.io.File;
import java.util.HashMap;

/**
 * 离线巡店contract
 */

public class OfflineXunContract {

    interface View extends BaseView {
        void offlineXunStoreSuccess();

        void offlineXunStoreError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void offlineXunStore(RadomXunReq offLineXunStoreReq, HashMap<String, File> files);
    }
}
