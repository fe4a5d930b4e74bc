/*
 * Loads a deviation report from a fixed service URL and lists its rows. Each onCreateView sends a
 * new request, including when the cached view is reused, and shows a progress dialog until the
 * response or error arrives. The pending request is held in mDeviationRequest so onDestroyView can
 * cancel it and remove the dialog. Both the response path and the error path clear it.
 */
package com.zendator.ui.fragments.reports;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.deviationreport.DeviationReportResponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.DeviationReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class DeviationReportFragment extends EverestBaseFragment {

    private SearchView searchView;
    EverestAppApplication mEverestAppApplication;
    DashboardActivity mEverestBaseActivity;
    LoginModel loginModel;
    private View mView;
    ListView listView;
    DeviationReportAdapter mAdapter;
    /**
     * Non-null only while a request is pending; it is set just before the request is queued.
     */
    private GsonObjectRequest<DeviationReportResponse> mDeviationRequest;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();

        // The view is built once and reused; the title is set only on that first build.
        if (mView == null) {
            mView = layoutInflater.inflate(R.layout.customer_takeoff_report_layout, viewGroup, false);
            initUi(mView);
            searchView = mView.findViewById(R.id.searchCustomer);
            searchView.setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>" + "Deviation Report "  + "</small>"));
        }

        // Sits outside the null check, so each return to this fragment fetches the report again.
        executeDeviationReportAPI();
        return mView;
    }


    private void initUi(View view) {
        listView = view.findViewById(R.id.customer_takeoff_list);
        // Empty until the first response.
        mAdapter = new DeviationReportAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);
    }


    public void executeDeviationReportAPI() {
        String url = IWebServices.GET_DEVIATION_REPORT_URL;
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Deviation report url ", "" + url);
        GsonObjectRequest<DeviationReportResponse> getOrderAPI = new GsonObjectRequest<DeviationReportResponse>(url, null, DeviationReportResponse.class,
                new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(DeviationReportResponse pResponse) {
                // Clearing this first tells onDestroyView there is nothing left to cancel.
                mDeviationRequest = null;
                mEverestBaseActivity.removeProgressDialog();
                if (pResponse != null) {
                    // A null or empty result clears the list and shows the item_found message.
                    if (pResponse.getD().getResults() != null) {
                        if (!pResponse.getD().getResults().isEmpty()) {
                            mAdapter.setItemList(pResponse.getD().getResults());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.setItemList(null);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }
                    } else {
                        mAdapter.setItemList(null);
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                } else {
                    mAdapter.setItemList(null);
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mDeviationRequest = null;
                mEverestBaseActivity.removeProgressDialog();
                // An error leaves the current rows in place and only shows the wrng message.
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth from the stored login name and password, encoded on one line with
                // NO_WRAP.
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                return params;
            }
        };

        // Stored before queuing, so a destroy that follows right after still finds the request.
        mDeviationRequest = getOrderAPI;
        RequestManager.addRequest(getOrderAPI);
    }

    @Override
    public void onDestroyView() {
        // A cancelled Volley request delivers neither a response nor an error, so the progress
        // dialog has to be removed here.
        if (mDeviationRequest != null) {
            mDeviationRequest.cancel();
            mDeviationRequest = null;
            mEverestBaseActivity.removeProgressDialog();
        }
        super.onDestroyView();
    }

}
