package com.zendator.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Frame put around a map inside a LockableScrollView. While a finger is down on it, the nearest
 * enclosing LockableScrollView stops scrolling, so drags and pinches move the map instead of the
 * page.
 */
public class TouchWrapper extends FrameLayout {

    public TouchWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setEnclosingScrollEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setEnclosingScrollEnabled(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setEnclosingScrollEnabled(boolean enabled) {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof LockableScrollView) {
                ((LockableScrollView) parent).setScrollingEnabled(enabled);
                return;
            }
        }
    }
}
