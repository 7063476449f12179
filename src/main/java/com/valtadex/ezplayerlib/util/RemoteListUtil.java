package com.valtadex.ezplayerlib.util;

import java.util.Locale;

/**
 * Text helpers for the playback lists.
 */
public class RemoteListUtil {

    /**
     * A number of seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". Negative values count as 0.
     */
    public static String convToUIDuration(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
