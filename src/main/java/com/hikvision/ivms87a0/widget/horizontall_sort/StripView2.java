/*
 * Draws a thinner progress bar as a round-capped horizontal line, using its own resource colors. A
 * full track in color2 is drawn first, then a full foreground line in color on an offscreen layer;
 * the part right of the percentage is cleared from that layer before it is composited over the
 * track.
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

/**
 * 条形进度条
 */
public class StripView2 extends View {

    /**
     * Stroke thickness in pixels; the line ends are also inset by half of it so the round caps
     * stay inside the view.
     */
    private float borderWidth = 20;//线条宽度

    /**
     * Colors are read from resources when the view is built: color is the foreground and can be
     * changed with setColor, color2 is the track, and color3 only goes on the clearing paint,
     * whose CLEAR mode ignores color.
     */
    private int color = getResources().getColor(R.color.quan3);//画笔颜色
    private int color2 = getResources().getColor(R.color.quan4);//画笔颜色
    private int color3 = getResources().getColor(R.color.keliu_zhou_week);//画笔颜色
    /**
     * Expected range is 0 to 100; the default of 100 shows the whole foreground.
     */
    private float percentage = 100;//百分比

    public StripView2(Context context) {
        super(context);
    }

    public StripView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StripView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercentage(float percentage){
        // Negative values clamp to 0, but values above 100 are kept; the clear then starts right
        // of the view and removes nothing.
        if(percentage<0){
            this.percentage=0;
        }else {
            this.percentage=percentage;
        }
        invalidate();
    }

    public void setColor(int color){
        this.color=color;
        invalidate();
    }

    public void setBorderWidth(float borderWidth){
        this.borderWidth=borderWidth;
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



    private void drawArcYellow(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(color2);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(false);//关闭抗锯齿
        paint.setStrokeWidth(borderWidth);

        float w=getWidth();
        float h=getHeight();
        // The track runs from borderWidth/2 to w-borderWidth/2 on the vertical center; with w=200
        // and width 20, that is 10 to 190, and the caps reach 0 and 200.
        canvas.drawLine(borderWidth/2, h/2,
                w - borderWidth/2, h/2,
                paint);

        paint.setColor(color);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(false);//关闭抗锯齿
        paint.setStrokeWidth(borderWidth);

        //在单独图层上绘制,以便清除超出百分比的部分
        int layerId = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawLine(borderWidth/2, h/2,
                w - borderWidth/2, h/2,
                paint);
        // A butt cap makes the cleared region end exactly at the computed x instead of rounding
        // past it.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(color3);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clears from the right edge leftward by (100-percentage)% of w; with w=200 and percentage
        // 75, x 150 to 200 is cleared, leaving foreground from 0 to 150.
        canvas.drawLine(w,h/2,w-(100-percentage)*w/100,h/2,
                paint);
        paint.setXfermode(null);
        // Compositing the layer puts the trimmed foreground over the track, which stays visible
        // where the foreground was cleared.
        canvas.restoreToCount(layerId);
    }
}
