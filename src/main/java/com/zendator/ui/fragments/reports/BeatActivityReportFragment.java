/*
 * Lists beat report entries and opens a read-only task screen for some of them. Each time the view
 * is created, it asks the hosting activity to start BeatReportActivity for a result.
 * executeBeatReportFilterAPI takes a ready URL and fetches a BeatReportResponseModel with a Basic
 * Authorization header. manageListItem then fills in customer or activity names from the
 * application's local tables before the adapter shows the rows. Tapping a row whose status code is
 * Beat or Customer and whose vstatus is "D" opens BeatTaskActivity in display mode, with the row
 * converted by convertModel.
 */
package com.zendator.ui.fragments.reports;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.errors.EverestErrorListener;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.beatreport.BeatReportResponseModel;
import com.zendator.models.beatreport.BeatResponseModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.ui.activities.BeatReportActivity;
import com.zendator.ui.activities.BeatTaskActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.AdapterBeatReport;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * class use for show custom beat report list
 */
public class BeatActivityReportFragment extends EverestBaseFragment {

    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;
    private View mView;
    private ListView mListView;
    private LoginModel mLoginModel;
    /**
     * Holds the rows shown in mListView; its list is replaced on each filter response.
     */
    AdapterBeatReport adapterBeatReport;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Lets this fragment contribute items to the options menu.
        setHasOptionsMenu(true);
        mEverestBaseActivity = (EverestBaseActivity) getBaseActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // The view and its list are built once and reused when the fragment's view is created
        // again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_beat_activity_report, container, false);
            initUi(mView);
            implementation();
        }
        // The filter screen is started through the activity, so its result goes to the activity's
        // onActivityResult rather than this fragment's. It is launched on every onCreateView,
        // including when the cached view is reused.
        Intent intent=new Intent(mEverestBaseActivity,BeatReportActivity.class);
        getActivity().startActivityForResult(intent, AppConstants.REQUEST_CODE_REPORT_FILTER);

        return mView;
    }

    /**
     * method is used to find view by id and initiate UI
     *
     * @param mView
     */

    private void initUi(View mView) {
        mListView = (ListView) mView.findViewById(R.id.listView);
        // The adapter starts with a null list until a filter response arrives.
        adapterBeatReport = new AdapterBeatReport(getActivity(), null);
        mListView.setAdapter(adapterBeatReport);

    }


    /**
     * method sets the list item click listener
     */
    private void implementation() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id reported by the adapter, cast to int, is used as the index for
                // getItem.
                BeatResponseModel beatResponseModel=(BeatResponseModel)adapterBeatReport.getItem((int) id);
                // Only rows with both fields set, a status code equal (ignoring case) to the Beat
                // or Customer enum constant name, and a vstatus of "D" open the task screen; other
                // taps do nothing.
                if (!StringUtils.isNullOrEmpty(beatResponseModel.getStatus_CODE()) &&
                        !StringUtils.isNullOrEmpty(beatResponseModel.getVstatus())) {
                    if (beatResponseModel.getStatus_CODE().equalsIgnoreCase(BeatActivityExpendListGroupLevel.BACtype.Beat.toString()) ||
                            beatResponseModel.getStatus_CODE().equalsIgnoreCase(BeatActivityExpendListGroupLevel.BACtype.Customer.toString())) {
                        if (beatResponseModel.getVstatus().equalsIgnoreCase("D")) {
                            Intent intent = new Intent(getActivity(), BeatTaskActivity.class);
                            // The task screen gets the converted plan model, a display-only flag,
                            // and the beat number, visit date, creator and group name from the
                            // row.
                            intent.putExtra("beatedititem", convertModel(beatResponseModel));
                            intent.putExtra("isDisplayView", true);
                            intent.putExtra("beat_ID_NEW", beatResponseModel.getBeatVNum());
                            intent.putExtra("mVisitDate", beatResponseModel.getVisitDate());
                            intent.putExtra("mCreatedBy", beatResponseModel.getCreatedBy());
                            intent.putExtra("groupname", beatResponseModel.getStatus_CODE().
                                    toString());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * method is used for execute beat filter tab api
     */

    public void executeBeatReportFilterAPI(String url) {

        // Without a network connection, only a toast is shown and no request is made.
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            Log.e("Bear Report Filter url ", "" + url);
            GsonObjectRequest<BeatReportResponseModel> mRequest = new
                    GsonObjectRequest<BeatReportResponseModel>(url, null,
                    BeatReportResponseModel.class,
                    new EverestErrorListener(this, 96)) {

                @Override
                protected void deliverResponse(BeatReportResponseModel response) {
                    // The progress dialog is removed on every path: here when the fragment is
                    // detached, otherwise at the end of this method.
                    if (!isAdded()) {
                        mEverestBaseActivity.removeProgressDialog();
                        return;
                    }
                    // A null response changes nothing in the list. Null or empty results replace
                    // the list with a new empty list, not null, and show a toast.
                    if (response != null) {
                        if (response.getD().getResult() != null) {
                            if (!response.getD().getResult().isEmpty()) {
                                // manageListItem adds the display names in place before the list
                                // reaches the adapter.
                                adapterBeatReport.setReportList(manageListItem(response.getD().getResult()));
                                adapterBeatReport.notifyDataSetChanged();
                            } else {
                                adapterBeatReport.setReportList(new ArrayList<BeatResponseModel>());
                                adapterBeatReport.notifyDataSetChanged();
                                ToastUtils.showToast(getActivity(), "Item not found.");
                            }
                        } else {
                            adapterBeatReport.setReportList(new ArrayList<BeatResponseModel>());
                            adapterBeatReport.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), "Item not found.");
                        }
                    }
                    mEverestBaseActivity.removeProgressDialog();
                }

                @Override
                public void deliverError(VolleyError error) {
                    // The shared error listener sees the error first; the dialog is then
                    // dismissed, and the toast shows only while attached.
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtils.showToast(getActivity(), "Item not found.");
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Same Basic credentials header as the other requests, built from the login
                    // model read in onCreateView.
                    String basicAuth = "Basic " + Base64.
                            encodeToString((mLoginModel.getAuthName() + ":" +
                                    mLoginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", basicAuth);
                    return headers;
                }
            };
            RequestManager.addRequest(mRequest);
        } else {
            ToastUtils.showToast(getActivity(), "Network not available");
        }
    }

    /**
     * method is used for manage beat adapter item  At the time of filter
     *
     * @param listItem
     * @return details of beat name ,custmer name and activity name
     */

    public ArrayList<BeatResponseModel> manageListItem(ArrayList<BeatResponseModel> listItem) {

        // Each item takes exactly one branch, in order: beat name, then activity code, then ad hoc
        // customer. An item with a beat name and activity "5" only gets its customer name looked
        // up, and its activity is ignored. A beat row without a customer gets no name.
        for (int i = 0; i < listItem.size(); i++) {
            if (!StringUtils.isNullOrEmpty(listItem.get(i).getBeatName())) {
                if (!StringUtils.isNullOrEmpty(listItem.get(i).getCustomer())) {
                    // Beat customers are resolved through the regular customer table by ID.
                    String customerName = mEverestAppApplication.mCustomerSetTable.getCustomerNameByID(listItem.get(i).getCustomer());
                    listItem.get(i).setmCustomerName(customerName);
                }
            } else if (!StringUtils.isNullOrEmpty(listItem.get(i).getAcitivity()) && !listItem.get(i).getAcitivity().equalsIgnoreCase("0")) {
                // An activity name is looked up for every code but "0" (no activity).
                String activtyNAme = mEverestAppApplication.mActivitySetTable.getActivityNameByActivityCode(listItem.get(i).getAcitivity());
                listItem.get(i).setmActivityName(activtyNAme);


            } else if (!StringUtils.isNullOrEmpty(listItem.get(i).getAdhCust())) {
                // Ad hoc customers are resolved through a separate table but stored in the same
                // mCustomerName field.
                String customerName = mEverestAppApplication.mCustomerSetAdhocTable.
                        getCustomerNameByID(listItem.get(i).getAdhCust());
                listItem.get(i).setmCustomerName(customerName);
            }
        }
        // Returns the same list instance it was given, now modified.
        return listItem;
    }


    /**
     * method is used to convert model
     *
     * @param responseModel
     * @return details of beatActivityPlanModel
     */
    public BeatActivityPlanModel convertModel(BeatResponseModel responseModel) {
        // Uses the same branch order as manageListItem, so the names stored there match the fields
        // read here.
        BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
        if (!StringUtils.isNullOrEmpty(responseModel.getBeatName())) {
            // Both beat_code and beat_name are set from the beat name.
            beatActivityPlanModel.setBeat_customer_status(true);
            beatActivityPlanModel.setBeat_code(responseModel.getBeatName());
            beatActivityPlanModel.setBeat_name(responseModel.getBeatName());
            if (!StringUtils.isNullOrEmpty(responseModel.getCustomer())) {
                beatActivityPlanModel.setBeat_customer_code(responseModel.getCustomer());
                beatActivityPlanModel.setBeat_customer_name(responseModel.getmCustomerName());
            }
        } else if (!StringUtils.isNullOrEmpty(responseModel.getAcitivity()) && !responseModel.getAcitivity().equalsIgnoreCase("0")) {
            beatActivityPlanModel.setActivity_status(true);
            beatActivityPlanModel.setActivity_name(responseModel.getmActivityName());
            beatActivityPlanModel.setActivity_code(responseModel.getAcitivity());
        } else if (!StringUtils.isNullOrEmpty(responseModel.getAdhCust())) {
            beatActivityPlanModel.setCustomer_status(true);
            beatActivityPlanModel.setCustomer_code(responseModel.getAdhCust());
            beatActivityPlanModel.setCustomer_name(responseModel.getmCustomerName());
        }

        // The date, calendar id and plan id are copied whichever branch was taken, but only when
        // non-empty.
        if (!StringUtils.isNullOrEmpty(responseModel.getVisitDate())){
            beatActivityPlanModel.setDate(responseModel.getVisitDate());
        }
        if (!StringUtils.isNullOrEmpty(responseModel.getCalId())){
            beatActivityPlanModel.setCal_id(responseModel.getCalId());
        }
        if (!StringUtils.isNullOrEmpty(responseModel.getBpid())){
            beatActivityPlanModel.setId(responseModel.getBpid());
        }
        return beatActivityPlanModel;
    }
}
