// Stands in for the expandablelayout library's class ExpandableRelativeLayout, written for this project
// from how its code calls it.
package com.github.aakira.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zendator.R;

/**
 * A RelativeLayout that can fold away to zero height and open again, animated. It starts open
 * unless the layout says app:ael_expanded="false". While folded or on the way, it measures its
 * children as usual and takes only a share of their height; the rest is clipped.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    private static final int DURATION_MS = 300;

    private boolean mExpanded;
    /** The share of the full height shown: 1 open, 0 folded. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        mExpanded = a.getBoolean(R.styleable.ExpandableLayout_ael_expanded, true);
        a.recycle();
        mFraction = mExpanded ? 1f : 0f;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        moveTo(true);
    }

    public void collapse() {
        moveTo(false);
    }

    private void moveTo(boolean expanded) {
        mExpanded = expanded;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, expanded ? 1f : 0f);
        mAnimator.setDuration(DURATION_MS);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            requestLayout();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFraction < 1f) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mFraction));
        }
    }
}
