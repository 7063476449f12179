package com.hikvision.ivms87a0.function.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.gesture.widget.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture settings screen sets a pattern through SetPatternActivity (drawn twice);
 * the lock screen counts wrong patterns down and closes on the right one; after five wrong ones its dialog
 * says why the user is logged out.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GestureLockTest extends SessionTestBase {

    @Before
    public void login() {
        loginAs("manager", "Manager123");
        PatternLockUtils.clearPattern();
        PatternLockUtils.resetPattern();
    }

    /** Drags over the cells (row * 3 + column) as a finger would. */
    static void draw(PatternView v, int... cells) {
        long t = SystemClock.uptimeMillis();
        float w = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f;
        float h = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        for (int i = 0; i < cells.length; i++) {
            float x = v.getPaddingLeft() + (cells[i] % 3 + 0.5f) * w;
            float y = v.getPaddingTop() + (cells[i] / 3 + 0.5f) * h;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == cells.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    static List<PatternView.Cell> cells(int... cells) {
        List<PatternView.Cell> list = new ArrayList<>();
        for (int c : cells) list.add(PatternView.Cell.of(c / 3, c % 3));
        return list;
    }

    @Test
    public void setPatternFromSettings() throws Exception {
        GestureSetActivity set = launch(GestureSetActivity.class, null);
        assertFalse(PatternLockUtils.hasPattern());
        // "Gesture password is off" reads on the screen's ground (contrast at least 4.5:1)
        TextView state = (TextView) set.findViewById(R.id.tvGestureState);
        int ground = ((ColorDrawable) ((View) state.getParent()).getBackground()).getColor();
        assertTrue(showsWord(state) && ColorUtils.calculateContrast(state.getCurrentTextColor(), ground) >= 4.5);
        set.findViewById(R.id.tvGestureSwitch).performClick();
        final Activity draw = follow(nextStarted(set));
        assertTrue(draw instanceof SetPatternActivity);
        PatternView v = (PatternView) draw.findViewById(R.id.pl_pattern);
        draw(v, 0, 1, 2, 5);
        draw(v, 0, 1, 2, 5);
        assertTrue(waitTicking(draw::isFinishing));
        assertTrue(PatternLockUtils.hasPattern());
        assertTrue(PatternLockUtils.isPatternCorrect(cells(0, 1, 2, 5)));
    }

    @Test
    public void lockScreenCountsWrongTriesAndUnlocks() {
        PatternLockUtils.setPattern(cells(0, 3, 6, 7));
        PatternLockActivity lock = launch(PatternLockActivity.class, new Intent());
        // its two links read apart (at least 8dp between them), each on one line
        TextView left = (TextView) lock.findViewById(R.id.pl_left_tv), right = (TextView) lock.findViewById(R.id.pl_right_tv);
        assertTrue(showsWord(left) && showsWord(right) && right.getLeft() - left.getRight() >= 8 * lock.getResources().getDisplayMetrics().density
                && left.getLineCount() == 1 && right.getLineCount() == 1);
        PatternView v = (PatternView) lock.findViewById(R.id.pl_pattern);
        draw(v, 2, 4, 6, 8);
        assertEquals("密码错误，还能再输4次", ((TextView) lock.findViewById(R.id.pl_message_text)).getText().toString());
        draw(v, 0, 3, 6, 7);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void fifthWrongTryTellsWhyItLogsOut() {
        PatternLockUtils.setPattern(cells(0, 3, 6, 7));
        PatternLockActivity lock = launch(PatternLockActivity.class, new Intent());
        PatternView v = (PatternView) lock.findViewById(R.id.pl_pattern);
        for (int i = 0; i < 5; i++) draw(v, 2, 4, 6, 8);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(dialog::isShowing));
        // its title and why it logs out, then the button
        TextView title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView msg = (TextView) dialog.findViewById(R.id.txt_msg);
        View ok = dialog.findViewById(R.id.btn_visitor_relogin_ok);
        assertEquals(lock.getString(R.string.gesture_locked_msg), msg.getText().toString());
        assertTrue(showsWord(title) && showsWord(msg) && onScreen(ok));
        assertTrue(windowTop(title) < windowTop(msg) && windowTop(msg) < windowTop(ok));
        // drawn on its own opaque light ground, not straight onto the dimmed screen (the window is transparent)
        Drawable ground = ((View) title.getParent()).getBackground();
        assertTrue(ground instanceof ColorDrawable && Color.alpha(((ColorDrawable) ground).getColor()) == 255
                && Color.luminance(((ColorDrawable) ground).getColor()) > 0.9f);
    }

    @Test
    public void turningTheScreenKeepsTheConfirmStep() {
        SetPatternActivity draw = launch(SetPatternActivity.class, null);
        draw((PatternView) draw.findViewById(R.id.pl_pattern), 0, 1, 2, 5);
        // a different second drawing is refused and offers to start again
        draw((PatternView) draw.findViewById(R.id.pl_pattern), 0, 1, 2, 4);
        assertTrue(draw.findViewById(R.id.tvHandle).isShown());
        // the host turns the screen: the activity is made anew from its saved state
        SetPatternActivity turned = (SetPatternActivity) controllerOf(draw).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the offer stays, and a finger put down asks to confirm the first drawing, which then sets it
        assertTrue(turned.findViewById(R.id.tvHandle).isShown());
        PatternView v = (PatternView) turned.findViewById(R.id.pl_pattern);
        long t = SystemClock.uptimeMillis();
        float x = v.getPaddingLeft() + (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 6f;
        float y = v.getPaddingTop() + (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 6f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(turned.getString(R.string.pl_confirm_pattern), ((TextView) turned.findViewById(R.id.pl_message_text)).getText().toString());
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, x, y, 0));
        draw(v, 0, 1, 2, 5);
        assertTrue(waitTicking(turned::isFinishing));
        assertTrue(PatternLockUtils.isPatternCorrect(cells(0, 1, 2, 5)));
    }
}
