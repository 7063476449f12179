/*
 * Walks the store history of store 2001 as a logged-in manager in three steps. The history list
 * holds two inspections, and a tap on 7002 opens its rectification process. The first process row
 * opens the detail, whose scored-items screen shows three pages. Each test logs in and builds its
 * screen's intent by hand, with the extras the previous screen is expected to send, so each step
 * can fail on its own. The pager helper finds the items screen's pager in a view tree.
 */
package com.hikvision.ivms87a0.function.history.list.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.history.list.bean.ObjHistory;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaoPinItemAct;
import com.hikvision.ivms87a0.function.historykaopin.kaopinzhenggaidetail.KaopinZhenggaiDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * For 南京路店: the store's inspection history (from the store page's history menu), the
 * rectification process of the on-site inspection 7002, its detail and its scored items.
 */
public class InspectionHistoryTest extends SessionTestBase {

    /**
     * Depth-first search that returns the first ViewPager already holding an adapter. A pager
     * without an adapter is still a ViewGroup, so its children are searched. The search returns
     * null when nothing matches, which lets callers poll on it until the pages are built.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void historyListsTheStoresInspectionsAndOpensTheProcess() {
        loginAs("manager", "Manager123");
        HistoryResultListAct act = launch(HistoryResultListAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoryResultListAct.class).putExtra(IntentKeyHistoryResultListAct.STORE_ID, "2001"));
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.history_prl1)).getRefreshableView();
        // The adapter is null until the history answer is set, so it is checked before rows are
        // counted; exactly two inspections are expected for the store.
        assertTrue(waitFor(() -> list.getAdapter() != null && rowCount(list) == 2));
        // row stays -1 if no item has patrol id 7002; when several items match, the last matching
        // index wins.
        int row = -1;
        for (int i = 0; i < rowCount(list); i++) {
            if ("7002".equals(((ObjHistory) rowItem(list, i)).getPatrolId())) row = i;
        }

        tapRow(list, row);
        // The row tap must start the process screen with the record id as COMMENT_ID and the
        // integer 1 under OFFLINE; the default of 0 makes a missing extra fail.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(KaopinprocessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("COMMENT_ID"));
        assertEquals(1, next.getIntExtra("OFFLINE", 0));
    }

    @Test
    public void processOpensTheRectificationDetail() {
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaopinprocessActivity.class)
                .putExtra("SOURSE_TYPE", 1).putExtra("COMMENT_ID", "7002").putExtra("OFFLINE", 1).putExtra("TITLE", "南京路店现场考评");
        KaopinprocessActivity act = launch(KaopinprocessActivity.class, intent);
        ListView list = (ListView) act.findViewById(R.id.listView);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getCount() > 0));

        // A click at position 0 with a null view stands for tapping the first process step; it
        // must open the detail carrying the record id and the inspector's name.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(KaopinZhenggaiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("COMMENT_ID"));
        assertEquals("李督导", next.getStringExtra("NAME"));
    }

    @Test
    public void detailShowsTheScoredItems() throws Exception {
        loginAs("manager", "Manager123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaopinZhenggaiDetailActivity.class)
                .putExtra("COMMENT_ID", "7002").putExtra("OFFLINE", 1).putExtra("TITLE", "南京路店现场考评")
                .putExtra("NAME", "李督导").putExtra("IMPROVE_MESSAGES", "限期整改");
        KaopinZhenggaiDetailActivity act = launch(KaopinZhenggaiDetailActivity.class, intent);
        TextView count = (TextView) act.findViewById(R.id.newCount);
        // The new-count text must come to contain 5 once the detail has loaded; contains rather
        // than equals allows other characters around the number.
        assertTrue(waitFor(() -> count.getText().toString().contains("5")));
        // no toolbar square that does nothing on this screen (the camera button is the picture detail's)
        assertFalse(act.findViewById(R.id.video_back).isShown());

        // The scored-items entry starts the items screen and the test follows that intent. It then
        // waits on the pager helper, because the pager only counts once its adapter is set, and
        // expects three pages.
        act.findViewById(R.id.kaopin_item_defen).performClick();
        KaoPinItemAct items = (KaoPinItemAct) follow(shadowOf(act).getNextStartedActivity());
        assertTrue(waitFor(() -> pager(items.getWindow().getDecorView()) != null));
        assertEquals(3, pager(items.getWindow().getDecorView()).getAdapter().getCount());
    }
}
