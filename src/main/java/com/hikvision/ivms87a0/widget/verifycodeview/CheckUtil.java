package com.hikvision.ivms87a0.widget.verifycodeview;

import java.util.Random;

/**
 * Random positions and colours for drawing a verification code: where each character sits
 * vertically, and the noise lines and points drawn over it.
 */
public class CheckUtil {

    private static final Random RANDOM = new Random();

    /**
     * Baseline for a character: at least one text height from the top, inside the view.
     */
    public static int getPositon(int height) {
        int min = Math.min(VerifyCodeConfig.TEXT_SIZE, height);
        int max = Math.max(min, height - 4);
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * A line across the view: {startX, startY, stopX, stopY}.
     */
    public static int[] getLine(int height, int width) {
        int[] line = new int[4];
        line[0] = RANDOM.nextInt(Math.max(1, width));
        line[1] = RANDOM.nextInt(Math.max(1, height));
        line[2] = RANDOM.nextInt(Math.max(1, width));
        line[3] = RANDOM.nextInt(Math.max(1, height));
        return line;
    }

    /**
     * A point inside the view: {x, y}.
     */
    public static int[] getPoint(int height, int width) {
        return new int[]{RANDOM.nextInt(Math.max(1, width)), RANDOM.nextInt(Math.max(1, height))};
    }

    /**
     * One of the configured line colours, or -1 when none are configured.
     */
    public static int getLineColorResId() {
        int[] colors = VerifyCodeConfig.getColorResIdArr();
        if (colors == null || colors.length == 0) {
            return -1;
        }
        return colors[RANDOM.nextInt(colors.length)];
    }
}
