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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import server.J;
import server.StubServer;

/**
 * The inspector carries out the planned inspection 月度巡检-南京路 (8002) from the to-do list,
 * first saving a draft and then submitting it; the finished job 月度巡检-陆家嘴 (8001) opens read-only with
 * its comment and scored items.
 */
public class PlannedInspectionTest extends SessionTestBase {

    /** The server's record of the plan job with this commentJobId. */
    private static JsonObject job(String id) {
        return StubServer.state().find("planJobs", "commentJobId", id);
    }

    private static PlanKaopinActivity openJob() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanKaopinActivity.class)
                .putExtra("COMMENT_JOB_ID", "8002").putExtra("TITLE", "月度巡检-南京路");
        PlanKaopinActivity act = launch(PlanKaopinActivity.class, intent);
        // the job's camera pictures are fetched onto the phone before anything can be sent
        assertTrue(waitFor(() -> picturesFetched(act)));
        return act;
    }

    /** The job's details have come and each of its pictures is saved on the phone (what the screen sends). */
    private static boolean picturesFetched(PlanKaopinActivity act) {
        List<String> pictures = act.galleryPagerAdapter.getImageViews();
        if (pictures == null) return false;
        for (int i = 0; i < pictures.size(); i++) {
            String path = act.galleryPagerAdapter.getPlanPicOriPath(i);
            if (path == null || path.isEmpty() || !new File(path).exists()) return false;
        }
        return true;
    }

    @Test
    public void savesADraftAndSubmitsThePlannedInspection() {
        loginAs("inspector", "Inspect123");
        PlanKaopinActivity act = openJob();
        // the comment field says what goes in it
        reveal(act.findViewById(R.id.edit));
        assertTrue(showsHint((EditText) act.findViewById(R.id.edit)));
        ((EditText) act.findViewById(R.id.edit)).setText("陈列整齐");
        act.findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        assertTrue(waitFor(act::isFinishing));
        assertEquals(1, J.i(job("8002"), "status", 0));
        assertNotNull(J.jo(job("8002"), "draft"));

        PlanKaopinActivity again = openJob();
        assertEquals("陈列整齐", ((EditText) again.findViewById(R.id.edit)).getText().toString());
        again.findViewById(R.id.R11111).performClick();
        assertTrue(waitFor(again::isFinishing));
        assertEquals(2, J.i(job("8002"), "status", 0));
        JsonObject record = StubServer.state().find("comments", "commentId", J.s(job("8002"), "commentId"));
        assertEquals("陈列整齐", J.s(record, "comments"));
        assertEquals("1003", J.s(record, "patrolPersonId"));
        // the app sends each gallery picture again on save and on submit: still one picture per camera
        assertEquals(J.ja(job("8002"), "resourceIds").size(), J.ja(record, "pics").size());
    }

    @Test
    public void finishedJobShowsItsResult() throws Exception {
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanKaopinTaskDetailActivity.class)
                .putExtra("COMMENT_JOB_ID", "8001").putExtra("TITLE", "陆家嘴店");
        PlanKaopinTaskDetailActivity act = launch(PlanKaopinTaskDetailActivity.class, intent);
        TextView content = (TextView) act.findViewById(R.id.content);
        assertTrue(waitFor(() -> content.getText().toString().equals("表现良好")));
        // the toolbar with back and the store's name stands at the top
        assertTrue(inBar(act.findViewById(R.id.toolbar), act.findViewById(R.id.back), act.findViewById(R.id.alarm_title)));
        assertEquals("陆家嘴店", ((TextView) act.findViewById(R.id.alarm_title)).getText().toString());

        act.findViewById(R.id.kaopin_item_defen).performClick();
        Intent items = shadowOf(act).getNextStartedActivity();
        assertEquals(KaoPinItemAct.class.getName(), items.getComponent().getClassName());
        assertTrue(items.getBooleanExtra("plan", false));
        assertEquals(3, ((java.util.List<?>) items.getSerializableExtra("item")).size());
    }
}
