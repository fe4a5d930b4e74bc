// Stands in for the MPAndroidChart interface ILineDataSet, written for this project from how its code calls it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    /** Line width in dp. */
    float getLineWidth();

    /** Radius in dp of the circle drawn at each point. */
    float getCircleRadius();

    int getCircleColor();
}
