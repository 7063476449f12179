/*
 * Starts a fresh AsyncLogout for each call, first stopping the previous one so its callback no
 * longer receives results.
 */
package com.hikvision.ivms87a0.function.mine.biz;

public class LogoutBiz implements ILogoutBiz {
    private AsyncLogout asyncLogOut = null;

    @Override
    public void logOut(String sessionId, IOnLogoutCallback lsn) {
        if (asyncLogOut != null) {
            asyncLogOut.stop();
            asyncLogOut = null;
        }
        asyncLogOut = new AsyncLogout();
        asyncLogOut.start(sessionId,lsn);
    }
}
