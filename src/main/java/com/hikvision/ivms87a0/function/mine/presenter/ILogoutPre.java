/*
 * Presenter contract for ending the session named by a session ID.
 */
package com.hikvision.ivms87a0.function.mine.presenter;

import com.hikvision.ivms87a0.base.IPresenter;

public interface ILogoutPre extends IPresenter{
    void logout(String sessionId);
}
