/*
 * Shows one customer's details in a fragment hosted by CustomerActivity. onCreateView takes the
 * login credentials and customer code from the host activity and starts an authenticated Volley
 * request for the info report. It inflates and binds the views only once. When the response
 * arrives, setCustomerData writes the first result into the text views, and the address and model
 * are passed back to the activity. Empty or missing results clear the screen instead. Tapping the
 * email or phone fields opens a mail chooser or the dialer.
 */
package com.zendator.ui.fragments.customerfrags;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.zendator.models.report.customerinfo.CustomerInfoReportResponse;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class CustomerInfoFragment extends EverestBaseFragment implements View.OnClickListener {
	LoginModel loginModel;
	ICustomerModel customer;
	/**
	 * Customer code read from the host activity on each onCreateView. A null code means no request
	 * is made.
	 */
	String cusCode;

	TextView mCustomerCodeName;
	TextView mAddress;
	TextView mCity;
	TextView mState;
	TextView mMobileNo;
	TextView mTelePhoneNo;
	TextView mEmailId;
	TextView mTinNo;
	TextView mPanNo;
	TextView mCstNo;

	TextView mCustomerGrp;
	TextView mCustomerCategory;
	TextView mCustomerVtext;
	TextView mCustomerVtext1;
	TextView mCustomerVtext2;

	/**
	 * Host activity, cast on each onCreateView. Hosting this fragment in any other activity type
	 * fails with a ClassCastException.
	 */
	CustomerActivity mEverestBaseActivity;

	EverestAppApplication mEverestAppApplication;
	/**
	 * Cached root view. It is inflated once and returned on later onCreateView calls, so the bound
	 * text views keep what they already show.
	 */
	private View mView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mEverestBaseActivity=(CustomerActivity)getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();

		customer = ((CustomerActivity)getActivity()).getParentCustomer();

		cusCode=((CustomerActivity)getActivity()).cusCode;
		// The request starts on every onCreateView that has a code, even when the cached view is
		// reused. Returning to this fragment therefore fetches the data again and rewrites the
		// fields.
		if (cusCode!=null) {
			executeInfoReportAPI(cusCode);
		}

		if (mView == null){
			mView = inflater.inflate(R.layout.customer_info_fragment, container,false);
			initUi(mView);
		}

		return mView;
	}

	/**
	 * Binds every text view by id. Only email, mobile and telephone get click handling, and those
	 * clicks are routed through onClick.
	 */
	private void initUi(View view){
		mCustomerCodeName = view.findViewById(R.id.mCustomerCodeName);
		mAddress = view.findViewById(R.id.mAddress);
		mCity = view.findViewById(R.id.mCity);
		mState = view.findViewById(R.id.mState);
		mMobileNo = view.findViewById(R.id.mMobileNo);
		mTelePhoneNo = view.findViewById(R.id.mTelePhoneNo);
		mEmailId = view.findViewById(R.id.mEmailId);
		mPanNo = view.findViewById(R.id.mPANNo);
		mCstNo = view.findViewById(R.id.mCSTNo);
		mTinNo = view.findViewById(R.id.mTinNo);
		mCustomerGrp = view.findViewById(R.id.mCustomerGrp);
		mCustomerCategory = view.findViewById(R.id.mCustomerCategory);
		mCustomerVtext = view.findViewById(R.id.mCustomerVtext);
		mCustomerVtext1 = view.findViewById(R.id.mCustomerVtext1);
		mCustomerVtext2 = view.findViewById(R.id.mCustomerVtext2);
		mEmailId.setOnClickListener(this);
		mMobileNo.setOnClickListener(this);
		mTelePhoneNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Each contact field acts only when it holds text, so tapping an empty field does nothing.
		// The reset id clears every field through resetData.
		switch (view.getId()) {
			case R.id.mEmailId:
				if (!StringUtils.isNullOrEmpty(mEmailId.getText().toString())) {
					sendEmail(mEmailId.getText().toString());
				}
				break;
			case R.id.mMobileNo:
				if (!StringUtils.isNullOrEmpty(mMobileNo.getText().toString())) {
					call(mMobileNo.getText().toString());
				}
				break;
			case R.id.mTelePhoneNo:
				if (!StringUtils.isNullOrEmpty(mTelePhoneNo.getText().toString())) {
					call(mTelePhoneNo.getText().toString());
				}
				break;
			case R.id.reset_report_filter:
				resetData();
				break;
			default:
				break;
		}

	}

	/**
	 * Writes the code-name as the id followed by the description in brackets, e.g. "C7" and "North
	 * Store" give "C7 (North Store)". An empty id leaves the field as it was.
	 */
	public void onActivityResultCustom(String mobj_id, String mobj_desc){
		if (!StringUtils.isNullOrEmpty(mobj_id)){
			mCustomerCodeName.setText(mobj_id +" ("+mobj_desc+")");
		}
	}

	/**
	 * Clears text only. The visibility that setCustomerData gives the mobile, telephone and email
	 * fields is left as it is.
	 */
	public void resetData(){
		mCustomerCodeName.setText("");
		mAddress.setText("");
		mCity.setText("");
		mState.setText("");
		mMobileNo.setText("");
		mTelePhoneNo.setText("");
		mEmailId.setText("");
		mTinNo.setText("");
		mPanNo.setText("");
		mCstNo.setText("");
		mCustomerCategory.setText("");
		mCustomerGrp.setText("");
		mCustomerVtext.setText("");
		mCustomerVtext1.setText("");
		mCustomerVtext2.setText("");
	}

	/**
	 * The fields are cleared first (resetData); each is then written only when its value is non-empty.
	 * The code-name joins code and name, e.g. "1001" and "ABC" give "1001 (ABC)"; with no code it
	 * becomes " (ABC)".
	 */
	public void setCustomerData(CustomerInfoModel customerInfoModel){
		resetData();

		StringBuilder mStr = new StringBuilder();
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getIKunnr())){
			mStr.append(customerInfoModel.getIKunnr());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getName1())){
			 mStr.append(" (").append(customerInfoModel.getName1()).append(")");
		}
		mCustomerCodeName.setText(mStr.toString());

		if (!StringUtils.isNullOrEmpty(customerInfoModel.getStras())){
			mAddress.setText(customerInfoModel.getStras());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getOrt01())){
			mCity.setText(customerInfoModel.getOrt01());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getBuzei20())){
			mState.setText(customerInfoModel.getBuzei20());
		}
		// The postal code is appended to whatever the state field already holds. State "North"
		// with code "12345" gives "North - 12345". With no state it reads " - 12345", because
		// resetData left the field empty.
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getPstlz())){
			mState.setText(mState.getText().toString() + " - "+customerInfoModel.getPstlz());
		}
		// Mobile and telephone are made visible when present but are not hidden when absent, so
		// they keep the visibility from an earlier call. Email, by contrast, is hidden when empty.
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getTelf1())){
			mMobileNo.setVisibility(View.VISIBLE);
			mMobileNo.setText(customerInfoModel.getTelf1());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getTelNumber())){
			mTelePhoneNo.setVisibility(View.VISIBLE);
			mTelePhoneNo.setText(customerInfoModel.getTelNumber());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getSmtpAddr())){
			mEmailId.setVisibility(View.VISIBLE);
			mEmailId.setText(customerInfoModel.getSmtpAddr());
		}else { mEmailId.setVisibility(View.GONE);
			mEmailId.setText("");}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getJ1ilstno())){
			mTinNo.setText(customerInfoModel.getJ1ilstno());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getStcd3())){
			mCstNo.setText(customerInfoModel.getStcd3());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getJ1ipanno())){
			mPanNo.setText(customerInfoModel.getJ1ipanno());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getKdgrp())){
			mCustomerGrp.setText(customerInfoModel.getKdgrp());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getKvgr3())){
			mCustomerCategory.setText(customerInfoModel.getKvgr3());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getVtext())){
			mCustomerVtext.setText(customerInfoModel.getVtext());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getVtext1())){
			mCustomerVtext1.setText(customerInfoModel.getVtext1());
		}
		if (!StringUtils.isNullOrEmpty(customerInfoModel.getVtext2())){
			mCustomerVtext2.setText(customerInfoModel.getVtext2());
		}
	}

	/**
	 * Shows the loading dialog, then queues a request whose callbacks below dismiss it on success
	 * and on failure alike.
	 */
	public void executeInfoReportAPI(final String customerCode) {

		String mUrl = IWebServices.getSingleCustomerInfoReportURL(customerCode);
		mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
		Log.e("Single Customer Info report url ", mUrl+"");
		GsonObjectRequest<CustomerInfoReportResponse> mGsonRequest = new GsonObjectRequest<CustomerInfoReportResponse>(mUrl,
				null, CustomerInfoReportResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 0)) {
			@Override
			protected void deliverResponse(CustomerInfoReportResponse response) {
				// The dialog is dismissed before the isAdded check, so it closes even when the
				// fragment has been detached. After that check, no UI work runs on a detached
				// fragment.
				mEverestBaseActivity.removeProgressDialog();
				if (!isAdded()) return;
				if (response != null && response.getD().getResults()!= null ) {
					if (!response.getD().getResults().isEmpty()) {
						// Only the first result is used; any further results are ignored.
						setCustomerData(response.getD().getResults().get(0));

						CustomerInfoModel customerInfoModel = response.getD().getResults().get(0);
						 // Joins street, city and state with commas, e.g. "Main Rd", "Town" and
						 // "North" give "Main Rd,Town,North". Unlike setCustomerData, no part is
						 // checked for emptiness first.
						 String mCusAddress = customerInfoModel.getStras()+","+customerInfoModel.getOrt01()+","+customerInfoModel.getBuzei20();
						((CustomerActivity)getActivity()).setCusAddress(mCusAddress);
						 ((CustomerActivity)getActivity()).setCusInfoModel(customerInfoModel);
					} else {
						// An empty result list and a missing one are handled alike: the screen is
						// cleared and the same toast is shown.
						resetData();
						ToastUtils.showToast(getActivity(), getString(R.string.item_found));
					}
				} else {
					resetData();
					ToastUtils.showToast(getActivity(), getString(R.string.item_found));
				}
			}

			@Override
			public void deliverError(VolleyError error) {
				super.deliverError(error);
				// The dialog is removed whatever the error. The toast appears only while the
				// fragment is still attached.
				mEverestBaseActivity.removeProgressDialog();
				if (!isAdded()) return;
				ToastUtils.showToast(getActivity(), getString(R.string.wrng));
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Basic credentials are the trimmed login name and password joined by a colon,
				// e.g. "user" and "pw" give "user:pw" before encoding. NO_WRAP keeps line breaks
				// out of the Base64 text, since a header value cannot contain them.
				String authentication = loginModel.getAuthName().trim()+":"+loginModel.getAuthPassword().trim();
				String auth="Basic " + Base64.encodeToString(authentication.getBytes(), Base64.NO_WRAP);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Authorization",auth);
				return map;
			}
		};
		RequestManager.addRequest(mGsonRequest);

	}

	protected void sendEmail(String email) {

		// Builds a plain-text send intent for the single given address. The CC array holds one
		// empty string, and the subject and body are single spaces. The chooser lets the user pick
		// an app, and the toast covers the case where none can handle the intent.
		String[] CC = { "" };
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		emailIntent.putExtra(Intent.EXTRA_CC, CC);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
		emailIntent.putExtra(Intent.EXTRA_TEXT, " ");
		try {
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getActivity(),
					"There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
	}

	public void call(String phNo) {
		// ACTION_DIAL opens the dialer with the number filled in. The user still has to place the
		// call, so no call permission is needed.
		Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phNo));
		startActivity(in);
	}
}
