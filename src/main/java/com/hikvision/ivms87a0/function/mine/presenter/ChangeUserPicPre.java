/*
 * Passes a picture path to a UserBiz and relays the outcome to an IChangeUserPicView. Each
 * listener callback is posted through the inherited handler, so the view is touched on that
 * handler's thread, not on whatever thread the business layer calls back on. destroy clears the
 * view so that late results are dropped.
 */
package com.hikvision.ivms87a0.function.mine.presenter;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.mine.biz.IOnChangeUserPicLsn;
import com.hikvision.ivms87a0.function.mine.biz.IUserBiz;
import com.hikvision.ivms87a0.function.mine.biz.UserBiz;
import com.hikvision.ivms87a0.function.mine.view.IChangeUserPicView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public class ChangeUserPicPre extends BaseAbstractPresenter {

    private IUserBiz biz;

    private IChangeUserPicView view;

    public ChangeUserPicPre(IChangeUserPicView view) {
        this.view = view;
        biz = new UserBiz();
    }

    /**
     * The view is given the path reported back by onSuccess, not this argument, so whatever the
     * business layer returns is what the view sees.
     */
    public void changeUserPic(String path){
        biz.changeUserPic(path, new IOnChangeUserPicLsn() {

            @Override
            public void onSuccess(final String path) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs when the runnable executes, so a result posted
                        // before destroy but run after it is still discarded.
                        if(view != null){
                            view.onChangeSuccess(path);
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view != null){
                            view.onChangeFail(baseFailObj);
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
