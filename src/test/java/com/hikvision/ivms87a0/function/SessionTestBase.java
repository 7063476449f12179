package com.hikvision.ivms87a0.function;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.login.bean.LoginResponse;
import com.hikvision.ivms87a0.function.login.biz.IOnLoginResultLsn;
import com.hikvision.ivms87a0.function.login.biz.LoginBiz;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Tests that start behind the login: logs in as the login screen does (the app's LoginBiz with the
 * hashed password, then the camera-cloud SDK set-up LoginAct starts), so the session and SDK token
 * are in place before a screen opens.
 */
public abstract class SessionTestBase extends AppTestBase {

    protected static void loginAs(String user, String pwd) {
        final boolean[] done = new boolean[2];
        new LoginBiz().login(user, StringUtil.SHA256Encrypt(pwd), "robolectric", "", "", 0, new IOnLoginResultLsn() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                done[0] = true;
            }

            @Override
            public void onFail(String errorCode, String desc, String responseString) {
                throw new AssertionError("login failed: " + errorCode + " " + desc);
            }
        });
        assertTrue("login", waitFor(() -> done[0]));
        RoboApp.getInstance().initEZSDK(new RoboApp.OnEZSDKInitCallBack() {
            @Override
            public void onFinish() {
                done[1] = true;
            }

            @Override
            public void onFail() {
                throw new AssertionError("camera cloud SDK set-up failed");
            }
        });
        assertTrue("sdk", waitFor(() -> done[1]));
    }

    /** Like waitFor, but moves the main looper's clock on as well, for posted delays. */
    protected static boolean waitTicking(Callable<Boolean> condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** Real time passes (for screens that throttle taps by the wall clock). */
    protected static void pause(long millis) {
        waitFor(() -> false, millis);
    }
}
