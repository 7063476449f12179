/*
 * Hides the soft keyboard for an Activity context, using the window token of the focused view.
 */
package com.hikvision.ivms87a0.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /** Hides the soft keyboard of the activity's focused view (or its window). */
    public static void hideKeyboard(Context context) {
        // Only an Activity has a window and focus to read, so any other Context returns without
        // doing anything.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still carries the activity window's token, so
            // the keyboard can be hidden.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
