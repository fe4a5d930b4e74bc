// Stands in for the MPAndroidChart class LineChart, written for this project from how its code calls it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a line through its entries in list order, in the set's first colour,
 * with a filled circle at each point and the value above it when the set draws values.
 */
public class LineChart extends BarLineChartBase<LineData> {

    /** How far from a point, in dp, a tap still picks it. */
    private static final float TOUCH_RADIUS_DP = 32f;

    private final Path mPath = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXRangePadding() {
        return 0f;
    }

    @Override
    protected boolean isValueRangeFromZero() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float limit = animatedXLimit();
        for (ILineDataSet set : mData.getDataSets()) {
            mPath.reset();
            int drawn = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > limit) {
                    continue;
                }
                float y = animatedY(e.getY(), mYMin);
                if (drawn++ == 0) {
                    mPath.moveTo(toPixelX(e.getX(), y), toPixelY(e.getX(), y));
                } else {
                    mPath.lineTo(toPixelX(e.getX(), y), toPixelY(e.getX(), y));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);

            float radius = set.getCircleRadius() * mDensity;
            setTextStyle(mData.getValueTextSize(), null);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() > limit) {
                    continue;
                }
                float y = animatedY(e.getY(), mYMin);
                float px = toPixelX(e.getX(), y);
                float py = toPixelY(e.getX(), y);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawLabel(canvas, AxisBase.formatNumber(e.getY()), px, py - radius, LABEL_ABOVE, 2f * mDensity);
                }
            }
        }
    }

    /** The point nearest the tap over all sets, if it lies within the touch radius. */
    @Override
    protected Entry findEntry(float px, float py, int[] dataSetIndexOut) {
        Entry nearest = null;
        float best = TOUCH_RADIUS_DP * mDensity;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = (float) Math.hypot(toPixelX(e.getX(), e.getY()) - px,
                        toPixelY(e.getX(), e.getY()) - py);
                if (distance <= best) {
                    best = distance;
                    nearest = e;
                    dataSetIndexOut[0] = s;
                }
            }
        }
        return nearest;
    }
}
