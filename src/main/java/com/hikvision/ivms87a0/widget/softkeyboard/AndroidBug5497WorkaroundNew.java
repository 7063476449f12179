/*
 * Listens for global layouts of the activity's content child. On each layout it compares the
 * bottom of the visible window frame with its previous value. When that value changes, it sets the
 * child's height to the visible height (keyboard open) or to the full root height (keyboard
 * closed), and reports up or down to the optional listener. The layout listener is the only thing
 * that holds the instance.
 */
package com.hikvision.ivms87a0.widget.softkeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Like {@link AndroidBug5497Workaround}, and also tells a listener when the soft keyboard opens
 * (with the keyboard's height) and when it closes. The listener may be null.
 */
public class AndroidBug5497WorkaroundNew {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private final OnGlobalLayoutLsn lsn;
    private int usableHeightPrevious;

    public static void assistActivity(Context context, OnGlobalLayoutLsn lsn) {
        // The context must be an Activity, because the cast throws otherwise.
        new AndroidBug5497WorkaroundNew((Activity) context, lsn);
    }

    private AndroidBug5497WorkaroundNew(Activity activity, OnGlobalLayoutLsn lsn) {
        this.lsn = lsn;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The child's params are changed in place and then applied by requestLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The requested layout fires this listener again. The unchanged value makes that second
        // pass do nothing, so layouts do not loop.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap of more than a quarter of the root counts as the keyboard, while smaller gaps
            // do not. Example: a root 1920 high with a visible bottom of 1100 gives a difference
            // of 820, which is more than 480. The child becomes 1100 high and up(820) is called.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                if (lsn != null) {
                    lsn.up(heightDifference);
                }
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
                // usableHeightPrevious is 0 only before the first change is handled, so the first
                // layout with the keyboard closed does not report down.
                if (lsn != null && usableHeightPrevious != 0) {
                    lsn.down();
                }
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom is used rather than the height, because with a translucent status bar the
        // content starts at the top of the screen.
        return r.bottom;
    }

    public interface OnGlobalLayoutLsn {
        /**
         * @param height the keyboard's height in pixels
         */
        void up(int height);

        void down();
    }
}
