package com.hikvision.ivms87a0.function.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * A user whose phone is not verified binds a number with the SMS code; a forgotten
 * password is reset with the picture code, then the SMS code.
 */
public class PhoneAndPasswordTest extends SessionTestBase {

    @Before
    public void phoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static JsonObject user(String name) {
        for (JsonObject u : StubServer.state().t("users")) if (name.equals(u.get("userName").getAsString())) return u;
        return null;
    }

    @Test
    public void verifyPhoneBySms() {
        loginAs("newbie", "Newbie123");
        VerifyAct act = launch(VerifyAct.class, null);
        // both buttons read their word from the start, in the order of use: number, send, code, next
        EditText phone = (EditText) act.findViewById(R.id.editText);
        Button send = (Button) act.findViewById(R.id.btnButton);
        EditText code = (EditText) act.findViewById(R.id.editText2);
        Button next = (Button) act.findViewById(R.id.btnNext);
        assertTrue(showsWord(send) && showsWord(next));
        assertTrue(windowTop(phone) <= windowTop(send) && windowTop(send) < windowTop(code) && windowTop(code) < windowTop(next));
        phone.setText("13912345678");
        send.performClick();
        assertTrue(waitFor(code::isEnabled));
        // the count-down on the button reads as written ("59 s to resend"), not in capitals
        assertTrue(send.getText().toString().endsWith(act.getString(R.string.verify_after_send)));
        assertEquals(send.getText().toString(), send.getTransformationMethod() == null ? send.getText().toString()
                : send.getTransformationMethod().getTransformation(send.getText(), send).toString());
        code.setText(StubServer.lastSmsCode());
        next.performClick();
        assertTrue(waitFor(act::isFinishing));
        assertEquals("1", user("newbie").get("phoneVerify").getAsString());
        assertEquals("13912345678", Spf_LoginInfo.getPhoneNumber(act));
    }

    @Test
    public void resetForgottenPassword() {
        ReSetPassWordAct act = launch(ReSetPassWordAct.class, null);
        ((EditText) act.findViewById(R.id.e1)).setText("13800000002");
        act.findViewById(R.id.b1).performClick();
        // The server asks for the picture code first; the dialog loads it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogVerifyCode
                && StubServer.lastCaptcha() != null));
        Dialog pic = ShadowDialog.getLatestDialog();
        // the code's field says what goes in it, and "Cancel" shows whole on one line
        EditText field = (EditText) pic.findViewById(R.id.edit_ver);
        TextView cancel = (TextView) pic.findViewById(R.id.cancle);
        assertTrue(showsHint(field) && showsWord(cancel) && cancel.getLineCount() == 1
                && cancel.getPaint().measureText(cancel.getText().toString()) <= cancel.getWidth() - cancel.getTotalPaddingLeft() - cancel.getTotalPaddingRight());
        field.setText(StubServer.lastCaptcha());
        pic.findViewById(R.id.yes).performClick();
        assertTrue(waitFor(() -> StubServer.lastSmsCode() != null));

        ((EditText) act.findViewById(R.id.e3)).setText(StubServer.lastSmsCode());
        ((EditText) act.findViewById(R.id.e2)).setText("Clerk2024x");
        act.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        assertTrue(waitFor(act::isFinishing));
        assertEquals(64, user("clerk").get("password").getAsString().length());
    }

    @Test
    public void verifiedNumberIsTheOneTheCodeWentTo() {
        loginAs("newbie", "Newbie123");
        VerifyAct act = launch(VerifyAct.class, null);
        EditText phone = (EditText) act.findViewById(R.id.editText);
        EditText code = (EditText) act.findViewById(R.id.editText2);
        phone.setText("13912345678");
        act.findViewById(R.id.btnButton).performClick();
        assertTrue(waitFor(code::isEnabled));
        String sent = StubServer.lastSmsCode();
        // a mistyped code frees the number's field; the user changes a digit, then types the code received
        code.setText(sent.equals("000000") ? "111111" : "000000");
        act.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(phone::isEnabled));
        phone.setText("13912345670");
        code.setText(sent);
        act.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(act::isFinishing));
        assertEquals("13912345678", user("newbie").get("phoneNumber").getAsString());
        assertEquals("13912345678", Spf_LoginInfo.getPhoneNumber(act));
    }
}
