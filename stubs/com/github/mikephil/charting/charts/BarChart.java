// Stands in for the MPAndroidChart class BarChart, written for this project from how its code calls it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a bar from zero to its value, centred on its x and as wide as the data's bar
 * width, in the data set's colours; the value is written at the end of the bar when the set draws
 * values. Sets are not grouped, so bars of several sets at the same x overlap, the last set on top.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private final RectF mBar = new RectF();
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** The x range always reaches half a bar past the outer bars, so both settings draw alike. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float getXRangePadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean isValueRangeFromZero() {
        return true;
    }

    /** The value bars grow from: zero, or the nearest end of the value range if zero lies outside. */
    private float base() {
        return Math.max(mYMin, Math.min(0f, mYMax));
    }

    /** Sets mBar to the pixel rectangle of a bar at x running from value y1 to y2. */
    private void barRect(float x, float y1, float y2) {
        float half = mData.getBarWidth() / 2f;
        float ax = toPixelX(x - half, y1);
        float ay = toPixelY(x - half, y1);
        float bx = toPixelX(x + half, y2);
        float by = toPixelY(x + half, y2);
        mBar.set(Math.min(ax, bx), Math.min(ay, by), Math.max(ax, bx), Math.max(ay, by));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = base();
        float gap = 2f * mDensity;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = animatedY(e.getY(), base);
                barRect(e.getX(), base, top);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(mBar, mPaint);
                if (set.isDrawValuesEnabled()) {
                    setTextStyle(mData.getValueTextSize(), null);
                    boolean up = e.getY() >= base;
                    int side = isHorizontal() ? (up ? LABEL_RIGHT : LABEL_LEFT) : (up ? LABEL_ABOVE : LABEL_BELOW);
                    drawLabel(canvas, AxisBase.formatNumber(e.getY()),
                            toPixelX(e.getX(), top), toPixelY(e.getX(), top), side, gap);
                }
            }
        }
    }

    /** The bar under the point, else a bar whose column (its slot over the whole range) holds it. */
    @Override
    protected Entry findEntry(float px, float py, int[] dataSetIndexOut) {
        Entry hit = null;
        Entry columnHit = null;
        int hitSet = 0;
        int columnSet = 0;
        float base = base();
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                barRect(e.getX(), base, e.getY());
                if (mBar.contains(px, py)) {
                    hit = e;
                    hitSet = s;
                }
                barRect(e.getX(), mYMin, mYMax);
                if (mBar.contains(px, py)) {
                    columnHit = e;
                    columnSet = s;
                }
            }
        }
        dataSetIndexOut[0] = hit != null ? hitSet : columnSet;
        return hit != null ? hit : columnHit;
    }
}
