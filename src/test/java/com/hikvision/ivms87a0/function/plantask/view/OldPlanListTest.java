package com.hikvision.ivms87a0.function.plantask.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.J;
import server.StubServer;

/**
 * The old per-store plan list (the store page's appraisal menu) lists the inspector's plan jobs
 * of store 2001 (getPlanTaskByStoreId) under a toolbar of the app's colour, and an open job goes to the planned
 * inspection.
 */
public class OldPlanListTest extends SessionTestBase {

    @Test
    public void listsTheStoresJobsAndOpensAnOpenOne() {
        loginAs("inspector", "Inspect123");
        PlanListAct act = launch(PlanListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanListAct.class).putExtra("STORE_ID", "2001"));
        // the white back button and title stand on the bar's colour, not on the white window
        assertEquals(act.getResources().getColor(R.color.app_primary),
                ((ColorDrawable) act.findViewById(R.id.appraisal_tb).getBackground()).getColor());
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.appraisal_pl1)).getRefreshableView();
        assertTrue(waitFor(() -> rowCount(list) == 1));

        tapRow(list, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PlanKaopinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8002", next.getStringExtra("COMMENT_JOB_ID"));
        assertEquals("月度巡检-南京路", next.getStringExtra("TITLE"));
    }

    /** A finger pulling the list up from its last row, for the next page. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(pull);
    }

    /** A pull down that fails leaves the two pages shown, and the next pull up brings the third, not page 1 again. */
    @Test
    public void failedPullDownThenPullUpBringsTheNextPage() {
        JsonObject job = StubServer.state().find("planJobs", "commentJobId", "8002");
        for (int i = 0; i < 41; i++) {
            JsonObject more = J.copy(job);
            more.addProperty("commentJobId", "9" + (100 + i));
            StubServer.state().insert("planJobs", more);
        }
        loginAs("inspector", "Inspect123");
        PlanListAct act = launch(PlanListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanListAct.class).putExtra("STORE_ID", "2001"));
        PullToRefreshListView pull = (PullToRefreshListView) act.findViewById(R.id.appraisal_pl1);
        ListView list = pull.getRefreshableView();
        assertTrue(waitFor(() -> rowCount(list) == 20));
        pullUp(pull);
        assertTrue(waitFor(() -> rowCount(list) == 40 && !pull.isRefreshing()));

        // the store is out of reach for a moment: the pull down fails
        JsonObject store = StubServer.state().store("2001");
        store.addProperty("storeId", "gone");
        pull.setRefreshing();
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        store.addProperty("storeId", "2001");
        assertEquals(40, rowCount(list));

        pullUp(pull);
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        assertTrue(waitFor(() -> rowCount(list) == 42, 3000));
    }
}
