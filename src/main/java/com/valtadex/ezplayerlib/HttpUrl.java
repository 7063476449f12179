/*
 * Holds one static URL constant for the player library.
 */
package com.valtadex.ezplayerlib;

public class HttpUrl {
    public static final String TestUrl = "";
}
