package com.hikvision.ivms87a0.function.sign;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hikvision.ivms87a0.AppTestBase;


/**
 * Attendance tests: taps as a user makes them.
 */
public abstract class SignTestBase extends AppTestBase {

    /**
     * A user's tap, with the main looper run before and after it as between real taps (ButterKnife
     * ignores a tap until the looper has run after the previous one).
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
