package com.hikvision.ivms87a0.function;

import com.hikvision.ivms87a0.AppTestBase;

/**
 * A wait of real time, for the video and device screens that throttle taps by the wall clock.
 */
public abstract class SessionTestBase extends AppTestBase {

    protected static void pause(long millis) {
        waitFor(() -> false, millis);
    }
}
