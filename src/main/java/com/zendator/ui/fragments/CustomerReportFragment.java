/*
 * Inflates customer_search_report on the first call and returns the kept view on every later call,
 * without binding any widgets.
 */
package com.zendator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendator.R;

public class CustomerReportFragment extends EverestBaseFragment {
	View mView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.customer_search_report, container, false);
		}
		return mView;
	}
	

}
