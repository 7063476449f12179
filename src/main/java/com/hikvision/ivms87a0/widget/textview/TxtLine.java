/*
 * Inflates a layout containing one TextView and passes text, colour and size setters through to
 * it. In the layout editor preview both constructors skip inflation and leave mTxt null, so the
 * setters work only at runtime.
 */
package com.hikvision.ivms87a0.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

public class TxtLine extends LinearLayout {

    private TextView mTxt = null;

    public TxtLine(Context context) {
        super(context);

        if (isInEditMode()) { // 避免预览错误
            return;
        }

        init();
    }

    public TxtLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) { // 避免预览错误
            return;
        }

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_txt_withline, this, true);
        // findViewById returns null if the layout lacks this id, and every setter would then
        // throw.
        mTxt = (TextView) findViewById(R.id.deviceedit_tvDelete);
    }

    public void setText(String strMsg) {
        mTxt.setText(strMsg);
    }

    public void setTextColor(int color) {
        mTxt.setTextColor(color);
    }

    public void setTextSize(float size) {
        mTxt.setTextSize(size);
    }
}
