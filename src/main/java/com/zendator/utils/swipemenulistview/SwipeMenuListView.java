/*
 * Adds swipe-to-reveal button menus to list rows. setAdapter wraps the caller's adapter in
 * MenuAdapter, whose getView puts each row view into a MenuRow and builds that row's SwipeMenu
 * through the creator when needed. onInterceptTouchEvent and onTouchEvent share one gesture state:
 * a down records the start point and the touched row, a move past the touch slop chooses between a
 * swipe and a vertical scroll, and up or cancel settles a swiped row open or closed. mOpenRow
 * tracks the open row, so a later touch, another swipe, a rebind or a button tap can close it.
 */
package com.zendator.utils.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left on a horizontal swipe and uncover the buttons that the
 * SwipeMenuCreator put in that row's SwipeMenu. A tap on a button reports the row's adapter
 * position, the menu and the button's index to the OnMenuItemClickListener. At most one row is
 * open at a time; a touch anywhere else closes it.
 *
 * setAdapter wraps the given adapter, so every row is a MenuRow holding the adapter's view; the
 * wrapper hands getItem and the other queries through unchanged.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Returning false closes the row's menu; true leaves it open.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Gesture states, reset to IDLE on each down and after each up or cancel; once a gesture is
     * VERTICAL or SWALLOW, no swipe can start until the next down.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SWIPING = 1;
    private static final int STATE_VERTICAL = 2;
    /** The gesture only closed an open menu; the rest of it is ignored. */
    private static final int STATE_SWALLOW = 3;

    /**
     * Length of every animated offset change: settling, closing on a touch elsewhere, and closing
     * after a button tap.
     */
    private static final long SETTLE_DURATION_MS = 200;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * Distance in pixels, scaled for the display, that the finger must travel before a gesture
     * counts as a swipe or a scroll.
     */
    private final int mTouchSlop;
    private int mTouchState = STATE_IDLE;
    private float mDownX;
    private float mDownY;
    /**
     * The row's offset when the swipe began; the drag adds finger travel to it, so an open row
     * dragged right closes from its open position.
     */
    private int mStartOffset;
    /**
     * Row under the last down; null when the down hit no row or a view that is not a MenuRow, such
     * as a header.
     */
    private MenuRow mTouchRow;
    /**
     * The row last settled open, or null.
     */
    private MenuRow mOpenRow;

    public SwipeMenuListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
        // Rows built before now got their menus from the previous creator.
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Drops the open row before the data changes, so no old row stays tracked as open; the
        // offset is set at once, without animation.
        closeOpenRow(false);
        // A null adapter passes through unwrapped; any other is wrapped, so getAdapter returns the
        // MenuAdapter and getWrappedAdapter gives the caller's adapter back.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = STATE_IDLE;
                mTouchRow = rowAt((int) ev.getX(), (int) ev.getY());
                // The down closes the open row unless it lands on that row's uncovered buttons; x
                // is first made relative to the row. Intercepting the down keeps the child from
                // seeing a press, and STATE_SWALLOW makes onTouchEvent drop the rest of the
                // gesture.
                if (mOpenRow != null
                        && (mTouchRow != mOpenRow || !mOpenRow.isOnMenu(ev.getX() - mOpenRow.getLeft()))) {
                    closeOpenRow(true);
                    mTouchState = STATE_SWALLOW;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves first go to the child row; taking the gesture here once it becomes a swipe
                // cancels the child, and later events reach onTouchEvent in state SWIPING.
                if (startSwipeIfNeeded(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // ListView still runs its own check, so vertical scrolling works as usual.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        if (intercepted && mTouchState == STATE_IDLE && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The list took the gesture for a vertical scroll.
            mTouchState = STATE_VERTICAL;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down that closed a row is consumed here and never reaches ListView, so no
                // item click or long press follows it.
                if (mTouchState == STATE_SWALLOW) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == STATE_SWALLOW) {
                    return true;
                }
                // Moves come straight here, without onInterceptTouchEvent, when no child took the
                // down, so the swipe check is repeated.
                if (mTouchState == STATE_IDLE && startSwipeIfNeeded(ev)) {
                    // The list had the gesture so far; its pending press and long press end here.
                    cancelListTouch(ev);
                }
                if (mTouchState == STATE_SWIPING) {
                    // The offset grows as the finger moves left from mDownX, the point where the
                    // swipe started. Example: start offset 0, finger 120 px left of that point
                    // gives offset 120; applyOffset clamps it to between 0 and the menu width.
                    mTouchRow.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The state is read and reset before any return, so every path leaves IDLE for the
                // next gesture.
                int state = mTouchState;
                mTouchState = STATE_IDLE;
                if (state == STATE_SWALLOW) {
                    return true;
                }
                if (state == STATE_SWIPING) {
                    settle(mTouchRow);
                    // Leaves the list's own touch handling at rest, as after any gesture.
                    cancelListTouch(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        // Taps, long presses and vertical scrolls go to ListView unchanged.
        return super.onTouchEvent(ev);
    }

    private void cancelListTouch(MotionEvent ev) {
        // A copy is changed to CANCEL so the event owned by the caller stays as it is; the copy is
        // recycled after use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether the gesture is a swipe of
     * the touched row (mostly horizontal, in a direction the row can still move) or a vertical
     * scroll. Returns true when it is a swipe.
     */
    private boolean startSwipeIfNeeded(MotionEvent ev) {
        if (mTouchState == STATE_SWIPING) {
            return true;
        }
        if (mTouchState != STATE_IDLE) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Vertical wins ties. Example: slop 16, dx 20, dy 20 makes the gesture VERTICAL.
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) {
            mTouchState = STATE_VERTICAL;
            return false;
        }
        // A left swipe needs room to open further, a right swipe needs a row that is partly open;
        // a closed row swiped right stays IDLE and later moves are checked again.
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && mTouchRow != null
                && mTouchRow.getMenuWidth() > 0) {
            int offset = mTouchRow.getOffset();
            boolean canMove = dx < 0 ? offset < mTouchRow.getMenuWidth() : offset > 0;
            if (canMove) {
                mTouchState = STATE_SWIPING;
                mStartOffset = offset;
                // Moving the start to the current point keeps the slop distance from showing up as
                // a jump on the first drag step.
                mDownX = ev.getX();
                // A swipe on another row animates the open one shut before the new one moves.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    closeOpenRow(true);
                }
                // Keeps ancestor views from taking the horizontal gesture while the row follows
                // the finger.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * After a swipe the row snaps open when more than half of its menu shows, otherwise closed.
     */
    private void settle(MenuRow row) {
        // Example: menu width 300 gives a threshold of 150; offset 151 opens to 300, offset 150
        // closes.
        if (row.getOffset() > row.getMenuWidth() / 2) {
            row.smoothOffsetTo(row.getMenuWidth());
            mOpenRow = row;
        } else {
            row.smoothOffsetTo(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    private void closeOpenRow(boolean animate) {
        if (mOpenRow != null) {
            // Touch handling closes with animation; setAdapter passes false to close at once.
            if (animate) {
                mOpenRow.smoothOffsetTo(0);
            } else {
                mOpenRow.setOffset(0);
            }
            mOpenRow = null;
        }
    }

    private MenuRow rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives a list position, and subtracting the first visible position turns
        // it into a child index.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    private void onMenuButtonClick(MenuRow row, int index) {
        // With no listener the result counts as false and the row closes. row.mPosition is the
        // position the wrapped adapter was last asked to draw for this row.
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.mMenu, index);
        if (!keepOpen) {
            row.smoothOffsetTo(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    /**
     * Hands everything through to the caller's adapter and puts each of its row views into a
     * MenuRow together with that row's menu.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            this.mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a MenuRow is reused; its inner content is offered to the wrapped adapter for
            // recycling, and that adapter may return it or a new view.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.mContent, parent);
            if (row == null) {
                row = new MenuRow(getContext());
            }
            row.setContent(content);

            int viewType = mAdapter.getItemViewType(position);
            // The menu is rebuilt only when the row has none, its view type differs or the creator
            // changed since it was built; otherwise the buttons are reused, so create is not
            // called on every bind.
            if (row.mMenu == null || row.mMenu.getViewType() != viewType || row.mCreator != mMenuCreator) {
                SwipeMenu menu = new SwipeMenu(viewType);
                // With no creator the menu stays empty, its width is 0, and startSwipeIfNeeded
                // never starts a swipe on that row.
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row.setMenu(menu, mMenuCreator);
            }
            // Updated on each bind so a button click reports the position the row now shows.
            row.mPosition = position;
            // A recycled or rebound row starts closed.
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            // setOffset also stops any running animation on the recycled row.
            row.setOffset(0);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through, so ListView offers a recycled MenuRow only to positions of
            // the same type.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * One list row: the adapter's view, with the menu buttons laid out just past its right edge.
     * Opening the row shifts both left by the offset (0 = closed, menu width = fully open).
     */
    private class MenuRow extends ViewGroup {

        /**
         * The wrapped adapter's view, kept at child index 0, before mMenuView.
         */
        private View mContent;
        private final LinearLayout mMenuView;
        private SwipeMenu mMenu;
        /**
         * The creator that built mMenu; getView compares it to spot a creator change.
         */
        private SwipeMenuCreator mCreator;
        private int mPosition;
        /**
         * Current shift to the left in pixels, always between 0 and mMenuWidth.
         */
        private int mOffset;
        private int mMenuWidth;
        /**
         * The running settle or close animation, or null; cancelled by any new offset change.
         */
        private ValueAnimator mAnimator;

        MenuRow(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
        }

        void setContent(View content) {
            // When the adapter returns the same view, nothing is removed or added again.
            if (content == mContent) {
                return;
            }
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = content;
            addView(content, 0);
        }

        void setMenu(SwipeMenu menu, SwipeMenuCreator creator) {
            mMenu = menu;
            mCreator = creator;
            // Buttons are rebuilt from scratch; mMenuWidth becomes the sum of the item widths,
            // e.g. two items of 150 px give 300, the fully open offset.
            mMenuView.removeAllViews();
            mMenuWidth = 0;
            int index = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                mMenuView.addView(createButton(item, index++),
                        new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                mMenuWidth += item.getWidth();
            }
        }

        private TextView createButton(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            // A size of 0 or less keeps the TextView's default size.
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button keeps its own index, which matches the item's place in the menu.
                    onMenuButtonClick(MenuRow.this, index);
                }
            });
            return button;
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        int getOffset() {
            return mOffset;
        }

        boolean isOnMenu(float x) {
            // x is in row coordinates; the uncovered buttons fill the rightmost mOffset pixels,
            // and a closed row never counts.
            return mOffset > 0 && x >= getWidth() - mOffset;
        }

        void setOffset(int offset) {
            // Cancelling first stops the animation from overwriting this offset on its next frame.
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
            applyOffset(offset);
        }

        void smoothOffsetTo(int target) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // The animation starts from the current offset, so an interrupted settle continues
            // from where it stands.
            mAnimator = ValueAnimator.ofInt(mOffset, target);
            mAnimator.setDuration(SETTLE_DURATION_MS);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    applyOffset((Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.start();
        }

        private void applyOffset(int offset) {
            // Clamped to the menu width; with width 300, 350 becomes 300 and -20 becomes 0.
            // Content and menu move together, so the buttons fill exactly the space the content
            // leaves.
            mOffset = Math.max(0, Math.min(offset, mMenuWidth));
            if (mContent != null) {
                mContent.setTranslationX(-mOffset);
            }
            mMenuView.setTranslationX(-mOffset);
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = 0;
            int height = 0;
            if (mContent != null) {
                LayoutParams lp = mContent.getLayoutParams();
                // The content is measured with its own layout params; the row takes its height,
                // and the menu is given exactly that height and mMenuWidth, so the buttons match
                // the row whatever their own size.
                mContent.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
                width = mContent.getMeasuredWidth();
                height = mContent.getMeasuredHeight();
            }
            width = resolveSize(width, widthMeasureSpec);
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (mContent != null) {
                mContent.layout(0, 0, width, height);
            }
            // The menu sits just past the right edge, outside the row, and only the negative
            // translation brings it into view.
            mMenuView.layout(width, 0, width + mMenuWidth, height);
        }
    }
}
