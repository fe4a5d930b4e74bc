// Stands in for the MPAndroidChart class BarEntry, written for this project from how its code calls it.
package com.github.mikephil.charting.data;

/**
 * One bar: x is the bar's slot, y its height.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
