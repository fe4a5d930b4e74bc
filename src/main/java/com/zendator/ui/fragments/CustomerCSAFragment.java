/*
 * Inflates fragment_customer_csa on the first call and returns that same kept view afterwards.
 * initUi is empty, so no widgets are bound.
 */
package com.zendator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendator.R;

public class CustomerCSAFragment extends EverestBaseFragment {
	
	
	private View mView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_customer_csa, container, false);
			initUi(mView);
		}
		return mView;
	}

	private void initUi(View view) {
		
	}
}
