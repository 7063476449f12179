package com.hikvision.ivms87a0.function.tasks.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.tasks.view.activity.ToDoPlanListAct;
import com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact.StoreOfflineZhenggaiActActivity;

import org.junit.Test;

import server.J;
import server.StubServer;

/**
 * The store clerk's to-do tab lists the on-site inspection of 南京路店 (7002) that asks for
 * rectification, and tapping it opens the store-side rectification screen.
 */
public class TodoListTest extends SessionTestBase {

    @Test
    public void todoTabListsTheRectificationAndOpensIt() {
        loginAs("clerk", "Clerk123");
        HomeAct home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_todo).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.listView) instanceof PullToRefreshListView
                && rowCount(((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView()) > 0));
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
        assertEquals(1, rowCount(list));
        assertEquals("7002", ((ObjTask) rowItem(list, 0)).taskId);

        tapRow(list, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreOfflineZhenggaiActActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("COMMENT_ID"));
        assertEquals("2001", next.getStringExtra("STORE_ID"));
    }

    /**
     * The inspector's to-do lists two planned jobs (月度巡检-徐家汇, then 月度巡检-南京路); a tap on the
     * first and on the second row opens that row's own job.
     */
    @Test
    public void eachRowOpensItsOwnJob() {
        loginAs("inspector", "Inspect123");
        HomeAct home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_todo).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.listView) instanceof PullToRefreshListView
                && rowCount(((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView()) == 2));
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();

        tapRow(list, 0);
        Intent first = shadowOf(home).getNextStartedActivity();
        assertEquals(ToDoPlanListAct.class.getName(), first.getComponent().getClassName());
        assertEquals("月度巡检-徐家汇", first.getStringExtra("COMMENT_JOB_NAME"));
        tapRow(list, 1);
        assertEquals("月度巡检-南京路", shadowOf(home).getNextStartedActivity().getStringExtra("COMMENT_JOB_NAME"));
    }

    /**
     * The clerk still has the rectification of 南京路店 to do and, without record 7005, has handled
     * nothing; opening the empty handled tab leaves the to-do tab's red dot on.
     */
    @Test
    public void emptyHandledTabKeepsTheTodoDot() {
        StubServer.state().delete("comments", c -> "7005".equals(J.s(c, "commentId")));
        loginAs("clerk", "Clerk123");
        HomeAct home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_todo).performClick();
        PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.listView);
        ListView list = pull.getRefreshableView();
        assertTrue(waitFor(() -> rowCount(list) == 1 && !pull.isRefreshing()));

        home.findViewById(R.id.R2).performClick();
        assertTrue(waitFor(() -> rowCount(list) == 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_todo_dot).getVisibility());
    }
}
