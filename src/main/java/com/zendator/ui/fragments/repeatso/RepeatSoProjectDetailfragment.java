/*
 * Shows the project-detail step of a repeat sales order and reads it back. On the first view
 * creation it fills the form from the order passed in the arguments. The hosting activity then
 * calls getProjectDetailData to collect the values and checkProjectDetailValidation to check them.
 * setMandatoryFields sets mandatoryFlag, which decides whether the "_man" pair of project name and
 * location fields or the plain pair is read and checked. The incoterm spinner is filled from the
 * application's incoterm table and preselected by code. Each validation failure shows a toast and
 * asks the activity to switch to page 1.
 */
package com.zendator.ui.fragments.repeatso;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.IncoTermModel;
import com.zendator.models.salesorder.SalesOrderNewModelResponse;
import com.zendator.models.salesorder.projectdetails.SalesProjectDetailModel;
import com.zendator.ui.activities.RepeatSalesOrderActivity;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.DecimalDigitsInputFilter;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fragment at position 1 of RepeatSoViewPagerAdapter, which passes the order under the key read in
 * onCreateView.
 */
public class RepeatSoProjectDetailfragment extends EverestBaseFragment {
    private View mView;

    private TextView mEmployeeID;
    private EditText mProjectName;
    private EditText mLocation;
    private EditText mPoNumber;
    private TextView mPoDate;
    private EditText mEndCustSegement;
    private EditText mCompititorBrand;
    private EditText mCompititorPrice;
    private Spinner mIncoTerm;
    LoginModel mLoginModel;
    private EditText mEditTextRemark;
    EverestAppApplication mEverestAppApplication;
    RepeatSalesOrderActivity mEverestBaseActivity;
    ArrayList<IncoTermModel> incoTermArrayList;

    private EditText mProjectName_man;
    private EditText mLocation_man;

    LinearLayout mLLMandatoryView, mLLNonMandatoryView;
    LinearLayout mLLMandatoryView1, mLLNonMandatoryView1;
    /**
     * False until setMandatoryFields(true); getProjectDetailData and checkProjectDetailValidation
     * read the "_man" fields only while it is true.
     */
    public Boolean mandatoryFlag = false;
    private Spinner spProjectName;
    private String selectedProject;
    /**
     * Fixed choices for spProjectName; the selection is stored in selectedProject by the item
     * listener.
     */
    String[] predefinedProjectList = {"Specified Project – Govt", "Specified Project –  Non Govt", "Institutional OEM"};

    SalesOrderNewModelResponse mRepeatSalesOrderModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold the order under this key, because setValues dereferences it
        // without a null check; the adapter puts it only after setDataForManage has been given an
        // order.
        mRepeatSalesOrderModel = getArguments().getParcelable("sales_project_details_manage");
        mEverestBaseActivity = (RepeatSalesOrderActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // The inflated view is cached, so a later onCreateView on the same instance returns it as
        // is, without re-running initUi or setValues, and the user's edits survive.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_create_sales_order_project_detail, container, false);
            initUi(mView);
            // Only the first mandatory block is hidden here; the other three blocks keep their
            // layout visibility until setMandatoryFields runs.
            mLLMandatoryView.setVisibility(View.GONE);
            setValues(mRepeatSalesOrderModel);
        }

