/*
 * Walks the inspector from the home to-do tab into the jobs of planned inspection 8002 and on to
 * the start of that inspection. Intents are checked at each step, and so is the layout of the job
 * list. The to-do row is chosen by its ObjTask's taskId, not by position.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinActivity;

import org.junit.Test;

/**
 * The inspector's to-do lists the planned inspection 月度巡检-南京路 (8002); tapping it lists the jobs
 * of that name, and the open job starts the planned inspection.
 */
public class ToDoPlanListTest extends SessionTestBase {

    @Test
    public void plannedJobOpensItsInspection() throws Exception {
        loginAs("inspector", "Inspect123");
        HomeAct home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_todo).performClick();
        // Right after the tab click the list view may not exist yet, so the wait checks both its
        // type and that rows have arrived.
        assertTrue(waitFor(() -> home.findViewById(R.id.listView) instanceof PullToRefreshListView
                && rowCount(((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView()) > 0));
        ListView todo = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
        int row = -1;
        // Keeps the last row whose taskId is 8002; with no match, row stays -1 and is passed to
        // tapRow as is.
        for (int i = 0; i < rowCount(todo); i++) {
            if ("8002".equals(((ObjTask) rowItem(todo, i)).taskId)) row = i;
        }
        tapRow(todo, row);

        ToDoPlanListAct jobs = (ToDoPlanListAct) follow(shadowOf(home).getNextStartedActivity());
        ListView list = (ListView) jobs.findViewById(R.id.listView);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // the toolbar with the job's name stands at the top, the jobs under it
        View bar = jobs.findViewById(R.id.toolbar);
        // The title must sit in the toolbar and the list below it, and the title must carry the
        // job's name.
        assertTrue(inBar(bar, jobs.findViewById(R.id.toolBar_title)) && underBar(bar, list));
        assertEquals("月度巡检-南京路", ((TextView) jobs.findViewById(R.id.toolBar_title)).getText().toString());
        assertTrue(onScreen(list.getChildAt(0)));
        // Clicks position 0 with a null view, which calls the list's item click listener as a tap
        // on the first job would.
        list.performItemClick(null, 0, 0);

        Intent next = shadowOf(jobs).getNextStartedActivity();
        assertEquals(PlanKaopinActivity.class.getName(), next.getComponent().getClassName());
        // The inspection is started with the planned task's id under COMMENT_JOB_ID.
        assertEquals("8002", next.getStringExtra("COMMENT_JOB_ID"));
    }
}
