package com.hikvision.ivms87a0.function.xundiankaopin.offlinexun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.offline.view.OffLineAct;
import com.hikvision.ivms87a0.function.offline.view.OffLineGalleryAct;
import com.hikvision.ivms87a0.widget.Dialog.KaopinDialog;
import com.hikvision.ivms87a0.widget.album.act.AlbumAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.J;
import server.StubServer;

/**
 * The inspector picks 南京路店 for an on-site inspection, ticks the problem 招牌灯不亮 on the score
 * sheet, adds a photo from the album, writes a comment and submits; the server refuses once, Retry sends it
 * again and the record is stored once with that problem.
 */
public class OfflineInspectionTest extends SessionTestBase {

    static ExpandableListView sheet(View v) {
        if (v instanceof ExpandableListView && ((ExpandableListView) v).getExpandableListAdapter() != null
                && v.isShown()) return (ExpandableListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ExpandableListView e = sheet(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submitsAnOnSiteInspection() throws Exception {
        loginAs("inspector", "Inspect123");
        int before = StubServer.state().where("comments", "storeId", "2001").size();
        // the Apps tab's on-site inspection opens the store picker with type 1
        OfflineXunActivity act = (OfflineXunActivity) follow(pickStore(1, "2001"));
        act.findViewById(R.id.relativeLayout_1).performClick();
        assertTrue(waitFor(() -> sheet(act.getWindow().getDecorView()) != null));
        ExpandableListView list = sheet(act.getWindow().getDecorView());
        list.expandGroup(0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);

        // the comment field says what goes in it; the photo and Cc buttons show their words
        assertTrue(showsHint((EditText) act.findViewById(R.id.edit)) && showsItsWord(act.findViewById(R.id.offline_ivCamera)));
        reveal(act.findViewById(R.id.t2222));
        assertTrue(showsItsWord(act.findViewById(R.id.t2222)));
        ((EditText) act.findViewById(R.id.edit)).setText("招牌灯不亮，需整改");
        act.findViewById(R.id.R11111).performClick();
        assertEquals(act.getString(R.string.appraisal_pic_should_not_be_null), ShadowToast.getTextOfLatestToast());

        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(FolderConstant.getOfflineOriPath() + "/photo" + i + ".jpg")) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        waitFor(() -> true);
        act.findViewById(R.id.offline_ivCamera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tvAlbum).performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        assertEquals(AlbumAct.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 1; i <= 3; i++) picked.add("photo" + i + ".jpg");
        shadowOf(act).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result_thuNameList", picked));
        // the photos show in the strip, the camera button stays beside it
        RecyclerView photos = (RecyclerView) act.findViewById(R.id.offline_rcy1);
        assertTrue(waitFor(() -> photos.getChildCount() >= 1 && onScreen(photos.getChildAt(0))));
        assertTrue(onScreen(act.findViewById(R.id.offline_ivCamera)));

        // the server refuses first (the inspector's right is gone for a moment): the result offers Retry
        JsonObject me = StubServer.state().user("1003");
        String menus = J.s(me, "menuId");
        me.addProperty("menuId", menus.replace("20108", ""));
        waitFor(() -> true);
        act.findViewById(R.id.R11111).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof KaopinDialog && act.getString(R.string.retry)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.go)).getText().toString())));
        Dialog result = ShadowDialog.getLatestDialog();
        me.addProperty("menuId", menus);
        // Retry; while it sends (the server held), the message shows whole above Cancel and no Retry is left to tap again
        synchronized (StubServer.state()) {
            result.findViewById(R.id.go).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(result.findViewById(R.id.go).isShown() || result.findViewById(R.id.back).isShown());
            assertTrue(showsOneLine((TextView) result.findViewById(R.id.text)) && showsItsWord(result.findViewById(R.id.image2)));
        }
        assertTrue(waitFor(() -> StubServer.state().where("comments", "storeId", "2001").size() == before + 1));
        List<JsonObject> records = StubServer.state().where("comments", "storeId", "2001");
        JsonObject mine = records.get(records.size() - 1);
        assertEquals("offline", J.s(mine, "kind"));
        assertEquals("1003", J.s(mine, "patrolPersonId"));
        assertTrue(J.strings(mine, "questionIds").contains("Q111"));
        assertEquals(3, J.ja(mine, "pics").size());
        // the result stands on the dialog's own ground: the message and both ways on, in dark text, each word
        // whole (Evaluate another takes two lines in its half); saved once
        assertTrue(waitFor(() -> showsWord((TextView) result.findViewById(R.id.go))));
        for (int id : new int[]{R.id.text, R.id.back, R.id.go}) {
            TextView word = (TextView) result.findViewById(id);
            assertTrue(showsWord(word) && readsOnItsGround(word)
                    && word.getLayout().getHeight() <= word.getHeight() - word.getTotalPaddingTop() - word.getTotalPaddingBottom());
        }
        assertEquals(before + 1, StubServer.state().where("comments", "storeId", "2001").size());
    }

    /**
     * A photo deleted in the drawing gallery leaves the gallery's title and the offline patrol's photo
     * count right, and a later long-press delete in the strip counts from there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryDeleteKeepsThePhotoCount() throws Exception {
        loginAs("inspector", "Inspect123");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        OffLineAct act = launch(OffLineAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OffLineAct.class).putExtra("STORE_ID", "2001"));
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            // three photos taken with the camera
            Thread.sleep(5);
            act.findViewById(R.id.offline_ivCamera).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bottom_tvCamera).performClick();
            Intent camera = shadowOf(act).getNextStartedActivity();
            android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream file = new FileOutputStream(out.getPath())) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
            }
            shadowOf(act).receiveResult(camera, Activity.RESULT_OK, new Intent());
        }
        RecyclerView photos = (RecyclerView) act.findViewById(R.id.offline_rcy1);
        TextView count = (TextView) act.findViewById(R.id.offline_tvPicCount);
        assertTrue(waitFor(() -> photos.getChildCount() == 3));
        assertEquals("3", count.getText().toString());

        photos.getChildAt(0).performClick();
        OffLineGalleryAct gallery = (OffLineGalleryAct) follow(shadowOf(act).getNextStartedActivity());
        TextView title = (TextView) gallery.findViewById(R.id.grllery_tvTitle);
        assertEquals("1/3", title.getText().toString());
        gallery.findViewById(R.id.grllery_ivDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", title.getText().toString());
        assertEquals("2", count.getText().toString());

        assertTrue(waitFor(() -> photos.getChildCount() == 2));
        photos.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", count.getText().toString());
    }
}
