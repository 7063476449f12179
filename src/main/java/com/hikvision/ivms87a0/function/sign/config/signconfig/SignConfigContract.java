/*
 * Declares both halves of the sign-group configuration screen: the presenter accepts list and
 * delete requests, and the view receives each result through a matching success or error callback.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfig;

import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class SignConfigContract {

    /**
     * Each request has one success callback carrying the parsed response and one error callback
     * carrying only a message.
     */
    interface View extends BaseView {
        void getGroupListSuccess(SignGrouplistResObj signGroupListReqObj);

        void getGroupListError(String msg);

        void deleteCheckGroupSuccess(DeleteCheckGroupResObj deleteCheckGroupReqObj);

        void deleteCheckGroupError(String msg);
    }


    interface Presenter extends BasePresenter<View> {
        void getGroupList(SignGrouplistReqObj signGroupListReqObj);

        void deleteCheckGroup(DeleteCheckGroupReqObj deleteCheckGroupReqObj);
    }

}
