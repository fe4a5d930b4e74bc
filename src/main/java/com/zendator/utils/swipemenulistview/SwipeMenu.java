package com.zendator.utils.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items revealed behind one row of a SwipeMenuListView. SwipeMenuListView creates one per
 * row, tagged with the row's adapter view type, and hands it to SwipeMenuCreator.create to fill.
 * Items are kept in the order they were added; that order is the index reported on a click.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mMenuItems = new ArrayList<>();
    private final int mViewType;

    SwipeMenu(int viewType) {
        this.mViewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mMenuItems;
    }

    /**
     * The adapter's getItemViewType for the row this menu belongs to.
     */
    public int getViewType() {
        return mViewType;
    }
}
