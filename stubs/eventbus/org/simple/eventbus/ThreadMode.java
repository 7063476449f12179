/*
 * Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode), which no registry serves.
 * Where a subscriber method runs: MAIN on the main looper, POST in the thread that posted,
 * ASYNC on a background thread.
 */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN,
    POST,
    ASYNC
}
