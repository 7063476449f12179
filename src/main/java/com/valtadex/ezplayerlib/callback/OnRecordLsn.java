/*
 * Recording callback: start, error with message, finish with file name.
 */
package com.valtadex.ezplayerlib.callback;

public interface OnRecordLsn {

    void onError(String msg);

    void onStart();

    void onFinsh(String fileName);
}
