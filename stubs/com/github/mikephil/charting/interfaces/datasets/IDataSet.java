// Stands in for the MPAndroidChart interface IDataSet, written for this project from how its code calls it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * What a chart reads from a data set while drawing it.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The colour of the entry at index; the set's colours repeat in turn. */
    int getColor(int index);

    boolean isDrawValuesEnabled();
}
