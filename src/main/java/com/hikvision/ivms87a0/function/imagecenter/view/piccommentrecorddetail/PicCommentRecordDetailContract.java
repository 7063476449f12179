/*
 * Declares the two sides of the detail screen: the presenter's single request method and the
 * view's success and error callbacks that receive its reply.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecorddetail;

import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdNewResObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdReqObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class PicCommentRecordDetailContract {
    /**
     * Implemented by the activity; exactly one of the two callbacks answers each request.
     */
    public interface View extends BaseView {
        void getDetailSuccess(fetchCommentDetailByIdNewResObj randomImproveDetailRes);

        void getDetailError(String msg);

    }

    /**
     * getDetail starts the fetch and reports back only through the view callbacks.
     */
    public interface Presenter extends BasePresenter<View> {
        void getDetail(fetchCommentDetailByIdReqObj request);

    }
}
