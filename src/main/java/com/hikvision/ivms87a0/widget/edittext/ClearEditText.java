/*
 * Keeps a clear icon in the right compound-drawable slot and adds or removes it as focus and text
 * change. init sizes the icon and registers the view as its own focus listener, onFocusChange and
 * onTextChanged toggle the icon through setClearIconVisible, and onTouchEvent treats a release
 * over the icon area as a clear. The focused flag, set only by the focus callback, decides whether
 * text changes may show the icon.
 */
package com.hikvision.ivms87a0.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and text;
 * a tap on it empties the field. Text changes are also reported to an OnTextChangeListen.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private boolean focused;
    private OnTextChangeListen onTextChangeListen;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A right drawable given in the layout is used as the icon; otherwise the platform's.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Fallback icon size is 1.2 times the text size: 40 px text gives a 48 px square.
        int size = (int) (getTextSize() * 1.2f);
        // A layout drawable with a known size keeps it; the platform icon, or a drawable without
        // intrinsic size, gets the text-based square. Bounds are needed because
        // setCompoundDrawables draws drawables at their current bounds.
        if (mClearDrawable.getIntrinsicWidth() > 0 && mClearDrawable.getIntrinsicHeight() > 0
                && getCompoundDrawables()[2] != null) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        } else {
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // The icon starts hidden, even one given in the layout, until focus and text call for it.
        setClearIconVisible(false);
        // A view keeps a single focus listener, so a later setOnFocusChangeListener call from
        // outside would replace this one and the icon would stop following focus.
        super.setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drawable check means a tap at the right edge clears nothing while the icon is
        // hidden. The hit test is horizontal only: with width 500, right padding 20 and a 48 px
        // icon, x must lie between 432 and 480.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            boolean touchable = event.getX() > (right - mClearDrawable.getBounds().width()) && event.getX() < right;
            if (touchable) {
                // setText runs onTextChanged, which hides the icon while focused and reports the
                // emptied text to the listener; the event still goes on to super.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], right, d[3]);
    }

    public void setOnTextChangeListen(OnTextChangeListen onTextChangeListen) {
        this.onTextChangeListen = onTextChangeListen;
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Called by TextView before init has set the icon.
        if (mClearDrawable == null) {
            return;
        }
        // Without focus the icon stays hidden, so text set from code while unfocused does not show
        // it.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
        if (onTextChangeListen != null) {
            onTextChangeListen.onTextChange(s, start, before, count);
        }
    }

    public interface OnTextChangeListen {
        void onTextChange(CharSequence s, int start, int before, int count);
    }
}
