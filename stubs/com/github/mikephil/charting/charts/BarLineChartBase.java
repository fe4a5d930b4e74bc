// Stands in for the MPAndroidChart class BarLineChartBase, written for this project from how its code
// calls it. It is the one shared base of the bar and line chart views here.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view with a category (x) axis and a value axis on the left and right. onDraw lays out
 * the plot area, draws grid lines, axis lines and labels, lets the subclass draw its data sets and
 * draws the legend underneath. A tap asks the subclass for the entry under the finger and reports
 * it to the listener, or reports that nothing was hit.
 *
 * Values map to pixels through {@link #toPixelX} and {@link #toPixelY}; a horizontal chart turns
 * the picture by a quarter, with x running downwards and values to the right.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    protected static final int LABEL_BELOW = 0;
    protected static final int LABEL_ABOVE = 1;
    protected static final int LABEL_LEFT = 2;
    protected static final int LABEL_RIGHT = 3;

    private static final int TEXT_COLOR = Color.DKGRAY;
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int AXIS_COLOR = Color.GRAY;

    protected T mData;
    protected final float mDensity;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The plot area in pixels, set at the start of each onDraw. */
    protected final RectF mContent = new RectF();
    /** The mapped ranges: x from the data (widened by subclasses), y from the left axis settings. */
    protected float mXMin, mXMax, mYMin, mYMax;
    /** Animation progress along x and y, 1 when not animating. */
    protected float mPhaseX = 1f, mPhaseY = 1f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final GestureDetector mGestureDetector;
    private OnChartValueSelectedListener mListener;
    private float mDataXMin, mDataXMax;

    // Look and gesture settings the project sets; they are kept but change nothing here.
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mHighlightPerDrag = true;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart then shows that it has none. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** The bounds are read from the data on every draw, so this only redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Lets the lines grow from left to right over the given milliseconds. */
    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    /** Lets bars and points rise from the base over the given milliseconds. */
    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    private void animatePhase(final boolean alongX, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (alongX) {
                mPhaseX = phase;
            } else {
                mPhaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /** True for the horizontal bar chart, whose bars grow to the right. */
    protected boolean isHorizontal() {
        return false;
    }

    /** How far the x range reaches past the first and last entry, in x units. */
    protected abstract float getXRangePadding();

    /** True when the value range must include zero, as bars grow from it. */
    protected abstract boolean isValueRangeFromZero();

    protected abstract void drawData(Canvas canvas);

    /**
     * The entry drawn under the pixel (px, py), or null. dataSetIndexOut[0] receives the index of
     * its data set.
     */
    protected abstract Entry findEntry(float px, float py, int[] dataSetIndexOut);

    // ---------------------------------------------------------------------------------------- draw

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            setTextStyle(12f, null);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRanges();
        float[] yPositions = mAxisLeft.computePositions(mYMin, mYMax);
        String[] leftLabels = labels(mAxisLeft, yPositions);
        String[] rightLabels = labels(mAxisRight, yPositions);

        float pad = 8f * mDensity;
        float gap = 4f * mDensity;
        float legendHeight = legendHeight(getWidth() - 2 * pad);
        mContent.set(pad, pad, getWidth() - pad, getHeight() - pad - legendHeight);

        // The x labels depend on the room along the x axis, so that room is estimated first.
        float xLength = isHorizontal() ? mContent.height() : mContent.width();
        float[] xPositions = xLabelPositions(xLength);
        String[] xLabels = labels(mXAxis, xPositions);

        float xExtent = mXAxis.isEnabled() ? labelExtent(mXAxis, xLabels, isHorizontal()) + gap : 0f;
        float leftExtent = mAxisLeft.isEnabled() ? labelExtent(mAxisLeft, leftLabels, !isHorizontal()) + gap : 0f;
        float rightExtent = mAxisRight.isEnabled() ? labelExtent(mAxisRight, rightLabels, !isHorizontal()) + gap : 0f;
        setTextStyle(mData.getValueTextSize(), null);
        float valueRoom = isHorizontal()
                ? mTextPaint.measureText(AxisBase.formatNumber(mYMax)) + gap
                : mTextPaint.getTextSize() + gap;
        if (isHorizontal()) {
            mContent.left += xExtent;
            mContent.top += leftExtent;
            mContent.bottom -= rightExtent;
            mContent.right -= valueRoom;
        } else {
            mContent.left += leftExtent;
            mContent.right -= rightExtent;
            mContent.bottom -= xExtent;
            mContent.top += valueRoom;
        }

        drawGridAndAxes(canvas, xPositions, yPositions);
        drawData(canvas);
        drawAxisLabels(canvas, xPositions, xLabels, yPositions, leftLabels, rightLabels, gap);
        drawLegend(canvas, getWidth() - 2 * pad);
    }

    private void computeRanges() {
        float[] b = mData.getBounds();
        mDataXMin = b[0];
        mDataXMax = b[1];
        float padding = getXRangePadding();
        mXMin = mDataXMin - padding;
        mXMax = mDataXMax + padding;
        if (mXMax - mXMin <= 0f) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        Float customMin = mAxisLeft.getAxisMinimum();
        float yMin = b[2];
        float yMax = b[3];
        if (isValueRangeFromZero()) {
            yMin = Math.min(yMin, 0f);
            yMax = Math.max(yMax, 0f);
        }
        if (customMin != null) {
            yMin = customMin;
        }
        if (yMax <= yMin) {
            yMax = yMin + Math.max(Math.abs(yMin), 1f);
        }
        mYMin = yMin;
        mYMax = yMax + (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f;
    }

    /**
     * Label positions from the first to the last entry's x, at the granularity (or a round step),
     * the step doubled until the labels no longer overlap in the given length.
     */
    private float[] xLabelPositions(float length) {
        if (mDataXMax <= mDataXMin) {
            return new float[]{mDataXMin};
        }
        setTextStyle(mXAxis.getTextSize(), mXAxis);
        float pixelsPerUnit = length / (mXMax - mXMin);
        float step = mXAxis.firstStep(mDataXMin, mDataXMax);
        float[] positions = mXAxis.positionsWithStep(mDataXMin, mDataXMax, step);
        while (positions.length > 1) {
            float needed = isHorizontal()
                    ? mTextPaint.getTextSize()
                    : maxWidth(labels(mXAxis, positions));
            if (needed + 4f * mDensity <= (positions[1] - positions[0]) * pixelsPerUnit) {
                break;
            }
            step = (positions[1] - positions[0]) * 2f;
            positions = mXAxis.positionsWithStep(mDataXMin, mDataXMax, step);
        }
        return positions;
    }

    private static String[] labels(AxisBase axis, float[] positions) {
        String[] labels = new String[positions.length];
        for (int i = 0; i < positions.length; i++) {
            labels[i] = axis.getFormattedLabel(positions[i]);
        }
        return labels;
    }

    /** The room labels take across their axis: the widest label, or one text height. */
    private float labelExtent(AxisBase axis, String[] labels, boolean byWidth) {
        setTextStyle(axis.getTextSize(), axis);
        return byWidth ? maxWidth(labels) : mTextPaint.getTextSize();
    }

    private float maxWidth(String[] labels) {
        float max = 0f;
        for (String label : labels) {
            max = Math.max(max, mTextPaint.measureText(label));
        }
        return max;
    }

    private void drawGridAndAxes(Canvas canvas, float[] xPositions, float[] yPositions) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(GRID_COLOR);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float x : xPositions) {
                drawValueLine(canvas, x, mYMin, x, mYMax);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (float y : yPositions) {
                drawValueLine(canvas, mXMin, y, mXMax, y);
            }
        }
        mPaint.setColor(AXIS_COLOR);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            drawValueLine(canvas, mXMin, mYMin, mXMax, mYMin);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            drawValueLine(canvas, mXMin, mYMin, mXMin, mYMax);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            drawValueLine(canvas, mXMax, mYMin, mXMax, mYMax);
        }
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void drawValueLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        canvas.drawLine(toPixelX(x1, y1), toPixelY(x1, y1), toPixelX(x2, y2), toPixelY(x2, y2), mPaint);
    }

    private void drawAxisLabels(Canvas canvas, float[] xPositions, String[] xLabels, float[] yPositions,
                                String[] leftLabels, String[] rightLabels, float gap) {
        if (mXAxis.isEnabled()) {
            setTextStyle(mXAxis.getTextSize(), mXAxis);
            for (int i = 0; i < xPositions.length; i++) {
                drawLabel(canvas, xLabels[i], toPixelX(xPositions[i], mYMin), toPixelY(xPositions[i], mYMin),
                        isHorizontal() ? LABEL_LEFT : LABEL_BELOW, gap);
            }
        }
        if (mAxisLeft.isEnabled()) {
            setTextStyle(mAxisLeft.getTextSize(), mAxisLeft);
            for (int i = 0; i < yPositions.length; i++) {
                drawLabel(canvas, leftLabels[i], toPixelX(mXMin, yPositions[i]), toPixelY(mXMin, yPositions[i]),
                        isHorizontal() ? LABEL_ABOVE : LABEL_LEFT, gap);
            }
        }
        if (mAxisRight.isEnabled()) {
            setTextStyle(mAxisRight.getTextSize(), mAxisRight);
            for (int i = 0; i < yPositions.length; i++) {
                drawLabel(canvas, rightLabels[i], toPixelX(mXMax, yPositions[i]), toPixelY(mXMax, yPositions[i]),
                        isHorizontal() ? LABEL_BELOW : LABEL_RIGHT, gap);
            }
        }
    }

    /** The height the legend takes at the bottom, 0 when it is off. */
    private float legendHeight(float width) {
        if (!mLegend.isEnabled()) {
            return 0f;
        }
        setTextStyle(mLegend.getTextSize(), mLegend);
        return layoutLegend(width, null, 0f) * legendRowHeight();
    }

    private void drawLegend(Canvas canvas, float width) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float top = getHeight() - 8f * mDensity - legendHeight(width);
        layoutLegend(width, canvas, top);
    }

    private float legendRowHeight() {
        return mTextPaint.getTextSize() + 4f * mDensity;
    }

    /**
     * Places one colour square and label per data set from left to right, wrapping into new rows,
     * and draws them from top when canvas is set. Returns the number of rows.
     */
    private int layoutLegend(float width, Canvas canvas, float top) {
        float rowHeight = legendRowHeight();
        float square = mTextPaint.getTextSize() * 0.8f;
        float pad = 8f * mDensity;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        int rows = 1;
        float x = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float itemWidth = square + 4f * mDensity + mTextPaint.measureText(label) + 12f * mDensity;
            if (x > 0f && x + itemWidth > width) {
                rows++;
                x = 0f;
            }
            if (canvas != null) {
                float centerY = top + (rows - 1) * rowHeight + rowHeight / 2f;
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(pad + x, centerY - square / 2f, pad + x + square, centerY + square / 2f, mPaint);
                canvas.drawText(label, pad + x + square + 4f * mDensity,
                        centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            }
            x += itemWidth;
        }
        return rows;
    }

    // ------------------------------------------------------------------------- helpers for subclasses

    /** Pixel x of the point (x, y) in data values. */
    protected float toPixelX(float x, float y) {
        return isHorizontal()
                ? mContent.left + (y - mYMin) / (mYMax - mYMin) * mContent.width()
                : mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    /** Pixel y of the point (x, y) in data values. */
    protected float toPixelY(float x, float y) {
        return isHorizontal()
                ? mContent.top + (x - mXMin) / (mXMax - mXMin) * mContent.height()
                : mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** Sets the text paint to a size in dp and the component's typeface (none for null). */
    protected void setTextStyle(float sizeDp, ComponentBase componentOrNull) {
        mTextPaint.setTextSize(sizeDp * mDensity);
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTypeface(componentOrNull == null ? null : componentOrNull.getTypeface());
    }

    /** Draws text next to the anchor point on the given side, gap pixels away from it. */
    protected void drawLabel(Canvas canvas, String text, float ax, float ay, int side, float gap) {
        float centerOffset = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        switch (side) {
            case LABEL_BELOW:
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, ax, ay + gap - mTextPaint.ascent(), mTextPaint);
                break;
            case LABEL_ABOVE:
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, ax, ay - gap - mTextPaint.descent(), mTextPaint);
                break;
            case LABEL_LEFT:
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, ax - gap, ay + centerOffset, mTextPaint);
                break;
            default:
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, ax + gap, ay + centerOffset, mTextPaint);
                break;
        }
    }

    /** A value scaled by the y animation, growing out of the base value. */
    protected float animatedY(float y, float base) {
        return base + (y - base) * mPhaseY;
    }

    /** The last x drawn while the x animation runs. */
    protected float animatedXLimit() {
        return mDataXMin + (mDataXMax - mDataXMin) * mPhaseX;
    }

    // ---------------------------------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Reports the entry under the tap to the listener, or that there is none. The view's
     * clickable flag does not stop this: the project turns it off inside its own listeners.
     */
    private void onTap(float px, float py) {
        if (mListener == null) {
            return;
        }
        int[] dataSetIndex = new int[1];
        Entry entry = mData == null || mData.getEntryCount() == 0 || !mContent.contains(px, py)
                ? null : findEntry(px, py, dataSetIndex);
        if (entry == null) {
            mListener.onNothingSelected();
        } else {
            mListener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), dataSetIndex[0]));
        }
    }
}