        return mView;
    }

    /**
     * Copies non-empty order values into the form, so an empty value leaves the field's default
     * (for example the PO date keeps today's date set in initUi); getDistrChan must not be null.
     */
    public void setValues(SalesOrderNewModelResponse Smodel) {
        if (!StringUtils.isNullOrEmpty(Smodel.getIncoterms1())) {
            setIncoTermSpinnerData(Smodel.getIncoterms1());
        } else {
            setIncoTermSpinnerData("");
        }

        // Distribution channel "10" fills the "_man" pair and any other channel fills the plain
        // pair, independent of mandatoryFlag, which decides the pair read back later.
        if (Smodel.getDistrChan().equalsIgnoreCase("10")) {
            if (!StringUtils.isNullOrEmpty(Smodel.getProjectName())) {
                mProjectName_man.setText(Smodel.getProjectName());
            }
            if (!StringUtils.isNullOrEmpty(Smodel.getProjectLoc())) {
                mLocation_man.setText(Smodel.getProjectLoc());
            }
        } else {
            if (!StringUtils.isNullOrEmpty(Smodel.getProjectName())) {
                mProjectName.setText(Smodel.getProjectName());
            }
            if (!StringUtils.isNullOrEmpty(Smodel.getProjectLoc())) {
                mLocation.setText(Smodel.getProjectLoc());
            }
        }

        if (!StringUtils.isNullOrEmpty(Smodel.getPurchNoC())) {
            mPoNumber.setText(Smodel.getPurchNoC());
        }
        if (!StringUtils.isNullOrEmpty(Smodel.getPurchDate())) {
            // The stored purchase date is reformatted for display, overwriting the default date
            // because setValues runs after initUi.
            mPoDate.setText(DateTimeUtil.getDateForShowinManageBeat(Smodel.getPurchDate()));
        }
        if (!StringUtils.isNullOrEmpty(Smodel.getSORemark())) {
            // The order's SO remark goes into the end-customer-segment field, which
            // getProjectDetailData returns as the customer segment.
            mEndCustSegement.setText(Smodel.getSORemark());
        }
        if (!StringUtils.isNullOrEmpty(Smodel.getComptBrand())) {
            mCompititorBrand.setText(Smodel.getComptBrand());
        }
        if (!StringUtils.isNullOrEmpty(Smodel.getComptPrice())) {
            mCompititorPrice.setText(Smodel.getComptPrice());
        }
    }

    /**
     * Binds views, wires the PO date picker and project spinner, limits the competitor price
     * input, defaults the PO date to today and shows the logged-in SAP id.
     */
    private void initUi(View mView) {
        mEmployeeID = (TextView) mView.findViewById(R.id.tvEmployeeID);
        mProjectName = (EditText) mView.findViewById(R.id.etProjectName);
        mLocation = (EditText) mView.findViewById(R.id.etLocation);
        mPoNumber = (EditText) mView.findViewById(R.id.etPONumber);
        mPoDate = (TextView) mView.findViewById(R.id.tvPoDate);
        mEndCustSegement = (EditText) mView.findViewById(R.id.etEndCustomerSegment);
        mCompititorBrand = (EditText) mView.findViewById(R.id.etCompetitorBrand);
        mCompititorPrice = (EditText) mView.findViewById(R.id.etCompetitorPrice);
        mIncoTerm = (Spinner) mView.findViewById(R.id.spinnerIncoTerm1);
        mEditTextRemark = (EditText) mView.findViewById(R.id.edit_remarks);
        spProjectName = (Spinner) mView.findViewById(R.id.spProjectName);
        ArrayAdapter<String> projectListData = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, predefinedProjectList);
        projectListData.setDropDownViewResource(R.layout.spinner_item);
        spProjectName.setAdapter(projectListData);
        mPoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datePicker");
                newFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar now = Calendar.getInstance();
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.YEAR, year);
                        // monthOfYear arrives from DatePicker zero-based (January is 0) and is
                        // passed as is to DateTimeUtil.getDateToDisplay.
                        mPoDate.setText(DateTimeUtil.getDateToDisplay(year, monthOfYear, dayOfMonth));
                    }
                });
            }
        });

        spProjectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedProject = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Competitor price input goes through the project's decimal filter, so only values it
        // accepts can be typed.
        mCompititorPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 2)});
        mProjectName_man = (EditText) mView.findViewById(R.id.etProjectName_man);
        mLocation_man = (EditText) mView.findViewById(R.id.etLocation_man);
        mLLMandatoryView = (LinearLayout) mView.findViewById(R.id.ll_mandatory_view);
        mLLNonMandatoryView = (LinearLayout) mView.findViewById(R.id.ll_non_mandatory_view);
        mLLMandatoryView1 = (LinearLayout) mView.findViewById(R.id.ll_mandatory_view1);
        mLLNonMandatoryView1 = (LinearLayout) mView.findViewById(R.id.ll_non_mandatory_view1);
        // Today's date in constants.DATE_FORMATTER_STYLE is the default PO date, so the PO-date
        // check passes even if the user never opens the picker.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
        String str = simpleDateFormat.format(calendar.getTime());

        mPoDate.setText(str);

        // Employee ID comes from the login response, not from the order being repeated.
        if (!StringUtils.isNullOrEmpty(mLoginModel.getSapId())) {
            mEmployeeID.setText(mLoginModel.getSapId().toString());
        }
    }

    /**
     * Selects the incoterm whose code (getInco1) matches incoName, ignoring case. If
     * several match, the last one wins. With no match or an empty name, the first entry is
     * selected. The adapter is rebuilt from the incoterm table on every call.
     */
    private void setIncoTermSpinnerData(String incoName) {
        // Starting at 0 means an empty or unmatched name selects the first incoterm.
        int index = 0;
        incoTermArrayList = mEverestAppApplication.mIncoTermSetTable.getAllDataSet().getResult();
        for (int idx = 0; idx < incoTermArrayList.size(); idx++) {
            if (incoTermArrayList.get(idx).getInco1().equalsIgnoreCase(incoName)) {
                index = idx;
            }
        }

        ArrayAdapter<IncoTermModel> spinner_adapter = new ArrayAdapter<IncoTermModel>(getActivity(),
                android.R.layout.simple_spinner_item, incoTermArrayList);
        spinner_adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mIncoTerm.setAdapter(spinner_adapter);
        mIncoTerm.setSelection(index);
    }

    /**
     * Builds a new model from the current field text each call; blank fields are left unset rather
     * than set to empty strings, and the project name and location come from the pair chosen by
     * mandatoryFlag.
     */
    public SalesProjectDetailModel getProjectDetailData() {
        SalesProjectDetailModel mSalesProjectDetailModel = new SalesProjectDetailModel();
        if (!StringUtils.isNullOrEmpty(mEmployeeID.getText().toString())) {
            mSalesProjectDetailModel.setEmoloyeeId(mEmployeeID.getText().toString());
        }

        if (!StringUtils.isNullOrEmpty(mPoNumber.getText().toString())) {
            mSalesProjectDetailModel.setPOnumber(mPoNumber.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mPoDate.getText().toString())) {
            mSalesProjectDetailModel.setPOdate(mPoDate.getText().toString());
        }

        if (!StringUtils.isNullOrEmpty(mEndCustSegement.getText().toString())) {
            mSalesProjectDetailModel.setCustomerSegement(mEndCustSegement.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mCompititorBrand.getText().toString())) {
            mSalesProjectDetailModel.setCompetitorName(mCompititorBrand.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mCompititorPrice.getText().toString())) {
            mSalesProjectDetailModel.setCompetitorPrice(mCompititorPrice.getText().toString());
        }
        if (mandatoryFlag) {
            if (!StringUtils.isNullOrEmpty(mProjectName_man.getText().toString())) {
                mSalesProjectDetailModel.setProjectName(mProjectName_man.getText().toString());
            }
            if (!StringUtils.isNullOrEmpty(mLocation_man.getText().toString())) {
                mSalesProjectDetailModel.setLocation(mLocation_man.getText().toString());
            }

        } else {
            if (!StringUtils.isNullOrEmpty(mProjectName.getText().toString())) {
                mSalesProjectDetailModel.setProjectName(mProjectName.getText().toString());
            }
            if (!StringUtils.isNullOrEmpty(mLocation.getText().toString())) {
                mSalesProjectDetailModel.setLocation(mLocation.getText().toString());
            }
        }

        // The incoterm code (getInco1) is sent, the same code setIncoTermSpinnerData matches on.
        if (mIncoTerm.getSelectedItem() != null && !StringUtils.isNullOrEmpty((((IncoTermModel) mIncoTerm.getSelectedItem()).getInco1()))) {
            mSalesProjectDetailModel.setIncome(((IncoTermModel) mIncoTerm.getSelectedItem()).getInco1().toString());
        }
        if (!StringUtils.isNullOrEmpty(mEditTextRemark.getText().toString())) {
            mSalesProjectDetailModel.setSplRemarks(mEditTextRemark.getText().toString());
        }

        return mSalesProjectDetailModel;
    }

    /**
     * Must be called after onCreateView, since the layouts are null before initUi; true shows both
     * mandatory blocks and hides both non-mandatory ones, false does the reverse.
     */
    public void setMandatoryFields(Boolean isSpecial) {
        if (isSpecial) {
            mandatoryFlag = isSpecial;
            mLLMandatoryView.setVisibility(View.VISIBLE);
            mLLNonMandatoryView.setVisibility(View.GONE);
            mLLMandatoryView1.setVisibility(View.VISIBLE);
            mLLNonMandatoryView1.setVisibility(View.GONE);
        } else {
            mandatoryFlag = isSpecial;
            mLLMandatoryView.setVisibility(View.GONE);
            mLLNonMandatoryView.setVisibility(View.VISIBLE);
            mLLMandatoryView1.setVisibility(View.GONE);
            mLLNonMandatoryView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks in order incoterm, PO date, PO number, then project name and location only when
     * mandatoryFlag is true, stopping at the first failure; competitor fields, segment and remarks
     * are never checked.
     */
    public Boolean checkProjectDetailValidation() {
        IncoTermModel incoTermModel = ((IncoTermModel) mIncoTerm.getSelectedItem());

        // The selected item is null when the spinner is empty, for example when the incoterm table
        // has no rows.
        if (incoTermModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_income));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(1);
            return false;
        }

        if (StringUtils.isNullOrEmpty(mPoDate.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_po_date));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(1);
            return false;
        }
        if (StringUtils.isNullOrEmpty(mPoNumber.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_po_number));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(1);
            return false;
        }
        if (mandatoryFlag) {
            if (StringUtils.isNullOrEmpty(mProjectName_man.getText().toString())) {
                ToastUtils.showToast(getActivity(), getString(R.string.validate_project_name));
                ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(1);
                return false;
            }
            if (StringUtils.isNullOrEmpty(mLocation_man.getText().toString())) {
                ToastUtils.showToast(getActivity(), getString(R.string.validate_project_location));
                ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(1);
                return false;
            }
        }


        // Reached only when every applicable check passed; no toast or page switch happens.
        return true;


    }
}
