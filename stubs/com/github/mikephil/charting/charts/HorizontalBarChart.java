// Stands in for the MPAndroidChart class HorizontalBarChart, written for this project from how its code calls it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A bar chart turned on its side: x runs down the left edge with its labels, bars grow to the
 * right, left-axis labels sit above the plot and right-axis labels below it.
 */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
