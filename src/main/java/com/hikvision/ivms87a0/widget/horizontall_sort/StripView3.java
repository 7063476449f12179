/*
 * Draws a horizontal progress strip as three round-capped lines centred vertically: a thick
 * colorBack track, a thinner colorRight line, and a colorLeft line cut back to the given
 * percentage. Each setter stores its value and calls invalidate, so onDraw repaints the strip with
 * a Paint it builds anew on every pass. The colorLeft line is drawn into an offscreen layer and
 * its right part is erased there, so the colorRight line beneath shows through for the unfilled
 * remainder.
 */
package com.hikvision.ivms87a0.widget.horizontall_sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.ivms87a0.R;

public class StripView3 extends View {

    /**
     * Stroke width of the outer track. Half of it is also the inset of every line's end points
     * from both view edges, which keeps the round caps inside the view.
     */
    private float borderOutWidth = 34;//画笔宽度(外层矩形高度)
    private float borderWidth = 20;//画笔宽度(内层矩形高度)
    private int colorLeft = getResources().getColor(R.color.quan5);//左侧使用的进度条颜色
    private int colorRight = getResources().getColor(R.color.quan6);//右侧进度条颜色
    private int colorNoUse = getResources().getColor(R.color.keliu_zhou_week);//未使用的颜色(或者说是绘制用来分割数据的画笔颜色)
    private int colorBack = getResources().getColor(R.color.quan7);
    private float percentage = 100;//需要显示的进度条的百分比

    public StripView3(Context context) {
        super(context);
    }

    public StripView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StripView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 对外公布设置百分比方法 范围0-100，小于0时按0处理
     *
     * @param percentage
     */
    public void setPercentage(float percentage) {
        // Only negative values are clamped; any other value, including one above 100, is stored as
        // given.
        if (percentage < 0) {
            this.percentage = 0;
        } else {
            this.percentage = percentage;
        }

        invalidate();
    }

    public void setColorLeft(int colorLeft) {
        this.colorLeft = colorLeft;

        invalidate();
    }

    public void setColorRight(int colorRight) {
        this.colorRight = colorRight;

        invalidate();
    }

    public void setColorBack(int colorBack) {
        this.colorBack = colorBack;

        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderOutWidth(float borderOutWidth) {
        this.borderOutWidth = borderOutWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawArcYellow(canvas);
    }

    private void drawArcYellow(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(colorBack);
        paint.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want
        paint.setStrokeCap(Paint.Cap.ROUND); // set the paint cap to round too
        paint.setStyle(Paint.Style.STROKE); // set the paint to stroke
        paint.setAntiAlias(false);
        paint.setStrokeWidth(borderOutWidth);
        float startX = 0;//X轴起点坐标
        float startY = 0;//Y轴起点坐标
        float padding = 0;//相对左边和顶部的内边距

        float rectWidth = 0;//矩形宽度
        float rectHeight = 0;//矩形高度

        startX = padding + borderOutWidth / 2;
        startY = padding;

        rectWidth = (float) getWidth();
        rectHeight = (float) getHeight();
        canvas.drawLine(startX, rectHeight / 2, rectWidth - borderOutWidth / 2, rectHeight / 2, paint);

        paint.setColor(colorRight);
        paint.setStrokeWidth(borderWidth);
        startX = padding + borderOutWidth / 2;
        startY = padding;

        rectWidth = (float) getWidth();
        rectHeight = (float) getHeight();
        canvas.drawLine(startX, rectHeight / 2, rectWidth - borderOutWidth / 2, rectHeight / 2, paint);

        paint.setColor(colorLeft);
        paint.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want
        paint.setStrokeCap(Paint.Cap.ROUND); // set the paint cap to round too
        paint.setStyle(Paint.Style.STROKE); // set the paint to stroke
        paint.setAntiAlias(false);
        paint.setStrokeWidth(borderWidth);//设置画笔的宽度

        // Left edge of the layer. With the default widths this is (34 - 20) / 2 = 7, exactly where
        // the left line's round cap of radius 10 ends when the line starts at 17.
        startX = padding + (borderOutWidth - borderWidth) / 2;
        startY = padding;

        rectWidth = (float) getWidth();
        rectHeight = (float) getHeight();

        // The layer keeps the CLEAR below from erasing the colorBack and colorRight lines already
        // on the canvas. restoreToCount then composites only what is left of the colorLeft line.
        int i = canvas.saveLayer(startX, startY, rectWidth, rectHeight, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawLine(borderOutWidth / 2, rectHeight / 2, rectWidth - borderOutWidth / 2, rectHeight / 2, paint);

        // 清除右侧超出百分比的部分
        paint.setStrokeCap(Paint.Cap.BUTT);
        // The BUTT cap set above stops the erasing stroke exactly at its end point, so the
        // boundary lands on the percentage position.
        paint.setColor(colorNoUse);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Erases from the right edge back by (100 - percentage) percent of the width. With a width
        // of 200 and percentage 75 it clears x 150 to 200, so the left colour shows up to 150 and
        // colorRight beyond it. At 100 the erasing line has zero length.
        canvas.drawLine(rectWidth, rectHeight / 2, rectWidth - (((100 - percentage) * rectWidth) / 100), rectHeight / 2, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(i);
    }

}
