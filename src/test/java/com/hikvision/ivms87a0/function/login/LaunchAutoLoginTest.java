/*
 * Robolectric tests of StartPageAct's automatic login from saved preferences. Setup grants the
 * phone-state permission and saves first-login flag "1" with user name "manager". Each test then
 * saves a password hash, launches the start screen and checks the intent it starts next. A correct
 * password leads to HomeAct with the first tab selected, while a wrong one leads to LoginAct and
 * leaves the saved password empty.
 */
package com.hikvision.ivms87a0.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start screen logs in with the saved account and opens the main screen; a saved password
 * the server rejects is cleared and the login screen opens.
 */
public class LaunchAutoLoginTest extends AppTestBase {

    private Context ctx;

    @Before
    public void savedAccount() {
        // Preferences are written through the application context before any activity is launched,
        // so StartPageAct finds them when it starts.
        ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Spf_LoginInfo.setFirstLogin(ctx, "1");
        Spf_LoginInfo.setLoginUsn(ctx, "manager");
    }

    @Test
    public void savedAccountOpensHome() throws Exception {
        // The password is stored as its SHA-256 hash rather than as typed.
        Spf_LoginInfo.setLoginPwd(ctx, StringUtil.SHA256Encrypt("Manager123"));
        StartPageAct start = launch(StartPageAct.class, null);

        Intent next = nextStarted(start);
        assertEquals(HomeAct.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        Activity home = follow(next);
        assertTrue(home.findViewById(R.id.home_tab_first).isSelected());
    }

    @Test
    public void wrongSavedPasswordOpensLogin() {
        Spf_LoginInfo.setLoginPwd(ctx, StringUtil.SHA256Encrypt("not-the-password"));
        StartPageAct start = launch(StartPageAct.class, null);

        Intent next = nextStarted(start);
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertEquals("", Spf_LoginInfo.getLoginPwd(ctx));
    }
}
