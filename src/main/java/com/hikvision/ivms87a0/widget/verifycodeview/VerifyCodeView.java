/*
 * Custom View that draws a verification-code image. It fills a gray background, then draws up to
 * four characters spread across the width, then LINE_NUM noise lines colored by CheckUtil, then
 * POINT_NUM dots of radius 1. Positions come from CheckUtil and depend on the view size. One Paint
 * is shared by all drawing phases and is reset between the lines and the dots. setCheckNum stores
 * a new code without redrawing. updateVarifyCode ignores null or empty input and otherwise stores
 * the code and calls invalidate.
 */
package com.hikvision.ivms87a0.widget.verifycodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义窗口生成验证码
 */
public class VerifyCodeView extends View {

    public static final int POINT_NUM = 100;
    // 背景颜色
    public static final int COLOR = 0xFF888888;
    /**
     * Non-final static, so changing it affects every instance on its next draw.
     */
    public static int LINE_NUM = 4;
    // 定义文本大小
    public static int TEXT_SIZE = 36;
    Paint mTempPaint = new Paint();// 这里new了一个mTempPaint用于最后的canvas的控制
    Context mContext;
    private String strVerifyCode = "0000"; // 验证码字符串

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // 初始化画笔
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(COLOR);// 设置画布的底色
        // wight holds the view height and height holds the width; later calls pass them in that
        // order.
        int wight = this.getHeight();
        int height = this.getWidth();

        // 单个存储字符串验证码形式
        int textX = 20;
        // Draws at most four characters. A shorter code draws fewer, and extra characters are
        // not drawn.
        for (int i = 0; i < 4 && i < strVerifyCode.length(); i++) {

            // Each character's x starts at 20 and moves by a fifth of the width. At a width of
            // 200, the characters sit at 20, 60, 100 and 140. The y position comes from CheckUtil
            // given the height.
            canvas.drawText(strVerifyCode.substring(i, i + 1), textX, CheckUtil.getPositon(wight), mTempPaint);
            // 画布宽度在这里
            textX += height / 5;
        }

        for (int i = 0; i < LINE_NUM; i++) {
            int[] postion = CheckUtil.getLine(wight, height);// 绘画干扰线条
            int color = CheckUtil.getLineColorResId();
            // A color of -1 from CheckUtil is drawn as black.
            mTempPaint.setColor(color == -1 ? Color.BLACK : color);// 单独调节
            // 干扰线条的颜色
            canvas.drawLine(postion[0], postion[1], postion[2], postion[3], mTempPaint);
        }
        // Resetting clears the last line color, so the dots use the default black with the
        // anti-alias, text-size and stroke settings restored.
        initPaint();
        for (int i = 0; i < POINT_NUM; i++) {
            int[] postion = CheckUtil.getPoint(wight, height);// 绘画干扰点
            canvas.drawCircle(postion[0], postion[1], 1, mTempPaint);
        }
    }


    private void initPaint() {
        mTempPaint.reset();
        mTempPaint.setAntiAlias(true);// 设置抗锯齿，优化文字的显示
        mTempPaint.setTextSize(TEXT_SIZE);// 设置文本的大小
        mTempPaint.setStrokeWidth(3);// 设置线条宽度
    }

    /**
     * Does not call invalidate, so the new code shows only on the next redraw.
     */
    public void setCheckNum(String strCode) {
        this.strVerifyCode = strCode;
    }

    public String getVerifyCode() {
        return this.strVerifyCode;
    }

    public void updateVarifyCode(String verifyCode) {
        // Null or empty input leaves the current code and the image unchanged.
        if (!TextUtils.isEmpty(verifyCode)) {
            this.strVerifyCode = verifyCode;
            this.invalidate();
        }
    }

}
