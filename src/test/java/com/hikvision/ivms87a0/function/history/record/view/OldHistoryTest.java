package com.hikvision.ivms87a0.function.history.record.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.graphics.ColorUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.history.detail.view.HistoryTaskDetailAct;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The old history of store 2001 lists its two inspection records (getHistoryRecord) and a
 * record opens its rectification process; the old record detail shows the inspector's comment of
 * record 7002 (getCheckDetailByRecordId on its own host).
 */
public class OldHistoryTest extends SessionTestBase {

    @Test
    public void historyListsRecordsAndDetailShowsTheComment() {
        loginAs("manager", "Manager123");
        HistoryRecordAct act = launch(HistoryRecordAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoryRecordAct.class).putExtra("HEAD", "南京路店").putExtra("STORE_ID", "2001"));
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.result_prl1)).getRefreshableView();
        // Each record comes under its category row.
        assertTrue(waitFor(() -> rowCount(list) >= 2));
        // each record's score badge (e.g. 55分 on red) reads under its text (contrast at least 4.5:1)
        int badges = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView score = (TextView) list.getChildAt(i).findViewById(R.id.defen);
            if (score != null && onScreen(score)) {
                int bg = ((BitmapDrawable) score.getBackground()).getBitmap().getPixel(0, 0);
                assertTrue(score.getText() + " reads on its badge", ColorUtils.calculateContrast(score.getCurrentTextColor(), bg) >= 4.5);
                badges++;
            }
        }
        assertTrue(badges >= 2);
        for (int i = 0; i < rowCount(list); i++) {
            tapRow(list, i);
        }
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(KaopinprocessActivity.class.getName(), next.getComponent().getClassName());

        HistoryTaskDetailAct detail = launch(HistoryTaskDetailAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoryTaskDetailAct.class).putExtra("TITLE", "南京路店现场考评").putExtra("RECORD_TYPE", 0)
                .putExtra("OFFLINE", "1").putExtra("COMMENT_ID", "7002"));
        EditText comment = (EditText) detail.findViewById(R.id.etCommentsDetail);
        assertTrue(waitFor(() -> "招牌灯不亮，地面不洁，需整改".equals(comment.getText().toString())));
        assertTrue(showsItsWord(detail.findViewById(R.id.ivFold)));
    }

    @Test
    public void recordWithoutTimeIsListed() {
        loginAs("manager", "Manager123");
        // the earlier record of store 2001 has no time; both records still list under their category
        StubServer.state().find("comments", "commentId", "7001").remove("recordTime");
        HistoryRecordAct act = launch(HistoryRecordAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HistoryRecordAct.class).putExtra("HEAD", "南京路店").putExtra("STORE_ID", "2001"));
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.result_prl1)).getRefreshableView();
        assertTrue(waitFor(() -> rowCount(list) >= 4));
    }
}
