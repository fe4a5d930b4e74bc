// Stands in for the MPAndroidChart interface OnChartValueSelectedListener, written for this project from how its code calls it.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told about every tap on a chart: the entry hit, or that the tap hit none.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
