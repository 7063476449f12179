/*
 * Drives store and field sign-in as hzclerk, user 1006, who starts with one seed sign-in, so each
 * stored sign-in is checked as a second record. The @Before marks external storage as mounted,
 * registers MediaScanner under the MediaStore authority and logs in. frg() reaches the store and
 * field tabs nested in WorkAttendanceFrg, takePhoto answers the camera intent by writing a real
 * JPEG where the app asked, and signinsOf reads the stored sign-ins of a user. Activities started
 * from a screen are followed one at a time, and results the system would route back are handed
 * over by hand with receiveResult.
 */
package com.hikvision.ivms87a0.function.sign.workattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.SignTestBase;
import com.hikvision.ivms87a0.function.sign.SignHomeAct;
import com.hikvision.ivms87a0.function.sign.footer.FooterFrg;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInFrg;
import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInSignAct;
import com.hikvision.ivms87a0.function.sign.workattendance.storeout.StoreOutFrg;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import server.J;
import server.StubServer;

/**
 * Signing in at a store (store list → sign-in screen → camera photo → submit) and signing in
 * in the field (located place → camera photo → submit), as hzclerk near store 2003 (the default
 * stand-in location is in Hangzhou). Native graphics: the sign-in sheet lays out and scrolls as on a
 * phone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkAttendanceTest extends SignTestBase {

    /**
     * Finds the tab fragment only among the children of the fragment tagged with
     * WorkAttendanceFrg's simple name; returns null while either is missing, so each wait checks
     * for null first.
     */
    static <T extends Fragment> T frg(SignHomeAct act, Class<T> cls) {
        Fragment home = act.getSupportFragmentManager().findFragmentByTag(WorkAttendanceFrg.class.getSimpleName());
        if (home == null) {
            return null;
        }
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * The phone's media scanner, which Android asks (for a camera intent of an app targeting SDK
     * 28) to register the photo file; it answers with the file's own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Whatever the method, answers with a file Uri of the path given in arg under
         * EXTRA_STREAM; the method name and extras are not read.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider count as started; each of the other operations
            // below does nothing and returns null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void phone() {
        // Both device settings are made here so they hold before any test launches a screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        loginAs("hzclerk", "Clerk123");
    }

    /** Plays the camera: writes a photo where the app asked for it and answers OK. */
    static void takePhoto(Activity act) throws Exception {
        // The camera intent has to be the next one started; a failure here means the tap before it
        // started no capture.
        Intent camera = nextStarted(act);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app chooses where the photo goes; out.getPath() is then used as a local file path,
        // which works for a file: Uri.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A blank 64 by 48 RGB image, written as JPEG so that it is a real picture file when the
        // app reads it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        // RESULT_OK with no data intent, so the written file is the only thing carrying the photo.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static List<JsonObject> signinsOf(String userId) {
        // All of the user's records in table order, so the last one is the newest stored.
        return StubServer.state().where("signins", "userId", userId);
    }

    @Test
    public void signInAtAStoreThenItIsInTodaysFootprints() throws Exception {
        SignHomeAct home = launch(SignHomeAct.class, null);
        // The store list is filled after the location and store answers come, hence the ticking
        // wait for at least one row.
        assertTrue(waitTicking(() -> frg(home, StoreInFrg.class) != null
                && rowCount(((PullToRefreshListView) frg(home, StoreInFrg.class).getView().findViewById(R.id.listView)).getRefreshableView()) > 0));
        // the store / field tabs read on one line beside the back word (real text measure)
        for (int id : new int[]{R.id.check_day, R.id.check_week}) {
            TextView tab = (TextView) home.findViewById(id);
            assertTrue(showsOneLine(tab));
        }
        // the store picker at the bar's right says what it is
        assertTrue(showsItsWord(home.findViewById(R.id.more)));
        ListView stores = ((PullToRefreshListView) frg(home, StoreInFrg.class).getView().findViewById(R.id.listView)).getRefreshableView();
        tapRow(stores, 0);
        Intent open = nextStarted(home);
        // The first store row is 2003, the store hzclerk is near.
        assertEquals("2003", open.getStringExtra("STORE_ID"));

        StoreInSignAct sign = (StoreInSignAct) follow(open);
        click(sign.findViewById(R.id.openCamera));
        // takePhoto consumes the camera intent that openCamera started.
        takePhoto(sign);
        // with the photo shown, the capture square undoes it and its word says so
        assertTrue(showsItsWord(sign.findViewById(R.id.rightImnageView)));
        // wordOf returns the view holding the square's word; after a photo it must read Undo.
        assertEquals("Undo", wordOf(sign.findViewById(R.id.rightImnageView)).getText().toString());
        // tb submits the sign-in; the screen finishes once the server has stored it.
        click(sign.findViewById(R.id.tb));
        assertTrue(waitFor(sign::isFinishing));

        List<JsonObject> mine = signinsOf("1006");
        JsonObject last = mine.get(mine.size() - 1);
        // Two records: the seed one and the one just stored, which is the last.
        assertEquals(2, mine.size());
        assertEquals("2003", J.s(last, "storeId"));
        // signinType 1 marks a store sign-in; the field test below expects 2.
        assertEquals(1, J.i(last, "signinType", 0));

        // The sign-in screen answers 1001; the home then shows my footprints of today.
        shadowOf(home).receiveResult(open, 1001, null);
        // Passes only when the footprints host fragment is added and visible and its FooterFrg
        // list shows two rows, the seed sign-in and the new one.
        assertTrue(waitTicking(() -> {
            Fragment footer = home.getSupportFragmentManager().findFragmentByTag("FooterHomeFrg");
            if (footer == null || footer.isHidden()) {
                return false;
            }
            for (Fragment f : footer.getChildFragmentManager().getFragments()) {
                if (f instanceof FooterFrg && f.getView() != null) {
                    return rowCount(((PullToRefreshListView) f.getView().findViewById(R.id.listView)).getRefreshableView()) == 2;
                }
            }
            return false;
        }));
    }

    @Test
    public void cameraIsChosenInTheSignInSheet() throws Exception {
        SignHomeAct home = launch(SignHomeAct.class, null);
        assertTrue(waitTicking(() -> frg(home, StoreInFrg.class) != null
                && rowCount(((PullToRefreshListView) frg(home, StoreInFrg.class).getView().findViewById(R.id.listView)).getRefreshableView()) > 0));
        tapRow(((PullToRefreshListView) frg(home, StoreInFrg.class).getView().findViewById(R.id.listView)).getRefreshableView(), 0);
        StoreInSignAct sign = (StoreInSignAct) follow(nextStarted(home));
        ListView cameras = (ListView) sign.findViewById(R.id.resourceList);
        // 2 is the camera count of store 2003.
        assertTrue(waitTicking(() -> cameras.getCount() == 2));
        // play, capture and add (copied people) say what they do
        for (int id : new int[]{R.id.play, R.id.rightImnageView, R.id.t2222}) {
            assertTrue(showsItsWord(sign.findViewById(id)));
        }
        // the chooser shows at the top of the sheet; a tap on it opens the cameras of 西湖店 under it
        assertTrue(onScreen(sign.findViewById(R.id.R1)));
        click(sign.findViewById(R.id.R1));
        // Both camera rows must be laid out and the second one on screen before it is tapped.
        assertTrue(waitTicking(() -> cameras.getChildCount() == 2 && onScreen(cameras.getChildAt(1))));
        cameras.performItemClick(cameras.getChildAt(1), 1, 1);

        // Picking the second camera puts its name, 收银区, on the sign-in screen.
        assertEquals("收银区", ((TextView) sign.findViewById(R.id.tvResourceName)).getText().toString());
        assertEquals(View.GONE, sign.findViewById(R.id.L3).getVisibility());
    }

    @Test
    public void fieldSignInNeedsALocationThenIsStored() throws Exception {
        SignHomeAct home = launch(SignHomeAct.class, null);
        // check_week shows the field tab, StoreOutFrg.
        click(home.findViewById(R.id.check_week));
        assertTrue(waitTicking(() -> frg(home, StoreOutFrg.class) != null && frg(home, StoreOutFrg.class).getView() != null));
        StoreOutFrg out = frg(home, StoreOutFrg.class);
        // adjust place, photo and add (copied people) say what they do; the empty remark says what goes in it.
        // The pager slides to the page as frames are drawn, which the host does not do.
        View pager = (View) out.getView().getParent();
        for (int id : new int[]{R.id.image2, R.id.addImage, R.id.t2222}) {
            View square = out.getView().findViewById(id);
            // Each poll advances the pager's scroll by hand and scrolls the square into view
            // before checking its word.
            assertTrue(waitTicking(() -> { pager.computeScroll(); reveal(square); return showsItsWord(square); }));
        }
        assertTrue(showsHint((android.widget.EditText) out.getView().findViewById(R.id.edit)));
        click(out.getView().findViewById(R.id.addImage));
        // The photo is taken on the home, since the camera is started from the fragment's
        // activity.
        takePhoto(home);
        // the photo's delete square, shown now, says what it does
        View delete = out.getView().findViewById(R.id.deleteImage);
        assertTrue(waitTicking(() -> { reveal(delete); return showsItsWord(delete); }));
        // Waits for the located place to be shown before submitting.
        assertTrue(waitTicking(() -> out.getView().findViewById(R.id.tb) != null && signinsOf("1006").size() == 1
                && !((android.widget.TextView) out.getView().findViewById(R.id.address)).getText().toString().isEmpty()
                && !((android.widget.TextView) out.getView().findViewById(R.id.address)).getText().toString()
                        .equals(home.getString(R.string.sign_get_add_ing))));
        click(out.getView().findViewById(R.id.tb));
        assertTrue(waitTicking(() -> signinsOf("1006").size() == 2));
        // Index 1 is the new record after the seed one.
        JsonObject last = signinsOf("1006").get(1);
        assertEquals(2, J.i(last, "signinType", 0));
        // A latitude above 30 fits the Hangzhou position the field sign-in was located at.
        assertTrue(J.d(last, "signinLat", 0) > 30);
        // A stored field sign-in takes the home to the footprints.
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("FooterHomeFrg") != null));
    }

    @Test
    public void storeSignInWithoutAPhotoIsRefused() throws Exception {
        // Launched straight with store id, name and position, skipping the store list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreInSignAct.class)
                .putExtra("STORE_ID", "2003").putExtra("STORE_NAME", "西湖店").putExtra("lat", 30.259).putExtra("lng", 120.166);
        StoreInSignAct sign = launch(StoreInSignAct.class, intent);
        click(sign.findViewById(R.id.tb));
        assertEquals(sign.getString(R.string.sign_pic_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(!sign.isFinishing());
        // Still only the seed record: nothing was sent without a photo.
        assertEquals(1, signinsOf("1006").size());
    }

    @Test
    public void fieldPlaceIsChosenBySearchingNearby() throws Exception {
        SignHomeAct home = launch(SignHomeAct.class, null);
        click(home.findViewById(R.id.check_week));
        assertTrue(waitTicking(() -> frg(home, StoreOutFrg.class) != null && frg(home, StoreOutFrg.class).getView() != null));
        StoreOutFrg out = frg(home, StoreOutFrg.class);
        click(out.getView().findViewById(R.id.image2));
        Intent adjust = nextStarted(home);
        Activity near = follow(adjust);
        // More than one place means the nearby search has answered.
        assertTrue(waitTicking(() -> ((ListView) near.findViewById(R.id.listView)).getCount() > 1));
        // the search field and the locate square on the map say what they are for
        assertTrue(showsHint((android.widget.EditText) near.findViewById(R.id.edit)) && showsItsWord(near.findViewById(R.id.image2)));

        click(near.findViewById(R.id.edit));
        // Tapping the search field starts a separate search screen.
        Intent searchIntent = nextStarted(near);
        Activity search = follow(searchIntent);
        assertTrue(showsHint((android.widget.EditText) search.findViewById(R.id.edit)));
        ((android.widget.EditText) search.findViewById(R.id.edit)).setText("武林");
        ListView hits = (ListView) search.findViewById(R.id.listView);
        // 武林 matches exactly one place.
        assertTrue(waitTicking(() -> hits.getCount() == 1));
        hits.performItemClick(null, 0, 0);
        // The search screen's own result code and intent are forwarded to the nearby screen by
        // hand.
        shadowOf(near).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(waitTicking(() -> ((ListView) near.findViewById(R.id.listView)).getCount() > 0));

        click(near.findViewById(R.id.commit));
        // The nearby screen's result goes to the home the same way, so the field tab can take the
        // chosen place.
        shadowOf(home).receiveResult(adjust, shadowOf(near).getResultCode(), shadowOf(near).getResultIntent());
        android.widget.TextView place = (android.widget.TextView) out.getView().findViewById(R.id.address);
        // The address takes the chosen place, which contains 武林.
        assertTrue(waitTicking(() -> place.getText().toString().contains("武林")));
    }

    /** Opens the field tab's place adjuster (the places near the located position). */
    static Activity nearbyPlaces(SignHomeAct home) throws Exception {
        click(home.findViewById(R.id.check_week));
        assertTrue(waitTicking(() -> frg(home, StoreOutFrg.class) != null && frg(home, StoreOutFrg.class).getView() != null));
        click(frg(home, StoreOutFrg.class).getView().findViewById(R.id.image2));
        // The place adjuster is started by the home, so it is read from the home's started
        // intents.
        return follow(nextStarted(home));
    }

    @Test
    public void relocatingChecksTheLocatedPlaceAgain() throws Exception {
        Activity near = nearbyPlaces(launch(SignHomeAct.class, null));
        ListView places = (ListView) near.findViewById(R.id.listView);
        assertTrue(waitTicking(() -> places.getCount() > 2));
        // Row 2 is checked before relocating, so the test can see the mark move back.
        places.performItemClick(null, 2, 2);
        click(near.findViewById(R.id.image2));
        // the new fix lists the located place first again, and the check mark is on it
        assertTrue(waitTicking(() -> places.getAdapter().getView(0, null, places).findViewById(R.id.ischeck).getVisibility() == View.VISIBLE
                && places.getAdapter().getView(2, null, places).findViewById(R.id.ischeck).getVisibility() != View.VISIBLE));
    }

    @Test
    public void aKeywordWithoutMatchesEmptiesTheList() throws Exception {
        Activity near = nearbyPlaces(launch(SignHomeAct.class, null));
        assertTrue(waitTicking(() -> ((ListView) near.findViewById(R.id.listView)).getCount() > 1));
        click(near.findViewById(R.id.edit));
        Activity search = follow(nextStarted(near));
        android.widget.EditText edit = (android.widget.EditText) search.findViewById(R.id.edit);
        ListView hits = (ListView) search.findViewById(R.id.listView);
        edit.setText("武林");
        // A match first, so the empty list after the next keyword comes from that keyword.
        assertTrue(waitTicking(() -> hits.getCount() == 1));
        edit.setText("武林zz");
        // An extra suffix leaves no match: the list is empty and noData is shown.
        assertTrue(waitTicking(() -> hits.getCount() == 0 && search.findViewById(R.id.noData).getVisibility() == View.VISIBLE));
    }

    @Test
    public void storeSignInWithoutAStoreNameIsStored() throws Exception {
        // Same as a store sign-in but with no STORE_NAME extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreInSignAct.class)
                .putExtra("STORE_ID", "2003").putExtra("lat", 30.259).putExtra("lng", 120.166);
        StoreInSignAct sign = launch(StoreInSignAct.class, intent);
        click(sign.findViewById(R.id.openCamera));
        takePhoto(sign);
        click(sign.findViewById(R.id.tb));
        assertTrue(waitFor(sign::isFinishing));
        // The sign-in is stored even without a store name.
        assertEquals(2, signinsOf("1006").size());
    }
}
