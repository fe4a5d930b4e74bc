// Stands in for the MPAndroidChart class XAxis, written for this project from how its code calls it.
package com.github.mikephil.charting.components;

/**
 * The category axis: its labels come from the value formatter at the entries' x positions.
 */
public class XAxis extends AxisBase {

    /** Where the labels go; the project only uses BOTTOM, which is also where they are drawn. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
