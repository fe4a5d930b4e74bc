/*
 * Spinner whose setSelection overloads re-fire the item-selected listener by hand when the
 * requested position equals the current one. The base Spinner reports only changes.
 */
package com.zendator.utils.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

// Spinner that notifies its listener even when the already selected item is selected again.

public class NDSpinner extends Spinner {

    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setSelection(int position, boolean animate) {
        // This must be read before the super call, because afterwards the positions always match.
        // For example, with item 2 selected, calling setSelection(2) sets this to true.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        // The listener is called only for a repeat selection, because a real change is already
        // reported by Spinner itself and this avoids a double call.
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
