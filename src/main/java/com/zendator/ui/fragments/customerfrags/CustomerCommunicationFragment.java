/*
 * Lists a customer's communication entries fetched from the server and opens EditBeatPlanActivity
 * for a tapped entry. onCreateView inflates a fresh layout on each call and reads the login
 * credentials and the parent customer from the hosting CustomerActivity. It calls getCommunication
 * when that customer has a code. getCommunication queues a GsonRequest with Basic authentication.
 * On success it reverses the returned entries and installs a new adapter over them, and errors are
 * only logged.
 */
package com.zendator.ui.fragments.customerfrags;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.customer.CusComModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.response.customerresponse.CommunicationResponse;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.network.GsonRequest;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.adapters.CommunicationAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.Helper;
import com.pelvarel.volley.ext.RequestManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used for showing the communication of particular customer,
 * downloaded from server in JSON format, in a ListView.
 */
public class CustomerCommunicationFragment extends
		EverestBaseFragment {

	private CustomerActivity mEverestBaseActivity;
	EverestAppApplication mEverestAppApplication;
	View mView;
	ListView lv;
	CommunicationAdapter adapter;
	private LoginModel loginModel;
	private ICustomerModel customer;
	private ProgressDialog progressDialog;
	private String TAG = "CustomerCommunicationFragment";
	/**
	 * This holds the rows shown by the adapter; each successful response with entries replaces it
	 * with the server's list.
	 */
	ArrayList<CusComModel> list = new ArrayList<CusComModel>();
	private String cusCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.customer_communication_layout,
				container, false);
		mEverestBaseActivity = (CustomerActivity) getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();
		lv = (ListView) mView.findViewById(R.id.communication_lv);
		customer = ((CustomerActivity) getActivity()).getParentCustomer();
		// An empty customer code skips the fetch, and the list is left without an adapter.
		if (customer != null && !customer.getICustomerCode().isEmpty()) {
			getCommunication(customer.getICustomerCode());
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				 // The tapped row's model supplies the name for the plan object and the date extra
				 // passed to the next screen.
				 CusComModel obj = (CusComModel) parent.getItemAtPosition(position);
					Intent intent = new Intent(getActivity(), EditBeatPlanActivity.class);
					// The flag is sent as the String "true", not as a boolean, so getBooleanExtra
					// on this key would return its default.
					intent.putExtra("isdisable","true");
					 ObjectOfOneDayPlan object = new ObjectOfOneDayPlan();
				     object.setName(obj.getName1());
				     intent.putExtra("onedayplanobj", object);
				     final DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				     Date date = null;
				     try {
				         date = format.parse(Helper.getCurrentDate());
				     } catch (ParseException e) {
				         e.printStackTrace();
				     }
				     date.getTime();
				     intent.putExtra("date", obj.getCalDate());
				     getActivity().startActivity(intent);
			}
		});
		
		String cusCode = ((CustomerActivity)getActivity()).cusCode;
		this.cusCode = cusCode;
		return mView;
	}

	/**
	 * This function is used for fetching the communication of particular
	 * customer from server in JSON format
	 *
	 * @param customer
	 *            = customerId
	 */

	public void getCommunication(String customer) {

		 String url =
		 IWebServices.getCommunicationUrl(customer);

		// Both credentials are trimmed before encoding, so spaces around the stored name or
		// password do not reach the header.
		String creds = String.format("%s:%s", loginModel.getAuthName().trim(),
				loginModel.getAuthPassword().trim());
		String auth = "Basic "
				+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
		Map<String, String> params2 = new HashMap<String, String>();

		params2.put("Authorization", auth);
		// Accept asks for JSON, which the GsonRequest parses into CommunicationResponse.
		params2.put("Accept", "application/json");

		GsonRequest<CommunicationResponse> request = new GsonRequest<CommunicationResponse>(
				url, CommunicationResponse.class, params2,
				new Response.Listener<CommunicationResponse>() {
					@Override
					public void onResponse(CommunicationResponse response) {

						Log.i(TAG,
								"in response success list size:"
										+ response.getD().getResults().size());
						// This empties the current list object before it is replaced. With no
						// results, the cleared list goes to the new adapter and the view shows no
						// rows.
						list.clear();
						if (response.getD().getResults().size() > 0) {
							list = response.getD().getResults();
							// The reversal is done in place on the response's list, so the last
							// entry the server sent appears first: for example, [a, b, c] is shown
							// as c, b, a.
							Collections.reverse(list);
						}
						// A new adapter is set on every successful response instead of notifying
						// the old one.
						adapter = new CommunicationAdapter(getActivity(), list);
						lv.setAdapter(adapter);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failure is only logged; the list keeps whatever it showed before.
						Log.i(TAG, "in response error : " + error.getMessage());
					}
				});
		RequestManager.addRequest(request);
	}

}
