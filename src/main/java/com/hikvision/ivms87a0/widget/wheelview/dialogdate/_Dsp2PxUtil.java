package com.hikvision.ivms87a0.widget.wheelview.dialogdate;

import android.content.Context;

/**
 * dp to pixel conversion for the date picker.
 */
class _Dsp2PxUtil {

    static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
