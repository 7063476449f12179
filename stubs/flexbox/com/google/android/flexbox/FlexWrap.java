/*
 * Stand-in for Google's flexbox-layout (com.google.android.flexbox.FlexWrap), which no registry
 * serves. The wrap constant the app uses.
 */
package com.google.android.flexbox;

public @interface FlexWrap {
    /** Items that do not fit on a line start a new line. */
    int WRAP = 1;
}
