package com.hikvision.ivms87a0.widget;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow that drops below its anchor. A full-height popup is cut to the space between the
 * anchor's bottom and the bottom of the visible window, so it does not cover the anchor on systems
 * that otherwise place a MATCH_PARENT popup over the whole screen. A tap outside closes it.
 */
public class MIUIPopup extends PopupWindow {

    public MIUIPopup(ViewGroup contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int height = visible.bottom - (location[1] + anchor.getHeight());
            if (height > 0) {
                setHeight(height);
            }
        }
        super.showAsDropDown(anchor);
    }
}
