// Stands in for the MPAndroidChart class AxisBase, written for this project from how its code calls it.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Label, grid and range settings of an axis, and where its labels go.
 */
public abstract class AxisBase extends ComponentBase {

    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private IAxisValueFormatter mValueFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private Float mAxisMinimum;

    /** Labels are never closer together than this step. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** About count labels; with force exactly count, evenly spread over the whole range. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** The minimum set by setAxisMinimum, or null when the data decides. */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this) : formatNumber(value);
    }

    /** Plain number text used wherever no formatter is set, also for value labels. */
    public static String formatNumber(float value) {
        return new DecimalFormat("#,##0.##").format(value);
    }

    /**
     * The positions between min and max that get a label and a grid line: the set count spread
     * evenly when forced, otherwise whole multiples of a round step (never below the granularity)
     * chosen so that about the set count fit.
     */
    public float[] computePositions(float min, float max) {
        int count = Math.max(mLabelCount, 2);
        if (mForceLabels) {
            float[] positions = new float[count];
            for (int i = 0; i < count; i++) {
                positions[i] = min + i * (max - min) / (count - 1);
            }
            return positions;
        }
        return positionsWithStep(min, max, roundStep((max - min) / (count - 1)));
    }

    /** Whole multiples of step from min to max, the step raised to the granularity if set. */
    public float[] positionsWithStep(float min, float max, float step) {
        if (mGranularityEnabled) {
            step = Math.max(step, mGranularity);
        }
        if (step <= 0f || max <= min) {
            return new float[]{min};
        }
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-4) + 1;
        float[] positions = new float[Math.max(n, 0)];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = (float) (first + i * step);
        }
        return positions;
    }

    /** The step labels start from when no count is forced: the granularity if set, else a round one. */
    public float firstStep(float min, float max) {
        return mGranularityEnabled ? mGranularity : roundStep((max - min) / (Math.max(mLabelCount, 2) - 1));
    }

    /** The 1, 2 or 5 times a power of ten nearest to raw. */
    static float roundStep(float raw) {
        if (raw <= 0f) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = n < 1.5 ? 1 : n < 3 ? 2 : n < 7 ? 5 : 10;
        return (float) (step * magnitude);
    }
}
