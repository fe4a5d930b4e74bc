// Stands in for the MPAndroidChart class Entry, written for this project from how its code calls it.
package com.github.mikephil.charting.data;

/**
 * One point of a data set: x is the position along the category axis, y the value.
 */
public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
