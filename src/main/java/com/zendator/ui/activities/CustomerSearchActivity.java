package com.zendator.ui.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.ICustomerSelect;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.ui.adapters.CustomerSearchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lets the user pick a customer from the local customer set table and returns the chosen model to
 * the caller.
 */
public class CustomerSearchActivity extends EverestBaseActivity implements ICustomerSelect {

    private ListView mListView;
    CustomerSearchAdapter mCustomerSearchAdapter;
    private EverestAppApplication mEverestAppApplication;

    private EverestBaseActivity mEverestBaseActivity;
    private ArrayList<CustomerSetModel> mCustomerSetList;
    String constant = "";

    LoginModel loginModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        mEverestBaseActivity = this;
        mEverestAppApplication= getEverestApplication();
        loginModel=mEverestAppApplication.getmLoginResponse();

        if (getIntent() != null) {
            // The "data" extra picks the source. "know_customer" loads only customer type "CDOM";
            // "beat", any other value, or a missing extra loads all customers. equalsIgnoreCase on
            // null is false, so a missing extra falls through to the last branch.
            constant = getIntent().getStringExtra("data");
        }
        initUi();
        initData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);


    }

    private void initUi() {
        mListView = (ListView) findViewById(R.id.listView);
        setActionBar();
    }


    private void initData() {

        Log.d("TRACE","beat "+constant);
        if("beat".equalsIgnoreCase(constant)) {
            mCustomerSetList = mEverestAppApplication.mCustomerSetTable.getAllDataOfCostomerSet().getResult();
        }else if("know_customer".equalsIgnoreCase(constant)) {
            mCustomerSetList = mEverestAppApplication.mCustomerSetTable.getAllDataOfCustomerSetByCustomerType("CDOM").getResult();
        }
        else
            mCustomerSetList = mEverestAppApplication.mCustomerSetTable.getAllDataOfCostomerSet().getResult();

        // Rows are sorted by name1 with String.compareTo, which is case-sensitive, so uppercase
        // names come before lowercase ones. Every row must have a non-null name1.
        Collections.sort(mCustomerSetList, new Comparator<CustomerSetModel>() {
            public int compare(CustomerSetModel one, CustomerSetModel other) {
                return one.getName1().compareTo(other.getName1());
            }
        });




        // Colours are assigned after sorting so they alternate in display order. Even indexes get
        // "#dbdbdb" and odd ones "#ffffff".
        for (int i = 0; i < mCustomerSetList.size(); i++) {
            if (i % 2 == 0) {
                mCustomerSetList.get(i).setRowColour("#dbdbdb");
            } else {
                mCustomerSetList.get(i).setRowColour("#ffffff");
            }

        }

        mCustomerSearchAdapter = new CustomerSearchAdapter(mCustomerSetList, CustomerSearchActivity.this);
        mCustomerSearchAdapter.setICustomerSelect(this);
        mListView.setAdapter(mCustomerSearchAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered on every keystroke. Submit returns false so that SearchView
                // still runs its default search action.
                mCustomerSearchAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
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
    public void onCustomerSelect(CustomerSetModel model) {
        // The caller reads the chosen customer from the "selected_cus" extra with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("selected_cus", model);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onICustomerSelect(ICustomerModel iCustomerModel) {

    }
}
