/*
 * Robolectric tests that drive LoginAct through its real fields and button against the server.
 * typeAndLogin fills in the name and password and clicks login. Because the answer arrives
 * asynchronously, each test then waits for either the next started activity or a toast. A correct
 * password saves the user name and opens HomeAct; a wrong one shows a toast, empties the password
 * field and starts nothing. A further test switches to Chinese through the screen's own language
 * switch and compares the visible words before and after.
 */
package com.hikvision.ivms87a0.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Logging in from the login screen through the server reaches the main screen; a wrong
 * password shows the message for code 01 and the screen stays.
 */
public class LoginTest extends AppTestBase {


    @Before
    public void phoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Each call launches a fresh LoginAct, so the returned activity is the one whose fields were
     * filled.
     */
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
            // A lambda can only capture effectively final locals, so the intent is passed out
            // through a one-element array; getNextStartedActivity consumes the intent, so the
            // value from the call that found it must be kept.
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
        // After the failed attempt the password field is cleared and no activity is started.
        assertEquals("", ((EditText) act.findViewById(R.id.login_etPwd)).getText().toString());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void readsInTheChosenLanguage() throws Exception {
        LoginAct act = launch(LoginAct.class, null);
        assertEquals(Arrays.asList("Log in", "User name", "Password", "Forgot password?"), words(act));
        // The screen's language switch → 中文 restarts the login screen
        act.findViewById(R.id.changLanguage).performClick();
        follow(nextStarted(act)).findViewById(R.id.R1).performClick();
        // The restarted login screen is started from the application, not from the old activity,
        // so its intent is read from the application's shadow.
        LoginAct zh = (LoginAct) follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Arrays.asList("登录", "用户名", "密码", "忘记密码？"), words(zh));
    }

    /** The login button's text, the name and password hints and the forgotten-password link. */
    private static List<String> words(LoginAct act) {
        // The order matches the expected lists: button text, name hint, password hint, then the
        // forgotten-password link.
        return Arrays.asList(((TextView) act.findViewById(R.id.login_btnLogin)).getText().toString(),
                ((EditText) act.findViewById(R.id.login_etUsn)).getHint().toString(),
                ((EditText) act.findViewById(R.id.login_etPwd)).getHint().toString(),
                ((TextView) act.findViewById(R.id.forgetPw)).getText().toString());
    }

}
