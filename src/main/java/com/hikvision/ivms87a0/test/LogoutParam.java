package com.hikvision.ivms87a0.test;

/**
 * Logout request for the test screen: only the session id, sent under request id "999" like the
 * app's own logout.
 */
public class LogoutParam extends Request {

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toParams() {
        return "sessionId:" + sessionId;
    }

    @Override
    public String getRequestID() {
        return "999";
    }
}
