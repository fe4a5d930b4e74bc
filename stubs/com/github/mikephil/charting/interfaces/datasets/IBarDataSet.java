// Stands in for the MPAndroidChart interface IBarDataSet, written for this project from how its code calls it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
