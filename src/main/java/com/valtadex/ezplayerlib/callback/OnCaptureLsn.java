/*
 * Capture callback: an error message on failure, a picture URL on success.
 */
package com.valtadex.ezplayerlib.callback;

public interface OnCaptureLsn {

    void onError(String msg);

    void onSuccess(String pictureUrl);
}
