/*
 * Stand-in for Google's flexbox-layout (com.google.android.flexbox.FlexDirection), which no
 * registry serves. The main-axis constant the app uses.
 */
package com.google.android.flexbox;

public @interface FlexDirection {
    /** Items run left to right, lines top to bottom. */
    int ROW = 0;
}
