package com.hikvision.ivms87a0.function.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.feedback.view.FeedBackAct;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Feedback goes to the partner chosen in the dialog; without a partner nothing is sent. The partner
 * list is measured and laid out as on a phone, which needs the native graphics mode.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackTest extends SessionTestBase {

    @Test
    public void feedbackReachesChosenPartner() {
        loginAs("manager", "Manager123");
        FeedBackAct act = launch(FeedBackAct.class, null);
        assertTrue(showsHint((EditText) act.findViewById(R.id.etAdvise)));
        ((EditText) act.findViewById(R.id.etAdvise)).setText("门店摄像头画面模糊");
        act.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        assertEquals(act.getString(R.string.feedback_please_choose_partner), ShadowToast.getTextOfLatestToast());

        TextView partner = (TextView) act.findViewById(R.id.etPartnerName);
        partner.performClick();
        // The list arrives from the server while the dialog is open; the first partner shows checked, the other not,
        // and OK sends the one checked.
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        assertTrue(checked(rows, 0) && !checked(rows, 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals("华东安防服务商", partner.getText().toString());
        act.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), waitFor(act::isFinishing));
        JsonObject fb = StubServer.state().t("feedbacks").get(0);
        assertEquals("5001", fb.get("partnerId").getAsString());
        assertEquals("门店摄像头画面模糊", fb.get("content").getAsString());
    }

    private static boolean checked(ListView rows, int row) {
        RadioButton rb = (RadioButton) rows.getChildAt(row).findViewById(R.id.rb);
        return onScreen(rb) && rb.isChecked();
    }
}
