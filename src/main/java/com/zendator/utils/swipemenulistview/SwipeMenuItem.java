package com.zendator.utils.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: its background, width in pixels, title, title colour and title size
 * in sp. SwipeMenuListView turns it into a view when the row is shown.
 */
public class SwipeMenuItem {

    private Drawable mBackground;
    private int mWidth;
    private String mTitle;
    private int mTitleColor;
    private int mTitleSize;

    /**
     * The context is taken for the callers' convenience only; the item keeps plain values.
     */
    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        this.mBackground = background;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Width in pixels.
     */
    public void setWidth(int width) {
        this.mWidth = width;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        this.mTitleColor = titleColor;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    /**
     * Size in sp; 0 leaves the TextView's default size.
     */
    public void setTitleSize(int titleSize) {
        this.mTitleSize = titleSize;
    }
}
