/*
 * ViewPager that can limit swiping to one direction or block it entirely. Both touch callbacks ask
 * IsSwipeAllowed, which records the X position on ACTION_DOWN and, on ACTION_MOVE, refuses
 * movement in the blocked direction. Interception also requires mLastPageEnabled.
 * detectSwipeToRight and the mRightSwipe flag are standalone helpers that the touch path does not
 * call.
 */
package com.zendator.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomSwipeViewPager extends ViewPager {

    public enum SwipeDirection{
        all , left , right , none ;
    }

    private float initialXValue ;

    /**
     * The two-argument constructor sets this to all, but the one-argument constructor leaves it
     * null. With null, IsSwipeAllowed passes every check and returns true, acting like all.
     */
    private SwipeDirection direction ;

    private boolean mLastPageEnabled = true;
    private int mLastPageIndex = 0;

    public CustomSwipeViewPager(Context context) {

        super(context);

    }

    public void setLastPageEnabled(boolean enabled){
        mLastPageEnabled = enabled;
    }

    public void setLastPageIndex(int page){
        mLastPageIndex = page;
    }

    public CustomSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.direction = SwipeDirection.all ;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When swipes are blocked or mLastPageEnabled is false, the pager never intercepts, so
        // child views keep the touch stream.
        return this.IsSwipeAllowed(event) && mLastPageEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(this.IsSwipeAllowed(event)){
            return super.onTouchEvent(event);
        }

        return false;
    }

    private boolean mRightSwipe;

    public boolean ismRightSwipe() {
        return mRightSwipe;
    }

    public void setmRightSwipe(boolean mRightSwipe) {
        this.mRightSwipe = mRightSwipe;
    }

    /**
     * Measures the event's X from the view's left edge, not from a start point. An x of 150 gives
     * true; an x of 80, or any negative x, gives false.
     */
    public boolean detectSwipeToRight(MotionEvent event) {
        final int SWIPE_DISTANCE = 100 ;
        boolean result=false;
        try {
            float diffX = event.getX() - 0;
            if (Math.abs(diffX) > SWIPE_DISTANCE) {
                if (diffX > 0) {
                    result=true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
    /**
     * With direction right, a DOWN at x 200 and then a MOVE at 260 gives a diffX of 60, so the
     * move is refused. A MOVE back to 150 gives -50 and is allowed. Events other than DOWN and
     * MOVE, such as UP, always pass.
     */
    private boolean IsSwipeAllowed(MotionEvent event) {
        if(this.direction == SwipeDirection.all) return true;

        if(direction == SwipeDirection.none )//disable any swipe
            return false;

        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            initialXValue =event.getX();
            return true;
        }

        if(event.getAction()==MotionEvent.ACTION_MOVE) {
            try
            {
                float diffX = event.getX() - initialXValue;
                if (diffX > 0 && direction == SwipeDirection.right ) {
                    // swipe from left to right detected
                    return false ;
                } else if (diffX < 0 && direction == SwipeDirection.left ) {
                    // swipe from right to left detected
                    return false ;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return true;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction ;
    }
}
