/*
 * Shows a horizontal bar row: a percentage label, a description and a colored bar view whose width
 * is set to a share of its full width. setPercentage updates the label at once, but resizes the
 * bar only in a one-shot global layout callback, because the bar has no measured width before
 * layout.
 */
package com.hikvision.ivms87a0.widget.horizontall_sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

public class HorizontallSortView extends RelativeLayout{
    private View parentView;
    private View per;
    /**
     * The bar's width at the first layout, used as the 100% base; zero means it has not been
     * measured yet.
     */
    private int fullWidth = 0;
    private TextView defen;
    private TextView miaosuTv;
    public HorizontallSortView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sets percentage, description and color in that order, right after inflation.
     */
    public HorizontallSortView(Context context,final int percentage,int color,String miaosu) {
        super(context);
        init(context);
        setPercentage(percentage);
        setmiaosu(miaosu);
        setColor(color);
    }
    public void setPercentage(final int percentage){
        // For example, 35 is shown as "35%".
        defen.setText(percentage+"%");
        // The bar's width is zero until layout, so the resize waits for the layout pass.
        per.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so it runs once; each setPercentage call registers its own
                // listener.
                per.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获得容器宽度
                if (fullWidth <= 0) {
                    fullWidth = per.getWidth();
                }
                int w=fullWidth;
                // The current height is kept; only the width follows the percentage.
                int h=per.getHeight();
                ViewGroup.LayoutParams  layoutParams = per.getLayoutParams();
                // For example, w=400 and percentage=35 give 140px, with integer division. The
                // width is per's full width, recorded at the first layout, so later calls do not
                // compound.
                layoutParams.width=w*percentage/100;
                layoutParams.height=h;
                per.setLayoutParams(layoutParams);
                HorizontallSortView.this.invalidate();
            }
        });
    }

    public void setmiaosu(String miaosu){
        miaosuTv.setText(miaosu);
    }

    public void setColor(int color){
        // The bar's fill comes from its background color.
        per.setBackgroundColor(color);
    }

    public HorizontallSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public HorizontallSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        parentView = LayoutInflater.from(context).inflate(R.layout.horizontall_sort_view, this,true);
        defen= (TextView) parentView.findViewById(R.id.defen);
        miaosuTv= (TextView) parentView.findViewById(R.id.miaosu);
        per=parentView.findViewById(R.id.p);
    }

}
