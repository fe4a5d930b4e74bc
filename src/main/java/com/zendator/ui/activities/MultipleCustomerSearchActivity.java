/*
 * Shows the stored customer list with tick boxes, lets the user narrow it with a search query and
 * tick or clear the visible entries, and returns the ticked customers to the caller. The full list
 * stays in mCustomerSetList. The adapter shows either that list or a filtered sublist built from
 * the same objects, so a tick on a shown row is a tick on the master entry. Ticks start from a
 * preselection passed in the launching intent. Done packs each ticked customer's Kunnr and Name1
 * into a MultipleCustomerModel result.
 */
package com.zendator.ui.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.report.takeoffreport.CustomerSelectModel;
import com.zendator.models.report.takeoffreport.MultipleCustomerModel;
import com.zendator.ui.adapters.MultipleCustomerSearchAdapter;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

import java.util.ArrayList;

public class MultipleCustomerSearchActivity extends EverestBaseActivity implements View.OnClickListener {

    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;
    private ArrayList<CustomerSetModel> mCustomerSetList;
    private ListView mListView;
    String constant = "";
    MultipleCustomerSearchAdapter mCustomerSearchAdapter;
    LinearLayout multipleSelectLayout;
    TextView mSelectAll, mReset, mDone;
    Boolean selectMultiple = false;
    MultipleCustomerModel preSelectedCustomerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();
        if (getIntent() != null){
            // When an extra is missing, constant and preSelectedCustomerList are null and
            // selectMultiple falls back to false.
            constant = getIntent().getStringExtra("create_sales_order");
            selectMultiple = getIntent().getBooleanExtra("multiple_select", false);
            preSelectedCustomerList = getIntent().getParcelableExtra("pre_selected_customer");
        }
        // initUi runs before initData because initData attaches the adapter to the list view that
        // initUi finds.
        initUi();
        initData();
    }

    private void initData() {
        mCustomerSetList = mEverestAppApplication.mCustomerSetAdhocTable.getAllDataOfCostomerSet().getResult();
        // A null result from the table becomes an empty list, so the adapter and the loops below
        // never receive null.
        if (mCustomerSetList == null) {
            mCustomerSetList = new ArrayList<>();
        }
        if (mCustomerSetList != null && !mCustomerSetList.isEmpty()){
            for (CustomerSetModel cust : mCustomerSetList ){
                // Each entry is cleared first, then ticked if its Name1 equals any preselected
                // name, ignoring case. Matching uses the name only, so every customer sharing a
                // preselected name gets ticked.
                cust.setIsSelected(false);
                if (preSelectedCustomerList != null && preSelectedCustomerList.getCustomerList() != null && !preSelectedCustomerList.getCustomerList().isEmpty()){
                    for (CustomerSelectModel customerModel : preSelectedCustomerList.getCustomerList()){
                        if (customerModel.getName().equalsIgnoreCase(cust.getName1())){
                            cust.setIsSelected(true);
                        }
                    }
                }
            }
        }
        mCustomerSearchAdapter = new MultipleCustomerSearchAdapter(mCustomerSetList, MultipleCustomerSearchActivity.this);
        mListView.setAdapter(mCustomerSearchAdapter);
    }

    private void initUi() {
        mListView = (ListView) findViewById(R.id.listView);
        multipleSelectLayout = (LinearLayout) findViewById(R.id.customer_multiple_select_layout);
        mSelectAll = findViewById(R.id.customer_multiple_select);
        mReset = findViewById(R.id.multiple_reset);
        mDone = findViewById(R.id.select_done);
        mSelectAll.setOnClickListener(this);
        mReset.setOnClickListener(this);
        mDone.setOnClickListener(this);
        multipleSelectLayout.setVisibility(View.VISIBLE);
        setActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView perform its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // When the query is cleared, ticks from the list on screen are copied onto the
                // same entries of the full list before it is shown again, so ticks made during a
                // search carry over.
                if (!StringUtils.isNullOrEmpty(newText)) {
                    filterCustomerList(newText);
                } else {
                    ArrayList<CustomerSetModel> customerSetModels = mCustomerSearchAdapter.getCustomerList();
                    for (CustomerSetModel cust : mCustomerSetList ){
                        for (CustomerSetModel adapterCust : customerSetModels ){
                            if (adapterCust == cust){
                                cust.setIsSelected(adapterCust.getIsSelected());
                            }
                        }
                    }
                    mCustomerSearchAdapter.setCustomerList(mCustomerSetList);
                    mCustomerSearchAdapter.notifyDataSetChanged();
                }

                // Returning false leaves the SearchView's own handling of text changes in place.
                return false;
            }
        });
        return true;
    }

    /**
     * Matches are case-insensitive substrings of Name1; for example, "ab" matches "Lab Supplies".
     * First, the tick states of the list currently shown are copied onto the same entries of the
     * full list, so the new view starts from them.
     */
    public void filterCustomerList(String text) {
        ArrayList<CustomerSetModel> customerSetModels = mCustomerSearchAdapter.getCustomerList();
        for (CustomerSetModel cust : mCustomerSetList ){
            for (CustomerSetModel adapterCust : customerSetModels ){
                // Entries are matched by object identity rather than by Kunnr or name. This relies
                // on the adapter list holding the same objects as mCustomerSetList.
                if (adapterCust == cust){
                    cust.setIsSelected(adapterCust.getIsSelected());
                }
            }
        }
        ArrayList<CustomerSetModel> reDataList = new ArrayList<>();
        // Each filter is built from the full list rather than the previous result, so widening a
        // query brings entries back. For example, typing "labs" and then deleting back to "lab"
        // again shows every Name1 containing "lab".
        for (CustomerSetModel model : mCustomerSetList) {
            if (model.getName1().toLowerCase().contains(text.toLowerCase())) {
                reDataList.add(model);
            }
        }
        mCustomerSearchAdapter.setCustomerList(reDataList);
        mCustomerSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action. Every other item, including the home-as-up
        // button enabled in setActionBar, goes to the base class.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.getStringExtra(SearchManager.QUERY);
        }
    }

    private void setActionBar() {
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_customer_search));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.customer_multiple_select: {
                // Select all and Reset both work on the adapter's list. During a search they
                // change only the matching customers, and ticks on hidden customers are kept.
                ArrayList<CustomerSetModel> customerSetModels = mCustomerSearchAdapter.getCustomerList();
                for (CustomerSetModel cust : customerSetModels ){
                    cust.setIsSelected(true);
                }
                mCustomerSearchAdapter.setCustomerList(customerSetModels);
                mCustomerSearchAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.multiple_reset: {
                ArrayList<CustomerSetModel> customerSetModels = mCustomerSearchAdapter.getCustomerList();
                for (CustomerSetModel cust : customerSetModels ){
                    cust.setIsSelected(false);
                }
                mCustomerSearchAdapter.setCustomerList(customerSetModels);
                mCustomerSearchAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.select_done: {
                MultipleCustomerModel customerModel = new MultipleCustomerModel();
                ArrayList<CustomerSelectModel> customerSelectModels = new ArrayList<>();
                // The full list is collected, so ticked customers hidden by an active search are
                // returned too.
                for (CustomerSetModel custAdapter : mCustomerSetList){
                    if (custAdapter.getIsSelected()){
                        CustomerSelectModel selectModel = new CustomerSelectModel(custAdapter.getKunnr(),custAdapter.getName1());
                        customerSelectModels.add(selectModel);
                    }
                }
                // With nothing ticked, a toast is shown and the activity stays open, so Done never
                // returns an empty selection.
                if (customerSelectModels.isEmpty()){
                    ToastUtils.showToast(this, getString(R.string.customer_validation));
                }else {
                    customerModel.setCustomerList(customerSelectModels);
                    Intent intent = new Intent();
                    // The result reuses the "multiple_select" key that the launch intent used for
                    // its boolean flag, here holding the MultipleCustomerModel. Customers appear
                    // in full-list order.
                    intent.putExtra("multiple_select", customerModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }
}
