/*
 * Draws one of four arc outlines, chosen by boolean XML attributes: dashed arcs on the right,
 * dashed arcs on the left, a solid right half or a solid left half. The flags are checked in that
 * fixed order and only the first true one is drawn. The stroke is 2dp wide, and the same 2dp inset
 * keeps it inside the view's measured size. With no flag set, nothing is drawn.
 */
package com.hikvision.ivms87a0.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.DisplayUtil;

public class HalfCircleView extends View {
    private boolean right_dash;
    private boolean left_dash;
    private boolean right_solid;
    private boolean left_solid;
    Context mContext;

    public HalfCircleView(Context context) {
        super(context, null);
        mContext = context;
    }

    public HalfCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attributes are read by index into the styleable array; index 2 fills left_solid and
        // index 3 fills right_solid.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.halfCircleView);
        right_dash = typedArray.getBoolean(0, false);
        left_dash = typedArray.getBoolean(1, false);
        right_solid = typedArray.getBoolean(3, false);
        left_solid = typedArray.getBoolean(2, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0x80FF5512);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dp2px(mContext, 2));

        int startPoint = DisplayUtil.dp2px(mContext, 2);

        RectF rectF;
        if (right_dash) {
            rectF = new RectF(startPoint,
                    startPoint,
                    getMeasuredWidth() - startPoint,
                    getMeasuredHeight() - startPoint);
            // Angles are in degrees, with 0 pointing right and positive going clockwise; three 8°
            // dashes run each way from a 5° gap at 0°, for example 2.5–10.5°, 15–23° and
            // 27.5–35.5° plus their negatives, covering about ±35.5°.
            canvas.drawArc(rectF, 2.5F, 8F, false, paint);
            canvas.drawArc(rectF, 15F, 8F, false, paint);
            canvas.drawArc(rectF, 27.5F, 8F, false, paint);
            canvas.drawArc(rectF, -2.5F, -8F, false, paint);
            canvas.drawArc(rectF, -15F, -8F, false, paint);
            canvas.drawArc(rectF, -27.5F, -8F, false, paint);
        } else if (left_dash) {
            rectF = new RectF(startPoint,
                    startPoint,
                    getMeasuredWidth() - startPoint,
                    getMeasuredHeight() - startPoint);
            // The same dash pattern mirrored around 180°: from -177.5° to -144.5° and from 177.5°
            // down to 144.5°.
            canvas.drawArc(rectF, -177.5F, 8F, false, paint);
            canvas.drawArc(rectF, -165F, 8F, false, paint);
            canvas.drawArc(rectF, -152.5F, 8F, false, paint);
            canvas.drawArc(rectF, 177.5F, -8F, false, paint);
            canvas.drawArc(rectF, 165F, -8F, false, paint);
            canvas.drawArc(rectF, 152.5F, -8F, false, paint);
        } else if (right_solid) {

            // The oval is centred on the view's left edge, so the two 90° sweeps draw its right
            // half; with integer division, a height of 100px and a 4px inset give an oval from x
            // -48 to 48 and y 4 to 96.
            rectF = new RectF(-(getMeasuredHeight() - startPoint) / 2, startPoint,
                    (getMeasuredHeight() - startPoint) / 2, getMeasuredHeight() - startPoint);
            canvas.drawArc(rectF, 0, 90F, false, paint);
            canvas.drawArc(rectF, 0, -90F, false, paint);
        } else if (left_solid) {
            rectF = new RectF(startPoint, startPoint, getMeasuredHeight() - startPoint, getMeasuredHeight() - startPoint);
            // The oval fills the height-sized square at the left, and sweeping 90° each way from
            // 180° draws its left half.
            canvas.drawArc(rectF, -180F, 90F, false, paint);
            canvas.drawArc(rectF, 180F, -90F, false, paint);
        }
    }
}
