/*
 * Drives the live-view screen's camera controls and checks each result in the stub server's
 * resource records through resource(id) and the J readers: the mirror flag, ptzDirection, the
 * preset list, and the image brightness. The @Before method logs in as manager before each test.
 * Each test opens a store, waits for a named camera to play, and only then touches a control. The
 * preset test runs add, rename and delete in that order on camera 4003, pausing over two seconds
 * between requests.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.J;

/**
 * Picture flip and holding zoom through the camera cloud's open API, PTZ presets (add, rename, delete),
 * image parameters.
 */
public class CameraControlTest extends VideoPatrolTestBase {

    @Before
    public void login() {
        // openStore and the control calls below rely on this logged-in session.
        loginAs("manager", "Manager123");
    }

    @Test
    public void flipTurnsTheCameraPicture() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");

        act.findViewById(R.id.FanzhuanBtn_new).performClick();

        // J.i falls back to 0 when mirror is absent, so only a stored 1 passes.
        assertTrue(waitFor(() -> J.i(resource("4001"), "mirror", 0) == 1));
    }

    @Test
    public void holdingZoomReachesTheCamera() {
        NewRealPlayActivity act = openZoomPanel();

        // Only ACTION_DOWN is sent; the held press, with no lift, is what must reach the camera.
        act.findViewById(R.id.beijia).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        // Direction 8: zoom in, as the camera cloud's open API numbers it.
        assertTrue(waitFor(() -> J.i(resource("4001"), "ptzDirection", -1) == 8));
    }

    @Test
    public void zoomStopsWhenThePressIsCancelled() {
        NewRealPlayActivity act = openZoomPanel();
        View zoomIn = act.findViewById(R.id.beijia);
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(waitFor(() -> J.i(resource("4001"), "ptzDirection", -1) == 8));

        // ACTION_CANCEL is sent rather than ACTION_UP; a cancelled press must stop the zoom as
        // well.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));

        // Once the stub drops ptzDirection, J.i returns its default -1, the same value seen before
        // any press.
        assertTrue(waitFor(() -> J.i(resource("4001"), "ptzDirection", -1) == -1));
    }

    @Test
    public void presetIsAddedRenamedAndDeleted() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        tapCamera(act, "4003");
        waitPlaying(act, "入口");
        TextView shown = (TextView) act.findViewById(R.id.yuzhi_no);
        // The current preset of 4003 shows as 入口全景, the preset renamed further down.
        assertTrue(waitFor(() -> "入口全景".equals(shown.getText().toString())));

        // PTZ: each of its panel's buttons shows its word; then presets: "add" shows its word beside it
        tapShown(act.findViewById(R.id.CloudControlBtn_new));
        for (int id : new int[]{R.id.bianbei_btn, R.id.bianjiao_btn, R.id.jingxiang_btn, R.id.yuzhidian_btn, R.id.ptz_close_btn}) {
            // The message carries the resource entry name, so a failure tells which button lacked
            // its word.
            assertTrue(act.getResources().getResourceEntryName(id) + " shows its word", showsItsWordInItsWrapper(act.findViewById(id)));
        }
        // zoom in/out and focus far/near each show their word on their square
        tapShown(act.findViewById(R.id.bianbei_btn));
        for (int id : new int[]{R.id.beijia, R.id.beijian}) {
            assertTrue(act.getResources().getResourceEntryName(id) + " shows its word", showsItsWord(act.findViewById(id)));
        }
        tapShown(act.findViewById(R.id.bianjiao_btn));
        for (int id : new int[]{R.id.jiaojia, R.id.jiaojian}) {
            assertTrue(act.getResources().getResourceEntryName(id) + " shows its word", showsItsWord(act.findViewById(id)));
        }
        tapShown(act.findViewById(R.id.yuzhidian_btn));
        assertTrue(showsItsWordInItsWrapper(act.findViewById(R.id.yuzhi_add)));
        assertTrue(showsItsWord(act.findViewById(R.id.yuzhi_left)) && showsItsWord(act.findViewById(R.id.yuzhi_right)));
        tapShown(act.findViewById(R.id.yuzhi_add));
        assertTrue(showsHint((EditText) act.findViewById(R.id.yuzhidian_add_edit)));
        ((EditText) act.findViewById(R.id.yuzhidian_add_edit)).setText("Door");
        tap(act.findViewById(R.id.yuzhi_add_edit));
        // Door is typed and then confirmed with yuzhi_add_edit; success is read from the stub's
        // presets for 4003, not from the panel.
        assertTrue(waitFor(() -> presetNames("4003").contains("Door")));

        // The panel refuses a second request within two seconds.
        pause(2100);
        tap(act.findViewById(R.id.yuzhi_bianji));
        ((EditText) act.findViewById(R.id.yuzhidian_edit)).setText("");
        // The field is cleared first because a hint shows only while the field is empty.
        assertTrue(showsHint((EditText) act.findViewById(R.id.yuzhidian_edit)));
        ((EditText) act.findViewById(R.id.yuzhidian_edit)).setText("Gate");
        tap(act.findViewById(R.id.yuzhi_save));
        // The rename must replace the old name: Gate is present and 入口全景 is gone.
        assertTrue(waitFor(() -> presetNames("4003").contains("Gate") && !presetNames("4003").contains("入口全景")));

        // The same 2100 ms pause, 100 ms over the two-second limit, comes before the delete; the
        // shown name must read Gate, so qingchu clears the renamed preset.
        pause(2100);
        assertTrue(waitFor(() -> "Gate".equals(shown.getText().toString())));
        tap(act.findViewById(R.id.yuzhi_qingchu));
        assertTrue(waitFor(() -> !presetNames("4003").contains("Gate")));
        // Starting from n presets, the add makes n+1, the rename keeps n+1, and the delete makes
        // n; so 4003 began with 2 presets.
        assertEquals(2, presetNames("4003").size());
    }

    @Test
    public void brightnessIsSavedForTheCamera() {
        // Image settings are offered for the 10240 device family only: 仓库 (4013) in store 2004.
        NewRealPlayActivity act = openStore("1001", "2004");
        waitPlaying(act, "店内全景");
        tapCamera(act, "4013");
        waitPlaying(act, "仓库");

        act.findViewById(R.id.realplay_frame_btn).performClick();
        // The frame button must show video_frame_config at once, without a wait.
        assertEquals(View.VISIBLE, act.findViewById(R.id.video_frame_config).getVisibility());
        SeekBar seek = (SeekBar) act.findViewById(R.id.seek);
        // The panel's stored levels arrive from the server before the slider is used.
        assertTrue(waitFor(() -> {
            // Each poll taps the brightness tab again and passes once the slider shows 60.
            act.findViewById(R.id.frame_liangdu).performClick();
            return seek.getProgress() == 60;
        }));
        // the parameters' names read on the panel's ground
        int ground = ((ColorDrawable) act.findViewById(R.id.video_frame_config).getBackground()).getColor();
        for (int id : new int[]{R.id.frame_liangdu, R.id.frame_duibi, R.id.frame_baohe}) {
            // Each label must reach a contrast ratio of at least 4.5 against the panel's solid
            // colour; the cast also requires that colour to be a ColorDrawable.
            assertTrue(ColorUtils.calculateContrast(((TextView) act.findViewById(id)).getCurrentTextColor(), ground) >= 4.5);
        }
        seek.setProgress(80);
        // The listener's onStopTrackingTouch is called as on lifting the finger; the test relies
        // on this call, not on setProgress, to send 80.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);

        // brightnessLevel sits inside the resource's image object and reads 0 when absent, so the
        // wait holds until 80 is stored.
        assertTrue(waitFor(() -> J.i(J.jo(resource("4013"), "image"), "brightnessLevel", 0) == 80));
    }

    /** The cash-desk camera of store 1001 playing, with the PTZ panel's zoom controls open. */
    private static NewRealPlayActivity openZoomPanel() {
        NewRealPlayActivity act = openStore("1001");
        waitPlaying(act, "收银台");
        // The PTZ button opens the panel, and bianbei then shows the zoom in and out controls that
        // the callers press.
        tap(act.findViewById(R.id.CloudControlBtn_new));
        tap(act.findViewById(R.id.bianbei_btn));
        return act;
    }

    private static List<String> presetNames(String resourceId) {
        List<String> names = new ArrayList<>();
        // Names are collected in stored order and duplicates are kept; callers use contains and
        // size only.
        for (JsonObject p : J.objs(J.ja(resource(resourceId), "presets"))) names.add(J.s(p, "presetName"));
        return names;
    }
}
