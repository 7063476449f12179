package com.hikvision.ivms87a0.function.tasks.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact.StoreOfflineZhenggaiActActivity;

import org.junit.Test;

/**
 * F1: the store clerk's to-do tab lists the on-site inspection of 南京路店 (7002) that asks for
 * rectification, and tapping it opens the store-side rectification screen.
 */
public class TodoListTest extends SessionTestBase {

    @Test
    public void todoTabListsTheRectificationAndOpensIt() {
        loginAs("clerk", "Clerk123");
        HomeAct home = launch(HomeAct.class, null);
        home.findViewById(R.id.home_tab_todo).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.listView) instanceof PullToRefreshListView
                && ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView().getCount() > 0));
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
        assertEquals(1, list.getCount());
        assertEquals("7002", ((ObjTask) list.getAdapter().getItem(0)).taskId);

        // the list counts the pull header as row 0
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreOfflineZhenggaiActActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("COMMENT_ID"));
        assertEquals("2001", next.getStringExtra("STORE_ID"));
    }
}
