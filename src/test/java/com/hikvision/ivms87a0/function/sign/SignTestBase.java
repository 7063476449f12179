package com.hikvision.ivms87a0.function.sign;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hikvision.ivms87a0.AppTestBase;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Attendance tests: taps, and waitFor that also moves the main looper's clock on, for the screens'
 * posted delays (map load, location fix).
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

    protected static boolean waitTicking(Callable<Boolean> condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }
}
