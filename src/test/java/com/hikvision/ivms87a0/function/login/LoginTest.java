package com.hikvision.ivms87a0.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * A3: logging in from the login screen through the server reaches the main screen; a wrong
 * password shows the message for code 01 and the screen stays.
 */
public class LoginTest extends AppTestBase {

    @Before
    public void phoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static LoginAct typeAndLogin(String usn, String pwd) {
        LoginAct act = launch(LoginAct.class, null);
        ((EditText) act.findViewById(R.id.login_etUsn)).setText(usn);
        ((EditText) act.findViewById(R.id.login_etPwd)).setText(pwd);
        act.findViewById(R.id.login_btnLogin).performClick();
        return act;
    }

    @Test
    public void loginReachesHome() throws Exception {
        final LoginAct act = typeAndLogin("manager", "Manager123");

        // LoginAct goes on one second after the answer, so the clock is moved on while waiting.
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return (next[0] = shadowOf(act).getNextStartedActivity()) != null;
        });
        assertEquals(HomeAct.class.getName(), next[0].getComponent().getClassName());
        assertEquals("manager", Spf_LoginInfo.getLoginUsn(act));
        Activity home = follow(next[0]);
        assertEquals(HomeAct.class, home.getClass());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        LoginAct act = typeAndLogin("manager", "wrong-password");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) act.findViewById(R.id.login_etPwd)).getText().toString());
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
