package com.zendator.models.report;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * One row of a list of charts: holds the chart's data and builds the row view showing it.
 * Subclasses are BarChartItem (type 0) and LineChartItem (type 1).
 */
public abstract class ChartItem {

    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    /** The view type of this row, so a list reuses only views of the same chart kind. */
    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
