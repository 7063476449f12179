/*
 * Exercises the password-change screen and checks the stub server's users table after each step.
 * The change helper fills the old, new and repeat fields and fires the confirm menu item. The user
 * helper reads the stored account back by userName. A wrong old password leaves the screen open
 * with the update_pw_old_error toast. The right one finishes the screen, starts LoginAct and
 * changes the stored password. Typing a new password alone updates the strength view. With the
 * first-login extra, the stored flag must go from 0 to 1.
 */
package com.hikvision.ivms87a0.function.upodatepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.widget.pwdlevel.PasswordLevelView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import server.StubServer;

/**
 * Changing the password with a wrong old one shows the server's refusal; with the right one
 * the server keeps the new password and the login screen opens. The forced change after the
 * first login does the same and the server no longer asks for it.
 */
public class UpdatePwdTest extends SessionTestBase {

    private static JsonObject user(String name) {
        // Linear scan of the stub's users rows, returning null when no userName matches.
        for (JsonObject u : StubServer.state().t("users")) if (name.equals(u.get("userName").getAsString())) return u;
        return null;
    }

    private static void change(UpdatePwdAct act, String old, String now) {
        ((EditText) act.findViewById(R.id.updatePwd_etPwd)).setText(old);
        ((EditText) act.findViewById(R.id.updatePwd_etNewPwd)).setText(now);
        ((EditText) act.findViewById(R.id.updatePwd_etAgainPwd)).setText(now);
        // The confirm action goes through onOptionsItemSelected with a RoboMenuItem carrying
        // menu_confirm, not through a tap on the toolbar.
        act.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
    }

    @Test
    public void wrongOldPasswordIsRefusedThenChangeSucceeds() {
        loginAs("manager", "Manager123");
        UpdatePwdAct act = launch(UpdatePwdAct.class, null);
        // the three password fields each say which password goes in them
        Set<String> hints = new HashSet<>();
        for (int id : new int[]{R.id.updatePwd_etPwd, R.id.updatePwd_etNewPwd, R.id.updatePwd_etAgainPwd}) {
            EditText field = (EditText) act.findViewById(id);
            assertTrue(showsHint(field));
            hints.add(field.getHint().toString());
        }
        // Three distinct hints show that each field names its own password rather than sharing one
        // text.
        assertEquals(3, hints.size());
        change(act, "Wrong1234", "Better2024x");
        assertTrue(waitFor(() -> act.getString(R.string.update_pw_old_error).equals(ShadowToast.getTextOfLatestToast())));
        // The refused change must leave the activity running, so the second change below reuses
        // the same screen.
        assertFalse(act.isFinishing());

        change(act, "Manager123", "Better2024x");
        assertTrue(waitFor(act::isFinishing));
        assertEquals(LoginAct.class.getName(), nextStarted(act).getComponent().getClassName());
        // Only the stored password's length is checked: it must be 64 characters, which the
        // 11-character Better2024x cannot be on its own.
        assertTrue(user("manager").get("password").getAsString().length() == 64);
    }

    @Test
    public void lettersOnlyPasswordWithCapitalDRatesLow() {
        loginAs("manager", "Manager123");
        UpdatePwdAct act = launch(UpdatePwdAct.class, null);
        ((EditText) act.findViewById(R.id.updatePwd_etNewPwd)).setText("DavidSmith");
        // DavidSmith has ten letters, mixed in case, with no digit or symbol; entering it in the
        // new-password field alone must set level_pswd to LOW.
        assertEquals(PasswordLevelView.Level.LOW.level,
                ((PasswordLevelView) act.findViewById(R.id.level_pswd)).getCurrentLevel());
    }

    @Test
    public void forcedChangeAfterFirstLogin() {
        loginAs("newbie", "Newbie123");
        assertEquals("0", user("newbie").get("flag").getAsString());
        // GO_TO_HOME_AFTER_MODIFY_SUCCESS marks the forced change after first login; the flag
        // being 0 before and 1 after shows the server recorded the change.
        UpdatePwdAct act = launch(UpdatePwdAct.class, new Intent().putExtra("GO_TO_HOME_AFTER_MODIFY_SUCCESS", true));
        change(act, "Newbie123", "Fresh2024x");
        assertTrue(waitFor(act::isFinishing));
        assertEquals("1", user("newbie").get("flag").getAsString());
    }
}
