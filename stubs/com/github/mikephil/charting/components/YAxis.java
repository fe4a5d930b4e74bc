// Stands in for the MPAndroidChart class YAxis, written for this project from how its code calls it.
package com.github.mikephil.charting.components;

/**
 * A value axis. The left axis sets the range of the chart; the right one repeats its labels.
 */
public class YAxis extends AxisBase {

    private float mSpaceTop = 10f;

    /** Empty room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
