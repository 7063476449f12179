/*
 * Fetches the User for a session ID through a UserBiz and hands it to an IUserView. Both the
 * success and failure paths are posted through the inherited handler, so the view is updated on
 * that handler's thread. destroy clears the view so that a late reply is ignored.
 */
package com.hikvision.ivms87a0.function.mine.presenter;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.mine.bean.User;
import com.hikvision.ivms87a0.function.mine.biz.IOnGetUserLsn;
import com.hikvision.ivms87a0.function.mine.biz.IUserBiz;
import com.hikvision.ivms87a0.function.mine.biz.UserBiz;
import com.hikvision.ivms87a0.function.mine.view.IUserView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public class UserPre extends BaseAbstractPresenter {

    private IUserBiz biz;

    private IUserView view;

    public UserPre(IUserView view) {
        this.view = view;
        biz = new UserBiz();
    }

    /**
     * The session ID is passed on unchanged; the User object, or a BaseFailObj on failure, comes
     * back only through the listener.
     */
    public void getUser(String sesssionId){
        biz.getUser(sesssionId, new IOnGetUserLsn() {
            @Override
            public void onSuccess(final User user) {
                // user is final so the runnable can capture it; it is handed to the view as
                // received, with no null check here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view!=null){
                            view.onGetUserSuccess(user);
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is checked when the runnable runs, so a failure queued before
                        // destroy is dropped.
                        if(view!=null){
                            view.onGetUserFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }

}
