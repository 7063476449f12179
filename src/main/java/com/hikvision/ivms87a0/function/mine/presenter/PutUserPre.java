/*
 * Submits a session's email, gender, name and phone number through a UserBiz and relays the
 * outcome to an IPutUserView. Each callback is posted through the inherited handler, so the view
 * is updated on that handler's thread. destroy clears the view, and any result that arrives after
 * it is dropped.
 */
package com.hikvision.ivms87a0.function.mine.presenter;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.mine.biz.IOnPutUserLsn;
import com.hikvision.ivms87a0.function.mine.biz.IUserBiz;
import com.hikvision.ivms87a0.function.mine.biz.UserBiz;
import com.hikvision.ivms87a0.function.mine.view.IPutUserView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public class PutUserPre extends BaseAbstractPresenter {

    private IUserBiz biz;

    private IPutUserView view;

    public PutUserPre(IPutUserView view) {
        this.view = view;
        biz = new UserBiz();
    }

    /**
     * All five strings go to the business layer unchanged; this method does not check them for
     * null or empty values.
     */
    public void putUser(String sesssionId, String email, String gender, String name, String phoneNumber){
        biz.putUser(sesssionId,email,gender,name,phoneNumber, new IOnPutUserLsn() {
            @Override
            public void onSuccess() {
                // Success carries no data, so the view only learns that the update went through
                // and must refresh its own fields.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view!=null){
                            view.onPutUserSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is checked at run time, not at post time, so a failure queued
                        // before destroy is still ignored.
                        if(view!=null){
                            view.onPutUserFail(baseFailObj);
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
