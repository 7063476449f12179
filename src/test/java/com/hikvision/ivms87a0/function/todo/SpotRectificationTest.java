package com.hikvision.ivms87a0.function.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.tasks.bean.NewPictureObj;
import com.hikvision.ivms87a0.function.tasks.view.activity.NewPicturesActivity;
import com.hikvision.ivms87a0.function.todo.storeplanzhengaiact.StorePlanZhengaiActActivity;
import com.hikvision.ivms87a0.function.todo.storeradomzhenggaiact.StoreRadomZhenggaiActActivity;
import com.hikvision.ivms87a0.function.todo.xunplanzhenggai.XunPlanZhenggaiActivity;
import com.hikvision.ivms87a0.function.todo.xunradomzhenggai.XunRadomZhenggaiActivity;
import com.hikvision.ivms87a0.widget.Dialog.KaopinDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.J;
import server.StubServer;

/**
 * The clerk of 西湖店 answers the spot check 7003 that asks for rectification: the camera takes a
 * new picture of each checked camera, the clerk writes a comment and submits.
 */
public class SpotRectificationTest extends SessionTestBase {

    @Test
    public void storeSubmitsNewCameraPictures() throws Exception {
        // the inspector sent the check back to the store
        StubServer.state().find("comments", "commentId", "7003").addProperty("improveStatus", "1");
        loginAs("hzclerk", "Clerk123");
        Intent task = new Intent(RuntimeEnvironment.getApplication(), StoreRadomZhenggaiActActivity.class)
                .putExtra("TITLE", "西湖店随机抽查").putExtra("COMMENT_ID", "7003").putExtra("USER_TYPE", "1")
                .putExtra("TYPE", "0").putExtra("TASK_OPERATE_TYPE", "1").putExtra("STORE_ID", "2003");
        StoreRadomZhenggaiActActivity detail = launch(StoreRadomZhenggaiActActivity.class, task);
        assertTrue(waitFor(() -> {
            detail.findViewById(R.id.R11111).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null
                    && shadowOf(detail).peekNextStartedActivity().getStringArrayListExtra("RESOURCE_ID_LIST").size() > 0;
        }));
        NewPicturesActivity pics = (NewPicturesActivity) follow(shadowOf(detail).getNextStartedActivity());

        GridView grid = (GridView) pics.findViewById(R.id.gridView);
        assertTrue(waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                int state = ((NewPictureObj) grid.getAdapter().getItem(i)).state;
                if (state != 3 && state != 4) return false;
            }
            return grid.getAdapter().getCount() > 0;
        }));
        // the re-fetch square beside the pictures' heading says what it does
        assertTrue(showsItsWord(pics.findViewById(R.id.reGet)));
        ((EditText) pics.findViewById(R.id.edit)).setText("货架已补齐，临期商品已下架");
        // the server refuses first (the check is not open to the store for a moment): the result offers Retry
        JsonObject check = StubServer.state().find("comments", "commentId", "7003");
        int messages = J.ja(check, "improveMessages").size();
        check.addProperty("improveStatus", "0");
        pics.findViewById(R.id.R11111).performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        if (failed != null && failed.isShowing() && failed.findViewById(R.id.btnRight) != null) {
            // some pictures could not be shown: the clerk goes on with the others
            failed.findViewById(R.id.btnRight).performClick();
        }
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof KaopinDialog && pics.getString(R.string.retry)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.go)).getText().toString())));
        check.addProperty("improveStatus", "1");
        // Retry sends the same rectification again, and it is saved once
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        assertTrue(waitFor(() -> "2".equals(J.s(check, "improveStatus"))));
        assertEquals(messages + 1, J.ja(check, "improveMessages").size());
        assertEquals("1006", J.s(J.objs(J.ja(check, "improveMessages")).get(messages), "userId"));

        // Records: each record's texts show under its pictures, one record at a time at the top
        detail.findViewById(R.id.history).performClick();
        ListView records = (ListView) follow(shadowOf(detail).getNextStartedActivity()).findViewById(R.id.listView);
        assertTrue(waitFor(() -> records.getCount() == 3 && ((ImageView) records.getChildAt(0).findViewById(R.id.image1)).getDrawable() != null));
        for (int i = 0; i < records.getCount(); i++) {
            records.setSelection(i);
            waitFor(() -> true);
            for (int id : new int[]{R.id.kaopin_content, R.id.name, R.id.time}) {
                assertTrue(showsWord((TextView) records.getChildAt(i - records.getFirstVisiblePosition()).findViewById(id)));
            }
        }
    }

    /**
     * The inspector's review of the answered check: back and the records square say their words (on the
     * planned inspections' rectification screens too).
     */
    @Test
    public void reviewShowsItsSquaresWords() {
        StubServer.state().find("comments", "commentId", "7003").addProperty("improveStatus", "2");
        loginAs("inspector", "Inspect123");
        Intent task = new Intent(RuntimeEnvironment.getApplication(), XunRadomZhenggaiActivity.class)
                .putExtra("TITLE", "西湖店随机抽查").putExtra("COMMENT_ID", "7003").putExtra("USER_TYPE", "1")
                .putExtra("TYPE", "0").putExtra("TASK_OPERATE_TYPE", "0").putExtra("STORE_ID", "2003");
        XunRadomZhenggaiActivity act = launch(XunRadomZhenggaiActivity.class, task);
        assertTrue(showsItsWord(act.findViewById(R.id.back)) && showsItsWord(act.findViewById(R.id.history)));
        for (Class<? extends Activity> plan : Arrays.asList(XunPlanZhenggaiActivity.class, StorePlanZhengaiActActivity.class)) {
            assertTrue(showsItsWord(launch(plan, new Intent(task).setClass(RuntimeEnvironment.getApplication(), plan)
                    .putExtra("COMMENT_ID", "7004").putExtra("STORE_ID", "2002")).findViewById(R.id.history)));
        }
    }
}
