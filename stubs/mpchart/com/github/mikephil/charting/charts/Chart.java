// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.Chart: the base chart view. It
// holds its data and settings and redraws plainly: a no-data text while there is no data, else the
// subclass's drawing, the selected value's marker and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {
    /** paint for the text shown while the chart has no data */
    public static final int PAINT_INFO = 7;

    protected T mData;
    protected String mDescription = "Description";
    protected String mNoDataText = "No chart data available.";
    protected String mNoDataTextDescription;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraBottomOffset = 0f;
    protected Legend mLegend = new Legend();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected OnChartValueSelectedListener mSelectionListener;
    protected MarkerView mMarkerView;
    protected Highlight[] mIndicesToHighlight;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /**
     * Passing null here just clears the chart, unlike MPAndroidChart, which logs an error and
     * keeps the old data; the library also works out value formatters and ranges at this point,
     * which this stub leaves to drawing.
     */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Called when the data changed; the plain charts work everything out while drawing. */
    public void notifyDataSetChanged() {
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getYValCount() <= 0;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Extra room (dp) below the chart's content. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    /**
     * Only PAINT_INFO is served, so asking for the description paint gives null here, whereas
     * MPAndroidChart also returns its description paint; setPaint below likewise ignores any other
     * id.
     */
    public Paint getPaint(int which) {
        return which == PAINT_INFO ? mInfoPaint : null;
    }

    public void setPaint(Paint p, int which) {
        if (which == PAINT_INFO && p != null) {
            mInfoPaint = p;
        }
    }

    /** No animation in the plain charts: the data shows at once. */
    public void animateY(int durationMillis) {
        // MPAndroidChart runs the ChartAnimator over the given duration and redraws each frame;
        // this stub only redraws once, so the animator's phase is never stepped and durationMillis
        // is ignored.
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        // The easing option and duration are ignored too, unlike the library, which eases the y
        // phase over time.
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Selects the given value (null or the one already selected: clears the selection) and tells
     * the listener, as a tap does.
     */
    protected void highlightTouched(Highlight h) {
        Highlight[] old = mIndicesToHighlight;
        Entry e = h == null ? null : mData.getEntryForXIndex(h.getDataSetIndex(), h.getXIndex());
        boolean same = h != null && old != null && old.length > 0
                && old[0].getXIndex() == h.getXIndex() && old[0].getDataSetIndex() == h.getDataSetIndex();
        if (e == null || same) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{h};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h.getDataSetIndex(), h);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /**
     * Children are not laid out here, unlike MPAndroidChart, which places each child view over the
     * whole chart.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (isEmpty()) {
            float y = getHeight() / 2f;
            if (mNoDataText != null) {
                canvas.drawText(mNoDataText, getWidth() / 2f, y, mInfoPaint);
            }
            if (mNoDataTextDescription != null && !mNoDataTextDescription.isEmpty()) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f,
                        y + mInfoPaint.getTextSize() * 1.5f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
        if (mDescription != null && !mDescription.isEmpty()) {
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - 10f,
                    getHeight() - getPaddingBottom() - 10f, mDescPaint);
        }
    }

    /** Height the legend takes under the content, 0 while it is disabled. */
    protected float getLegendHeight() {
        return mLegend.isEnabled() ? mLegend.getTextSize() * 2f : 0f;
    }

    /** Legend labels and colours: one per data set. */
    protected void collectLegend(java.util.List<String> labels, java.util.List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            labels.add(set.getLabel() == null ? "" : set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Coloured squares with their labels in one row at the bottom left. */
    protected void drawLegend(Canvas canvas) {
        // This stub always draws one fixed row of squares at the bottom left, unlike the library's
        // legend renderer, which honours the legend's position, form and wrapping settings.
        if (!mLegend.isEnabled()) {
            return;
        }
        java.util.List<String> labels = new java.util.ArrayList<>();
        java.util.List<Integer> colors = new java.util.ArrayList<>();
        collectLegend(labels, colors);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(mLegend.getTextSize());
        float size = mLegend.getTextSize();
        float x = getPaddingLeft() + size / 2f;
        float y = getHeight() - getPaddingBottom() - size / 2f;
        for (int i = 0; i < labels.size(); i++) {
            p.setColor(colors.get(i));
            canvas.drawRect(x, y - size, x + size, y, p);
            x += size * 1.5f;
            p.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), x, y, p);
            x += p.measureText(labels.get(i)) + size;
        }
    }

    /** Draws the data (called only when there is data). */
    protected abstract void drawChart(Canvas canvas);

    /** Pixel position of a highlighted value, or null. */
    protected abstract float[] getMarkerPosition(Entry e, Highlight h);

    private void drawMarker(Canvas canvas) {
        if (mMarkerView == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForXIndex(h.getDataSetIndex(), h.getXIndex());
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(e, h);
            if (pos == null) {
                continue;
            }
            mMarkerView.refreshContent(e, h);
            mMarkerView.draw(canvas, pos[0], pos[1]);
        }
    }
}
