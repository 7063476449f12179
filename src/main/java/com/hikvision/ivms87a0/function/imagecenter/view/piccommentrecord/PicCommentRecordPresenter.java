/*
 * Connects the view to PicCommentRecordBiz. Each picCommentRecord call builds a new biz object
 * with its own callback and hands it the request and files. The callback passes the outcome back
 * to the view if one is set.
 */
package com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.imagecenter.biz.PicCommentRecordBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

import java.io.File;
import java.util.HashMap;

public class PicCommentRecordPresenter extends BasePresenterImpl<PicCommentRecordContract.View> implements PicCommentRecordContract.Presenter {
    @Override
    public void picCommentRecord(PicCommentRecordReq user, HashMap<String, File> fileHashMap) {
        PicCommentRecordBiz picCommentRecordBiz = new PicCommentRecordBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Both callbacks check mView first, so a result that arrives while no view is set
                // is dropped.
                if (mView != null){
                    mView.picCommentRecordSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Only msg reaches the view; errorCode is not forwarded.
                if (mView != null){
                    mView.picCommentRecordError(msg);
                }
            }
        });
        picCommentRecordBiz.picCommentRecord(user,fileHashMap);
    }
}
