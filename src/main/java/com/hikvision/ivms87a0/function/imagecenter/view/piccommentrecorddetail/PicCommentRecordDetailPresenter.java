/*
 * Forwards a detail request to PicCommentRecordBiz and passes the answer back to the attached
 * view. The callback casts a successful result to the detail response type and sends only the
 * message on error, dropping the code.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecorddetail;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdNewResObj;
import com.hikvision.ivms87a0.function.imagecenter.bean.fetchCommentDetailByIdReqObj;
import com.hikvision.ivms87a0.function.imagecenter.biz.PicCommentRecordBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class PicCommentRecordDetailPresenter extends BasePresenterImpl<PicCommentRecordDetailContract.View> implements PicCommentRecordDetailContract.Presenter {
    @Override
    public void getDetail(fetchCommentDetailByIdReqObj fetchCommentDetailByIdReqObj) {
        // A new biz object and callback are created for every call, so overlapping requests each
        // reply on their own.
        PicCommentRecordBiz picCommentRecordBiz = new PicCommentRecordBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The view may have detached while the request ran; replies that arrive then are
                // dropped.
                if (null != mView) {
                    mView.getDetailSuccess((fetchCommentDetailByIdNewResObj) o);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (null != mView) {
                    mView.getDetailError(msg);
                }
            }
        });
        picCommentRecordBiz.fetchCommentDetailById(fetchCommentDetailByIdReqObj);
    }
}
