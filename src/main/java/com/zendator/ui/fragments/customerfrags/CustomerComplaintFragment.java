/*
 * Shows a customer's complaints for a date range and lets the user filter them by status from a
 * pop-up panel. onCreateView sets an empty adapter and wires the filter button, the two status
 * toggles and a touch listener on the list. It calls getComplaint when the parent customer has a
 * code and the activity supplies both dates. A successful response with results replaces list with
 * them, sorted by complaint number with the highest first. Toggling a status adds or removes its
 * string in params, and resetList then shows either the matching complaints or the whole list and
 * closes the panel.
 */
package com.zendator.ui.fragments.customerfrags;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.customer.CustomerComplaint;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.response.customerresponse.ComplaintResponse;
import com.zendator.network.GsonRequest;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.adapters.CustomerComplaintAdapter;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class CustomerComplaintFragment extends Fragment implements
		View.OnClickListener, View.OnTouchListener {
	private CustomerActivity mEverestBaseActivity;
	EverestAppApplication mEverestAppApplication;
	private View mView;
	LoginModel loginModel;
	ListView lv;
	/**
	 * list holds all fetched complaints. fillist holds what resetList last showed, which is either
	 * a filtered copy or list itself.
	 */
	ArrayList<CustomerComplaint> list = new ArrayList<CustomerComplaint>();
	ArrayList<CustomerComplaint> fillist = new ArrayList<CustomerComplaint>();
	private CustomerComplaintAdapter adapter;
	private ICustomerModel customer;
	LinearLayout popUpView;
	ImageView filter_bt;
	/**
	 * These are the selected status strings. Each toggle removes its string when it was checked
	 * and adds it when it was not, so each string appears at most once.
	 */
	ArrayList<String> params = new ArrayList<String>();
	CheckedTextView ic_ctv, cr_ctv;
	final String TAG = "CustomerComplaint";
	String fromDate, toDate;
	private String cusCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.complaint_list_fragment, container,
				false);
		Log.i("ComplaintList", "in oncreateview");
		lv = (ListView) mView.findViewById(R.id.complaint_lv);
		// The list starts with an adapter over the empty list before any response arrives.
		lv.setAdapter(new CustomerComplaintAdapter(list, getActivity()));
		lv.setOnTouchListener(this);
		mEverestBaseActivity = (CustomerActivity) getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();
		customer = ((CustomerActivity) getActivity()).getParentCustomer();
		// Both dates come from the hosting activity as strings and are passed to the server
		// unchanged.
		fromDate = ((CustomerActivity) getActivity()).getMfromDate();
		toDate = ((CustomerActivity) getActivity()).getCurrentDate();
		popUpView = (LinearLayout) mView.findViewById(R.id.popupview);
		filter_bt = (ImageView) mView.findViewById(R.id.complaintfilter_bt);
		filter_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popUpView.isShown()) {
					popUpView.setVisibility(View.GONE);
				} else {
					popUpView.setVisibility(View.VISIBLE);
				}
			}
		});

		ic_ctv = (CheckedTextView) mView.findViewById(R.id.inspCom_ctv);
		ic_ctv.setOnClickListener(this);
		cr_ctv = (CheckedTextView) mView.findViewById(R.id.compreg_ctv);
		cr_ctv.setOnClickListener(this);

		if (customer != null && !customer.getICustomerCode().isEmpty()) {
			// The fetch runs only when both dates are non-empty.
			if (!fromDate.isEmpty() && !toDate.isEmpty()) {
				// Any exception raised while building or queuing the request is logged, so view
				// creation still completes.
				try {
					getComplaint(customer.getICustomerCode(), fromDate, toDate);
				} catch (Exception e) {

					Log.e(TAG, "error: " + e.getMessage());
				}
			}
		}
		cusCode = ((CustomerActivity) getActivity()).cusCode;
		return mView;
	}

	/**
	 * This function is used for fetching the complaints of a customer between
	 * the given dates from server using GsonRequest.
	 *
	 * @param sAP_CUSTOMER_ID
	 * @param startDate
	 * @param endDate
	 */
	public void getComplaint(String sAP_CUSTOMER_ID, String startDate,
							 String endDate) {
		Log.d(TAG, "Customer Id : " + sAP_CUSTOMER_ID);
		Log.d(TAG, "from Date  : " + startDate);
		Log.d(TAG, "To date  : " + endDate);

		String url = IWebServices.getComplaintUrl(sAP_CUSTOMER_ID, startDate,
				endDate);
		String creds = String.format("%s:%s", loginModel.getAuthName().trim(),
				loginModel.getAuthPassword().trim());
		String auth = "Basic "
				+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
		Map<String, String> params2 = new HashMap<String, String>();

		params2.put("Authorization", auth);
		params2.put("Accept", "application/json");

		Log.d(TAG, "url " + url);
		GsonRequest<ComplaintResponse> request = new GsonRequest<ComplaintResponse>(
				url, ComplaintResponse.class, params2,
				new Response.Listener<ComplaintResponse>() {
					@Override
					public void onResponse(ComplaintResponse response) {
						Log.i(TAG,
								"in response success list size: "
										+ response.getD().getResults().size());
						list.clear();
						// When the results are empty, list is cleared but no new adapter is
						// installed.
						if (response.getD().getResults().size() > 0) {
							list = response.getD().getResults();
							// newest complaint number first
							Collections.sort(list,new Comparator<CustomerComplaint>() {
								@Override
								public int compare(CustomerComplaint  c1,   CustomerComplaint  c2)  {
									// Complaint numbers are compared as ints, so "99" sorts after
									// "100" and leading zeros are ignored. Integer.compare(y2, y1)
									// gives descending order, so 205 comes before 100.
									int y1= Integer.parseInt(c1.getQmnum());
									int y2= Integer.parseInt(c2.getQmnum());
									return Integer.compare(y2,y1);
								}
							});
							adapter = new  CustomerComplaintAdapter(list, getActivity());
							lv.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i(TAG, "in response error : " + error.getMessage());
					}
				});
		RequestManager.addRequest(request);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.compreg_ctv:
			// Each toggle flips its checked state and updates params to match, then resetList
			// redraws the list and closes the panel.
			if (cr_ctv.isChecked()) {
				cr_ctv.setChecked(false);
				removeParam("Complaint Registered");
			} else {
				cr_ctv.setChecked(true);
				params.add("Complaint Registered");
			}
			resetList();
			break;
		case R.id.inspCom_ctv:
			if (ic_ctv.isChecked()) {
				ic_ctv.setChecked(false);
				removeParam("Inspection Completed");
			} else {
				ic_ctv.setChecked(true);
				params.add("Inspection Completed");
			}
			resetList();
			break;
		default:
			break;

		}
	}

	/**
	 * This function is used for filtering the list which is comes from server .
	 *
	 */
	public void resetList() {
		// When no status is selected there is no filter, and the full list is shown.
		if (params.size() > 0) {
			fillist = getFilteredList();
			adapter = new CustomerComplaintAdapter(fillist, getActivity());
			lv.setAdapter(adapter);
			popUpView.setVisibility(View.GONE);
		} else {
			// fillist then refers to list itself, not to a copy.
			fillist = list;
			adapter = new CustomerComplaintAdapter(fillist, getActivity());
			lv.setAdapter(adapter);
			popUpView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the complaints whose status matches one of the selected filters.
	 *
	 * @return list
	 */
	public ArrayList<CustomerComplaint> getFilteredList() {

		ArrayList<CustomerComplaint> list2 = new ArrayList<CustomerComplaint>();

		// The result keeps the sorted order of list. Since params holds each string at most once
		// and a status equals at most one of them, no complaint is added twice. For example,
		// statuses [Complaint Registered, Other, Inspection Completed] with only Inspection
		// Completed selected give [Inspection Completed].
		for (CustomerComplaint obj : list) {
			for (int i = 0; i < params.size(); i++) {
				if (obj.getStatus().equals(params.get(i))) {
					list2.add(obj);
				}
			}
		}
		return list2;

	}

	/**
	 * This function is used for removing the given status from the selected
	 * filters.
	 *
	 * @param s
	 */
	public void removeParam(String s) {

		// One occurrence is removed; a string that is not selected is ignored.
		if (params.contains(s)) {
			params.remove(s);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the list still handle the touch for scrolling and item clicks after
		// the panel is closed.
		if (popUpView.isShown()) {
			popUpView.setVisibility(View.GONE);
		}
		return false;
	}

}
