/*
 * Shows a take-off summary for the logged-in user inside DashboardActivity, fetched once when the
 * view is first built. Tapping a row opens CustomerAcountStatment with that row's sales office
 * code and the name of ShipToPartySalesTrendReportFragment as extras. The search box in the layout
 * is hidden; a search view in the options menu filters the adapter instead. Requests carry
 * basic-auth headers from the login model, and the activity's progress dialog shows while one is
 * pending.
 */
package com.zendator.ui.fragments.reports;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.takeoffreport.CustomerTakeOffResponse;
import com.zendator.models.report.takeoffreport.SalesOfficeModel;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.TakeOffSummaryReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TakeOffSummaryReport extends EverestBaseFragment implements AdapterView.OnItemSelectedListener {
    /**
     * The adapter is built on this list; it starts empty and later rows come through setItemList.
     */
    ArrayList<TakeOffModel> demoList = new ArrayList<>();
    ArrayList<String> materialList = new ArrayList<>();

    private View mView;
    ListView listView;
    SearchView searchView;
    EverestAppApplication mEverestAppApplication;
    /**
     * Host activity, used for the progress dialog and the action bar title.
     */
    DashboardActivity mEverestBaseActivity;
    //**************Filter List Declaration ***************//
    private Spinner mCustFilterSpinner;

    LoginModel loginModel;

    TakeOffSummaryReportAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is DashboardActivity.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        //************** get Login Response *********************     //
        mEverestAppApplication=mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // Because the view is kept, the request and the title change run only on the first build.
        if (mView == null) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
            executeTakeOffReportAPI("");
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("");
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>OffTake Summary Report</small>"));
        }
        return mView;
    }

    private void initUi(View pView) {
        listView = (ListView) pView.findViewById(R.id.customer_takeoff_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows must be TakeOffModel items for this cast; the tapped row's office code is
                // passed on as the soffc extra.
                String soffc = ((TakeOffModel) parent.getItemAtPosition(position)).getSoffc();
                startActivity(new Intent(getActivity(), CustomerAcountStatment.class).
                        putExtra("fragment", ShipToPartySalesTrendReportFragment.class.getName()).
                        putExtra("soffc",soffc));
            }
        });
        mAdapter = new TakeOffSummaryReportAdapter(getActivity(), demoList);
        listView.setAdapter(mAdapter);
        searchView = (SearchView) pView.findViewById(R.id.searchCustomer);
        // Hidden because searching goes through the options menu search view set up in
        // onPrepareOptionsMenu.
        searchView.setVisibility(View.GONE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the system calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getActivity().getMenuInflater();
        // onPrepareOptionsMenu runs before each display of the menu, so the search menu is
        // inflated only when its item is missing; otherwise the item would be added again each
        // time.
        if (menu.findItem(R.id.menu_search) == null) {
            inflater.inflate(R.menu.menu_customer_search, menu);
        }
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchManager searchManager = (SearchManager)
                getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search for Sales office/ Material Group");
        // Search configuration is taken from the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("FILTER", "text search " + newText);
                // Each change filters the adapter; returning true marks the change as handled.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        // The adapter is set again on every menu preparation, so this relies on initUi having
        // created listView.
        listView.setAdapter(mAdapter);
    }

    // ************************ this api for take off report ************ //
    public void executeTakeOffReportAPI(String salesoffic_code) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The summary URL is built only from today's date, the auth name and the role; the
        // salesoffic_code argument does not reach it.
        String url = IWebServices.getTakeOffSummaryReportURL(DateTimeUtil.convertIntoDateForServer(year, month, day),
                loginModel.getAuthName(), loginModel.getUserRole());
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Takeoff url", "" + url);
        GsonObjectRequest<CustomerTakeOffResponse> historyRequest = new GsonObjectRequest<CustomerTakeOffResponse>(url, null,
                CustomerTakeOffResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {

            @Override
            protected void deliverResponse(CustomerTakeOffResponse response) {
                mEverestBaseActivity.removeProgressDialog();
                // Only a non-empty result list replaces the rows; a null response, null results or
                // empty results clear the adapter and show the item_found toast.
                if (response != null) {
                    if (response.getD().getResults() != null) {
                        if (!response.getD().getResults().isEmpty()) {
                            mAdapter.setItemList(response.getD().getResults());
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

            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                // Any Volley error closes the dialog and shows the generic wrng toast.
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same basic-auth scheme as the detail report: "name:password" Base64-encoded with
                // NO_WRAP.
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        RequestManager.addRequest(historyRequest);
    }


    /**
     * Shows fragment f in R.id.container, tagged with its simple class name, and attaches the
     * bundle as its arguments when one is given.
     */
    public void replaceFragment(Fragment f, Bundle bundle, boolean addToBackStack, boolean reAdd) {
        if (bundle != null)
            f.setArguments(bundle);
        String fragmentName = f.getClass().getSimpleName();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        // If the fragment already in the container has a tag equal to the new class name, ignoring
        // case, nothing is replaced, so the same screen is not stacked twice.
        if (fragment != null && fragment.getTag().equalsIgnoreCase(fragmentName)) return;
        transaction.replace(R.id.container, f, fragmentName);

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Retaining the instance keeps f alive across configuration changes instead of recreating
        // it.
        f.setRetainInstance(true);
        if (addToBackStack) {
            transaction.addToBackStack(fragmentName);
        }

        // commit throws IllegalStateException once the activity has saved its state, so
        // commitAllowingStateLoss is used then. The change can be lost if the activity is later
        // restored.
        try {
            if (getActivity().getSupportFragmentManager().isStateSaved()) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Position of the spinner item matching the given text, or 0 if none matches
    private int getIndex(Spinner spinner, String myString) {
        // For items ["North", "South"], "south" gives 1 and "East" gives 0.
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String Office_code = "";
        // Position 0 sends "ALL"; any other position reads the office code from a
        // SalesOfficeModel, so the spinner's adapter must hold those items from position 1 on.
        if (position == 0) {
            Office_code = "ALL";
            executeTakeOffReportAPI(Office_code);
        } else {
            Office_code = ((SalesOfficeModel) adapterView.getAdapter().getItem(position)).getSoffc();
            executeTakeOffReportAPI(Office_code);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
