/*
 * Live-play start listener; it declares no methods.
 */
package com.valtadex.ezplayerlib.callback;

public interface OnStartRealPlayerLsn {
}
