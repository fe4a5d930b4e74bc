/*
 * Shows and collects the project-detail page of a sales order: PO number and date, employee id,
 * competitor brand and price, Inco term, project name or type, location and remarks. onCreateView
 * inflates the layout once and wires listeners in initUi. In manage mode it fills read-only values
 * from the parcelled SalesProjectDetailModel; in create mode it restores a draft from shared
 * preferences, which text watchers on several fields keep updated as the user types.
 * setMandatoryFields or setMandatoryField switch between two layouts and set mandatoryFlag. That
 * flag, together with CreateSalesOrderHeaderFragment.boardpanelSelected and the dashboard's
 * distribution channel, read at call time, decides which name and location fields
 * checkProjectDetailValidation checks and getProjectDetailData reads.
 */
package com.zendator.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.db.weekleydatasettables.IncoTermSetTable;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.IncoTermModel;
import com.zendator.models.salesorder.projectdetails.SalesProjectDetailModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.ManageSalesOrderActivity;
import com.zendator.utils.CreateSoConstants;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.DecimalDigitsInputFilter;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Runs in two modes picked from the arguments in onCreateView: create mode, hosted by
 * DashboardActivity, and manage mode, hosted by ManageSalesOrderActivity. Several fields below are
 * only assigned in one of the two.
 */
public class CreateSalesOrderProjectDetailFragment extends EverestBaseFragment {
    /**
     * Kept across onCreateView calls. When it is already set, the layout is not inflated again and
     * initUi and the manage-mode setup are skipped, so the existing widgets, listeners and typed
     * text are returned as they are.
     */
    private View mView;
    //UI Compunents

    // Temm No & other info
    private TextView mEmployeeID;
    // Enduser Order Reference & Date (PO)
    private TextView mPoDate;
    // Enduser Details
    private EditText mCompititorBrand, mEndCustSegement, mCompititorPrice;
    //MANDATORY
    private EditText mProjectName_man, mLocation_man;
    //NON MANDATORY
    private EditText mProjectName, mLocation;
    /**
     * Only one of these two activity references is assigned, depending on isCommingFromManage; the
     * other stays null.
     */
    DashboardActivity mEverestBaseActivity;
    ManageSalesOrderActivity mManageSalesOrderActivity;
    EverestAppApplication mEverestAppApplication;
    /**
     * Parcelled order read from the arguments in manage mode; it stays null in create mode.
     */
    SalesProjectDetailModel manageProjectDetailsOrder;
    LoginModel mLoginModel;
    private Spinner mIncoTerm,spProjectName;
    /**
     * Backs the Inco term spinner. In create mode it holds the table's data set, with its first
     * two entries swapped when there are more than two. In manage mode it holds the order's single
     * term. setUserVisibleHint reads it again each time the page is shown.
     */
    ArrayList<IncoTermModel> incoTermArrayList;

    IncoTermSetTable incoTermTable;
    private EditText mEditTextRemark;
    /**
     * When true, the project name and location come from the mandatory layout or the project-type
     * spinner; when false, from the non-mandatory mProjectName and mLocation. Only
     * setMandatoryFields and setMandatoryField assign it, and setManageValues,
     * getProjectDetailData and checkProjectDetailValidation read it.
     */
    public Boolean mandatoryFlag = false;
    LinearLayout mLLMandatoryView, mLLNonMandatoryView, mLLMandatoryView1, mLLNonMandatoryView1;
    private EditText mPoNumber;
    private TextView txt_po;
    /**
     * Project-type choices used when the header's board panel flag is set; predefinedProjectList2
     * is used otherwise. The chosen string is sent as the project name.
     */
    String[] predefinedProjectList =
            {"Specified Project – Govt","Specified Project –  Non Govt","Institutional OEM"};
    String[] predefinedProjectList2=
            {"Poultry & Animal Husbandry","Contractor & Fabricator","Cooperative Societies","Charities & Trusts",
                    "Warehousing ","Other"};

