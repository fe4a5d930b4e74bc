/*
 * Remembers the index of the last page a ViewPager selected, readable through getCurrentPage.
 */
package com.zendator.interfaces;

import androidx.viewpager.widget.ViewPager;

public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	
	/**
	 * Zero until the first onPageSelected call.
	 */
	private int currentPage;

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    public final int getCurrentPage() {
        return currentPage;
    }
}
