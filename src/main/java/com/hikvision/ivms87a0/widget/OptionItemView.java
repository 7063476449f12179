/*
 * Builds a horizontal row of two text views: the left one takes the android:text attribute of the
 * layout tag, and the right one fills the remaining width, aligned to its end, with a value set
 * and read through setRightText and getRightText.
 */
package com.hikvision.ivms87a0.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings form: the label given as android:text on the left and a value on the
 * right.
 */
public class OptionItemView extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;

    public OptionItemView(Context context) {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvLeft = new TextView(context);
        tvRight = new TextView(context);
        tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            // A resource reference such as a string resource is read here as its id; a literal
            // string gives 0, so it is read as plain text in the else branch instead.
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (res != 0) {
                tvLeft.setText(res);
            } else {
                tvLeft.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            }
        }
        addView(tvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the right text all the space the label leaves, so its end
        // gravity puts the value at the row's right edge.
        addView(tvRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public String getRightText() {
        return tvRight.getText().toString();
    }
}