    /**
     * True when the arguments carry order_comming_from_manage. It disables editing in onCreateView
     * and stops all but one text watcher from writing draft values to preferences.
     */
    Boolean isCommingFromManage = false;
    ArrayAdapter<String> projectArrayAdapter=null;
    TextView projecttitle;
    /**
     * Last string picked in spProjectName. It stays null until the listener fires and is not
     * cleared when the adapter is replaced.
     */
    String selectedProject;
    String[] projectNameList = new String[]{"x", "y", "z"};

    /**
     * Holds either an empty string or "C4C", set by the CRM switch. It prefixes the PO number in
     * getProjectDetailData and makes the account id required in checkProjectDetailValidation.
     */
    private String Flag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without them the fragment runs in create mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCommingFromManage = bundle.getBoolean("order_comming_from_manage");
        }
        if (isCommingFromManage) {
            mManageSalesOrderActivity = (ManageSalesOrderActivity) getActivity();
            mEverestAppApplication = mManageSalesOrderActivity.getEverestApplication();
            // getArguments is non-null here because the manage flag can only be true after being
            // read from the bundle above.
            manageProjectDetailsOrder = getArguments().getParcelable("sales_project_details_manage");
        } else {
            mEverestBaseActivity = (DashboardActivity) getActivity();
            mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        }
        // Must come before initUi, which reads the SAP id from this login model.
        mLoginModel=mEverestAppApplication.getmLoginResponse();
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_create_sales_order_project_detail, container, false);
            initUi(mView);
            // setManageValues must run before setIncoTermSpinnerData. It fills incoTermArrayList
            // with the order's single term, and in manage mode setIncoTermSpinnerData does not load
            // from the table, so that one term is all the spinner gets.
            if (isCommingFromManage && manageProjectDetailsOrder != null) {
                setManageValues(manageProjectDetailsOrder);
                // An order opened from manage is shown read-only: the fields below are disabled
                // and the mandatory section is hidden. The PO date view, CRM switch and
                // project-type spinner are not disabled here.
                mEmployeeID.setEnabled( false);
                mProjectName.setEnabled(false);
                mLocation.setEnabled(false);
                mPoNumber.setEnabled(false);

                et_acc_id.setEnabled(false);
                mEndCustSegement.setEnabled(false);
                mCompititorBrand.setEnabled(false);
                mCompititorPrice.setEnabled(false);
                mIncoTerm.setEnabled(false);
                mProjectName_man.setEnabled(false);
                mLocation_man.setEnabled(false);
                mEditTextRemark.setEnabled(false);
                mLLMandatoryView.setVisibility(View.GONE);

            }
            // In create mode this call loads the terms from the table and reselects the term saved
            // in preferences.
            setIncoTermSpinnerData("");
        }
        if (!isCommingFromManage) {
            // Runs on every onCreateView in create mode, even when mView was reused, so saved
            // preference values overwrite what the widgets show. Each setText fires that field's
            // watcher, which writes the same value back.
            setCacheValues();
        }
        return mView;
    }

    String lorryType = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The lorry type comes from preferences written elsewhere; only its "Z000" prefix
            // matters here.
            lorryType = Helper.getPreferences(getActivity(), CreateSoConstants.LORRYTYPE);
            Log.d("LorryType", lorryType);

            int size = incoTermArrayList.size();
            // With a Z000 lorry type and more than two terms, only positions 1 and 2 are offered.
            // Example: table order A, B, C becomes B, A, C after the swap in
            // setIncoTermSpinnerData, so the spinner shows A and C. With two or fewer terms, or in
            // manage mode where the list holds one term, the full list is shown.
            if (lorryType.startsWith("Z000")&&size>2) {
                ArrayList<IncoTermModel> incoTermModels = new ArrayList<IncoTermModel>();
                incoTermModels.add(incoTermArrayList.get(1));
                incoTermModels.add(incoTermArrayList.get(2));
                ArrayAdapter<IncoTermModel> adapter = new ArrayAdapter<IncoTermModel>(getActivity(), android.R.layout.simple_spinner_item, incoTermModels);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
                // Setting a new adapter drops the selection set in setIncoTermSpinnerData. The
                // spinner is also re-enabled every time the page becomes visible.
                mIncoTerm.setAdapter(adapter);
                mIncoTerm.setEnabled(true);
            } else {
                // Same adapter setup as setIncoTermSpinnerData, applied to the full list.
                ArrayAdapter<IncoTermModel> adapter = new ArrayAdapter<IncoTermModel>(getActivity(), android.R.layout.simple_spinner_item, incoTermArrayList);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
                mIncoTerm.setAdapter(adapter);

                mIncoTerm.setEnabled(true);
            }

        }
    }

    /**
     * Restores the create-mode draft from preferences. PROJECTNAME fills both name fields and
     * LOCATION fills only the non-mandatory mLocation; mLocation_man and the customer segment are
     * not restored. A key with no saved value leaves its field unchanged.
     */
    private void setCacheValues() {

        if (Helper.getPreferences(getActivity(), CreateSoConstants.PROJECTNAME)!=null) {
            mProjectName_man.setText(Helper.getPreferences(getActivity(), CreateSoConstants.PROJECTNAME));
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.LOCATION)!=null) {
            mLocation.setText(Helper.getPreferences(getActivity(), CreateSoConstants.LOCATION));
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.PONUM)!=null) {
            mPoNumber.setText(Helper.getPreferences(getActivity(), CreateSoConstants.PONUM));
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.COMPPRICE)!=null) {
            mCompititorPrice.setText(Helper.getPreferences(getActivity(), CreateSoConstants.COMPPRICE));
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.COMPBRAND)!=null) {
            mCompititorBrand.setText(Helper.getPreferences(getActivity(), CreateSoConstants.COMPBRAND));
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.PROJECTNAME)!=null) {
            mProjectName.setText(Helper.getPreferences(getActivity(), CreateSoConstants.PROJECTNAME));
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.REMARKS)!=null) {
            mEditTextRemark.setText(Helper.getPreferences(getActivity(), CreateSoConstants.REMARKS));
        }

    }

    /**
     * Which pair of name/location fields is filled depends on mandatoryFlag at call time. Each
     * setText below fires that field's watcher, if it has one, but in manage mode the watchers
     * skip the saved preferences.
     */
    public void setManageValues(SalesProjectDetailModel salesManageOrderDetail) {
        // The Inco list is replaced by one entry built from the order's term, or by a blank entry
        // when the order has none, so the spinner shows the order's value without loading the
        // table.
        if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getIncome())) {
            incoTermArrayList = new ArrayList<>();
            incoTermArrayList.add(new IncoTermModel(salesManageOrderDetail.getIncome().toString(), " "));
        } else {
            incoTermArrayList = new ArrayList<>();
            incoTermArrayList.add(new IncoTermModel(" ", " "));
        }

        // mandatoryFlag is false here unless setMandatoryFields or setMandatoryField ran earlier,
        // so by default the non-mandatory fields receive the values.
        if (!mandatoryFlag) {
            if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getProjectName())) {
                mProjectName.setText(salesManageOrderDetail.getProjectName());
            }
            if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getLocation())) {
                mLocation.setText(salesManageOrderDetail.getLocation());
            }
        } else {
            if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getProjectName())) {
                mProjectName_man.setText(salesManageOrderDetail.getProjectName());
            }
            if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getLocation())) {
                mLocation_man.setText(salesManageOrderDetail.getLocation());
            }
        }
        if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getPOnumber())) {
            mPoNumber.setText(salesManageOrderDetail.getPOnumber());
        }
        if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getPOdate())) {
            // Replaces the date of today that initUi wrote into the PO date view.
            mPoDate.setText(salesManageOrderDetail.getPOdate());
        }
        if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getCustomerSegement())) {
            mEndCustSegement.setText(salesManageOrderDetail.getCustomerSegement());
        }
        if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getCompetitorName())) {
            mCompititorBrand.setText(salesManageOrderDetail.getCompetitorName());
        }
        if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getCompetitorPrice())) {
            mCompititorPrice.setText(salesManageOrderDetail.getCompetitorPrice());
        }
        if (!StringUtils.isNullOrEmpty(salesManageOrderDetail.getSplRemarks())) {
            mEditTextRemark.setText(salesManageOrderDetail.getSplRemarks());
        }

    }

    /**
     * Account id row and field, shown only in CRM mode. The field's text is appended to the PO
     * number and is required by validation when Flag is C4C.
     */
    private LinearLayout ll_accountID;
    private EditText et_acc_id;
    private void initUi(View view) {

        //  for edit text fields
        mEmployeeID = (TextView) view.findViewById(R.id.tvEmployeeID);
        mProjectName = (EditText) view.findViewById(R.id.etProjectName);
        spProjectName = view.findViewById(R.id.spProjectName);
        // Read once when the view is built; setMandatoryFields reads the static again and rebuilds
        // the project list from its current value.
        boolean boardpanelSelected=CreateSalesOrderHeaderFragment.boardpanelSelected;
        ll_accountID = (LinearLayout)view.findViewById(R.id.ll_accountID);
        Switch refCRM = (Switch)view.findViewById(R.id.switchRef_CRM);
        et_acc_id = (EditText)view.findViewById(R.id.et_acc_id);
        TextView txt_crm = view.findViewById(R.id.txt_crm);
        txt_po = view.findViewById(R.id.txt_po);

        mPoNumber = view.findViewById(R.id.etPONumber);
         // The CRM switch is shown only when the saved division contains "10" or "20" as a
         // substring. With no saved division, its visibility stays as the layout defines it.
         if (Helper.getPreferences(getActivity(), CreateSoConstants.DIVISION)!=null) {
             String div=Helper.getPreferences(getActivity(), CreateSoConstants.DIVISION);
             if (div.contains("10") || div.contains("20")) {
                 refCRM.setVisibility(View.VISIBLE);
                 txt_crm.setVisibility(View.VISIBLE);
             } else {
                 refCRM.setVisibility(View.GONE);
                 txt_crm.setVisibility(View.GONE);
             }
         }

        refCRM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on sets the C4C prefix, shows the account id row, limits the
                // PO field to numbers and relabels it; turning it off reverses all four. Text
                // already typed in either field is kept.
                if(isChecked){
                    Flag="C4C";
                    ToastUtils.showToast(getActivity(), "Switch to CRM", Toast.LENGTH_SHORT);
                    ll_accountID.setVisibility(View.VISIBLE);
                    mPoNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txt_po.setText(R.string.sqNumber);

                }else{
                    Flag = "";
                    ToastUtils.showToast(getActivity(), "Switch to Ref No.", Toast.LENGTH_SHORT);
                    ll_accountID.setVisibility(View.GONE);
                    mPoNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    txt_po.setText(R.string.poNumber);

                }
            }
        });
        // The same project list choice is made again in setMandatoryFields.
        if(boardpanelSelected==true){
            projectArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, predefinedProjectList);
        }else {
            projectArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, predefinedProjectList2);
        }

         projectArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
         projecttitle=(TextView)view.findViewById(R.id.projecttitle);
        spProjectName.setAdapter(projectArrayAdapter);
        
        spProjectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the item text, which getProjectDetailData sends as the project name and
                // validation requires when the spinner is in use.
                selectedProject = (String) adapterView.getItemAtPosition(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mLocation = (EditText) view.findViewById(R.id.etLocation);

        mLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Draft values are written to preferences on every text change, in create mode
                // only; setCacheValues later restores them.
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.LOCATION, charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // In CRM mode this field holds the number that becomes the C4C-prefixed PO value.
        mPoNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.PONUM, charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPoDate = (TextView) view.findViewById(R.id.tvPoDate);

        mEndCustSegement = (EditText) view.findViewById(R.id.etEndCustomerSegment);
        mCompititorBrand = (EditText) view.findViewById(R.id.etCompetitorBrand);
        // Opens a date dialog; the chosen day replaces the PO date text, built by
        // DateTimeUtil.getDateToDisplay from the picked year, month and day.
        mPoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment dateDialog = new DatePickerFragment();
                dateDialog.show(getFragmentManager(), "datePicker");
                dateDialog.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                        Calendar c = Calendar.getInstance();
                        Calendar newDate = Calendar.getInstance();
                        c.set(Calendar.DAY_OF_MONTH, mDay);
                        c.set(Calendar.MONTH, mMonth);
                        c.set(Calendar.YEAR, mYear);
                        mPoDate.setText(DateTimeUtil.getDateToDisplay(mYear, mMonth, mDay));
                    }
                });
            }
        });

        mCompititorBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.COMPBRAND, charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCompititorPrice = (EditText) view.findViewById(R.id.etCompetitorPrice);

        mIncoTerm = (Spinner) view.findViewById(R.id.spinnerIncoTerm1);
        mIncoTerm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The term's toString() is stored; setIncoTermSpinnerData later splits it on "/" and
                // matches it by the same string.
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.INCOTERM, parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spProjectName = (Spinner) view.findViewById(R.id.spProjectName);

        // The price text passes through DecimalDigitsInputFilter before the watcher below stores
        // it.
        mCompititorPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 2)});
        mCompititorPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.COMPPRICE, charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mProjectName_man = (EditText) view.findViewById(R.id.etProjectName_man);

        mProjectName_man.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Unlike the other watchers, this one has no manage-mode check. PROJECTNAME is
                // written whenever this field changes, including when setManageValues fills it in
                // mandatory mode.
                Helper.setPreferences(getActivity(), CreateSoConstants.PROJECTNAME, charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // mLocation_man has no watcher, so its text is not kept as a draft.
        mLocation_man = (EditText) view.findViewById(R.id.etLocation_man);
        mLLMandatoryView = (LinearLayout) view.findViewById(R.id.ll_mandatory_view);
        mLLNonMandatoryView = (LinearLayout) view.findViewById(R.id.ll_non_mandatory_view);
        mLLMandatoryView1 = (LinearLayout) view.findViewById(R.id.ll_mandatory_view1);
        mLLNonMandatoryView1 = (LinearLayout) view.findViewById(R.id.ll_non_mandatory_view1);
        mEditTextRemark = (EditText) view.findViewById(R.id.edit_remarks);
        mEditTextRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.REMARKS, charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The PO date defaults to today in the constants.DATE_FORMATTER_STYLE pattern;
        // setManageValues and the date picker replace it.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
        String formattedDate = df.format(c.getTime());
        mPoDate.setText(formattedDate);

        // Employee id shows the login's SAP id and stays blank when that id is null or empty;
        // getProjectDetailData then leaves it unset.
        if (!StringUtils.isNullOrEmpty(mLoginModel.getSapId())) {
            mEmployeeID.setText(mLoginModel.getSapId().toString());
        }


    }

    /**
     * Builds the Inco term spinner from incoTermArrayList and reselects the term saved in
     * preferences.
     */
    private void setIncoTermSpinnerData(String inco) {
        if (!isCommingFromManage) {
            incoTermArrayList = mEverestAppApplication.mIncoTermSetTable.getAllDataSet().getResult();
            // In create mode the first two terms swap places when there are more than two.
            // Example: A, B, C becomes B, A, C; a two-term list keeps its order.
            if(incoTermArrayList.size()>2){
                Collections.swap(incoTermArrayList,1,0);
            }
        }
        // A null list is replaced with one blank term, so the adapter always has an entry.
        if (incoTermArrayList == null) {
            incoTermArrayList = new ArrayList<>();
            incoTermArrayList.add(new IncoTermModel(" ", " "));
        }
        ArrayAdapter<IncoTermModel> adapter = new ArrayAdapter<IncoTermModel>(getActivity(), android.R.layout.simple_spinner_item, incoTermArrayList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mIncoTerm.setAdapter(adapter);
        if (Helper.getPreferences(getActivity(), CreateSoConstants.INCOTERM) != null) {
            String incoValue = Helper.getPreferences(getActivity(), CreateSoConstants.INCOTERM);
            // A saved value "X/Y" yields a model with X and Y; a value without "/" yields a model
            // with only inco1 set.
            String[] incoterm = incoValue.split("/");
            IncoTermModel incoTermModel;
            if(incoterm.length > 1) {
                incoTermModel = new IncoTermModel(incoterm[0], incoterm[1]);
            }else {
                incoTermModel = new IncoTermModel();
                incoTermModel.setInco1(incoterm[0]);
            }
            if (!incoValue.equals(null)) {
                adapter.getPosition(incoTermModel);
                // Selection is by text. getIndex compares each item's toString with the whole
                // saved value, ignoring case, and falls back to position 0.
                mIncoTerm.setSelection(getIndex(mIncoTerm, incoValue));
            }

        }
    }

    /**
     * Copies the page into a new model. Empty text fields are left unset on the model.
     */
    public SalesProjectDetailModel getProjectDetailData() {
        SalesProjectDetailModel salesProjectDetailModel = new SalesProjectDetailModel();

        if (!StringUtils.isNullOrEmpty(mEmployeeID.getText().toString())) {
            salesProjectDetailModel.setEmoloyeeId(mEmployeeID.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mPoNumber.getText().toString())) {
            if (Flag.equalsIgnoreCase("C4C") && !StringUtils.isNullOrEmpty(et_acc_id.getText().toString())) {
                // The CRM flag is a plain prefix, and the account id is appended after "/"
                // in CRM mode when its field has text. Example: switch on, PO "123" and account "456" give
                // "C4C123/456"; switch off with the account empty gives "123".
                salesProjectDetailModel.setPOnumber(Flag+mPoNumber.getText().toString()+"/"+et_acc_id.getText().toString());
            }else {
                salesProjectDetailModel.setPOnumber(Flag+mPoNumber.getText().toString());
            }

        }
        if (!StringUtils.isNullOrEmpty(mPoDate.getText().toString())) {
            salesProjectDetailModel.setPOdate(mPoDate.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mEndCustSegement.getText().toString())) {
            salesProjectDetailModel.setCustomerSegement(mEndCustSegement.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mCompititorBrand.getText().toString())) {
            salesProjectDetailModel.setCompetitorName(mCompititorBrand.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mCompititorPrice.getText().toString())) {
            salesProjectDetailModel.setCompetitorPrice(mCompititorPrice.getText().toString());
        }
        // With mandatoryFlag set, the project type comes from the spinner and the location from
        // mLocation in two cases: the board panel flag is set and the channel is "10", or the
        // board panel flag is cleared. With the board panel flag and any other channel, the
        // mandatory text fields are used. Without mandatoryFlag, the non-mandatory name and
        // location are used.
        if (mandatoryFlag) {
            if (CreateSalesOrderHeaderFragment.boardpanelSelected == true && (((DashboardActivity) getActivity()).getDistChannel().equals("10"))) {
                if (!StringUtils.isNullOrEmpty(selectedProject)) {

                    salesProjectDetailModel.setProjectName(selectedProject);

                }
                if (!StringUtils.isNullOrEmpty(mLocation.getText().toString())) {
                    salesProjectDetailModel.setLocation(mLocation.getText().toString());
                }
            } else if (CreateSalesOrderHeaderFragment.boardpanelSelected==false) {

                if (!StringUtils.isNullOrEmpty(selectedProject)) {

                    salesProjectDetailModel.setProjectName(selectedProject);

                }
                if (!StringUtils.isNullOrEmpty(mLocation.getText().toString())) {
                    salesProjectDetailModel.setLocation(mLocation.getText().toString());
                }
            }else{
                if (!StringUtils.isNullOrEmpty(mProjectName_man.getText().toString())) {
                    salesProjectDetailModel.setProjectName(mProjectName_man.getText().toString());
                }
                if (!StringUtils.isNullOrEmpty(mLocation_man.getText().toString())) {

                    salesProjectDetailModel.setLocation(mLocation_man.getText().toString());
                }
            }
        } else {
            if (!StringUtils.isNullOrEmpty(mProjectName.getText().toString())) {
                salesProjectDetailModel.setProjectName(mProjectName.getText().toString());
            }
            if (!StringUtils.isNullOrEmpty(mLocation.getText().toString())) {

                salesProjectDetailModel.setLocation(mLocation.getText().toString());
            }


        }
        // Only inco1 of the selected term is sent; a missing selection or blank inco1 leaves the
        // term unset.
        if ((IncoTermModel) mIncoTerm.getSelectedItem() != null) {
            if (!StringUtils.isNullOrEmpty(((IncoTermModel) mIncoTerm.getSelectedItem()).getInco1())) {
                salesProjectDetailModel.setIncome(((IncoTermModel) mIncoTerm.getSelectedItem()).getInco1().toString());
            }
        }

        // Remarks are sent only when non-empty.
        if (!StringUtils.isNullOrEmpty(mEditTextRemark.getText().toString())) {
            salesProjectDetailModel.setSplRemarks(mEditTextRemark.getText().toString());
        }

        return salesProjectDetailModel;
    }




    /**
     * Rebuilds the project-type adapter from the current board panel flag, then switches layouts.
     * Example: called with false while boardpanelSelected is false, it shows the mandatory layout
     * and forces mandatoryFlag to true, so the spinner and its validation apply.
     */
    public void setMandatoryFields(Boolean mandatoryFlag) {
        boolean boardpanelSelected = CreateSalesOrderHeaderFragment.boardpanelSelected;
        if(boardpanelSelected==true){
            // The new adapter replaces the list, while selectedProject keeps the last pick until
            // the listener reports another.
            projectArrayAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_item,predefinedProjectList);
        }else {
            projectArrayAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_item,predefinedProjectList2);
        }
        spProjectName.setAdapter(projectArrayAdapter);

        if (mandatoryFlag) {
            this.mandatoryFlag = mandatoryFlag;
            mLLMandatoryView.setVisibility(View.VISIBLE);
            mLLMandatoryView1.setVisibility(View.VISIBLE);
            mLLNonMandatoryView1.setVisibility(View.GONE);
            mLLNonMandatoryView.setVisibility(View.GONE);


            String distChannel = ((DashboardActivity) getActivity()).getDistChannel();

            // Either way, the free-text project name is hidden and the project-type spinner is
            // shown under the "Project Type :" label.
            if (boardpanelSelected == true && distChannel.equals("10")) {
                mProjectName_man.setVisibility(View.GONE);
                spProjectName.setVisibility(View.VISIBLE);
                projecttitle.setText("Project Type :");
            }else {
                mProjectName_man.setVisibility(View.GONE);
                spProjectName.setVisibility(View.VISIBLE);
                projecttitle.setText("Project Type :");
            }

        } else {
            // With the board panel flag, the non-mandatory layout is used and mandatoryFlag
            // becomes false. Project field visibility set by an earlier mandatory call is left as
            // it was.
            if(boardpanelSelected==true){
                this.mandatoryFlag = mandatoryFlag;
                mLLMandatoryView.setVisibility(View.GONE);
                mLLNonMandatoryView.setVisibility(View.VISIBLE);
                mLLMandatoryView1.setVisibility(View.GONE);
                mLLNonMandatoryView1.setVisibility(View.VISIBLE);
            }else{
                mProjectName_man.setVisibility(View.GONE);
                spProjectName.setVisibility(View.VISIBLE);
                projecttitle.setText("Project Type :");
                this.mandatoryFlag = true;
                mLLMandatoryView.setVisibility(View.VISIBLE);
                mLLMandatoryView1.setVisibility(View.VISIBLE);
                mLLNonMandatoryView1.setVisibility(View.GONE);
                mLLNonMandatoryView.setVisibility(View.GONE);


            }

        }
    }

    /**
     * Switches the four layouts and sets mandatoryFlag directly from the argument. It does not
     * rebuild the project list or change the visibility of the project name field or spinner.
     */
    public void setMandatoryField(Boolean mandatoryFlag) {
        if (mandatoryFlag) {
            this.mandatoryFlag = mandatoryFlag;
            mLLMandatoryView.setVisibility(View.VISIBLE);
            mLLMandatoryView1.setVisibility(View.VISIBLE);
            mLLNonMandatoryView1.setVisibility(View.GONE);
            mLLNonMandatoryView.setVisibility(View.GONE);

        } else {
            this.mandatoryFlag = mandatoryFlag;
            mLLMandatoryView.setVisibility(View.GONE);
            mLLNonMandatoryView.setVisibility(View.VISIBLE);
            mLLMandatoryView1.setVisibility(View.GONE);
            mLLNonMandatoryView1.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Checks in a fixed order and stops at the first failure: Inco term selected, PO date, PO
     * number, account id in CRM mode, then the project fields when mandatoryFlag is set. Each
     * failure shows a toast and switches the dashboard to create page 1 before returning false.
     */
    public Boolean checkProjectDetailValidation() {
        IncoTermModel mIncoModel = (IncoTermModel) mIncoTerm.getSelectedItem();
        if (mIncoModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_income));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
            return false;
        }

        if (StringUtils.isNullOrEmpty(mPoDate.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_po_date));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
            return false;
        }

         if (StringUtils.isNullOrEmpty(mPoNumber.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_po_number));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
            return false;
        }
        if (Flag.equalsIgnoreCase("C4C")) {
            if (StringUtils.isNullOrEmpty(et_acc_id.getText().toString()) ) {
                ToastUtils.showToast(getActivity(), getString(R.string.validate_acc_id_number));
                ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
                return false;
            }
        }
        // Uses the same three-way branch as getProjectDetailData. The spinner cases require only a
        // project type, while the board panel case with another channel requires both mandatory
        // text fields.
        if (mandatoryFlag) {
            if (CreateSalesOrderHeaderFragment.boardpanelSelected == true && ((DashboardActivity) getActivity()).getDistChannel().equals("10")) {
                if (selectedProject == null || selectedProject.isEmpty()) {
                    ToastUtils.showToast(getActivity(), "Please select Project Type");
                    ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
                    return false;
                }
            } else if (CreateSalesOrderHeaderFragment.boardpanelSelected == false)
            {
                if (selectedProject == null || selectedProject.isEmpty() ) {
                    ToastUtils.showToast(getActivity(), "Please select Project Type");
                    ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
                    return false;
                }
            } else {
                if (StringUtils.isNullOrEmpty(mProjectName_man.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.validate_project_name));
                    ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
                    return false;
                }
                if (StringUtils.isNullOrEmpty(mLocation_man.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.validate_project_location));
                    ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(1);
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Returns the first position whose item text equals myString, ignoring case, or 0 when nothing
     * matches or the spinner is empty. Example: with items "A/x" and "B/y", "b/Y" gives 1 and "C"
     * gives 0.
     */
    private int getIndex(Spinner spinner, String myString) {

        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
