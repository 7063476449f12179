/*
 * Draws a ring: a full background circle in one color with a foreground arc drawn over it, both
 * stroked at borderWidth with rounded caps. The foreground arc runs from startAngle and spans
 * sweepAngle. Angles come from layout attributes or from the setters, which wrap negative values
 * and redraw. The ring fits a square based on the view's width and is inset by borderWidth on
 * every side.
 */
package com.hikvision.ivms87a0.widget.customarc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.ivms87a0.R;

public class CustomArcView extends View {
    private int borderWidth=40;
    private int startAngle = 270;
    private int sweepAngle = 0;
    /**
     * Foreground arc color. color2 is the background ring and is never read from attributes.
     */
    private int color=getResources().getColor(R.color.quan);
    private int color2=getResources().getColor(R.color.quan2);

    public CustomArcView(Context context) {
        super(context);
    }

    public CustomArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attribute indexes 0 to 3 are read as border width, start angle, sweep angle and color.
        // The three-argument constructor skips this and keeps the defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CustomArcView);
        if (ta != null) {
            color=ta.getColor(3,getResources().getColor(R.color.quan));
            startAngle = ta.getInt(1,270);
            sweepAngle = ta.getInt(2, 0);
            borderWidth = ta.getInt(0, 40);

            ta.recycle();
        }
    }

    public CustomArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Unlike the angle setters, this does not call invalidate, so the new width shows on the next
     * redraw.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setStartAngle(int startAngle) {
        if(startAngle<0) {
            // Adds one turn only: -90 becomes 270, while -450 becomes -90.
            startAngle=360+startAngle;
        }
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSsweepAngle(int sweepAngle) {
        if(sweepAngle<0) {
            sweepAngle=360+sweepAngle;
        }
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the width is used, so the ring's box is square. Width 200 with border 40 gives
        // (40,40)-(160,160), and the height is ignored.
        int widthCenter = getWidth() / 2;
        RectF rectF = new RectF(0 + borderWidth, 0 + borderWidth,
                widthCenter * 2 - borderWidth,
                widthCenter * 2 - borderWidth);

        drawArcYellow(canvas,rectF);
    }

    private void drawArcYellow(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setColor(color2);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);

        // 底色整圆
        canvas.drawArc(rectF, 0, 360, false, paint);
        // 前景弧
        paint.setColor(color);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
    }

}
