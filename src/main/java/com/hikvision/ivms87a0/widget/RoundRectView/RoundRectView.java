/*
 * Draws a bar as a rounded rectangle whose left part, up to a settable percentage, shows a second
 * color over the base color. onDraw paints the full bar in the base color first. Inside a separate
 * layer it then paints the full bar in the second color and clears everything right of the
 * percentage point before merging the layer back.
 */
package com.hikvision.ivms87a0.widget.RoundRectView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.ivms87a0.R;

public class RoundRectView extends View {
    Context mContext;
    private float borderWidth = 20.f;// 宽度
    private int color = getResources().getColor(R.color.round_rect_1);
    private int color2 = getResources().getColor(R.color.round_rect_2);
    /**
     * Share of the width, from the left, that shows color2; defaults to 80.
     */
    private float percentage = 80.f;//100->right  0->left

    public RoundRectView(Context context) {
        super(context, null);
    }

    public RoundRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 设置百分比，小于0时按0处理
     *
     * @param percentage
     */
    public void setPercentage(float percentage) {
        // Values above 100 are stored as given.
        if (percentage < 0) {
            this.percentage = 0;
        } else {
            this.percentage = percentage;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawArcYellow(canvas);
    }

    /**
     * 绘制圆角矩形背景，并按百分比绘制前景部分
     */
    private void drawArcYellow(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        float X = getWidth();
        float Y = getHeight();
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.bottom = Y;
        rect.right = X;

        // Corner radius is 7 pixels on both axes.
        canvas.drawRoundRect(rect, 7, 7, paint);

        // Clearing happens in its own layer, so only the color2 pass is erased and the base bar
        // beneath shows through.
        int layer = canvas.saveLayer(0, 0, X, Y, null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(color2);
        canvas.drawRoundRect(rect, 7, 7, paint);
        // 清除百分比右侧的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Equals X*percentage/100: width 200 at 80 gives left 160, clearing the rightmost 40px.
        rect.left = X - (100 - percentage) * X / 100;
        canvas.drawRect(rect, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);

    }
}
