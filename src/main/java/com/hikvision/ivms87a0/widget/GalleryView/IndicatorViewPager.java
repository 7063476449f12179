/*
 * A ViewPager that paints a page indicator over its pages in the lower-right corner. After the
 * normal draw it shows a row of dots when there are two to eight pages, orange for the current
 * page and light grey for the rest. With more than eight pages it shows text such as "3/12"
 * instead. Both painters shift the canvas by the current scroll so the indicator stays put while
 * pages slide.
 */
package com.hikvision.ivms87a0.widget.GalleryView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.Dip2PXUtil;

public class IndicatorViewPager extends ViewPager {
    Context context;
    /**
     * Right and bottom gaps of 5dp, converted to pixels once in the constructor.
     */
    int indicatorMarginRight;
    int indicatorMarginBottom;
    /**
     * Paint shared by both painters; each sets the color and settings it needs before drawing.
     */
    Paint paint;

    public IndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.indicatorMarginRight = Dip2PXUtil.dip2px(context, 5);
        this.indicatorMarginBottom = Dip2PXUtil.dip2px(context, 5);
        paint = new Paint();
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The else belongs to the inner if, so a null adapter or a single page draws nothing.
        if (getAdapter() != null) if (getAdapter().getCount() > 8) drawText(canvas);//要画数字
        else if (getAdapter().getCount() > 1) drawCycle(canvas);//画圆点

    }

    private void drawCycle(Canvas canvas) {
        canvas.save();
        //此处需要把canvas的画布全局坐标系进行和viewpager的偏移量需要一样大小
        canvas.translate(getScrollX(), getScrollY());
        int adapterCount = 0;
        if (getAdapter() != null) {
            adapterCount = getAdapter().getCount();
        }

        int position = getCurrentItem();//当前滑动页面index

        float density = getContext().getResources().getDisplayMetrics().density;
        // With density 2, itemWidth is 22px, itemHeight 11px and the radius (int)(11*0.8)=8px;
        // dots sit 22px apart, each centered in its slot.
        int itemWidth = (int) (11 * density);
        int itemHeight = itemWidth / 2;
        // The row is right-aligned: width 720, four 22px slots and a 10px margin give startX 622.
        int startX = getWidth() - adapterCount * itemWidth - indicatorMarginRight;
        int startY = getHeight() - itemWidth - indicatorMarginBottom;

        int cycleR = (int) (itemHeight * 0.8f);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < adapterCount; i++) {
            if (position == i) {
                paint.setColor(getResources().getColor(R.color.mColor_orange));
                canvas.drawCircle(itemWidth * i + startX + itemWidth / 2, startY, cycleR, paint);
            } else {
                paint.setColor(0xFFE6E6E6);//画灰色圆点
                canvas.drawCircle(itemWidth * i + startX + itemWidth / 2, startY, cycleR, paint);
            }
        }
        canvas.restore();

    }

    private void drawText(Canvas canvas) {
        canvas.save();
        //此处需要把canvas的画布全局坐标系进行和viewpager的偏移量需要一样大小
        canvas.translate(getScrollX(), getScrollY());
        int adapterCount = 0;
        if (getAdapter() != null) {
            adapterCount = getAdapter().getCount();
        }

        // Shown counting from 1, so item index 2 reads "3/N".
        int position = getCurrentItem() + 1;
        paint.setColor(0xffffffff);

        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextSize(Dip2PXUtil.dip2px(context, 14));

        // The width of "1" serves as a rough text height for placing the baseline above the bottom
        // margin.
        int textmHeight = (int) paint.measureText("1");
        int textmWidth = (int) paint.measureText(position + "/" + adapterCount);


        canvas.drawText(position + "/" + adapterCount, this.getWidth() - textmWidth - indicatorMarginRight, this.getHeight() - textmHeight / 2 - indicatorMarginBottom, paint);

        canvas.restore();

    }
}
