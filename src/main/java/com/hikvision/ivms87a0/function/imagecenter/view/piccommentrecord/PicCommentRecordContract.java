/*
 * Defines the MVP contract for submitting a picture comment record: the presenter takes a request
 * body plus a map of named files, and the view is told of success or given an error message.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

import java.io.File;
import java.util.HashMap;

public class PicCommentRecordContract {

    interface View extends BaseView {
        void picCommentRecordSuccess();

        void picCommentRecordError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void picCommentRecord(PicCommentRecordReq body, HashMap<String, File> fileHashMap);
    }
}
