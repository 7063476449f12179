/*
 * Exercises the rectification list of store 2001 and a rectification record's detail screen
 * against the stub server. Both list tests first set improveStatus "2" on comment 7002 in the stub
 * state, log in as inspector, launch AbarListAct and wait for its single row. One then taps the
 * row and checks the started intent; the other pulls up and then posts a refresh on the EventBus.
 * The detail test launches CommentDetailAct directly with its extras and waits for the picture
 * index.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.todo.xunofflinezhenggai.XunOfflineZhenggaiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import server.StubServer;

/**
 * The rectification menu of 南京路店's page lists the store's open rectifications; once the store
 * has answered 7002, the inspector's tap opens the review screen.
 */
public class AbarListTest extends SessionTestBase {

    @Test
    public void storeRectificationsOpenTheirScreen() {
        // The stub record is changed before login and launch, so the list's first load already
        // sees the store's answer.
        StubServer.state().find("comments", "commentId", "7002").addProperty("improveStatus", "2");
        loginAs("inspector", "Inspect123");
        AbarListAct act = launch(AbarListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), AbarListAct.class).putExtra("STORE_ID", "2001"));
        // PullToRefreshListView wraps the real ListView; rows and the adapter are read from
        // getRefreshableView().
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(waitFor(() -> list.getAdapter() != null && rowCount(list) == 1));

        tapRow(list, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(XunOfflineZhenggaiActivity.class.getName(), next.getComponent().getClassName());
        // The review screen gets the tapped record's id as COMMENT_ID.
        assertEquals("7002", next.getStringExtra("COMMENT_ID"));
    }

    /** After the user pulls up for more, a refresh told by another screen still shows each rectification once. */
    @Test
    public void refreshAfterPullingUpShowsEachRowOnce() {
        StubServer.state().find("comments", "commentId", "7002").addProperty("improveStatus", "2");
        loginAs("inspector", "Inspect123");
        AbarListAct act = launch(AbarListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), AbarListAct.class).putExtra("STORE_ID", "2001"));
        PullToRefreshListView pull = (PullToRefreshListView) act.findViewById(R.id.listView);
        ListView list = pull.getRefreshableView();
        assertTrue(waitFor(() -> list.getAdapter() != null && rowCount(list) == 1));

        swipeUp(pull);
        // Waiting for the load-more to finish means the refresh below starts from the list as it
        // is after pulling up.
        assertTrue(waitFor(() -> !pull.isRefreshing()));

        // A one-element array lets the anonymous observer set the flag from inside its callback.
        boolean[] shown = {false};
        // The observer is registered after the pull, so only a change that comes after it sets the
        // flag.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        // The refresh is posted with the tag string alone, the way another screen would ask for
        // it.
        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
        assertTrue(waitFor(() -> shown[0]));
        // One row, not two: the refreshed data must replace the rows already shown, not be
        // appended after them.
        assertEquals(1, rowCount(list));
    }

    /** A rectification record's pictures (7003's, of the camera 货架区) are captioned with their camera's name. */
    @Test
    public void recordPictureShowsItsCameraName() {
        loginAs("manager", "Manager123");
        CommentDetailAct act = launch(CommentDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), CommentDetailAct.class)
                .putExtra("COMMENT_ID", "7003").putExtra("TASK_TYPE", "1").putExtra("COMMENTS", "请补货并处理临期商品"));
        TextView index = (TextView) act.findViewById(R.id.tvPageIndex);
        // Waits for the index to read 1/1 before the caption is read.
        assertTrue(waitFor(() -> "1/1".equals(index.getText().toString())));
        assertEquals("货架区", ((TextView) act.findViewById(R.id.tvResourceName)).getText().toString());
    }
}
