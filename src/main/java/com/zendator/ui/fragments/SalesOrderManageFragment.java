/*
 * Loads a list of sales orders from a web service with Basic authentication, shows it in a
 * swipe-to-refresh list, and lets the user narrow it by search text, customer code or custom
 * status. onCreateView builds the view once and opens the filter screen with a default date range.
 * executeManageOrderFilterAPI fetches the list, drops orders with status "R", sorts the rest and
 * keeps them in orignalList, which the local filters work from. An approve, accept or reject click
 * stores the action in fields, then runs getCSRFToken, setCSRFTOKEN and executeApprovalOrder in
 * that order, and updateUi reloads the list after a successful approval.
 */
package com.zendator.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.AcceptRejectClickListner;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.SpinnerCustomerModel;
import com.zendator.models.salesorder.manageorder.ManageOrderListModel;
import com.zendator.models.salesorder.manageorder.ManageSalesOrderListResponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.ManageSalesOrderActivity;
import com.zendator.ui.activities.SalesOrderFilterActivity;
import com.zendator.ui.adapters.ManageOrderListAdapter;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;
import com.google.gson.Gson;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SalesOrderManageFragment extends EverestBaseFragment implements AcceptRejectClickListner {

	/**
	 * Kept across view re-creation: onCreateView inflates and opens the filter screen only while
	 * this is null, so returning to the fragment reuses the same view and does not reopen the
	 * filter screen.
	 */
	private View mView;

	SearchView searchView;

	ListView manageList;

	DashboardActivity dashboardActivity;

	EverestAppApplication mEverestAppApplication;

	EverestBaseActivity mEverestBaseActivity;

	SwipeRefreshLayout mSwipeRefreshLayout;

	LoginModel loginModel;

	ManageOrderListAdapter adapter;

	AcceptRejectClickListner mAcceptRejectListner;

	/**
	 * Empty until setCSRFTOKEN stores the value from the token request's response headers;
	 * executeApprovalOrder sends whatever this holds at the time of the PUT.
	 */
	private String XCSFR_TOKEN = "";

	/**
	 * mSalesOrderId, mStatusConstant and mToastMsg carry one pending action from
	 * onAcceptRejectClick to the asynchronous token and approval callbacks; a new click overwrites
	 * all three.
	 */
	String mSalesOrderId = "";

	String mStatusConstant = "";

	private String mToastMsg = "";

	Calendar calendar;

	/**
	 * The three filter fields hold the last arguments given to executeManageOrderFilterAPI, so
	 * pull-to-refresh and the reload after an approval repeat the same query.
	 */
	private String mIdFilter = "";

	private String mFDateFilter = "";

	private String mTDateFilter = "";

	/**
	 * While this equals "PENDING" (case-insensitive), the list request adds a role-based status
	 * code and an empty result shows mPending_msg instead of item_found.
	 */
	String mMyPendingStatus = "PENDING";

	/**
	 * Whole list from the last load that returned results, including an empty one; internalFilter
	 * and filterListByCustomerCode read from it, and it stays null until such a load.
	 */
	ArrayList<ManageOrderListModel> orignalList;

	public String mFromDateDisplay;

	public String mToDateDisplay;

	/**
	 * Set true by a swipe so no progress dialog is shown over the swipe spinner; it stays true
	 * until updateUi resets it after an approval.
	 */
	public boolean isPullRefreshLoader = false;

	private String mRole;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

		// The casts need a DashboardActivity host; any failure is only printed, leaving these
		// fields null for later calls.
		try {

			mEverestBaseActivity = (EverestBaseActivity) getBaseActivity();

			dashboardActivity = (DashboardActivity) getActivity();

			mEverestAppApplication = dashboardActivity.getEverestApplication();

			loginModel = mEverestAppApplication.getmLoginResponse();

		} catch (Exception e) {
			e.printStackTrace();
		}

		((DashboardActivity) getActivity()).setTitle("Manage Sales Order");

		// Handed to the adapter so the row buttons call back into onAcceptRejectClick.
		mAcceptRejectListner = this;

		calendar = Calendar.getInstance();

		setHasOptionsMenu(true);

		if (mView == null) {

			mView = layoutInflater.inflate(R.layout.fragment_dales_manage_order, container, false);

			initUi(mView);

			implementation();

			DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

			mToDateDisplay = DateTimeUtil.getDateToDisplay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

			// The default range ends today and starts at the calendar DateTimeUtil returns for
			// -15; both ends go to the filter screen as display strings.
			Calendar calender = DateTimeUtil.getCalenderObject(-15);
			mFromDateDisplay = DateTimeUtil.getDateToDisplay(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DATE));

			DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

			// Started through the host activity, so the activity, not this fragment, receives the
			// result under MANAGE_ORDER_FILTER; onCreateView itself sends no list request.
			Intent intent = new Intent(mEverestBaseActivity, SalesOrderFilterActivity.class);
			intent.putExtra("from_date", mFromDateDisplay);
			intent.putExtra("to_date", mToDateDisplay);
			intent.putExtra("screen", "manage");
			getActivity().startActivityForResult(intent, constants.MANAGE_ORDER_FILTER);
		}

		return mView;
	}

	private void initUi(View layout) {
		mSwipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipe_refresh);
		manageList = (ListView) layout.findViewById(R.id.manage_listview);
		// The adapter starts with no orders and gets the user role, so loginModel must already be
		// set here.
		adapter = new ManageOrderListAdapter(getActivity(), null, loginModel.getUserRole(), mAcceptRejectListner);
		manageList.setAdapter(adapter);
	}

	private void implementation() {

		// A swipe repeats the stored filter; before the first load all three are still empty
		// strings.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isPullRefreshLoader = true;
				executeManageOrderFilterAPI(mFDateFilter, mTDateFilter, mIdFilter);

			}
		});

		searchView = (SearchView) mView.findViewById(R.id.searchCustomer);

		searchView.setVisibility(View.VISIBLE);

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override

			public boolean onQueryTextSubmit(String queryText) {
				// Returning false leaves submit to the SearchView's default handling; filtering
				// already happens on every text change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String queryText) {

				// Filtering is done by the adapter's own Filter on the list it currently holds, so
				// it combines with a status or customer filter already applied.
				adapter.getFilter().filter(queryText);

				return false;
			}
		});

		manageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int positon, long l) {

				Intent intent = new Intent(getActivity(), ManageSalesOrderActivity.class);

				if ((ManageOrderListModel) adapter.getItem(positon) != null) {

					intent.putExtra("sales_order_ID", ((ManageOrderListModel) adapter.getItem(positon)).getVbeln());

					if (!StringUtils.isNullOrEmpty(((ManageOrderListModel) adapter.getItem(positon)).getStatus()))

						if (((ManageOrderListModel) adapter.getItem(positon)).getStatus().equalsIgnoreCase("EP")) {

							intent.putExtra("is_sales_order_editable", true);

						}

					getActivity().startActivityForResult(intent, constants.FROM_MANAGE_SALES_ORDER_LIST);

				}
			}
		});

	}

	@Override
	public void onAcceptRejectClick(String tagAction, int position, Boolean showDialog) {

		if (showDialog) {

			switch (tagAction) {

			case "Approve":

				mToastMsg = "Approved.";

				mStatusConstant = "A";

				mSalesOrderId = ((ManageOrderListModel) adapter.getItem(position)).getVbeln();

				getCSRFToken();

				break;

			case "Accept":

				mToastMsg = "Accepted.";

				mStatusConstant = "A";

				mSalesOrderId = ((ManageOrderListModel) adapter.getItem(position)).getVbeln();

				getCSRFToken();

				break;

			case "Reject":

				mToastMsg = "Rejected.";

				mStatusConstant = "R";

				mSalesOrderId = ((ManageOrderListModel) adapter.getItem(position)).getVbeln();

				getCSRFToken();

				break;
			}

		}

	}

	/**
	 * 
	 * To the get the filtered records from API
	 * 
	 * @param fromDate
	 * @param toDate
	 * @param CustName
	 */

	public void executeManageOrderFilterAPI(String fromDate, String toDate, String CustName) {

		// Stored before the request is sent, so a later refresh repeats this query even if the
		// request fails.
		mFDateFilter = fromDate;

		mTDateFilter = toDate;

		mIdFilter = CustName;

		String status = "";

		// Example: a "Zonal Head" on the pending view asks for "ZP"; any role other than the three
		// named gets "BP"; outside the pending view status stays empty.
		if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
			if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
				status = "EP";
			} else if (loginModel.getUserRole().equalsIgnoreCase("Zonal Head")) {
				status = "ZP";
			} else if (loginModel.getUserRole().equalsIgnoreCase("Sales Head")) {
				status = "SP";
			} else {
				status = "BP";
			}
		}

		String manageOrderAllListURL = IWebServices.getManageOrderFilterURL(fromDate, toDate, CustName, loginModel.getAuthName(), loginModel.getUserRole(), status);

		// No dialog for swipe loads, since the swipe spinner already shows progress.
		if (!isPullRefreshLoader) {
			try {
				mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Log.e("Get Manage list url ", "" + manageOrderAllListURL);

		try {

			RequestManager.addRequest(new GsonObjectRequest<ManageSalesOrderListResponse>(manageOrderAllListURL, null, ManageSalesOrderListResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {

				@Override
				protected void deliverResponse(ManageSalesOrderListResponse mResponse) {

					// Three no-data cases: a null response, null results or an empty result list.
					// Only the empty-list case clears the adapter and orignalList; the two null
					// cases leave the old rows on screen but still clear the customer filter list.
					if (mResponse != null) {

						if (mResponse.getD().getResults() != null) {

							if (!mResponse.getD().getResults().isEmpty()) {

								ArrayList<SpinnerCustomerModel> customerFilterList = new ArrayList<SpinnerCustomerModel>();
								ArrayList<ManageOrderListModel> modifiedList = new ArrayList<ManageOrderListModel>();

								for (ManageOrderListModel manageModel : mResponse.getD().getResults()) {

									// Rejected orders are left out of the list
									if (StringUtils.isNullOrEmpty(manageModel.getStatus()) || (!manageModel.getStatus().equalsIgnoreCase("R"))) {
										modifiedList.add(manageModel);
									}

									// addToList keeps one spinner entry per customer code
									// (compared ignoring case), so the getName1 value of the first
									// order seen for a code is the one shown.
									if (!addToList(customerFilterList, manageModel.getKunnr())) {
										customerFilterList.add(new SpinnerCustomerModel(manageModel.getKunnr(), manageModel.getName1()));
									}
								}

								// Descending by plain string comparison of getVbeln: "00120" comes
								// before "00105", but for unequal lengths "99" comes before "100"
								// because '9' sorts after '1'.
								Collections.sort(modifiedList, new Comparator<ManageOrderListModel>() {
									@Override
									public int compare(ManageOrderListModel itemPrev, ManageOrderListModel itemNext) {
										return itemNext.getVbeln().compareTo(itemPrev.getVbeln());
									}
								});

								adapter.setOrderList(modifiedList);

								adapter.notifyDataSetChanged();

								// Read back from the adapter after setOrderList, so the local
								// filters start from exactly the list being shown.
								orignalList = adapter.getOrderList();

								if ((DashboardActivity) getActivity() != null)
									((DashboardActivity) getActivity()).setCustomerFilterList(customerFilterList);

							} else {

								// An empty answer empties the list, so no order of the last answer stays.
								adapter.setOrderList(new ArrayList<ManageOrderListModel>());
								adapter.notifyDataSetChanged();
								orignalList = adapter.getOrderList();
								try {
									((DashboardActivity) getActivity()).setCustomerFilterList(null);
									try {
										if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
											ToastUtils.showToast(getActivity(), getString(R.string.mPending_msg));
										} else {
											ToastUtils.showToast(getActivity(), getString(R.string.item_found));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} catch (Exception e) {

									e.printStackTrace();
								}
							}
						} else {

							((DashboardActivity) getActivity()).setCustomerFilterList(null);

							if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
								ToastUtils.showToast(getActivity(), getString(R.string.mPending_msg));
							} else {
								ToastUtils.showToast(getActivity(), getString(R.string.item_found));

							}
						}
					} else {

						((DashboardActivity) getActivity()).setCustomerFilterList(null);

						if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
							ToastUtils.showToast(getActivity(), getString(R.string.mPending_msg));
						} else {
							ToastUtils.showToast(getActivity(), getString(R.string.item_found));
						}

					}

					// Both the dialog and the swipe spinner are stopped on every response path,
					// including the no-data ones.
					mEverestBaseActivity.removeProgressDialog();

					mSwipeRefreshLayout.setRefreshing(false);

				}

				@Override
				public void deliverError(VolleyError error) {
					try {
						super.deliverError(error);

						mEverestBaseActivity.removeProgressDialog();

						mSwipeRefreshLayout.setRefreshing(false);

						try {
							ToastUtils.showToast(getActivity(), getString(R.string.wrng));
						} catch (Exception e) {
							e.printStackTrace();
						}

						((DashboardActivity) getActivity()).setCustomerFilterList(null);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					String auth = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();

					String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

					Map<String, String> headers = new HashMap<>();

					headers.put("Authorization", authHeader);

					return headers;
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called only after a token fetch has set XCSFR_TOKEN. Gson leaves out null fields by default,
	 * so a "Zonal Head" rejecting sends {"d":{"IStatus":"R","IHead":"ZONE"}}, while a role outside
	 * the four named sends only IStatus.
	 */
	public void executeApprovalOrder(String salesOrderId) {

		String manageOrderApprovalURL = IWebServices.getSalesOrderApprovalURL(salesOrderId);

		Log.e("Get SO approval url ", "" + manageOrderApprovalURL);

		SalesOrderApprovalPayload object = new SalesOrderApprovalPayload();
		SalesOrderApproval salesObject = new SalesOrderApproval();
		salesObject.setIStatus(mStatusConstant);

		if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
			salesObject.setIHead("EMPL");
		} else if (loginModel.getUserRole().equalsIgnoreCase("Zonal Head")) {
			salesObject.setIHead("ZONE");
		} else if (loginModel.getUserRole().equalsIgnoreCase("Sales Head")) {
			salesObject.setIHead("SALE");
		} else if (loginModel.getUserRole().equalsIgnoreCase("BU Head")) {
			salesObject.setIHead("BUSS");
		}

		object.setD(salesObject);

		String salesOrderPayload = object.getPayload();

		// Success goes to updateUi with MANAGE_SALES_APPROVAL_EVENT, which shows the toast and
		// reloads the list.
		RequestManager.addRequest(new GsonXmlObjectRequest(Request.Method.PUT, manageOrderApprovalURL, null, salesOrderPayload, new EverestErrorListener(this, Event.MANAGE_SALES_APPROVAL_EVENT)) {
			@Override
			protected void deliverResponse(Object response) {

				updateUi(true, Event.MANAGE_SALES_APPROVAL_EVENT, response);

			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				mEverestBaseActivity.removeProgressDialog();

				showToast(getActivity(), mEverestBaseActivity.getXmlErrorResponseMessage(volleyError));

				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String auth = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();

				String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

				Map<String, String> headers = new HashMap<>();

				headers.put("Authorization", authHeader);

				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);

				headers.put("Content-Type", "application/json");

				return headers;

			}

		});
	}

	/**
	 * Posts to the main looper so callers on Volley's worker thread can show a toast; the activity
	 * is read with getActivity when the Runnable runs.
	 */
	public void showToast(final Context context, final String msgToShow) {

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(getActivity(), msgToShow);
			}
		});
	}

	/**
	 * Sends the "FETCH" header value, and the token comes back in a response header. The approval
	 * is sent from the success path, and also from the error path when the error response carries
	 * a usable token; otherwise only the dialog is removed.
	 */
	private void getCSRFToken() {

		try {
			mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.MANAGE_SALES_APPPROVAL_TOKEN_URL, null, new EverestErrorListener(this, Event.MANAGE_SALES_APPROVAL_TOKEN)) {
			@Override
			protected void deliverResponse(Object response) {

				setCSRFTOKEN(mResponse);

				executeApprovalOrder(mSalesOrderId);
			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {

				try {
					if (setCSRFTOKEN(volleyError))

						executeApprovalOrder(mSalesOrderId);

					else {

						mEverestBaseActivity.removeProgressDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String auth = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();

				String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

				Map<String, String> headers = new HashMap<>();

				headers.put("Authorization", authHeader);

				headers.put("X-CSRF-TOKEN", "FETCH");

				return headers;
			}
		});

	}

	/**
	 * The token is taken from the error's response headers unless it equals "Required"; returns
	 * true only when a token was stored, which tells getCSRFToken whether to go on to the
	 * approval.
	 */
	public boolean setCSRFTOKEN(VolleyError mVolleyError) {

		if (mVolleyError != null && mVolleyError.networkResponse != null && mVolleyError.networkResponse.headers != null

				&& mVolleyError.networkResponse.headers.containsKey("X-CSRF-TOKEN")

				&& !mVolleyError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {

			XCSFR_TOKEN = mVolleyError.networkResponse.headers.get("X-CSRF-TOKEN");

			return true;

		}

		return false;
	}

	/**
	 * Same rule for a successful response; a missing header or a null value (its equals call
	 * throws and is caught) returns false and leaves XCSFR_TOKEN unchanged.
	 */
	public boolean setCSRFTOKEN(NetworkResponse mVolleyError) {

		try {
			if (mVolleyError != null && mVolleyError.headers != null && mVolleyError.headers.containsKey("X-CSRF-TOKEN"))

				try {
					if (!mVolleyError.headers.get("X-CSRF-TOKEN").equals("Required")) {

						XCSFR_TOKEN = mVolleyError.headers.get("X-CSRF-TOKEN");

						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void updateUi(boolean success, int requestCode, Object data) {
		super.updateUi(success, requestCode, data);

		if (success) {
			switch (requestCode) {

			// After a successful approval the list is reloaded. The stored filters are reused
			// when both dates are non-empty.
			case Event.MANAGE_SALES_APPROVAL_EVENT:

				showToast(getActivity(), "Successfully " + mToastMsg);

				if (!StringUtils.isNullOrEmpty(mFDateFilter) && !StringUtils.isNullOrEmpty(mTDateFilter)) {

					isPullRefreshLoader = false;
					executeManageOrderFilterAPI(mFDateFilter, mTDateFilter, mIdFilter);

				} else {

					isPullRefreshLoader = false;
					calendar = Calendar.getInstance();

					// Example: on 14 March the reload asks for 1 February to 14 March, because the
					// month goes back by one and the day is set to that month's first.
					String toDate = DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

					calendar.add(Calendar.MONTH, -1);
					calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

					String fromDate = DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

					executeManageOrderFilterAPI(fromDate, toDate, "");

				}

				break;

			}
		}
		mEverestBaseActivity.removeProgressDialog();
	}

	/**
	 * 
	 * Filter the list on the custom status
	 * 
	 * @param mStatus
	 * 
	 */
	public void internalFilter(String mStatus) {

		ArrayList<ManageOrderListModel> mFilterList = new ArrayList<>();

		switch (mStatus) {

		case "P":

			for (ManageOrderListModel orderList : orignalList) {

				if (!StringUtils.isNullOrEmpty(orderList.getmCustomStatus())) {

					if (orderList.getmCustomStatus().equalsIgnoreCase("P")) {
						mFilterList.add(orderList);
					}

				}

			}

			if (!mFilterList.isEmpty()) {

				Collections.sort(mFilterList);

				adapter.setOrderList(mFilterList);

				adapter.notifyDataSetChanged();

			} else {

				adapter.setOrderList(null);

				adapter.notifyDataSetChanged();
			}

			break;
		case "A":

			for (ManageOrderListModel orderList : orignalList) {

				if (!StringUtils.isNullOrEmpty(orderList.getmCustomStatus())) {

					if (orderList.getmCustomStatus().equalsIgnoreCase("A")) {
						mFilterList.add(orderList);
					}

				}

			}

			if (!mFilterList.isEmpty()) {

				Collections.sort(mFilterList);

				adapter.setOrderList(mFilterList);

				adapter.notifyDataSetChanged();

			} else {

				adapter.setOrderList(null);

				adapter.notifyDataSetChanged();

			}

			break;

		case "R":

			for (ManageOrderListModel orderList : orignalList) {

				if (!StringUtils.isNullOrEmpty(orderList.getmCustomStatus())) {

					if (orderList.getmCustomStatus().equalsIgnoreCase("R")) {
						mFilterList.add(orderList);
					}

				}

			}

			if (!mFilterList.isEmpty()) {

				Collections.sort(mFilterList);

				adapter.setOrderList(mFilterList);

				adapter.notifyDataSetChanged();

			} else {

				adapter.setOrderList(null);

				adapter.notifyDataSetChanged();
			}

			break;
		case "ALL":

			ArrayList<ManageOrderListModel> mArrayOrignalList = orignalList;

			Collections.sort(mArrayOrignalList);

			adapter.setOrderList(mArrayOrignalList);

			adapter.notifyDataSetChanged();

			break;
		}

	}

	/***
	 * Filter the list on base of Customer code.
	 * 
	 * @param customerCode
	 * 
	 * */
	public void filterListByCustomerCode(String customerCode) {

		// "ALL" (ignoring case) restores the whole list; other codes keep rows whose getKunnr
		// matches ignoring case. No match or no loaded list gives the adapter a null list, and
		// notifyDataSetChanged runs once for every path.
		ArrayList<ManageOrderListModel> filteredList = new ArrayList<>();

		if (orignalList != null) {

			if (customerCode.equalsIgnoreCase("ALL")) {

				adapter.setOrderList(orignalList);

			} else {

				for (ManageOrderListModel orderList : orignalList) {

					if (!StringUtils.isNullOrEmpty(orderList.getKunnr())) {

						if (orderList.getKunnr().equalsIgnoreCase(customerCode)) {
							filteredList.add(orderList);
						}

					}

				}

				if (!filteredList.isEmpty()) {

					adapter.setOrderList(filteredList);

				} else {

					adapter.setOrderList(null);
				}
			}
		} else {

			adapter.setOrderList(null);

		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * Add the spinner elements on base of cust code.
	 * 
	 * */
	public boolean addToList(ArrayList<SpinnerCustomerModel> list, String custCode) {

		// Returns true as soon as the code is present, so the caller adds a customer only on
		// false; this is a linear scan per order.
		for (SpinnerCustomerModel customer : list) {

			if (customer.getmCuustomerCode().equalsIgnoreCase(custCode))
				return true;

		}

		return false;
	}

	public void setmMyPendingStatus(String mMyPendingStatus) {
		this.mMyPendingStatus = mMyPendingStatus;
	}

	/**
	 * 
	 * SalesOrder Approval Model
	 * 
	 * */
	public class SalesOrderApproval {

		String IStatus;

		String IHead;

		public String getIHead() {
			return IHead;
		}

		public void setIHead(String iHead) {

			this.IHead = iHead;
		}

		public String getIStatus() {
			return IStatus;
		}

		public void setIStatus(String iStatus) {
			IStatus = iStatus;
		}
	}

	/***
	 * 
	 * Payload creation class
	 * 
	 * 
	 * */
	public class SalesOrderApprovalPayload {

		/**
		 * Serialised as the top-level key "d" around the approval fields.
		 */
		SalesOrderApproval d;

		public SalesOrderApproval getD() {
			return d;
		}

		public void setD(SalesOrderApproval d) {
			this.d = d;
		}

		public String getPayload() {

			return new Gson().toJson(this);

		}

	}

	/**
	 * Updates only the display strings; the stored filters and the shown list stay as they are
	 * until a new load.
	 */
	public void setFromToDate(String formDate, String toDate) {

		mToDateDisplay = toDate;

		mFromDateDisplay = formDate;
	}

	/**
	 * Returns true only when a load has stored at least one order, not merely when the list is
	 * non-null.
	 */
	public boolean checkForNullList() {

		if (orignalList != null && !orignalList.isEmpty()) {
			return true;
		}
		return false;
	}

}
