/*
 * Checks two upload flows for store 2001 end to end against the stub server: the temporary patrol
 * and the offline patrol. Each test writes a real JPEG into the offline originals folder. It then
 * either passes that file to the screen or hands it back as an album pick, fills in the comment
 * and confirms from the menu. Success is judged by the count of store 2001 comments of kind
 * "random" or "offline", taken before the launch, rising by one.
 */
package com.hikvision.ivms87a0.function.temppatrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.offline.view.OffLineAct;
import com.hikvision.ivms87a0.function.offline.view.OffLineGalleryAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.J;
import server.StubServer;

/**
 * The old temporary patrol uploads a captured frame with score and comment, and the old offline
 * patrol uploads album photos (commitRandomResult on their own hosts); each lands as a record of
 * store 2001.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class OldPatrolUploadTest extends SessionTestBase {

    /**
     * Creates missing parent folders first, then writes a blank 320 by 240 ARGB bitmap as a JPEG
     * at quality 90. try-with-resources closes the stream even if compress throws, and the path is
     * returned for use as an extra.
     */
    private static String jpeg(String path) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    /**
     * Selects the stub's store 2001 comments whose kind field equals kind; counting before and
     * after isolates the one upload made by each test.
     */
    private static List<JsonObject> records(String kind) {
        return J.filter(StubServer.state().where("comments", "storeId", "2001"), c -> kind.equals(J.s(c, "kind")));
    }

    @Test
    public void temporaryPatrolUploadsTheFrame() throws Exception {
        loginAs("inspector", "Inspect123");
        // Counted before the launch, so records already seeded for the store do not affect the
        // check.
        int before = records("random").size();
        String frame = jpeg(FolderConstant.getOfflineOriPath() + "/frame.jpg");
        TempPatrolAct act = launch(TempPatrolAct.class, new Intent(RuntimeEnvironment.getApplication(), TempPatrolAct.class)
                .putExtra("STORE_ID", "2001").putExtra("ORI_PATH", frame).putExtra("RESOURCE_ID", "4001"));
        // each score reads on one line in its seventh of the row; the comment field says what goes in it
        android.widget.RadioGroup scores = (android.widget.RadioGroup) act.findViewById(R.id.temp_rgp);
        // Every child of the score group is cast to TextView, and each must show its text on one
        // line.
        for (int i = 0; i < scores.getChildCount(); i++) {
            android.widget.TextView s = (android.widget.TextView) scores.getChildAt(i);
            assertTrue(s.getText() + "", showsOneLine(s));
        }
        assertTrue(showsHint((EditText) act.findViewById(R.id.temp_et1)));
        // the cancel square in the bar says Close under it, within the square's own bounds
        assertTrue(underSquare((Toolbar) act.findViewById(R.id.temp_tb), "Close") != null);
        ((EditText) act.findViewById(R.id.temp_et1)).setText("收银台整洁");
        shadowOf(act).clickMenuItem(R.id.menu_confirm);
        // The activity is waited on to finish before the records are counted.
        assertTrue(waitFor(act::isFinishing));
        List<JsonObject> after = records("random");
        assertEquals(before + 1, after.size());
        // The newest record is the last one in the filtered list and must carry exactly one
        // picture, the frame.
        assertEquals(1, J.ja(after.get(after.size() - 1), "pics").size());
    }

    @Test
    public void offlinePatrolUploadsAlbumPhotos() throws Exception {
        loginAs("inspector", "Inspect123");
        int before = records("offline").size();
        // album.jpg is written in the offline originals folder, the same name later handed back as
        // the picked photo.
        jpeg(FolderConstant.getOfflineOriPath() + "/album.jpg");
        OffLineAct act = launch(OffLineAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OffLineAct.class).putExtra("STORE_ID", "2001"));
        // the camera square shows its word
        assertTrue(showsItsWord(act.findViewById(R.id.offline_ivCamera)));
        act.findViewById(R.id.offline_ivCamera).performClick();
        // The camera square opens a bottom dialog; its album entry starts the picker whose intent
        // is read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tvAlbum).performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add("album.jpg");
        // Answers the started album intent with RESULT_OK and the picked names under
        // result_thuNameList, as the picker would.
        shadowOf(act).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result_thuNameList", picked));
        RecyclerView photos = (RecyclerView) act.findViewById(R.id.offline_rcy1);
        // The strip's adapter must hold the one picked photo as soon as the result is delivered.
        assertEquals(1, photos.getAdapter().getItemCount());

        // The photo shows in the strip and opens in the drawing gallery.
        assertTrue(waitFor(() -> photos.getChildCount() == 1 && onScreen(photos.getChildAt(0))));
        photos.getChildAt(0).performClick();
        Intent gallery = shadowOf(act).getNextStartedActivity();
        assertEquals(OffLineGalleryAct.class.getName(), gallery.getComponent().getClassName());
        // The started gallery is followed so that the test can go on from the patrol screen.
        follow(gallery);

        assertTrue(showsHint((EditText) act.findViewById(R.id.offline_et1)));
        ((EditText) act.findViewById(R.id.offline_et1)).setText("门店整洁");
        shadowOf(act).clickMenuItem(R.id.menu_confirm);
        // Only the server count is waited on here, so the test does not depend on the activity
        // finishing.
        assertTrue(waitFor(() -> records("offline").size() == before + 1));
    }
}
