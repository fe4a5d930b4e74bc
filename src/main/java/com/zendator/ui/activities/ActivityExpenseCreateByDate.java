/*
 * Edits the expense amounts of a single date across eight categories, each with a self-paid and a
 * company-paid field, plus a remark. onCreate binds the views first, then reads the intent extras,
 * then fills the fields, because filling needs both. Each of the sixteen amount fields uses this
 * activity as its TextWatcher, so every edit recomputes both totals and the balance. Save copies
 * all fields into the model and returns it to the caller with RESULT_OK, together with the
 * self-paid total and the date. Cancel closes the screen without a result.
 */
package com.zendator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.interfaces.IExpenseSave;
import com.zendator.models.response.ExpenseCreateDataModel;
import com.zendator.utils.constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ActivityExpenseCreateByDate extends EverestBaseActivity implements View.OnClickListener, TextWatcher {
    /*
Shows and edits the expenses of one date.

*Data read from the intent: ExpenseCreateDataModel, places visited, date and whether the user can edit.
     */
    Button mBtnCancel;
    Button mBtnSave;
    EditText mEtSelfPaidTransport;
    EditText mEtCompanyPaidTransport;
    EditText mEtSelfPaidHotel;
    EditText mEtCompanyPaidHotel;
    EditText mEtSelfPaidFood;
    EditText mEtCompanyPaidFood;
    EditText mEtDailyAllownceSelfPaid;
    EditText mEtDailyAllownceCompanyPaid;
    EditText mEtSelfPAidCommunication;
    EditText mEtCompanyPaidCommunication;
    EditText mEtSelfPaidStationary;
    EditText mEtCompanyPaidStationary;
    EditText mEtSelfPaidOther;
    EditText mEtComapnyPaidOther;
    EditText mEtRemark;
    EditText mEtSelfPaidConvense;
    EditText mEtCompanyPaidConvense;

    TextView mTvPlaceVisit;
    private String mDate;
    private String mPlaces;
    /**
     * Displays for the self-paid total, the company-paid total and the balance. The balance view
     * receives the self-paid total.
     */
    TextView mTvSelfPaidTotal;
    TextView mTvCompanyPaidTotal;
    TextView mTvTotalAmount;
    /**
     * Running totals, already rounded to two decimals. mTotalSelfPaid is also the total that
     * onSave returns.
     */
    private double mTotalSelfPaid;
    private double mToatalCompanyPaid;

    private ExpenseCreateDataModel mExpenseCreateDataModel;
    /**
     * False unless the intent sets it. When false, every input is disabled and both buttons are
     * hidden.
     */
    private boolean isUserCanEdit;
    private IExpenseSave iExpenseSave;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_creation_by_date);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        preGetData();
        checkPrefilled();

    }


    /**
     * Must run before checkPrefilled. Because the watchers are registered here, the setText calls
     * made there fire onTextChanged and recompute the totals.
     */
    private void initView() {
        mTvPlaceVisit = (TextView) findViewById(R.id.tvPlaceVisited);
        mTvSelfPaidTotal = (TextView) findViewById(R.id.tvSelfPaidTotal);
        mTvCompanyPaidTotal = (TextView) findViewById(R.id.tvCompanyPaidTotal);
        mTvTotalAmount = (TextView) findViewById(R.id.tvBalDuetoEmpAmount);
        mEtSelfPaidTransport = (EditText) findViewById(R.id.etSelfPaidTransport);
        mEtCompanyPaidTransport = (EditText) findViewById(R.id.etCompanyPaidTransport);
        mEtSelfPaidConvense = (EditText) findViewById(R.id.etSelfPaidConveyance);
        mEtCompanyPaidConvense = (EditText) findViewById(R.id.etCompanyPaidConveyance);

        mEtSelfPaidHotel = (EditText) findViewById(R.id.etSelfPaidHotel);
        mEtCompanyPaidHotel = (EditText) findViewById(R.id.etCompanyPaidHotel);

        mEtSelfPaidFood = (EditText) findViewById(R.id.etSelfPaidFood);
        mEtCompanyPaidFood = (EditText) findViewById(R.id.etCompanyPaidFood);

        mEtDailyAllownceSelfPaid = (EditText) findViewById(R.id.etSelfPaidDailyAllownce);
        mEtDailyAllownceCompanyPaid = (EditText) findViewById(R.id.etCompanyPaidDailyAllownce);

        mEtSelfPAidCommunication = (EditText) findViewById(R.id.etSelfPaidCommunication);
        mEtCompanyPaidCommunication = (EditText) findViewById(R.id.etCompanyPaidCommunication);

        mEtSelfPaidStationary = (EditText) findViewById(R.id.etSelfPaidStationary);
        mEtCompanyPaidStationary = (EditText) findViewById(R.id.etCompanyPaidStationary);

        mEtSelfPaidOther = (EditText) findViewById(R.id.etSelfPaidOther);
        mEtComapnyPaidOther = (EditText) findViewById(R.id.etCompanyPaidOther);

        mEtRemark = (EditText) findViewById(R.id.etRemark);




        mBtnSave = (Button) findViewById(R.id.btnSave);
        mBtnCancel = (Button) findViewById(R.id.btnReset);

        mBtnSave.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);


        // All sixteen amount fields share this activity as their watcher. The remark field has no
        // watcher and takes no part in any total.
        mEtSelfPaidTransport.addTextChangedListener(this);
        mEtCompanyPaidTransport.addTextChangedListener(this);

        mEtSelfPaidHotel.addTextChangedListener(this);
        mEtCompanyPaidHotel.addTextChangedListener(this);

        mEtSelfPaidFood.addTextChangedListener(this);
        mEtCompanyPaidFood.addTextChangedListener(this);

        mEtDailyAllownceSelfPaid.addTextChangedListener(this);


        mEtSelfPAidCommunication.addTextChangedListener(this);
        mEtCompanyPaidCommunication.addTextChangedListener(this);


        mEtSelfPaidStationary.addTextChangedListener(this);
        mEtCompanyPaidStationary.addTextChangedListener(this);

        mEtSelfPaidOther.addTextChangedListener(this);
        mEtComapnyPaidOther.addTextChangedListener(this);
        mEtSelfPaidConvense.addTextChangedListener(this);
        mEtCompanyPaidConvense.addTextChangedListener(this);
        mEtDailyAllownceCompanyPaid.addTextChangedListener(this);



    }

    /**
     * A missing boolean extra gives false, so the screen is read-only by default. A missing string
     * or model extra gives null.
     */
    private void preGetData() {
        // An exception here leaves the fields not yet read at their defaults. checkPrefilled copes
        // with this: a null model skips prefilling, and a false flag means read-only.
        try {
            mDate = getIntent().getStringExtra(constants.KEY_date);
            mPlaces = getIntent().getStringExtra(constants.KEY_Places_VISIT);
            isUserCanEdit = getIntent().getBooleanExtra(constants.KEY_INTENT_IS_USER_EDIT, false);
            mExpenseCreateDataModel = getIntent().getParcelableExtra(constants.KEY_ExpenseCreateDataModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPrefilled() {

        getSupportActionBar().setTitle(mDate);
        mTvPlaceVisit.setText(mPlaces);

        // Read-only mode disables all sixteen amount fields and the remark and removes both
        // buttons, so onSave cannot be reached.
        if (!isUserCanEdit) {
            mEtSelfPaidTransport.setEnabled(false);
            mEtCompanyPaidTransport.setEnabled(false);

            mEtSelfPaidHotel.setEnabled(false);
            mEtCompanyPaidHotel.setEnabled(false);

            mEtSelfPaidConvense.setEnabled(false);
            mEtCompanyPaidConvense.setEnabled(false);

            mEtSelfPaidFood.setEnabled(false);
            mEtCompanyPaidFood.setEnabled(false);

            mEtDailyAllownceSelfPaid.setEnabled(false);
            mEtDailyAllownceCompanyPaid.setEnabled(false);

            mEtSelfPAidCommunication.setEnabled(false);
            mEtCompanyPaidCommunication.setEnabled(false);

            mEtSelfPaidStationary.setEnabled(false);
            mEtCompanyPaidStationary.setEnabled(false);

            mEtSelfPaidOther.setEnabled(false);
            mEtComapnyPaidOther.setEnabled(false);

            mEtRemark.setEnabled(false);
            mBtnSave.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);


        }
        // Each setText fires onTextChanged, so the totals are recomputed up to sixteen times in
        // this block.
        if (mExpenseCreateDataModel != null) {

            mEtSelfPaidTransport.setText(mExpenseCreateDataModel.getTCOST());
            mEtCompanyPaidTransport.setText(mExpenseCreateDataModel.getCTCOT());

            mEtSelfPaidHotel.setText(mExpenseCreateDataModel.getHOTEL());
            mEtCompanyPaidHotel.setText(mExpenseCreateDataModel.getCHOTEL());

            mEtSelfPaidConvense.setText(mExpenseCreateDataModel.getCONVEYANCE());
            mEtCompanyPaidConvense.setText(mExpenseCreateDataModel.getCCONVEYANCE());

            mEtSelfPaidFood.setText(mExpenseCreateDataModel.getFOOD());
            mEtCompanyPaidFood.setText(mExpenseCreateDataModel.getCFOOD());

            mEtDailyAllownceSelfPaid.setText(mExpenseCreateDataModel.getDALLOWANCE());
            mEtDailyAllownceCompanyPaid.setText(mExpenseCreateDataModel.getCDALLOWANCE());

            mEtSelfPAidCommunication.setText(mExpenseCreateDataModel.getCOMM());
            mEtCompanyPaidCommunication.setText(mExpenseCreateDataModel.getCCOMM());

            mEtSelfPaidStationary.setText(mExpenseCreateDataModel.getSTARY());
            mEtCompanyPaidStationary.setText(mExpenseCreateDataModel.getCSTARY());

            mEtSelfPaidOther.setText(mExpenseCreateDataModel.getOTHERS());
            mEtComapnyPaidOther.setText(mExpenseCreateDataModel.getCOTHERS());

            mEtRemark.setText(mExpenseCreateDataModel.getCREMARKS());

        }
        // Needed when no model was passed: then no setText ran, and the total views would
        // otherwise stay as the layout left them.
        setBalance();
    }


    @Override
    public void onClick(View view) {
        // btnReset acts as cancel. Calling finish without setResult returns RESULT_CANCELED to the
        // caller and discards the edits.
        switch (view.getId()) {
            case R.id.btnSave:
                onSave();
                break;
            case R.id.btnReset:
                finish();
                break;

        }
    }

    private void onSave() {
        // A new model is created when none was passed, so a date with no earlier expenses can
        // still be saved.
        if (mExpenseCreateDataModel == null) {
            mExpenseCreateDataModel = new ExpenseCreateDataModel();
        }
        // Fields are stored as the text typed, not as the rounded parsed numbers. An empty field
        // is stored as an empty string.
        mExpenseCreateDataModel.setTCOST(mEtSelfPaidTransport.getText().toString());
        mExpenseCreateDataModel.setCTCOT(mEtCompanyPaidTransport.getText().toString());

        mExpenseCreateDataModel.setHOTEL(mEtSelfPaidHotel.getText().toString());
        mExpenseCreateDataModel.setCHOTEL(mEtCompanyPaidHotel.getText().toString());

        mExpenseCreateDataModel.setCONVEYANCE(mEtSelfPaidConvense.getText().toString());
        mExpenseCreateDataModel.setCCONVEYANCE(mEtCompanyPaidConvense.getText().toString());

        mExpenseCreateDataModel.setFOOD(mEtSelfPaidFood.getText().toString());
        mExpenseCreateDataModel.setCFOOD(mEtCompanyPaidFood.getText().toString());

        mExpenseCreateDataModel.setDALLOWANCE(mEtDailyAllownceSelfPaid.getText().toString());
        mExpenseCreateDataModel.setCDALLOWANCE(mEtDailyAllownceCompanyPaid.getText().toString());

        mExpenseCreateDataModel.setCOMM(mEtSelfPAidCommunication.getText().toString());
        mExpenseCreateDataModel.setCCOMM(mEtCompanyPaidCommunication.getText().toString());

        mExpenseCreateDataModel.setSTARY(mEtSelfPaidStationary.getText().toString());
        mExpenseCreateDataModel.setCSTARY(mEtCompanyPaidStationary.getText().toString());

        mExpenseCreateDataModel.setOTHERS(mEtSelfPaidOther.getText().toString());
        mExpenseCreateDataModel.setCOTHERS(mEtComapnyPaidOther.getText().toString());

        mExpenseCreateDataModel.setCREMARKS(mEtRemark.getText().toString());

        Intent intent = new Intent(ActivityExpenseCreateByDate.this, DashboardActivity.class);
        intent.putExtra(constants.KEY_ExpenseCreateDataModel, mExpenseCreateDataModel);
        // Only the self-paid total is returned, as text such as "150.5" from
        // String.valueOf(double).
        intent.putExtra(constants.KEY_TOTAL, String.valueOf(mTotalSelfPaid));
        intent.putExtra(constants.KEY_date, mDate);
       // The intent names DashboardActivity but is never started. It serves only as result data
       // for the activity that started this one for a result.
       setResult(Activity.RESULT_OK,intent);
        finish();

    }


    private void setBalance() {
        // Order matters: setTotalBalance reads mTotalSelfPaid, so setSelfPaidTotal must run before
        // it.
        setSelfPaidTotal();
        setCompanyPaidTotal();
        setTotalBalance();

    }

    private void setSelfPaidTotal() {

        // Sums the eight self-paid fields. Each goes through getDoubleFromString, so a blank or
        // non-numeric field counts as 0.
        mTotalSelfPaid = getDoubleFromString(mEtSelfPaidTransport.getText().toString()) + getDoubleFromString(mEtSelfPaidHotel.getText().toString()) + getDoubleFromString(mEtSelfPaidFood.getText().toString())
                + getDoubleFromString(mEtDailyAllownceSelfPaid.getText().toString()) + getDoubleFromString(mEtSelfPAidCommunication.getText().toString())
                + getDoubleFromString(mEtSelfPaidStationary.getText().toString()) + getDoubleFromString(mEtSelfPaidOther.getText().toString()) + getDoubleFromString(mEtSelfPaidConvense.getText().toString());
        // The sum is rounded to two decimals, so 0.1 + 0.2 shows as 0.3.
        mTotalSelfPaid = Math.round(mTotalSelfPaid * 100) / 100.0;
        mTvSelfPaidTotal.setText(String.valueOf(mTotalSelfPaid));
    }

    private void setCompanyPaidTotal() {

        // Same sum over the eight company-paid fields, rounded the same way. For example, 10.456
        // becomes Math.round(1045.6) = 1046 and is shown as 10.46.
        mToatalCompanyPaid = getDoubleFromString(mEtCompanyPaidTransport.getText().toString()) + getDoubleFromString(mEtCompanyPaidHotel.getText().toString()) + getDoubleFromString(mEtCompanyPaidFood.getText().toString())
                + getDoubleFromString(mEtCompanyPaidCommunication.getText().toString()) + getDoubleFromString(mEtCompanyPaidStationary.getText().toString()) + getDoubleFromString(mEtComapnyPaidOther.getText().toString())
                + getDoubleFromString(mEtCompanyPaidConvense.getText().toString()) + getDoubleFromString(mEtDailyAllownceCompanyPaid.getText().toString());
        mToatalCompanyPaid = Math.round(mToatalCompanyPaid * 100) / 100.0;
        mTvCompanyPaidTotal.setText(String.valueOf(mToatalCompanyPaid));
    }

    private void setTotalBalance() {
        // The balance due shown is the self-paid total alone; the company-paid total does not
        // enter it.
        mTvTotalAmount.setText(String.valueOf(mTotalSelfPaid));
    }

    // Parses and rounds to two decimals; 0 when the text is not a number
    private Double getDoubleFromString(String string) {
        // Starts at 0.0, so the result is never null. An empty field makes parseDouble throw
        // NumberFormatException and 0.0 is returned, the same as for "abc".
        Double d = 0.0;
        try {
            // parseDouble also accepts surrounding spaces and forms such as "1e3", which gives
            // 1000.0.
            d = Double.parseDouble(string);
            DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            // DecimalFormat rounds half-even, so 0.125 gives 0.12 and 0.375 gives 0.38. It always
            // writes a dot decimal separator, so valueOf can read the result back.
            d = Double.valueOf(decimalFormat.format(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every keystroke in any of the sixteen amount fields, including the setText calls
        // made while prefilling.
        setBalance();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
