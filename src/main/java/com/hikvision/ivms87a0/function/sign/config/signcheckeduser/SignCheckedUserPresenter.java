/*
 * Forwards fetch and delete requests to a new SignGrouplistBiz on each call and routes the biz
 * callback to the attached view. Success results are cast to FetchMemberByGroupIdResObj or
 * DeleteMemberResObj. Errors pass on only the message and drop the code. getDefaultView supplies
 * the no-op DefaultSignCheckedUserContractView.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduser;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdResObj;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class SignCheckedUserPresenter extends BasePresenterImpl<SignCheckedUserContract.View> implements SignCheckedUserContract.Presenter {

    @Override
    public SignCheckedUserContract.View getDefaultView() {
        return new DefaultSignCheckedUserContractView();
    }

    @Override
    public void fetchMemberByGroupId(FetchMemberByGroupIdReqObj fetchMemberByGroupIdReqObj) {
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                // If the biz reports an object of another type, the cast throws
                // ClassCastException. A null obj is passed through, and
                // fetchMemberByGroupIdSuccess treats it as an empty member list.
                getView().fetchMemberByGroupIdSuccess((FetchMemberByGroupIdResObj) obj);
            }

            @Override
            public void onError(String code, String msg) {
                getView().fetchMemberByGroupIdError(msg);
            }
        });
        // Each request builds its own biz and callback, so overlapping fetches and deletes share
        // no state in this presenter.
        signGrouplistBiz.fetchMemberByGroupId(fetchMemberByGroupIdReqObj);
    }

    @Override
    public void deleteMember(DeleteMemberReqObj deleteMemberReqObj) {
        SignGrouplistBiz signGrouplistBiz = new SignGrouplistBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                getView().deleteMemberSuccess((DeleteMemberResObj) obj);
            }

            @Override
            public void onError(String code, String msg) {
                getView().deleteMembereError(msg);
            }
        });
        signGrouplistBiz.deleteMember(deleteMemberReqObj);
    }
}
