/*
 * Base for the fragments in this package. It logs each lifecycle step it overrides under the
 * "fragment" tag together with the runtime class name. The log comes after the BaseFragment call,
 * except in onCreateView, which logs first and then returns whatever BaseFragment returns. The
 * fragments here that inflate their own layout override onCreateView without calling super, so
 * that step is not logged for them. The updateUi, getData and onEvent overrides are empty, so a
 * subclass that does not override them ignores those calls.
 */
package com.zendator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendator.utils.LogUtils;
import com.pelvarel.ui.fragment.BaseFragment;

public class EverestBaseFragment extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		LogUtils.i("fragment", getClass().toString() + " onCreate View");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onStart() {
		super.onStart();
		LogUtils.i("fragment",getClass().toString() + " on start");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i("fragment",getClass().toString() +  " on Destroy View");
	}
	@Override
	public void onStop() {
		super.onStop();
		LogUtils.i("fragment",getClass().toString() +  " on stop");
	}
	@Override
	public void onPause() {
		super.onPause();
		LogUtils.i("fragment",getClass().toString() +  " on pause");
	}
	@Override
	public void onResume() {
		super.onResume();
		LogUtils.i("fragment",getClass().toString() +  " on resume");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i("fragment",getClass().toString() +  " on destroy");
	}
	@Override
	public void updateUi(boolean reloadContent, int howAddFragment,
			Object updateObject) {
		
	}
	@Override
	public void getData(int fromWhere) {
		
	}
	@Override
	public void onEvent(int eventCode, Object eventObject) {
		
	}
}
