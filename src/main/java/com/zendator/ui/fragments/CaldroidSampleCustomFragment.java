/*
 * A Caldroid calendar fragment whose date grids are built by CaldroidSampleCustomAdapter, and each
 * adapter is also given the CalenderListModel passed in the "data" argument.
 */
package com.zendator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendator.models.CalenderListModel;
import com.zendator.ui.adapters.CaldroidSampleCustomAdapter;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public class CaldroidSampleCustomFragment extends CaldroidFragment {

	CalenderListModel listModel;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The model is read before super.onCreateView, so it is already set when adapters are
		// requested.
		listModel = getArguments().getParcelable("data");
		System.out.println("Testing Calroid Three...ListModel ..."+listModel);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {

		// Builds a new adapter for the requested month and year, passing it Caldroid's data,
		// extraData and the same listModel.
		return new CaldroidSampleCustomAdapter(getActivity(), month, year,
				getCaldroidData(), extraData,listModel);
	}

}
