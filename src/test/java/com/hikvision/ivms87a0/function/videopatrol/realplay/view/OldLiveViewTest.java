/*
 * Drives the older live-view screens for store 2001 and checks that the user sees them properly.
 * One test checks the camera tabs on VideoPlayActivity. The others play camera 4001 from the
 * device list on RealPlayActivity, favourite and unfavourite it, open the temporary patrol and its
 * recordings from the menu grid, and check the stub server's user record after each step. The
 * recordings tests share recordingsOfYesterday, which must run after nothing else in the test,
 * since it logs in and launches the screen itself. deviceFiles then reads the file grid of the
 * playback screen it returns.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.temppatrol.view.TempPatrolAct;
import com.hikvision.ivms87a0.function.videopatrol.playback.NewPlayBackListActivity;
import com.hikvision.ivms87a0.function.videopatrol.playback.PlayBackFragmentAdatper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Calendar;

import server.J;
import server.StubServer;

/**
 * The old live view lists store 2001's cameras, plays one tapped in the device list
 * (putRecentCamera), favourites it (collectCamera), and its menu opens the temporary patrol on the
 * current frame and the recordings of the camera; VideoPlayActivity's camera tabs. Native graphics: the tapped row has its real size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldLiveViewTest extends SessionTestBase {

    @Test
    public void cameraTabsAreTappedWhereTheyShow() {
        loginAs("inspector", "Inspect123");
        VideoPlayActivity act = launch(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoPlayActivity.class).putExtra("STORE_ID", "2001"));
        // The tab layout's first child holds one view per tab, so its child count is the number of
        // camera tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) act.findViewById(R.id.video_play_tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        // each tab reads its whole title and is a finger high (48 dp)
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The 48 dp minimum is converted to pixels through the display density, so with a
            // density of 2 a tab must be at least 96 px high.
            assertTrue(LiveViewTest.titleWhole(tab) && tab.getHeight() >= 48 * act.getResources().getDisplayMetrics().density);
        }
        // Tapping the second tab must move the pager to the same index, 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void playsFavouritesAndOpensPatrolAndRecordings() throws Exception {
        loginAs("inspector", "Inspect123");
        // The phone's storage is mounted and has room for captures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the external storage directory so the free-space check for
        // captures finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // STORE_USER_ID 1002 is passed with the store, but the server-side lists checked below are
        // those of user 1003.
        RealPlayActivity act = launch(RealPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RealPlayActivity.class).putExtra("STORE_ID", "2001").putExtra("STORE_USER_ID", "1002"));
        VideoFragmentAdapter tabs = (VideoFragmentAdapter) ((ViewPager) act.findViewById(R.id.viewPager)).getAdapter();
        VideoFragment devices = tabs.videoFragmentDeviceList;
        // The device list loads asynchronously, so the test waits for the grid adapter to exist
        // and hold store 2001's three cameras.
        assertTrue(waitFor(() -> devices.videoGridAdapter != null && devices.videoGridAdapter.getCount() == 3));
        assertTrue(underSquare((Toolbar) act.findViewById(R.id.video_toolbar), "Back") != null);
        VideoPatrolTestBase.tapCamera(act, "4001");
        TextView name = (TextView) act.findViewById(R.id.videoInfo_tvName);
        // Playing is judged by the info bar showing the camera's name and the loading overlay no
        // longer being visible.
        assertTrue(waitTicking(() -> "收银台".equals(name.getText().toString())
                && act.findViewById(R.id.realplay_loading_rl).getVisibility() != android.view.View.VISIBLE));
        // Playing a camera records it on the server as a recent camera of user 1003.
        assertTrue(waitFor(() -> J.strings(StubServer.state().user("1003"), "recentCameras").contains("4001")));

        // The star in the control bar favourites the camera, and the server adds 4001 to
        // favoCameras.
        act.findViewById(R.id.realplay_control_rl).findViewById(R.id.video_ibCollect).performClick();
        assertTrue(waitFor(() -> J.strings(StubServer.state().user("1003"), "favoCameras").contains("4001")));
        // a tap on the picture shows its info strip, whose star takes it off again
        assertTrue(waitFor(() -> tabs.isCollected("4001")));
        VideoPatrolTestBase.tap(act.findViewById(R.id.realplay_sv));
        VideoPatrolTestBase.tapShown(act.findViewById(R.id.video_rlInfo).findViewById(R.id.video_ibCollect));
        assertTrue(waitFor(() -> !J.strings(StubServer.state().user("1003"), "favoCameras").contains("4001")));

        // Menu: record, capture, temporary patrol, PTZ, playback.
        GridView menu = (GridView) act.findViewById(R.id.gridView);
        // getView builds a fresh row for menu position 2, the temporary patrol, and clicking its
        // name fires the listener the adapter attached to that row.
        menu.getAdapter().getView(2, null, menu).findViewById(R.id.tvName).performClick();
        // The launched intent is read from the activity's shadow and not started, so only its
        // target and extras are checked.
        Intent patrol = shadowOf(act).getNextStartedActivity();
        assertEquals(TempPatrolAct.class.getName(), patrol.getComponent().getClassName());
        assertEquals("4001", patrol.getStringExtra("RESOURCE_ID"));

        // Menu position 4 is playback; its intent carries the camera under the key resouceId.
        menu.getAdapter().getView(4, null, menu).findViewById(R.id.tvName).performClick();
        Intent recordings = shadowOf(act).getNextStartedActivity();
        assertEquals(NewPlayBackListActivity.class.getName(), recordings.getComponent().getClassName());
        assertEquals("4001", recordings.getStringExtra("resouceId"));

        // A tap on the recording shows its controls, each with its word.
        NewPlayBackListActivity playback = (NewPlayBackListActivity) follow(recordings);
        // The playback controls appear only after a tap on the playback surface.
        VideoPatrolTestBase.tap(playback.findViewById(R.id.remote_playback_wnd_sv));
        ViewGroup sources = (ViewGroup) ((ViewGroup) playback.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < sources.getChildCount(); i++) {
            assertTrue("recordings tab " + i + " title whole", LiveViewTest.titleWhole((TextView) sources.getChildAt(i)));
        }
        // Each of the five control buttons must sit in its own wrapper next to a visible word.
        for (int id : new int[]{R.id.remote_playback_pause_btn, R.id.remote_playback_sound_btn, R.id.remote_playback_capture_btn,
                R.id.remote_playback_scan_shop_btn, R.id.remote_playback_video_recording_btn}) {
            assertTrue(playback.getResources().getResourceEntryName(id), VideoPatrolTestBase.showsItsWordInItsWrapper(playback.findViewById(id)));
        }
    }

    @Test
    public void aDayConfirmedInTheRecordingsDatePickerIsListed() throws Exception {
        NewPlayBackListActivity playback = recordingsOfYesterday();
        // The device keeps 08:00-12:00 and 13:00-20:00; the first file plays.
        assertTrue(waitFor(() -> deviceFiles(playback).getCount() == 2));
        // The end label shows the first file's length, 12:00 minus 08:00, which is 04:00:00.
        assertEquals("04:00:00", ((TextView) playback.findViewById(R.id.end_time_tv)).getText().toString());
    }

    @Test
    public void aPausedAndResumedRecordingReplaysFromItsStart() throws Exception {
        NewPlayBackListActivity playback = recordingsOfYesterday();
        TextView begin = (TextView) playback.findViewById(R.id.begin_time_tv);
        TextView end = (TextView) playback.findViewById(R.id.end_time_tv);
        assertTrue(waitFor(() -> "04:00:00".equals(end.getText().toString())));
        // A start label that has moved off 00:00:00 shows that playback is advancing.
        assertTrue("playing back", waitTicking(() -> !"00:00:00".equals(begin.getText().toString())));
        // pause, resume, then the first file again: it is still four hours long
        VideoPatrolTestBase.tapShown(playback.findViewById(R.id.tvPlayPause));
        VideoPatrolTestBase.tapShown(playback.findViewById(R.id.tvPlayPause));
        // Clicking item 0 replays the first file, and its length must still read four hours rather
        // than a length measured from the paused position.
        deviceFiles(playback).performItemClick(null, 0, 0);
        assertEquals("04:00:00", end.getText().toString());
    }

    /** Opens the recordings of store 2001's first camera from the old live view and confirms yesterday in their date picker. */
    private static NewPlayBackListActivity recordingsOfYesterday() throws Exception {
        loginAs("inspector", "Inspect123");
        RealPlayActivity act = launch(RealPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RealPlayActivity.class).putExtra("STORE_ID", "2001").putExtra("STORE_USER_ID", "1002"));
        VideoFragment devices = ((VideoFragmentAdapter) ((ViewPager) act.findViewById(R.id.viewPager)).getAdapter()).videoFragmentDeviceList;
        assertTrue(waitFor(() -> devices.videoGridAdapter != null && devices.videoGridAdapter.getCount() == 3));
        VideoPatrolTestBase.tapCamera(act, "4001");
        TextView name = (TextView) act.findViewById(R.id.videoInfo_tvName);
        // The menu is only used once the first camera is playing, which is shown by its name in
        // the info bar.
        assertTrue(waitTicking(() -> "收银台".equals(name.getText().toString())));
        GridView menu = (GridView) act.findViewById(R.id.gridView);
        // Position 4 of the menu opens the recordings list for the playing camera.
        menu.getAdapter().getView(4, null, menu).findViewById(R.id.tvName).performClick();
        NewPlayBackListActivity playback = (NewPlayBackListActivity) follow(shadowOf(act).getNextStartedActivity());

        VideoPatrolTestBase.tapShown(playback.findViewById(R.id.tvDate));
        Calendar day = Calendar.getInstance();
        // Subtracting one day rolls the month and year over when needed, for example 1 March
        // becomes the last day of February.
        day.add(Calendar.DATE, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like DatePicker's month argument, so it is passed
        // unchanged.
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        VideoPatrolTestBase.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        return playback;
    }

    private static GridView deviceFiles(NewPlayBackListActivity playback) {
        // The local fragment of the playback pager holds the device's files, and its root view is
        // searched for the grid.
        ViewGroup list = (ViewGroup) ((PlayBackFragmentAdatper) ((ViewPager) playback.findViewById(R.id.viewPager)).getAdapter()).getLocalFragment().getView();
        // The search returns the first child of the root that is a GridView.
        for (int i = 0; ; i++) {
            if (list.getChildAt(i) instanceof GridView) {
                return (GridView) list.getChildAt(i);
            }
        }
    }
}
