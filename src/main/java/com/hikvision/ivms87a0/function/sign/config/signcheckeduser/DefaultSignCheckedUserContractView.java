/*
 * A do-nothing implementation of the sign-checked-user view. getContext returns null and each
 * success or error callback ignores its argument, so the presenter's getDefaultView can hand out a
 * view whose calls have no effect.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduser;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.config.bean.DeleteMemberResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.FetchMemberByGroupIdResObj;

public class DefaultSignCheckedUserContractView implements SignCheckedUserContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void fetchMemberByGroupIdSuccess(FetchMemberByGroupIdResObj fetchMemberByGroupIdReqObj) {

    }

    @Override
    public void fetchMemberByGroupIdError(String msg) {

    }

    @Override
    public void deleteMemberSuccess(DeleteMemberResObj signGroupListReqObj) {

    }

    @Override
    public void deleteMembereError(String msg) {

    }
}
