/*
 * Supplies the four pages of the sales order creation screen to a pager: header, project details,
 * discount and item details, in that order. All four fragments and their tab titles are built once
 * in the constructor. The same index picks both a page and its title.
 */
package com.zendator.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zendator.R;
import com.zendator.ui.fragments.CreateSalesOrderDiscountFragment;
import com.zendator.ui.fragments.CreateSalesOrderHeaderFragment;
import com.zendator.ui.fragments.CreateSalesOrderItemDetailsFragment;
import com.zendator.ui.fragments.CreateSalesOrderProjectDetailFragment;
import com.zendator.ui.fragments.EverestBaseFragment;

import java.util.ArrayList;

public class SalesOrderPagerAdapter extends FragmentPagerAdapter {

	/**
	 * This is the page count reported to the pager. getItem and getPageTitle index four-entry
	 * lists, so it must be between 0 and 4.
	 */
	int mNumOfTabs;
	private ArrayList<String> tabs = new ArrayList<String>();
	private ArrayList<EverestBaseFragment> mEverestBaseFragments = new ArrayList<EverestBaseFragment>();

	public SalesOrderPagerAdapter(Context mContext, FragmentManager fm,
			int NumOfTabs) {
		super(fm);
		this.mNumOfTabs = NumOfTabs;
		// initializeFragment element
		CreateSalesOrderHeaderFragment mCreateSalesOrderFirst = new CreateSalesOrderHeaderFragment();
		CreateSalesOrderProjectDetailFragment mCreateSalesORderProjectDetail = new CreateSalesOrderProjectDetailFragment();
		CreateSalesOrderDiscountFragment mCreateSalesOrderDiscount=new CreateSalesOrderDiscountFragment();
		CreateSalesOrderItemDetailsFragment mCreateSalesOrderItemDetails = new CreateSalesOrderItemDetailsFragment();

	
		// The order of these adds sets the tab order and must match the order of the titles added
		// below.
		mEverestBaseFragments.add(mCreateSalesOrderFirst);
		mEverestBaseFragments.add(mCreateSalesORderProjectDetail);
		mEverestBaseFragments.add(mCreateSalesOrderDiscount);
		mEverestBaseFragments.add(mCreateSalesOrderItemDetails);
	

		tabs.add(mContext.getString(R.string.titleHeader));
		tabs.add(mContext.getString(R.string.titleProjectDetail));
		tabs.add(mContext.getString(R.string.titleDiscount));
		tabs.add(mContext.getString(R.string.titleItemDetails));

	}

	/**
	 * Returns the same prebuilt fragment on every call rather than creating a new one.
	 */
	@Override
	public Fragment getItem(int position) {
		EverestBaseFragment fragment = null;
		if (mEverestBaseFragments != null) {
			fragment = mEverestBaseFragments.get(position);
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return mNumOfTabs;
	}

	/**
	 * Uses the same index as getItem, so each title pairs with the fragment added at that
	 * position.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position);
	}

}
