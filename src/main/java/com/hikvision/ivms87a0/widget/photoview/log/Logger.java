/*
 * Logging contract with verbose, debug, error, warning and info levels. Each level takes a tag and
 * a message, optionally with a Throwable, and returns an int, in the same shape as
 * android.util.Log's methods.
 */
package com.hikvision.ivms87a0.widget.photoview.log;

public interface Logger {

    int v(final String tag, final String msg);


    int v(final String tag, final String msg, final Throwable tr);


    int d(final String tag, final String msg);

    int d(final String tag, final String msg, final Throwable tr);


    int e(final String tag, final String msg);


    int e(final String tag, final String msg, final Throwable tr);


    int w(final String tag, final String msg);


    int w(final String tag, final String msg, final Throwable tr);


    int i(final String tag, final String msg);


    int i(final String tag, final String msg, final Throwable tr);
}
