package com.hikvision.ivms87a0.function;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hikvision.ivms87a0.AppTestBase;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Waits used by the video and device tests: with the main looper's clock moving (for posted
 * delays), and of real time (for screens that throttle taps by the wall clock).
 */
public abstract class SessionTestBase extends AppTestBase {

    /** Like waitFor, but moves the main looper's clock on as well. */
    protected static boolean waitTicking(Callable<Boolean> condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    protected static void pause(long millis) {
        waitFor(() -> false, millis);
    }
}
