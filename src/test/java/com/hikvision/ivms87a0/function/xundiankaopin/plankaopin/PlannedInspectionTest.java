package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import server.J;
import server.StubServer;

/**
 * E2 and E3: the inspector carries out the planned inspection 月度巡检-南京路 (8002) from the to-do list,
 * first saving a draft and then submitting it; the finished job 月度巡检-陆家嘴 (8001) opens read-only with
 * its comment and scored items.
 */
public class PlannedInspectionTest extends SessionTestBase {

    /** The phone trusts the server's certificate for pictures too (as the app's own keystore does for calls). */
    @Before
    public void trustServerForPictures() throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.ivms8700)) {
            ks.load(in, "ivms8700".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
    }

    private static JsonObject job(String id) {
        return StubServer.state().find("planJobs", "commentJobId", id);
    }

    @Test
    public void savesADraftAndSubmitsThePlannedInspection() {
        loginAs("inspector", "Inspect123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanKaopinActivity.class)
                .putExtra("COMMENT_JOB_ID", "8002").putExtra("TITLE", "月度巡检-南京路");
        PlanKaopinActivity act = launch(PlanKaopinActivity.class, intent);
        ((EditText) act.findViewById(R.id.edit)).setText("陈列整齐");

        // the job's camera pictures must be on the phone before anything can be sent
        assertTrue(waitFor(() -> {
            if (J.i(job("8002"), "status", 0) == 1) return true;
            act.findViewById(R.id.back).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
            pause(300);
            return J.i(job("8002"), "status", 0) == 1;
        }));
        assertNotNull(J.jo(job("8002"), "draft"));

        assertTrue(waitFor(() -> {
            if (J.i(job("8002"), "status", 0) == 2) return true;
            act.findViewById(R.id.R11111).performClick();
            pause(300);
            return J.i(job("8002"), "status", 0) == 2;
        }));
        JsonObject record = StubServer.state().find("comments", "commentId", J.s(job("8002"), "commentId"));
        assertEquals("陈列整齐", J.s(record, "comments"));
        assertEquals("1003", J.s(record, "patrolPersonId"));
    }

    @Test
    public void finishedJobShowsItsResult() throws Exception {
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanKaopinTaskDetailActivity.class)
                .putExtra("COMMENT_JOB_ID", "8001").putExtra("TITLE", "陆家嘴店");
        PlanKaopinTaskDetailActivity act = launch(PlanKaopinTaskDetailActivity.class, intent);
        TextView content = (TextView) act.findViewById(R.id.content);
        assertTrue(waitFor(() -> content.getText().toString().equals("表现良好")));

        act.findViewById(R.id.kaopin_item_defen).performClick();
        Intent items = shadowOf(act).getNextStartedActivity();
        assertEquals(KaoPinItemAct.class.getName(), items.getComponent().getClassName());
        assertTrue(items.getBooleanExtra("plan", false));
        assertEquals(3, ((java.util.List<?>) items.getSerializableExtra("item")).size());
    }
}
