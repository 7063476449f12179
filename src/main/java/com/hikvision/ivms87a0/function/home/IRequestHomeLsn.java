package com.hikvision.ivms87a0.function.home;

/**
 * Lets a tab of the main screen ask the main screen to close (after logging out).
 */
public interface IRequestHomeLsn {
    void onFinish();
}
