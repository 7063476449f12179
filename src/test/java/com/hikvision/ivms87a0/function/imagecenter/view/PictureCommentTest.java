/*
 * Covers commenting on a camera picture in two tests. In the first, an inspector scores picture
 * 9001 on the comment record screen. In the second, a manager opens the comment detail of picture
 * 9003 after the stub server state attaches comment 7001 to it. The picture helper builds the
 * intent both screens read, with only the picture id varying. Results are checked in the stub
 * server's state, where a saved comment is linked to its picture through the id held in the
 * picture's commentIds list.
 */
package com.hikvision.ivms87a0.function.imagecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecord.PicCommentRecordActivity;
import com.hikvision.ivms87a0.function.imagecenter.view.piccommentrecorddetail.PicCommentRecordDetailActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.offlinexun.OfflineInspectionTestAccess;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.J;
import server.StubServer;

/**
 * The inspector scores a picture of 南京路店's cash desk camera from the picture centre, and
 * the comment detail of an already commented picture shows its advice.
 */
public class PictureCommentTest extends SessionTestBase {

    /**
     * Both screen classes get the same extras. The large and small image urls are built from the
     * picture id, e.g. 9001 gives a file named pic_9001.jpg, and the creation time is the current
     * clock in milliseconds.
     */
    private static Intent picture(Class<?> screen, String pictureId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("BigUrl", "https://platform.example/files/pic_" + pictureId + ".jpg")
                .putExtra("url", "https://platform.example/files/pic_" + pictureId + ".jpg")
                .putExtra("ResourceName", "收银台").putExtra("CreateTime", System.currentTimeMillis())
                .putExtra("TenantId", "1").putExtra("StoreId", "2001").putExtra("PictureId", pictureId)
                .putExtra("ResourceId", "4001").putExtra("StoreName", "南京路店").putExtra("storeUserID", "1002")
                .putExtra("channelNo", 1);
    }

    @Test
    public void inspectorScoresAPicture() {
        loginAs("inspector", "Inspect123");
        PicCommentRecordActivity act = launch(PicCommentRecordActivity.class, picture(PicCommentRecordActivity.class, "9001"));
        // The first tap waits until the frame layout has at least one child view.
        assertTrue(waitFor(() -> ((ViewGroup) act.findViewById(R.id.framelayout)).getChildCount() > 0));
        act.findViewById(R.id.relativeLayout_1).performClick();
        // The question sheet is found by a test access helper that searches the window's views.
        // Group 0 is expanded first so that its first child has a flat list position, and a click
        // at that position picks the question.
        assertTrue(waitFor(() -> OfflineInspectionTestAccess.sheet(act.getWindow().getDecorView()) != null));
        ExpandableListView list = OfflineInspectionTestAccess.sheet(act.getWindow().getDecorView());
        list.expandGroup(0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // the comment field says what goes in it, and Cc shows its word
        reveal(act.findViewById(R.id.edit));
        // The comment field and the Cc label are first scrolled into view, so the hint and the
        // word are judged as a user would see them.
        assertTrue(showsHint((EditText) act.findViewById(R.id.edit)));
        reveal(act.findViewById(R.id.t2222));
        assertTrue(showsItsWord(act.findViewById(R.id.t2222)));
        ((EditText) act.findViewById(R.id.edit)).setText("收银台招牌灯不亮");

        waitFor(() -> true);
        act.findViewById(R.id.R11111).performClick();
        // Submission is judged in the server state. The picture must gain exactly one comment id,
        // and the comment it names must list question Q111 and be marked for reform. isReform is
        // read with a default of 0, so a missing field fails.
        assertTrue(waitFor(() -> J.strings(StubServer.state().find("pictures", "pictureId", "9001"), "commentIds").size() == 1));
        JsonObject c = StubServer.state().find("comments", "commentId",
                J.strings(StubServer.state().find("pictures", "pictureId", "9001"), "commentIds").get(0));
        assertTrue(J.strings(c, "questionIds").contains("Q111"));
        assertEquals(1, J.i(c, "isReform", 0));
        // After saving, the screen must finish by itself and hand result code 112 back to its
        // caller.
        assertTrue(waitFor(act::isFinishing));
        assertEquals(112, shadowOf(act).getResultCode());
    }

    @Test
    public void detailShowsTheComment() {
        // The state is edited before login and launch so the detail loads the changed data:
        // picture 9003 gets comment 7001 attached, and that comment is set to improveStatus 1.
        StubServer.state().find("pictures", "pictureId", "9003").add("commentIds", J.a("7001"));
        // a comment under rectification: the bar's records square shows
        StubServer.state().find("comments", "commentId", "7001").addProperty("improveStatus", "1");
        loginAs("manager", "Manager123");
        PicCommentRecordDetailActivity act = launch(PicCommentRecordDetailActivity.class,
                picture(PicCommentRecordDetailActivity.class, "9003").putExtra("deviceSerial", "D10000001"));
        TextView content = (TextView) act.findViewById(R.id.content);
        // The content view must show the advice text stored for comment 7001.
        assertTrue(waitFor(() -> content.getText().toString().equals("整体良好，陈列需加强")));
        // the toolbar's button to the camera's recording shows its word
        assertTrue(showsItsWord(act.findViewById(R.id.video_back)));
        assertTrue(showsItsWord(act.findViewById(R.id.history)));
    }
}
