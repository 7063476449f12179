/*
 * Drives the rectification of comment 7002 against the stub server and reads every outcome from
 * the server's stored improveStatus rather than from the screen. The clerk's detail screen, opened
 * with operate type 1, starts the form. The form must refuse a submission without a picture, and
 * then, with one JPEG picked from the album, move the status from 1 to 2. The inspector's screen,
 * opened with operate type 0, must refuse an empty note, and then move the status to 3. The second
 * test sets status 2 itself and so does not depend on the first.
 */
package com.hikvision.ivms87a0.function.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact.OfflineZhenggaiAct;
import com.hikvision.ivms87a0.function.todo.storeofflinezhenggaiact.StoreOfflineZhenggaiActActivity;
import com.hikvision.ivms87a0.function.todo.xunofflinezhenggai.XunOfflineZhenggaiActivity;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;

import server.J;
import server.StubServer;

/**
 * The on-site inspection of 南京路店 (7002): the store clerk submits the rectification with a
 * photo from the album, then the inspector who made the inspection approves it.
 */
public class OfflineRectificationTest extends SessionTestBase {

    /**
     * Both screens read the same extras, so only the screen class and TASK_OPERATE_TYPE change:
     * "1" for the clerk's submission and "0" for the inspector's review.
     */
    private static Intent task(Class<?> screen, String operateType) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("TITLE", "南京路店现场考评")
                .putExtra("COMMENT_ID", "7002").putExtra("USER_TYPE", "1").putExtra("TYPE", "1")
                .putExtra("TASK_OPERATE_TYPE", operateType).putExtra("STORE_ID", "2001");
    }

    private static String status() {
        // Looks up the comments row whose commentId is 7002 in the stub server's state each time
        // it is called, so each assertion sees the latest stored value.
        return J.s(StubServer.state().find("comments", "commentId", "7002"), "improveStatus");
    }

    @Test
    public void storeSubmitsRectificationWithAPhoto() throws Exception {
        loginAs("clerk", "Clerk123");
        StoreOfflineZhenggaiActActivity detail = launch(StoreOfflineZhenggaiActActivity.class, task(StoreOfflineZhenggaiActActivity.class, "1"));
        assertTrue(showsItsWord(detail.findViewById(R.id.history)));
        detail.findViewById(R.id.R11111).performClick();
        // The R11111 tap on the detail screen starts the form; the started Intent is passed to
        // follow and the result is cast to OfflineZhenggaiAct.
        OfflineZhenggaiAct act = (OfflineZhenggaiAct) follow(shadowOf(detail).getNextStartedActivity());

        ((EditText) act.findViewById(R.id.edit)).setText("招牌灯已修好，地面已清洁");
        act.findViewById(R.id.R11111).performClick();
        // With text but no picture, the form answers with the please_add_at_least_one_pic toast,
        // and the stored status stays 1.
        assertEquals(act.getString(R.string.please_add_at_least_one_pic), ShadowToast.getTextOfLatestToast());
        assertEquals("1", status());
        waitFor(() -> true);

        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // The JPEG is written into the offline original-picture folder under rectified.jpg, the
        // same name the faked album result hands back below.
        try (FileOutputStream out = new FileOutputStream(FolderConstant.getOfflineOriPath() + "/rectified.jpg")) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GridView grid = (GridView) act.findViewById(R.id.gridView);
        // Tapping the first grid cell opens a dialog whose album choice must start AlbumAct.
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tvAlbum).performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        assertEquals(AlbumAct.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add("rectified.jpg");
        // The album's answer is delivered directly as RESULT_OK, with result_thuNameList holding
        // only the file name written above.
        shadowOf(act).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result_thuNameList", picked));

        act.findViewById(R.id.R11111).performClick();
        // With both text and a picture, the submit must store status 2 and then close the form.
        assertTrue(waitFor(() -> "2".equals(status())));
        assertTrue(waitFor(act::isFinishing));
    }

    @Test
    public void inspectorApprovesTheRectification() {
        StubServer.state().find("comments", "commentId", "7002").addProperty("improveStatus", "2");
        loginAs("inspector", "Inspect123");
        XunOfflineZhenggaiActivity act = launch(XunOfflineZhenggaiActivity.class, task(XunOfflineZhenggaiActivity.class, "0"));
        assertTrue(showsItsWord(act.findViewById(R.id.history)));
        act.findViewById(R.id.tongguo).performClick();
        // Approving through tongguo with an empty note must show the new_null_edit toast.
        assertEquals(act.getString(R.string.new_null_edit), ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);

        ((EditText) act.findViewById(R.id.edit)).setText("整改合格");
        act.findViewById(R.id.tongguo).performClick();
        // With a note entered, approval stores status 3 and then closes the screen.
        assertTrue(waitFor(() -> "3".equals(status())));
        assertTrue(waitFor(act::isFinishing));
    }
}
