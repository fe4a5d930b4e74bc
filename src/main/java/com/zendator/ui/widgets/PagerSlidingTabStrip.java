/*
 * Lays out one TextView per adapter page inside a horizontal LinearLayout, built by setViewPager,
 * and registers a page-change listener on the pager. That listener feeds the scroll position and
 * offset to onDraw, which draws the indicator, and sends settled pages to select, which recolours
 * the tabs and centres the chosen one. The set of disabled positions is consulted by tab taps, by
 * page selection and by disableTab, and it survives rebuilding the tabs.
 */
package com.zendator.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zendator.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Row of tabs for a ViewPager, one per page titled by the adapter's getPageTitle. Tapping a tab
 * opens its page; a line under the tabs follows the pager while it scrolls, and the row scrolls
 * itself to keep the current tab in view when the tabs are wider than the screen.
 *
 * A tab closed with disableTab is dimmed and cannot be opened: tapping it does nothing, and a
 * swipe that lands on its page is turned back to the page shown before.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Converted to pixels once, in the constructor.
     */
    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int TAB_PADDING_DP = 16;
    private static final int TAB_TEXT_SIZE_SP = 14;
    /**
     * Applied both by disableTab and by createTab, so a tab disabled before its tabs are built is
     * still dimmed.
     */
    private static final float DISABLED_ALPHA = 0.4f;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mSelectedTextColor;
    private final int mTextColor;
    /**
     * Positions are only ever added. Because setViewPager does not clear the set, rebuilt tabs
     * come out disabled again.
     */
    private final Set<Integer> mDisabledTabs = new HashSet<>();

    private ViewPager mPager;
    /**
     * The page at the indicator's left edge; mScrollOffset is the fraction of the way toward the
     * next page.
     */
    private int mScrollPosition;
    private float mScrollOffset;
    /**
     * The last page this strip accepted; onPageSelected sends the pager back here when a swipe
     * lands on a disabled page.
     */
    private int mSelectedPosition;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset runs from 0 at position toward 1 at position + 1, and onDraw interpolates
            // between those two tabs.
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Returning without calling select keeps the previous tab highlighted while the pager
            // is moved back.
            if (mDisabledTabs.contains(position)) {
                mPager.setCurrentItem(mSelectedPosition);
                return;
            }
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the view's width when the tabs are narrower, so their weights
        // can share the spare width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view skips onDraw unless this is cleared, and the indicator would never appear.
        setWillNotDraw(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorHeight = dp(INDICATOR_HEIGHT_DP);
        mSelectedTextColor = ContextCompat.getColor(context, R.color.m_theme_color);
        mTextColor = ContextCompat.getColor(context, R.color.top_title_text_color);
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setColor(mSelectedTextColor);
    }

    /**
     * Builds one tab per page of the pager's adapter (which must already be set) and follows the
     * pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager so it can no longer move this strip's indicator.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);

        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter leaves the strip with no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // With weight 1 the tabs split any spare width. When their text is wider than the
            // view, they keep their natural widths and the row scrolls instead.
            mTabsContainer.addView(createTab(i, adapter.getPageTitle(i)),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Resets the indicator to the new pager's page; otherwise it stays where the old pager
        // left it.
        mScrollPosition = pager.getCurrentItem();
        mScrollOffset = 0f;
        select(pager.getCurrentItem());
    }

    /**
     * Makes the tab at position unavailable. When its page is the one shown, the pager moves to
     * the nearest open page before it, or else after it.
     */
    public void disableTab(int position) {
        // Recorded even when no tab exists yet at that position, so createTab can apply it later.
        mDisabledTabs.add(position);
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            tab.setEnabled(false);
            tab.setAlpha(DISABLED_ALPHA);
        }
        // Example: four tabs with tab 1 already closed and page 2 shown. disableTab(2) makes
        // findOpenTab check 1, which is closed, and then 0, so the pager moves to 0.
        if (mPager != null && mPager.getCurrentItem() == position) {
            int target = findOpenTab(position);
            // -1 means every other tab is closed, and the pager stays where it is.
            if (target >= 0) {
                mPager.setCurrentItem(target);
            }
        }
    }

    /**
     * Searches backward first, then forward up to the built tab count. With no tabs built it
     * returns -1.
     */
    private int findOpenTab(int from) {
        for (int i = from - 1; i >= 0; i--) {
            if (!mDisabledTabs.contains(i)) {
                return i;
            }
        }
        for (int i = from + 1; i < mTabsContainer.getChildCount(); i++) {
            if (!mDisabledTabs.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    private TextView createTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setAllCaps(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
        tab.setPadding(dp(TAB_PADDING_DP), 0, dp(TAB_PADDING_DP), 0);
        tab.setTextColor(mTextColor);
        if (mDisabledTabs.contains(position)) {
            tab.setEnabled(false);
            tab.setAlpha(DISABLED_ALPHA);
        }
        // The set is read at tap time, so a tab disabled after it was built needs no new listener.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDisabledTabs.contains(position)) {
                    mPager.setCurrentItem(position);
                }
            }
        });
        return tab;
    }

    private void select(int position) {
        mSelectedPosition = position;
        // The cast holds because createTab is the only code that adds children to the container.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? mSelectedTextColor : mTextColor);
        }
        final View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses positions from after layout; right after setViewPager the
            // new tabs have not been measured yet.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab. Example: view width 400, tab left 600, tab width 100 gives
                    // a scroll of 450, placing the tab at 150 to 250 on screen. The scroll view
                    // clamps targets outside its range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when there are no tabs or the position is out of range, and then no indicator is
        // drawn.
        View current = mTabsContainer.getChildAt(mScrollPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        // Example: current tab spans 0 to 100, the next spans 100 to 250, and the offset is 0.5.
        // The indicator then spans 50 to 175.
        if (next != null && mScrollOffset > 0f) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        // Drawn in the scroll view's content coordinates, so the bar scrolls along with the tabs
        // and sits on the bottom edge.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    /**
     * The cast truncates the fractional pixels.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
