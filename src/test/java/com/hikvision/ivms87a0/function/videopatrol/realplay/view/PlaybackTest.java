package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunStoreActivity;
import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;

import org.junit.Test;

import java.util.Calendar;

import server.J;

/**
 * D7 the cover picture taken from live play, D8 playback of a day's recordings on the device,
 * D9 a spot inspection started from the live picture.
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
    public void yesterdaysDeviceRecordingsArePlayedBack() {
        loginAs("manager", "Manager123");
        NewRealPlayActivity act = openStore("1001");
        waitSettledPlaying(act, "收银台");
        act.findViewById(R.id.video_go_to_playback).performClick();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        CalendarView calendar = (CalendarView) act.findViewById(R.id.calendar);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            calendar.lastMonth();
        }
        dayCell(calendar, day).performClick();

        // The device keeps 08:00-12:00 and 13:00-20:00; the first file is four hours long.
        TextView end = (TextView) act.findViewById(R.id.end_time_tv);
        assertTrue(waitFor(() -> "04:00:00".equals(end.getText().toString())));
    }

    @Test
    public void inspectionStartsFromTheLivePicture() throws Exception {
        // A patroller (menu 20108) who does not manage the store may inspect it.
        loginAs("inspector", "Inspect123");
        onWifi();
        // the Apps tab's video patrol opens the store picker with type 0
        NewRealPlayActivity act = (NewRealPlayActivity) follow(pickStore(0, "2001"));
        waitSettledPlaying(act, "收银台");

        act.findViewById(R.id.video_evaluate).performClick();

        Intent next = nextStarted(act);
        assertEquals(RadomXunStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("RESOURCE_ID"));
        assertEquals("2001", next.getStringExtra("STORE_ID"));
        assertNotEquals(null, next.getStringExtra("ORI_PATH"));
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
