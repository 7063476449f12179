/*
 * Declares one callback that receives a vertical scroll position as an int.
 */
package com.hikvision.ivms87a0.widget.scrollview;

public interface OnScollChangeCallback {
    public void onVeticalScroll(int scrollY);
}
