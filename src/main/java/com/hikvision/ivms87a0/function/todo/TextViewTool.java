/*
 * Static helper that reports whether a TextView's text was cut off.
 */
package com.hikvision.ivms87a0.function.todo;

import android.text.Layout;
import android.widget.TextView;

/**
 * TextView 工具
 */
public class TextViewTool {
    /**
     * 文字是否因行数限制被省略（需在布局完成后调用）
     */
    public static boolean hasEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        if (lines <= 0) {
            return false;
        }
        // The ellipsis sits on the last visible line, for example index 1 when maxLines is 2.
        if (layout.getEllipsisCount(lines - 1) > 0) {
            return true;
        }
        // Catches text that is cut without an ellipsis, for example 4 lines with maxLines 3.
        return lines > textView.getMaxLines();
    }
}
