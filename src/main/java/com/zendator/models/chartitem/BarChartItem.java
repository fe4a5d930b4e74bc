/*
 * Shows a ChartItem's data as an MPAndroidChart bar chart inside a list row, naming each x
 * position with a string from xAxisLabel. getView reuses a recycled row through a ViewHolder kept
 * in the view's tag. It then reapplies styling, axes, formatter and data on every call, so a
 * reused row shows this item's chart. getItemType returns 0, where LineChartItem returns 1.
 */
package com.zendator.models.chartitem;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.zendator.R;
import com.zendator.models.report.ChartItem;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class BarChartItem extends ChartItem {

    private Typeface mTf;
    final List<String> xAxisLabel;

    /**
     * The label list is kept by reference, and calling size() on it makes a null list throw
     * NullPointerException at construction.
     */
    public BarChartItem(ChartData<?> cd, Context c, List<String> xAxisLabel) {
        super(cd);

        Log.d("BABAN", "axis value " + xAxisLabel.size());
        this.xAxisLabel = xAxisLabel;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_barchart, null);
            holder.chart = (BarChart) convertView.findViewById(R.id.chart);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setPinchZoom(false);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        holder.chart.setClickable(false);
        holder.chart.setOnClickListener(null);


        final IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The cast truncates the axis value to an index, so with bars at x 0, 1 and 2, the
                // label at index 2 names the third bar; an x value at or past the list size throws
                // IndexOutOfBoundsException.
                return xAxisLabel.get((int) value);
            }
        };


        XAxis xAxis = holder.chart.getXAxis();
        // Granularity 1 keeps axis steps at whole numbers, so the formatter is not asked for
        // fractional positions that would truncate to a repeated label.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(8);


// Y-Axis Style
        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, false);
        // Leaves headroom above the tallest bar equal to 20 percent of the axis range.
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(8);
        leftAxis.setAxisMinimum(0f);

// Y-Axis Style
        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(8);
        rightAxis.setAxisMinimum(0f);

        // set data
        holder.chart.setData((BarData) mChartData);

        holder.chart.setFitBars(false);
        // Runs on each getView call, so the bars animate again whenever the row is rebound.
        holder.chart.animateY(700);

        return convertView;
    }

    private static class ViewHolder {
        BarChart chart;
    }
}
