// Stands in for the MPAndroidChart class ComponentBase, written for this project from how its code calls it.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * Settings every part of a chart has: whether it is drawn, and its text size (dp) and typeface.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mTextSize = 10f;
    private Typeface mTypeface;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
