// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.BarLineChartBase: a chart with
// an x axis and two y axes. Draws grid, limit lines, axis labels and the data plainly; a tap selects
// the nearest value (listener called), a drag moves a zoomed chart; zoom/centre/move work on the
// horizontal window.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxis mXAxis;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected boolean mDrawGridBackground = true;
    protected Paint mGridBackgroundPaint;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected float mMinOffset = 15f;
    private float mVisibleXRangeMax = Float.NaN;
    private float mVisibleXRangeMin = Float.NaN;

    private float mTouchStartX;
    private float mTouchStartY;
    private float mLastTouchX;
    private boolean mMoved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mXAxis = new XAxis();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    /**
     * Only stored, and nothing in this stub reads it; in the library it makes a pinch scale both
     * axes together.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * The flags are only stored, and the touch handling here never scales the chart; in the
     * library they allow pinch and double-tap zooming on each axis.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Smallest room (dp) around the content. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** At most this many x values are visible at once (the chart zooms in as needed). */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMax = maxXRange;
        applyScaleLimits();
    }

    /** At least this many x values stay visible (limits zooming in). */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMin = minXRange;
        applyScaleLimits();
    }

    private void applyScaleLimits() {
        float range = mData == null ? 0f : getXRange();
        float minScale = 1f;
        float maxScale = Float.MAX_VALUE;
        if (range > 0f && !Float.isNaN(mVisibleXRangeMax) && mVisibleXRangeMax > 0f) {
            minScale = range / mVisibleXRangeMax;
        }
        if (range > 0f && !Float.isNaN(mVisibleXRangeMin) && mVisibleXRangeMin > 0f) {
            maxScale = range / mVisibleXRangeMin;
        }
        mViewPortHandler.setMinMaxScaleX(minScale, maxScale);
    }

    @Override
    public void notifyDataSetChanged() {
        // The library recomputes axis ranges and offsets here; this stub only reapplies the
        // visible-range limits and recomputes the rest in prepare() at every draw.
        applyScaleLimits();
    }

    /** Zooms by the given factors around the pixel point (x, y); only the x scale is used. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float width = mViewPortHandler.contentWidth();
        float rel = width > 0f ? Math.max(0f, x - mViewPortHandler.contentLeft()) : 0f;
        float oldScale = mViewPortHandler.getScaleX();
        float frac = width > 0f ? mViewPortHandler.getViewStart() + rel / (oldScale * width)
                : mViewPortHandler.getViewStart();
        // scaleY and y are ignored here, unlike the library, which also zooms the y axis by
        // scaleY.
        mViewPortHandler.setScaleX(oldScale * scaleX);
        float newScale = mViewPortHandler.getScaleX();
        mViewPortHandler.setViewStart(width > 0f ? frac - rel / (newScale * width) : frac);
        invalidate();
    }

    /** Moves the view so the x index sits in the middle. */
    public void centerViewTo(int xIndex, float yValue, AxisDependency axis) {
        // yValue and axis are ignored here; the library also centres the viewport vertically on
        // yValue.
        float frac = (xIndex - getXMin()) / getXRange();
        mViewPortHandler.setViewStart(frac - 0.5f / mViewPortHandler.getScaleX());
        invalidate();
    }

    /** Moves the view so the x index is the left edge. */
    public void moveViewTo(float xIndex, float yValue, AxisDependency axis) {
        // yValue and axis are ignored here; the library also centres the viewport vertically on
        // yValue.
        mViewPortHandler.setViewStart((xIndex - getXMin()) / getXRange());
        invalidate();
    }

    /** Resets all zooming and moving. */
    public void fitScreen() {
        mViewPortHandler.setScaleX(1f);
        mViewPortHandler.setViewStart(0f);
        invalidate();
    }

    /** Smallest x value shown at the content's left edge (without zoom). */
    protected float getXMin() {
        return 0f;
    }

    /** Width of the x range (without zoom). */
    protected float getXRange() {
        return Math.max(1f, mData == null ? 1f : mData.getXValCount() - 1);
    }

    /** Pixel y of an entry of a data set. */
    protected float getPixelY(Entry e) {
        return mLeftAxisTransformer.getPixelY(e.getVal());
    }

    /** The value at a touch point: the nearest x index, and the data set whose value there is nearest. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        int xIndex = Math.round(mLeftAxisTransformer.getXValue(x));
        xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXIndex(xIndex);
            if (e == null) {
                continue;
            }
            float d = Math.abs(getPixelY(e) - y);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return false;
        }
        // Only taps and one-finger horizontal drags are handled here; the library's touch listener
        // also zooms on a pinch and on a double tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mLastTouchX = event.getX();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mTouchStartX) > slop || Math.abs(event.getY() - mTouchStartY) > slop) {
                    mMoved = true;
                }
                if (!mMoved) {
                    return true;
                }
                boolean canMove = mDragEnabled && mViewPortHandler.getScaleX() > 1f;
                if (canMove) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float width = mViewPortHandler.contentWidth();
                    if (width > 0f) {
                        float dx = event.getX() - mLastTouchX;
                        mViewPortHandler.setViewStart(mViewPortHandler.getViewStart()
                                - dx / (mViewPortHandler.getScaleX() * width));
                        invalidate();
                    }
                } else if (mHighlightPerDragEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    Highlight[] cur = mIndicesToHighlight;
                    if (h != null && (cur == null || cur[0].getXIndex() != h.getXIndex()
                            || cur[0].getDataSetIndex() != h.getDataSetIndex())) {
                        highlightTouched(h);
                    }
                }
                mLastTouchX = event.getX();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mMoved && mHighlightPerTapEnabled) {
                    highlightTouched(getHighlightByTouchPoint(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float xLabelHeight() {
        return mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * 1.6f : 0f;
    }

    private float yLabelWidth(YAxis axis, Paint p) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        p.setTextSize(axis.getTextSize());
        float w = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            w = Math.max(w, p.measureText(axis.getFormattedLabel(i)));
        }
        return w + Utils.convertDpToPixel(10f);
    }

    /** Axis ranges from the data, then the content rectangle and the value-to-pixel mapping. */
    protected void prepare() {
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        applyScaleLimits();
        Paint p = new Paint();
        float min = Utils.convertDpToPixel(mMinOffset);
        float left = Math.max(min, yLabelWidth(mAxisLeft, p)) + getPaddingLeft();
        float right = Math.max(min, yLabelWidth(mAxisRight, p)) + getPaddingRight();
        float top = min + getPaddingTop();
        float bottom = min + getPaddingBottom() + mExtraBottomOffset + getLegendHeight();
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom += xLabelHeight();
        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += xLabelHeight();
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mLeftAxisTransformer.prepare(getXMin(), getXRange(), mAxisLeft.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepare(getXMin(), getXRange(), mAxisRight.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawXAxisLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        mRenderer.drawValues(canvas);
        drawXAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    private void drawXAxisLines(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isDrawGridLinesEnabled()) {
            p.setColor(mXAxis.getGridColor());
            p.setPathEffect(mXAxis.getGridDashPathEffect());
            int step = labelStep(p);
            for (int i = 0; i < mData.getXValCount(); i += step) {
                float x = mLeftAxisTransformer.getPixelX(i);
                if (x >= mViewPortHandler.contentLeft() && x <= mViewPortHandler.contentRight()) {
                    canvas.drawLine(x, top, x, bottom, p);
                }
            }
            p.setPathEffect(null);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            p.setColor(mXAxis.getAxisLineColor());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, p);
        }
    }

    /** Every how many x labels one is drawn. */
    private int labelStep(Paint p) {
        if (mXAxis.getLabelsToSkip() >= 0) {
            return mXAxis.getLabelsToSkip() + 1;
        }
        List<String> xVals = mData.getXVals();
        float widest = 0f;
        p.setTextSize(mXAxis.getTextSize());
        for (String s : xVals) {
            widest = Math.max(widest, p.measureText(s == null ? "" : s));
        }
        widest += p.measureText("h") * mXAxis.getSpaceBetweenLabels();
        float perValue = mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX()
                / Math.max(1, mData.getXValCount());
        return perValue <= 0f ? 1 : Math.max(1, (int) Math.ceil(widest / perValue));
    }

    private void drawXAxisLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(mXAxis.getTextSize());
        p.setColor(mXAxis.getTextColor());
        p.setTextAlign(Paint.Align.CENTER);
        float y;
        switch (mXAxis.getPosition()) {
            case TOP:
                y = mViewPortHandler.contentTop() - mXAxis.getTextSize() * 0.5f;
                break;
            case BOTTOM_INSIDE:
                y = mViewPortHandler.contentBottom() - mXAxis.getTextSize() * 0.5f;
                break;
            default:
                y = mViewPortHandler.contentBottom() + mXAxis.getTextSize() * 1.2f;
                break;
        }
        List<String> xVals = mData.getXVals();
        int step = labelStep(p);
        for (int i = 0; i < xVals.size(); i += step) {
            String label = xVals.get(i) == null ? "" : xVals.get(i);
            float x = mLeftAxisTransformer.getPixelX(i);
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) {
                continue;
            }
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = p.measureText(label) / 2f;
                x = Math.max(mViewPortHandler.contentLeft() + half, Math.min(mViewPortHandler.contentRight() - half, x));
            }
            canvas.drawText(label, x, y, p);
        }
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return new float[]{mLeftAxisTransformer.getPixelX(e.getXIndex()), getPixelY(e)};
    }
}
