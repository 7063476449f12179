package com.hikvision.ivms87a0.function.tasks.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.todo.xunofflinezhenggai.XunOfflineZhenggaiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * F6: the rectification menu of 南京路店's page lists the store's open rectifications; once the store
 * has answered 7002, the inspector's tap opens the review screen.
 */
public class AbarListTest extends SessionTestBase {

    @Test
    public void storeRectificationsOpenTheirScreen() {
        StubServer.state().find("comments", "commentId", "7002").addProperty("improveStatus", "2");
        loginAs("inspector", "Inspect123");
        AbarListAct act = launch(AbarListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), AbarListAct.class).putExtra("STORE_ID", "2001"));
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(waitFor(() -> list.getAdapter() != null && rowCount(list) == 1));

        tapRow(list, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(XunOfflineZhenggaiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("COMMENT_ID"));
    }
}
