package com.hikvision.ivms87a0.function.plantask.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.tasks.view.activity.OnlineHandleAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.J;
import server.StubServer;

/**
 * The old plan check loads job 8002 (getPlanTaskDetail on its own host) with its score sheet,
 * and submitting it with a comment (commitPlanResult) closes the job on the server; the old review
 * screen approves the rectification of spot check 7003 (getAbarbeitungDetail,
 * commitAbarbeitungResult).
 */
public class OldPlanCheckTest extends SessionTestBase {

    @Test
    public void checkIsLoadedAndSubmitted() {
        loginAs("inspector", "Inspect123");
        DoingTaskDetailAct act = launch(DoingTaskDetailAct.class, new Intent(RuntimeEnvironment.getApplication(),
                DoingTaskDetailAct.class).putExtra("TITLE", "月度巡检-南京路").putExtra("COMMENT_JOB_ID", "8002"));
        ListView sheet = (ListView) act.findViewById(R.id.listView);
        assertTrue(waitFor(() -> sheet.getAdapter() != null && sheet.getAdapter().getCount() > 0));
        // the drawing buttons on the picture and submit and fold by the score each show their word
        for (int id : new int[]{R.id.grllery_ivUndo, R.id.grllery_ivRedo, R.id.grllery_ivDelete, R.id.grllery_ivPen, R.id.ivApply, R.id.ivFold}) {
            assertTrue(act.getResources().getResourceEntryName(id), showsItsWord(act.findViewById(id)));
        }

        ((EditText) act.findViewById(R.id.etCommentsDetail)).setText("陈列整齐");
        act.findViewById(R.id.ivApply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_apply).performClick();
        assertTrue(waitFor(act::isFinishing));
        assertEquals(2, J.i(StubServer.state().find("planJobs", "commentJobId", "8002"), "status", 0));
    }

    @Test
    public void inspectorApprovesARectification() {
        loginAs("manager", "Manager123");
        OnlineHandleAct act = openSpotCheck7003();
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) act.findViewById(R.id.galleryViewpager);
        assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1));
        // the comment field says what goes in it; records and submit show their words
        assertTrue(showsHint((EditText) act.findViewById(R.id.editText)) && showsItsWord(act.findViewById(R.id.ivHistory))
                && showsItsWord(act.findViewById(R.id.ivApply)));

        ((EditText) act.findViewById(R.id.editText)).setText("整改合格");
        act.findViewById(R.id.ivApply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        assertTrue(waitFor(act::isFinishing));
        assertEquals("3", J.s(StubServer.state().find("comments", "commentId", "7003"), "improveStatus"));
    }

    /**
     * Spot check 7003 with pictures of three cameras gives three pages; approving it without
     * opening the third page still goes through.
     */
    @Test
    public void threeCameraRectificationIsApprovedUnopened() {
        StubServer.state().t("resources").add(J.o("resourceId", "4015", "storeId", "2003", "resourceName", "后门", "resourceType", "10300"));
        JsonObject c = StubServer.state().find("comments", "commentId", "7003");
        J.ja(c, "pics").add(J.o("uuId", "pic7003b", "resourceId", "4009", "urlBig", "https://platform.example/files/cmt_7003b.jpg"));
        J.ja(c, "pics").add(J.o("uuId", "pic7003c", "resourceId", "4015", "urlBig", "https://platform.example/files/cmt_7003c.jpg"));
        loginAs("manager", "Manager123");
        OnlineHandleAct act = openSpotCheck7003();
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) act.findViewById(R.id.galleryViewpager);
        assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3));

        ((EditText) act.findViewById(R.id.editText)).setText("整改合格");
        act.findViewById(R.id.ivApply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        assertTrue(waitFor(act::isFinishing));
        assertEquals("3", J.s(StubServer.state().find("comments", "commentId", "7003"), "improveStatus"));
    }

    /** The manager's review screen of 西湖店's spot check 7003. */
    private static OnlineHandleAct openSpotCheck7003() {
        return launch(OnlineHandleAct.class, new Intent(RuntimeEnvironment.getApplication(),
                OnlineHandleAct.class).putExtra("TITLE", "西湖店随机抽查").putExtra("COMMENT_ID", "7003").putExtra("TYPE", "2")
                .putExtra("USER_TYPE", "0").putExtra("TASK_OPERATE_TYPE", "0").putExtra("STORE_ID", "2003"));
    }
}
