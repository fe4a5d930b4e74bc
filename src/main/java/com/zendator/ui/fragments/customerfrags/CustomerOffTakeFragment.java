/*
 * Lists a customer's transactions inside CustomerActivity. On the first onCreateView it inflates
 * the layout and hides the search box. When the parent customer has a code, it calls
 * getTransactions, which maps the user's role to a short code, builds the URL and queues an
 * authenticated request. A non-empty response replaces the list and puts a new
 * CustomerTransactionAdapter on the ListView, while errors are only logged. A filter header with
 * apply and reset buttons and a sales-office spinner can also be built, and apply checks that a
 * sales office was chosen.
 */
package com.zendator.ui.fragments.customerfrags;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.customer.TransactionModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.report.takeoffreport.SalesOfficeModel;
import com.zendator.models.response.customerresponse.TransactionResponse;
import com.zendator.network.GsonRequest;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.adapters.CustomerTransactionAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerOffTakeFragment extends EverestBaseFragment implements View.OnClickListener {
	LoginModel loginModel;

	CustomerActivity mEverestBaseActivity;
	CustomerTransactionAdapter mAdapter;
	EverestAppApplication mEverestAppApplication;
	private View mView;

	private TextView mApplyBtn;
	private TextView mResetBtn;
	private Spinner mSalesOfficeSpinner;
	/**
	 * Code of the last spinner choice that had one. It stays empty until then, and checkValidation
	 * rejects the empty value.
	 */
	private String mSaleOff = "";
	ArrayList<SalesOfficeModel> mSaleList = new ArrayList<>();
	String TAG="CustomerTransaction";
	/**
	 * Rows shown in the list. On each non-empty result this field is pointed at the response's own
	 * list.
	 */
	ArrayList<TransactionModel> list = new ArrayList<>();
	private CustomerTransactionAdapter adapter;
	private ICustomerModel mCustomer;
	private String cusCode;
	private ProgressDialog progressDialog;
	private SearchView searchView;
	ListView listView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mEverestBaseActivity=(CustomerActivity)getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();
		// Inflation and the fetch happen only on the first onCreateView; a reused view triggers
		// no new request.
		if (mView == null){
			mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container,false);
			listView = mView.findViewById(R.id.customer_takeoff_list);
			searchView = mView.findViewById(R.id.searchCustomer);
			searchView.setVisibility(View.GONE);

			mCustomer = ((CustomerActivity)getActivity()).getParentCustomer();
			// The parent's code must be non-null here.
			if (mCustomer!=null && !mCustomer.getICustomerCode().isEmpty()) {
				getTransactions(mCustomer.getICustomerCode());
			}

			cusCode=((CustomerActivity)getActivity()).cusCode;

		}

		return mView;
	}

	/**
	 * Inflates the filter header without a parent and wires the apply and reset clicks to onClick.
	 * It also binds the spinner that setSalesOfficeData and implementation work on.
	 */
	private View getHeaderOfListView() {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = inflater.inflate(R.layout.new_customer_takeoff_header, null);
		mApplyBtn = headerView.findViewById(R.id.apply_btn_report);
		mResetBtn= headerView.findViewById(R.id.reset_report_filter);
		mSalesOfficeSpinner = headerView.findViewById(R.id.mSalesOffSpinner);
		mApplyBtn.setOnClickListener(this);
		mResetBtn.setOnClickListener(this);
		return headerView;
	}
	private void setSalesOfficeData(){
		// Fills the spinner from mSaleList. Because the items are not strings, ArrayAdapter shows
		// each SalesOfficeModel by its toString text.
		ArrayAdapter adapter = new ArrayAdapter<SalesOfficeModel>(getActivity(), android.R.layout.simple_spinner_item, mSaleList);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
		mSalesOfficeSpinner.setAdapter(adapter);
	}

	private void implementation() {
		mSalesOfficeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				SalesOfficeModel model = (SalesOfficeModel) mSalesOfficeSpinner.getItemAtPosition(position);
				// An item with no code leaves mSaleOff at its previous value rather than clearing
				// it.
				if (model != null && !StringUtils.isNullOrEmpty(model.getSoffc())){
					mSaleOff = model.getSoffc();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.apply_btn_report:
				checkValidation();
				break;
			case R.id.reset_report_filter:

				break;
			default:
				break;
		}

	}

	/**
	 * Returns true when a sales-office code is held. Otherwise it shows a toast and returns false.
	 */
	public boolean checkValidation(){
		if (StringUtils.isNullOrEmpty(mSaleOff)){
			ToastUtils.showToast(getActivity(), getString(R.string.mSale_Off));
			return false;
		}
		return true;
	}

	public void getTransactions(final String cusCode) {
		final LoginModel mResponse = loginModel;
		final String emp_id = mResponse.getUserId();
		String role = "";
		// Role names match four-letter codes regardless of case, e.g. "state head" gives "STAT".
		// Any other role leaves role empty, and that empty string goes into the URL.
		if(mResponse.getUserRole().equalsIgnoreCase("Sales Representative")){
			role = "EMPL";
		} else if(mResponse.getUserRole().equalsIgnoreCase("State Head")){
			role = "STAT";
		} else if(mResponse.getUserRole().equalsIgnoreCase("Zonal Head")){
			role = "ZONE";
		} else if(mResponse.getUserRole().equalsIgnoreCase("Sales Head")){
			role = "SALE";
		}
		else if(mResponse.getUserRole().equalsIgnoreCase("Business Head")){
			role = "BUSS";
		}

		String url = IWebServices.getTransactionUrl(emp_id,role,cusCode);
		// Same Basic scheme as elsewhere: the trimmed name and password joined by a colon,
		// Base64-encoded with NO_WRAP so no line break enters the header.
		final String auth = "Basic "+ Base64.encodeToString((mResponse.getAuthName().trim() + ":"+mResponse.getAuthPassword().trim()).getBytes(), Base64.NO_WRAP);

		// Raw map holding the Authorization and Accept entries. It is passed to GsonRequest
		// together with the URL and the response class.
		final Map params = new HashMap();
		params.put("Authorization", auth);
		params.put("Accept", "application/json");

		GsonRequest<TransactionResponse> request = new GsonRequest<>(url, TransactionResponse.class, params, new Response.Listener<TransactionResponse>() {
			@Override
			public void onResponse(TransactionResponse response) {
				// A missing payload or result list leaves the current rows untouched.
				if (response.getD() == null || response.getD().getResults() == null) return;
				Log.i(TAG,"in response success list size:"+response.getD().getResults().size());
				// The current list object is cleared first. With zero results nothing else
				// changes. With results, the field is pointed at the response's list and a fresh
				// adapter replaces the old one.
				list.clear();
				if(response.getD().getResults().size()>0) {
					list = response.getD().getResults();
					adapter = new CustomerTransactionAdapter(getActivity(), list);
					listView.setAdapter(adapter);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged; the screen shows no message.
				Log.i(TAG,"in response error : "+error.getMessage());
			}
		});
		RequestManager.addRequest(request);
	}

	private void initUi(View view) {
	}
}
