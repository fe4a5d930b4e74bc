/*
 * Shows a read-only summary of an expense claim passed in as a ManageExpenseMainModel extra. A
 * header shows the date range and places visited, the adapter shows one row per date, and a footer
 * shows the totals. Tapping a date row opens ActivityExpenseCreateByDate for that day with
 * KEY_INTENT_IS_USER_EDIT set to false and request code 100. setBalances sums eight self-paid and
 * eight company-paid amount strings for each day through getDoubleFromString. The footer's submit
 * button is hidden.
 */
package com.zendator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.expensemanage.ManageExpenseMainModel;
import com.zendator.models.response.ExpenseCreateDataModel;
import com.zendator.models.response.ExpenseCreateMainModel;
import com.zendator.models.response.ExpenseCreateModel;
import com.zendator.ui.adapters.ExpanseCreationDateAdapter;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ManageExpenseActivity extends EverestBaseActivity {
    /**
     * Members
     */
    private TextView mTvFromDate, mTvTodate, mTvPlaceVisited,mTvSelfPaidTotal,mTvCompanyPaidTotal,mTvTotal;
    /**
     * Read from the launching intent in onCreate; initUi dereferences it, so the extra must be
     * present.
     */
    ManageExpenseMainModel mainModel;
    private ListView mDateList;
    private ExpanseCreationDateAdapter mExpanseCreationDateAdapter;
    private View mView;
    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * Wraps mainModel's expense list; the adapter and the row-click lookup both read this same
     * list, so adapter positions map onto its indexes.
     */
    ExpenseCreateMainModel mExpenseCreateMainModel = new ExpenseCreateMainModel();
    ExpenseCreateMainModel mExpenseCreateMainModel_hit_on_server = new ExpenseCreateMainModel();
    /**
     * Position of the last tapped row, counted with the header, so data index i is stored as i +
     * 1.
     */
    private int mSelectedAmoutPosition;
    final int expenseReqCode = 100;
    String mFromDate,mToDate;
    Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_list_view);
        mEverestAppApplication = getEverestApplication();
        mEverestBaseActivity = this;
        mainModel = getIntent().getParcelableExtra(constants.KEY_MANAGEEXPENSEODEL);
        initUi();
    }

    /**
     * Set the Action bar title and navigation button
     */
    private void setActionBar() {
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_manage_expense));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void initUi(){
        setActionBar();
        mDateList = (ListView) findViewById(R.id.listView);
        // The header and footer inflation assign the TextViews and the submit button, so it must
        // run before the setText calls, setBalances and the submit button change below.
        mDateList.addHeaderView(getHeaderOfListView());
        mDateList.addFooterView(getFooterOfListView());
        mExpenseCreateMainModel.setExpenseCreateModels(mainModel.getmExpensesModel());
        mExpanseCreationDateAdapter = new ExpanseCreationDateAdapter(mExpenseCreateMainModel, mEverestBaseActivity);
        mTvFromDate.setText(DateTimeUtil.getDateForShowinManageBeat(mainModel.getFrom_date()));
        mTvTodate.setText(DateTimeUtil.getDateForShowinManageBeat(mainModel.getTo_date()));
        mTvPlaceVisited.setText(mainModel.getVisited_place());
        mDateList.setAdapter(mExpanseCreationDateAdapter);
        mDateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // header and footer rows have the id -1
                if (id != -1L) {
                    mSelectedAmoutPosition = position;
                    Intent intent = new Intent(mEverestBaseActivity, ActivityExpenseCreateByDate.class);
                    // position 0 is the header view
                    ExpenseCreateDataModel expenseCreateDataModel = mExpenseCreateMainModel.getExpenseCreateModels().get(position - 1).getExpenseCreateDataModel();
                    String visit_date = DateTimeUtil.getDateToDisplay(mExpenseCreateMainModel.getExpenseCreateModels().get(position - 1).getVisitDate());
                    String visit_place = mExpenseCreateMainModel.getExpenseCreateModels().get(position - 1).getM_visitedPlaces();
                    intent.putExtra(constants.KEY_ExpenseCreateDataModel, expenseCreateDataModel);
                    intent.putExtra(constants.KEY_date, visit_date);
                    intent.putExtra(constants.KEY_Places_VISIT, visit_place);
                    intent.putExtra(constants.KEY_INTENT_IS_USER_EDIT, false);
                    startActivityForResult(intent, expenseReqCode);
                }
            }
        });
        setBalances();
        mBtnSubmit.setVisibility(View.GONE);
    }

    private View getHeaderOfListView(){
        LayoutInflater inflater = (LayoutInflater) mEverestBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // mView is reused, so after both inflations it refers to the footer.
        mView = inflater.inflate(R.layout.view_header_expense_create, null);
        mTvFromDate = (TextView) mView.findViewById(R.id.tvFromDate);
        mTvTodate = (TextView) mView.findViewById(R.id.tvToDate);
        mTvPlaceVisited = (TextView) mView.findViewById(R.id.tvPlaceVisited);
        return mView;
    }
    private View getFooterOfListView(){
        LayoutInflater inflater = (LayoutInflater) mEverestBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_footer_expense_create, null);
        mTvCompanyPaidTotal = (TextView)mView.findViewById(R.id.tvCompanyPaidTotal);
        mTvSelfPaidTotal = (TextView)mView.findViewById(R.id.tvSelfPaidTotal);
        mTvTotal = (TextView)mView.findViewById(R.id.tvTotalAmount);
        mBtnSubmit = (Button)mView.findViewById(R.id.btnSubmit);
        return mView;
    }

    private void setBalances() {
        // Without an expense list, the footer totals keep their layout text.
        if (mExpenseCreateMainModel != null && mExpenseCreateMainModel.getExpenseCreateModels() != null) {
            // Example: a day with TCOST "100", FOOD "50.5" and every other self-paid field empty
            // or non-numeric adds 150.5 to selfPaidTotal.
            double selfPaidTotal = 0, companyPaidTotal = 0;
            for (ExpenseCreateModel expenseCreateModel : mExpenseCreateMainModel.getExpenseCreateModels()) {
                if (expenseCreateModel.getExpenseCreateDataModel() != null) {
                    ExpenseCreateDataModel expenseCreateDataModel = expenseCreateModel.getExpenseCreateDataModel();
                    selfPaidTotal += setSelfPaidTotal(expenseCreateDataModel);
                    companyPaidTotal += setCompanyPaidTotal(expenseCreateDataModel);
                }
            }
            // String.valueOf(double) always shows a decimal part, so a total of 100 appears as
            // "100.0".
            mTvSelfPaidTotal.setText(String.valueOf(selfPaidTotal));
            mTvCompanyPaidTotal.setText(String.valueOf(companyPaidTotal));
            mTvTotal.setText(String.valueOf(selfPaidTotal));
        }
    }

    private double setSelfPaidTotal(ExpenseCreateDataModel expenseCreateDataModel) {
        // Each of the eight fields is parsed separately; a null or non-numeric field adds 0
        // instead of failing the sum.
        return getDoubleFromString(expenseCreateDataModel.getTCOST()) +
                getDoubleFromString(expenseCreateDataModel.getHOTEL()) +
                getDoubleFromString(expenseCreateDataModel.getFOOD()) +
                getDoubleFromString(expenseCreateDataModel.getDALLOWANCE()) +
                getDoubleFromString(expenseCreateDataModel.getCOMM()) +
                getDoubleFromString(expenseCreateDataModel.getSTARY()) +
                getDoubleFromString(expenseCreateDataModel.getOTHERS()) +
                getDoubleFromString(expenseCreateDataModel.getCONVEYANCE());
    }

    private double setCompanyPaidTotal(ExpenseCreateDataModel expenseCreateDataModel) {
        return getDoubleFromString(expenseCreateDataModel.getCTCOT()) +
                getDoubleFromString(expenseCreateDataModel.getCHOTEL()) +
                getDoubleFromString(expenseCreateDataModel.getCFOOD()) +
                getDoubleFromString(expenseCreateDataModel.getCDALLOWANCE()) +
                getDoubleFromString(expenseCreateDataModel.getCCOMM()) +
                getDoubleFromString(expenseCreateDataModel.getCSTARY()) +
                getDoubleFromString(expenseCreateDataModel.getCOTHERS()) +
                getDoubleFromString(expenseCreateDataModel.getCCONVEYANCE());
    }
    /**
     * Returns 0 when the value is null or non-numeric, because the parse exception is caught.
     * Otherwise it rounds to at most two decimals, so "12.3456" becomes 12.35 and "7" stays 7.0.
     */
    private Double getDoubleFromString(String value) {
        Double returnValue = Double.valueOf(0);
        try {
            returnValue = Double.parseDouble(value);
            // DecimalFormat follows the default locale; if the formatted text cannot be read back
            // by Double.valueOf, the exception is caught and the unrounded parsed value already in
            // returnValue is returned.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String temp = decimalFormat.format(returnValue);
            returnValue = Double.valueOf(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }
}
