package com.hikvision.ivms87a0.widget.softkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of a screen whose window resizes for the soft keyboard: when it gets shorter the
 * keyboard has opened (-3), when it gets taller it has closed (-2).
 */
public class ResizeLayout extends LinearLayout {

    private static final int KEYBOARD_HIDE = -2;
    private static final int KEYBOARD_SHOW = -3;

    private onKybdsChangeListener mListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (from 0) is not a keyboard change.
        if (mListener == null || oldh == 0 || oldw != w) {
            return;
        }
        if (h < oldh) {
            mListener.onKeyBoardStateChange(KEYBOARD_SHOW);
        } else if (h > oldh) {
            mListener.onKeyBoardStateChange(KEYBOARD_HIDE);
        }
    }

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }
}
