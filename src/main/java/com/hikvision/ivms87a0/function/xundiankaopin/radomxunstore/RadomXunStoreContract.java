/*
 * Declares the view callbacks and the presenter entry point for submitting a random patrol record
 * together with attached files.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

import java.io.File;
import java.util.HashMap;

public class RadomXunStoreContract {
    interface View extends BaseView {
        void radomXunStoreSuccess();

        void radomXunStoreError(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The map pairs string keys with the files that go with the request.
         */
        void radomXunStore(RadomXunReq radomXunReq, HashMap<String, File> fileHashMap);
    }
}
