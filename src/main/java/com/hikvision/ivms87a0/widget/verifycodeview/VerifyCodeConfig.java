package com.hikvision.ivms87a0.widget.verifycodeview;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;

/**
 * 验证码配置项
 */
public class VerifyCodeConfig {

    /**
     * Read once at class load, so RoboApp.getInstance() must already be set the first time
     * this class is touched.
     */
    private static int[] colorResIdArr = RoboApp.getInstance().getResources()
            .getIntArray(R.array.verify_code_line_color_arr);


    // 干扰线条的个数
    public static final int LINE_NUM = 4;
    public static final int POINT_NUM = 100;
    public static final int COLOR = 0xFF888888;
    /**
     * Not final, so any caller can change these shared values.
     */
    public static int TEXT_LENGTH = 4;
    public static int TEXT_SIZE = 36;

    public static int[] getColorResIdArr() {
        return colorResIdArr;
    }
}
