package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.imgmanager.ImagesManager;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjAlarm;
import com.hikvision.ivms87a0.function.msgcenter.view.AlarmDetailAct;
import com.hikvision.ivms87a0.function.msgcenter.view.AlarmListAct;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunStoreActivity;
import com.hikvision.ivms87a0.widget.guideview.GuideView;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.J;
import server.StubServer;

/**
 * The cover picture taken from live play, playback of a day's recordings on the device (calendar,
 * time ruler, capture and clip, then back to live), a spot inspection started from the live picture
 * and from a playback picture. Playback is driven from the live view on the default screen, tapping
 * what shows.
 */
public class PlaybackTest extends VideoPatrolTestBase {

    @Test
    public void livePlayUploadsTheCameraCover() {
        loginAs("manager", "Manager123");
        String seeded = J.s(resource("4001"), "picUrl");
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");

        // The cover is taken two seconds after play starts.
        assertTrue(waitTicking(() -> !seeded.equals(J.s(resource("4001"), "picUrl"))));
    }

    @Test
    public void yesterdaysRecordingsArePlayedCapturedAndClippedThenLiveReturns() {
        loginAs("manager", "Manager123");
        NewRealPlayActivity act = openStore("1001");
        waitSettledPlaying(act, "收银台");
        passGuide(act);

        playYesterday(act);
        // The ruler was dragged into the second file, 13:00-20:00.
        assertEquals("07:00:00", ((TextView) act.findViewById(R.id.end_time_tv)).getText().toString());

        // each of the playback buttons shows its word under it, the five squares over the ruler's row as well, the month arrows on them
        for (int id : new int[]{R.id.before_month, R.id.next_month, R.id.play, R.id.capture_playback, R.id.clip_playback, R.id.evaluation,
                R.id.remote_playback_pause_btn, R.id.remote_playback_sound_btn, R.id.remote_playback_capture_btn,
                R.id.remote_playback_scan_shop_btn, R.id.remote_playback_video_recording_btn}) {
            assertTrue(act.getResources().getResourceEntryName(id) + " shows its word", showsItsWordInItsWrapper(act.findViewById(id)));
        }
        int pictures = saved(Image.ImageType.IMAGE);
        tapShown(act.findViewById(R.id.capture_playback));
        assertTrue(waitTicking(() -> saved(Image.ImageType.IMAGE) > pictures));

        int clips = saved(Image.ImageType.VIDEO);
        tapShown(act.findViewById(R.id.clip_playback));
        TextView clipTime = (TextView) act.findViewById(R.id.remoteplayback_record_tv);
        assertTrue("clip time shown", waitTicking(() -> onScreen(clipTime) && clipTime.getText().length() > 0));
        tapShown(act.findViewById(R.id.clip_playback));
        assertTrue(waitTicking(() -> saved(Image.ImageType.VIDEO) > clips));

        // "play" goes back to live: the live view's tool row, tabs and camera list show again.
        tapShown(act.findViewById(R.id.play));
        assertTrue("live view back", waitTicking(() -> onScreen(act.findViewById(R.id.captureBtn_new))
                && onScreen(act.findViewById(R.id.tabs)) && onScreen(act.findViewById(R.id.video_go_to_playback))));
        tapCamera(act, "4003");
        waitPlaying(act, "入口");
    }

    @Test
    public void inspectionStartsFromTheLiveAndThePlaybackPicture() throws Exception {
        // A patroller (menu 20108) who does not manage the store may inspect it.
        loginAs("inspector", "Inspect123");
        onWifi();
        // the Apps tab's video patrol opens the store picker with type 0
        NewRealPlayActivity act = (NewRealPlayActivity) follow(pickStore(0, "2001"));
        waitSettledPlaying(act, "收银台");
        passGuide(act);

        tapShown(act.findViewById(R.id.video_evaluate));

        Intent next = nextStarted(act);
        assertEquals(RadomXunStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("RESOURCE_ID"));
        assertEquals("2001", next.getStringExtra("STORE_ID"));
        assertNotEquals(null, next.getStringExtra("ORI_PATH"));

        playYesterday(act);
        tapShown(act.findViewById(R.id.evaluation));

        next = nextStarted(act);
        assertEquals(RadomXunStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("STORE_ID"));
        assertNotEquals(null, next.getStringExtra("ORI_PATH"));
    }

    @Test
    public void aDateConfirmedInThePlaybackDatePickerKeepsTheScreenOpen() {
        loginAs("manager", "Manager123");
        NewRealPlayActivity act = openStore("1001");
        waitSettledPlaying(act, "收银台");
        passGuide(act);

        tapShown(act.findViewById(R.id.video_go_to_playback));
        tapShown(act.findViewById(R.id.tvDate));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(act.isFinishing());
    }

