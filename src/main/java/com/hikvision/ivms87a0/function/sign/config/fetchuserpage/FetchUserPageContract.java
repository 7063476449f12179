/*
 * Pairs the view callbacks for fetching a group's members with the presenter's single request
 * method. The result of fetchUserPage comes back through fetchUserPageSuccess with the response,
 * or through fetchUserPageError with a message.
 */
package com.hikvision.ivms87a0.function.sign.config.fetchuserpage;

import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchUserPageResObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

/*
 * 用于获取组下面的所有人
 */

public class FetchUserPageContract {
    interface View extends BaseView{
        void fetchUserPageSuccess(FetchUserPageResObj fetchUserPageReqObj);
        void fetchUserPageError(String msg);
    }
    interface Presenter extends BasePresenter<View>{
        void fetchUserPage(FetchUserPageReqObj fetchUserPageReqObj);
    }
}