    @Test
    public void aDayConfirmedInThePlaybackDatePickerIsListed() {
        loginAs("manager", "Manager123");
        NewRealPlayActivity act = openStore("1001");
        waitSettledPlaying(act, "收银台");
        passGuide(act);
        playYesterday(act);

        // The day before yesterday, confirmed in the date picker, is listed from its first file, four hours long.
        tapShown(act.findViewById(R.id.tvDate));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        TextView end = (TextView) act.findViewById(R.id.end_time_tv);
        assertTrue(waitFor(() -> "04:00:00".equals(end.getText().toString())));
        // Its ruler stands at 19:50 again: half an hour back plays its second file.
        View ruler = act.findViewById(R.id.timeRulerView);
        reveal(ruler);
        drag(act, ruler, 60 * act.getResources().getDisplayMetrics().density);
        assertTrue(waitTicking(() -> "07:00:00".equals(end.getText().toString())));
    }

    @Test
    public void anAlarmsPlaybackKeepsItsFileWhole() throws Exception {
        loginAs("manager", "Manager123");
        onWifi();
        // The cashier camera's alarm came yesterday at 10:05, inside the device's first file, 08:00-12:00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        StubServer.state().find("messages", "messageId", "6001").addProperty("createTime", String.format("%tF 10:05:00", day));
        AlarmListAct alarms = launch(AlarmListAct.class, null);
        ListView list = (ListView) alarms.findViewById(R.id.alarm_prl1).findViewById(android.R.id.list);
        assertTrue(waitFor(() -> rowCount(list) > 0));
        for (int i = 0; i < rowCount(list); i++) {
            if ("6001".equals(((ObjAlarm) rowItem(list, i)).getMessageId())) {
                tapRow(list, i);
            }
        }
        AlarmDetailAct detail = (AlarmDetailAct) follow(nextStarted(alarms));
        tap(detail.findViewById(R.id.btnButton));
        NewRealPlayActivity act = (NewRealPlayActivity) follow(nextStarted(detail));

        // It plays from 10:04:50, and the file is still measured from 08:00: four hours long, 2 h 4 min in.
        TextView begin = (TextView) act.findViewById(R.id.begin_time_tv);
        assertTrue("playing back", waitTicking(() -> !"00:00:00".equals(begin.getText().toString())));
        assertEquals("04:00:00", ((TextView) act.findViewById(R.id.end_time_tv)).getText().toString());
        assertTrue(begin.getText().toString(), begin.getText().toString().startsWith("02:04:"));
    }

    /**
     * Opens playback from the live view's bottom bar, taps yesterday in its calendar and drags the time ruler
     * to play a recording.
     */
    private static void playYesterday(NewRealPlayActivity act) {
        tapShown(act.findViewById(R.id.video_go_to_playback));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        CalendarView calendar = (CalendarView) act.findViewById(R.id.calendar);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            tapShown(act.findViewById(R.id.before_month));
        }
        tapShown(dayCell(calendar, day));
        // The device keeps 08:00-12:00 and 13:00-20:00; the first file is four hours long.
        TextView end = (TextView) act.findViewById(R.id.end_time_tv);
        assertTrue(waitFor(() -> "04:00:00".equals(end.getText().toString())));

        // The ruler stands at 19:50; dragging it 60dp to the right goes back half an hour.
        View ruler = act.findViewById(R.id.timeRulerView);
        reveal(ruler);
        assertTrue("time ruler on screen", onScreen(ruler));
        drag(act, ruler, 60 * act.getResources().getDisplayMetrics().density);
        // The recording plays: its start label moves on from the file's start.
        TextView begin = (TextView) act.findViewById(R.id.begin_time_tv);
        assertTrue("playing back", waitTicking(() -> !"00:00:00".equals(begin.getText().toString())));
    }

    /** Taps through the guide that covers the screen on the first live play, as a new user does. */
    private static void passGuide(Activity act) {
        ViewGroup content = (ViewGroup) act.findViewById(android.R.id.content);
        for (int i = 0; i < 5 && content.getChildAt(content.getChildCount() - 1) instanceof GuideView; i++) {
            tap(content.getChildAt(content.getChildCount() - 1));
        }
        assertFalse("guide closed", content.getChildAt(content.getChildCount() - 1) instanceof GuideView);
    }

    /** A finger's drag across the view from its middle, sideways by dx px, through the window. */
    private static void drag(Activity act, View view, float dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = act.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pictures or clips saved on the phone, as the image manager lists them. */
    private static int saved(Image.ImageType type) {
        ImagesManager.getInstance().loadLocalImages();
        int n = 0;
        for (String day : ImagesManager.getInstance().getDateList()) {
            for (Image image : ImagesManager.getInstance().getImageListForDate(day)) {
                if (image.getType() == type) {
                    n++;
                }
            }
        }
        return n;
    }

    private static View dayCell(View root, Calendar day) {
        if (root.getTag() instanceof DateBean) {
            int[] d = ((DateBean) root.getTag()).getSolar();
            if (d[0] == day.get(Calendar.YEAR) && d[1] == day.get(Calendar.MONTH) + 1 && d[2] == day.get(Calendar.DATE)) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
