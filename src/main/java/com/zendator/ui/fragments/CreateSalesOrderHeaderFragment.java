/*
 * Shows and collects the header of a sales order: parties, order type, division, price list, lorry
 * type, reason, distribution channel, C-form, source of supply, valid-till date and credit limit.
 * In create mode, hosted by DashboardActivity, the spinners are filled from the application's
 * data-set tables and the last choices are restored from Helper preferences. In manage mode,
 * hosted by ManageSalesOrderActivity, each spinner gets a one-entry list built from the passed
 * SalesHeaderModel, and most controls are disabled. Selection listeners write each choice back to
 * preferences and blank the chosen customers when division or channel changes after the first
 * callback. Volley requests load sales offices, run the sold-to customer search and fetch the
 * account balance shown as credit limit. The host then calls checkHeaderValidation and
 * getHeaderData.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DivisionSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PriceListSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SOReasonSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderSetModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.icustomer.ICustomerResponse;
import com.zendator.models.report.takeoffreport.SalesOfficeListResponse;
import com.zendator.models.report.takeoffreport.SalesOfficeModel;
import com.zendator.models.salesorder.SalesOrderModel;
import com.zendator.models.salesorder.SecurityAccountBalanceResponse;
import com.zendator.models.salesorder.header.CFormModel;
import com.zendator.models.salesorder.header.SalesHeaderModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.ICustomerSearchActivity;
import com.zendator.ui.activities.ManageSalesOrderActivity;
import com.zendator.ui.adapters.CustomAdapterSourceOfSupply;
import com.zendator.utils.CreateSoConstants;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.Utils;
import com.zendator.utils.constants;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the valid-till date, the customer search and the extra ship-to
 * views, and as the item-click listener of CustomAdapterSourceOfSupply.
 */
public class CreateSalesOrderHeaderFragment extends EverestBaseFragment
        implements View.OnClickListener, CustomAdapterSourceOfSupply.IItemClickListener {

    /**
     * Cached root view: onCreateView inflates and initialises only while this is null, so a later
     * onCreateView call reuses the same widgets and keeps what they hold.
     */
    private View mView;
    Spinner mSaleOrderType, mDivision, mSalesOffice, mPriceList, mSOReasonType, mLorryType, mDistributionChannel, mSourceOfSupplySpinner, mCForm;
    EditText mSourceOfSupply;
    TextView mSapOrderId, mCreditLimit, mSoldToPartySearch;
    TextView mSoldToPartyName, mShipToPartyName, mShipToParty_extra, mValidDate, mShipToPartyCode, mSoldToPartyCode, mShipTopartyExtraCode, tvShipTopartyExtra;
    CheckBox stpchBox;
    /**
     * Ship-to party picked for the order; null means none picked, which checkHeaderValidation
     * rejects first and getHeaderData leaves out of the header.
     */
    CustomerSetModel mShipToPartyModel;
    /**
     * Sold-to party picked for the order; null means none picked, and it is set back to null
     * whenever division or channel changes after the initial callback.
     */
    CustomerSetModel mSoldToPartyModel;
    private LinearLayout soffcll;
    /**
     * Full plant list behind the source-of-supply spinner; filterPlantList derives its filtered
     * lists from this one, so replacing it changes what the order-type filter sees.
     */
    ArrayList<PlantSetModel> cSourceOfSupplyArrayList;
    /**
     * Lorry type taken from the cached preference; checkHeaderValidation refuses to pass while
     * this is null.
     */
    private LorrySetModel mLorrySetModel;
    private AutoCompleteTextView mSourceOfSupplyAutoCompleteTxt;
    private CustomAdapterSourceOfSupply mCustomAdapterSourceOfSupply;


    /*
    * These lists hold the spinner data.
    * They are initialized empty;
    * for a new order they are filled from the database,
    * when editing an order they are filled from the passed header model.
    * */
    ArrayList<SalesOrderSetModel> salesOrderTypeModelArrayList;
    ArrayList<DivisionSetModel> divisionModelArrayList;
    ArrayList<PriceListSetModel> priceListModelArrayList;
    ArrayList<LorrySetModel> lorryTypeModelArrayList;
    ArrayList<SOReasonSetModel> salesOrderReasonModelArrayList;
    ArrayList<DistributionChannelModel> distributionChannelModelArrayList;
    ArrayList<CFormModel> cFormModelArrayList;

    SalesOrderModel salesOrderModel;
    /**
     * Header model built in setValues in create mode, holding the sap id and the lists it was
     * given at that moment.
     */
    SalesHeaderModel salesHeaderModel;
    EverestAppApplication mEverestAppApplication;
    DashboardActivity mEverestBaseActivity;
    ManageSalesOrderActivity mManageSalesOrderActivity;
    LoginModel loginModel;
    /**
     * Header passed in the arguments under "sales_header_manage"; setManageHeaderValues fills the
     * widgets from it and setmCFormSpinnerData reads its C-form status to order the Yes/No
     * entries.
     */
    SalesHeaderModel manageHeaderModel;
    /**
     * Mode switch read from the argument "order_comming_from_manage": true for manage mode; almost
     * every listener and spinner setter checks it to skip table loading and preference writes.
     */
    Boolean isCommingFromManage = false;
    /**
     * Static sales office code, set by the sales office spinner to the text before the first "/"
     * (an item "X1/Office" gives "X1") and passed as the sales office to the sold-to customer
     * search.
     */
    public static String soffc;
    /**
     * mDiv holds the text of the selected division item; onClick takes its first space-separated
     * token as the division code.
     */
    String mDiv, mDist;
    /**
     * Count the selection callbacks of division, channel and order type; the first callback of
     * each is for the initial selection, so customers or source of supply are only blanked from
     * the second callback on, e.g. counterdiv 0 skips the blanking and becomes 1, and a later user
     * change blanks.
     */
    private int counterdiv = 0, counter = 0, counterso = 0;
    /**
     * Static flag set by the division listener: true for division "20" or "30", false for any
     * other division.
     */
    public static boolean boardpanelSelected = false;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * one has to stay.
     */
    public CreateSalesOrderHeaderFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments the fragment stays in create mode.
        if (getArguments() != null) {
            isCommingFromManage = this.getArguments().getBoolean("order_comming_from_manage");
        }
        // The host cast depends on the mode, so create mode needs a DashboardActivity host and
        // manage mode a ManageSalesOrderActivity host, or the cast throws ClassCastException.
        if (isCommingFromManage) {
            mManageSalesOrderActivity = (ManageSalesOrderActivity) getActivity();
            mEverestAppApplication = mManageSalesOrderActivity.getEverestApplication();
            loginModel = mEverestAppApplication.getmLoginResponse();
            manageHeaderModel = getArguments().getParcelable("sales_header_manage");
        } else {
            mEverestBaseActivity = (DashboardActivity) getActivity();
            mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
            loginModel = mEverestAppApplication.getmLoginResponse();
        }


        // Everything up to the matching brace runs only on the first inflation; listeners below
        // are attached again on each call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_create_sales_order_header, container, false);
            Log.i("HeaderSale", "ParentActivity: " + getActivity().getClass().getSimpleName());

            initUi(mView);
            salesOrderModel = new SalesOrderModel();

            // The sales office list is loaded only in create mode; in manage mode the sales office
            // row is hidden.
            if (!isCommingFromManage) {
                executeSalesOffListAPI(loginModel.getAuthName(), loginModel.getUserRole());
            } else {
                soffcll.setVisibility(View.GONE);
            }

            // C-form stays editable only when the login role is "Sales Representative"
            // (case-insensitive) and the manage activity reports the order as editable; a null
            // login or empty role disables it.
            if (isCommingFromManage) {
                if (loginModel != null) {
                    if (!StringUtils.isNullOrEmpty(loginModel.getUserRole())) {
                        if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")
                                && ((ManageSalesOrderActivity) getActivity()).isSalesOrderEditable()) {

                            mCForm.setEnabled(true);
                        } else {

                            mCForm.setEnabled(false);
                        }
                    } else {
                        mCForm.setEnabled(false);
                    }
                } else {
                    mCForm.setEnabled(false);
                }

                // Widgets are filled from the passed header first, then locked, so the order's
                // values stay on view but cannot be changed.
                setManageHeaderValues(manageHeaderModel);
                mSaleOrderType.setEnabled(false);
                mDivision.setEnabled(false);
                mPriceList.setEnabled(false);
                mLorryType.setEnabled(false);
                mSOReasonType.setEnabled(false);
                mDistributionChannel.setEnabled(false);
                mSoldToPartySearch.setEnabled(false);
                mValidDate.setEnabled(false);
                mSourceOfSupplySpinner.setEnabled(false);
                mSourceOfSupplyAutoCompleteTxt.setEnabled(false);
                mShipToParty_extra.setVisibility(View.GONE);
            } else {
                // Any exception while filling the spinners from the tables is logged and shown as
                // a toast asking to retry later, instead of ending the fragment.
                try {
                    setValues(salesOrderModel);
                } catch (Exception e) {
                    Log.e("CSO", "error: " + e.getMessage());
                    Toast.makeText(getActivity(), "Data is still loading in the background please try after some time", Toast.LENGTH_SHORT).show();
                }

            }


        }
        // Order type only gets a listener in create mode; it picks the plant filter and, from the
        // second callback on, blanks the typed source of supply.
        if (!isCommingFromManage)
            mSaleOrderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (Helper.getPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY) != null) {
                        if (!isCommingFromManage) {
                            mSourceOfSupplyAutoCompleteTxt.setText(Helper.getPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY));
                        } else {
                            mSourceOfSupplyAutoCompleteTxt.setText("");
                        }
                    }
                    // Order types "ZFSM" and "ZTRM" call filterPlantList with the FSM flag and
                    // their own code; any other type gets the non-FSM list.
                    if (((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype().equalsIgnoreCase("ZFSM")) {
                        filterPlantList(true, "ZFSM");
                    } else if (((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype().equalsIgnoreCase("ZTRM")) {
                        filterPlantList(true, "ZTRM");
                    } else {
                        filterPlantList(false, "");
                    }
                    // The cached source of supply written just above is kept on the first callback
                    // and blanked on every later change, since a new order type can change the
                    // allowed plants.
                    if (counterso > 0) {
                        mSourceOfSupplyAutoCompleteTxt.setText("");
                    }
                    counterso++;
                    // The whole item text is stored; setSalesOrderTypeSpinnerData later splits it
                    // on "/" and getIndex matches it against each item's text.
                    Helper.setPreferences(getActivity(), CreateSoConstants.SALESORDERTYPE, parent.getItemAtPosition(position).toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        // Division listener runs in both modes; it sets mDiv, the valid-till date,
        // boardpanelSelected and the channel spinner.
        mDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DivisionSetModel selectedDivisionCode = ((DivisionSetModel) mDivision.getSelectedItem());
                mDiv = parent.getItemAtPosition(position).toString();
                Calendar.getInstance();

                // A division change after the initial callback in create mode blanks both parties'
                // codes, names and models, since the customer search depends on division.
                if (counterdiv > 0 && !isCommingFromManage) {
                    mSoldToPartyCode.setText("");
                    mSoldToPartyName.setText("");
                    mShipToPartyCode.setText("");
                    mShipToPartyName.setText("");
                    mSoldToPartyModel = null;
                    mShipToPartyModel = null;
                }

                counterdiv++;


                // Division "10" puts the valid-till date 15 days ahead through
                // DateTimeUtil.getDateDisplayNext15Days(15); every other division puts it 30 days
                // ahead.
                if (((DivisionSetModel) mDivision.getSelectedItem()).getDIVISION().equals("10"))
                    mValidDate.setText(DateTimeUtil.getDateDisplayNext15Days(15));
                else
                    mValidDate.setText(DateTimeUtil.getDateDisplayNext15Days(30));

                // Every branch reloads the distribution channel spinner, reapplying any cached
                // channel; only the boardpanelSelected value differs.
                if (selectedDivisionCode.getDIVISION().equals("20") || selectedDivisionCode.getDIVISION().equals("30")) {
                    boardpanelSelected = true;
                    setDistributionChannelSpinnerData(null);
                } else if (selectedDivisionCode.getDIVISION().equals("10")) {
                    boardpanelSelected = false;
                    setDistributionChannelSpinnerData(null);
                } else {
                    boardpanelSelected = false;
                    setDistributionChannelSpinnerData(null);
                }
                // The division item text is cached for setDivisionSpinnerData to restore.
                Helper.setPreferences(getActivity(), CreateSoConstants.DIVISION, parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same-as-sold-to checkbox: checking copies the sold-to code and name into a fresh ship-to
        // model, the ship-to fields and the ship-to cache keys.
        stpchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only code and name are copied, so a ship-to made this way carries no KONZS
                // value.
                if (isChecked) {
                    mShipToPartyModel = new CustomerSetModel();
                    mShipToPartyModel.setKunnr(mSoldToPartyCode.getText().toString());
                    mShipToPartyModel.setName1(mSoldToPartyName.getText().toString());
                    mShipToPartyCode.setText(mSoldToPartyCode.getText().toString());
                    mShipToPartyName.setText(mSoldToPartyName.getText().toString());
                    Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYCODE,
                            mSoldToPartyCode.getText().toString());
                    Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYNAME,
                            mSoldToPartyName.getText().toString());
                } else {
                    // Unchecking blanks the ship-to fields in create mode only, and
                    // mShipToPartyModel is left as it was.
                    if (!isCommingFromManage) {
                        mShipToPartyCode.setText("");
                        mShipToPartyName.setText("");
                    }
                }
            }
        });

        // Create mode restores cached date, source of supply, party fields and lorry type after
        // setValues has set the spinners.
        if (!isCommingFromManage) {
            setCacheValue();
        }
        // Party models are rebuilt from whatever the code and name fields now hold, cached or from
        // the header, so a restored code counts as a chosen party; an empty code leaves the model
        // unchanged.
        CustomerSetModel soldToPartyModel = new CustomerSetModel();
        soldToPartyModel.setKunnr(mSoldToPartyCode.getText().toString());
        soldToPartyModel.setName1(mSoldToPartyName.getText().toString());
        if (!mSoldToPartyCode.getText().toString().isEmpty())
            mSoldToPartyModel = soldToPartyModel;

        CustomerSetModel shipToPartyModel = new CustomerSetModel();
        shipToPartyModel.setKunnr(mShipToPartyCode.getText().toString());
        shipToPartyModel.setName1(mShipToPartyName.getText().toString());
        if (!mShipToPartyCode.getText().toString().isEmpty())
            mShipToPartyModel = shipToPartyModel;
        // The same-as-sold-to checkbox appears only in create mode, and only when both sold-to
        // code and name are shown.
        if (!mSoldToPartyCode.getText().toString().isEmpty() && !mSoldToPartyName.getText().toString().isEmpty()) {
            if (!isCommingFromManage) {
                stpchBox.setVisibility(View.VISIBLE);
            }

        }
        return mView;
    }

    /**
     * Copies each cached preference present into its field; keys with no stored value leave the
     * field as it is.
     */
    private void setCacheValue() {
        if (Helper.getPreferences(getActivity(), CreateSoConstants.VALIDTILLDATE) != null) {
            String preferences = Helper.getPreferences(getActivity(), CreateSoConstants.VALIDTILLDATE);
            mValidDate.setText(preferences);
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY) != null) {
            String preferences = Helper.getPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY);
            mSourceOfSupplyAutoCompleteTxt.setText(preferences);
        }
        if (Helper.getPreferences(getActivity(), CreateSoConstants.SOLDTOPRTYCODE) != null) {
            String preferences = Helper.getPreferences(getActivity(), CreateSoConstants.SOLDTOPRTYCODE);
            mSoldToPartyCode.setText(preferences);
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.SOLDTOPARTYNAME) != null) {
            String preferences = Helper.getPreferences(getActivity(), CreateSoConstants.SOLDTOPARTYNAME);
            mSoldToPartyName.setText(preferences);
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYCODE) != null) {
            String preferences = Helper.getPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYCODE);
            mShipToPartyCode.setText(preferences);
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYNAME) != null) {
            String preferences = Helper.getPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYNAME);
            mShipToPartyName.setText(preferences);
        }

        // The lorry preference holds the spinner item text, split on "/": "L1/Truck" gives type
        // "L1" and description "Truck".
        if (Helper.getPreferences(getActivity(), CreateSoConstants.LORRYTYPE) != null) {
            String preferences = Helper.getPreferences(getActivity(), CreateSoConstants.LORRYTYPE);
            Log.e("CSO", " saved lorry value  :" + preferences);
            String[] info = preferences.split("/");
            String stemp = info[0].trim();

            String lorryDescription = "";
            try {
                if (info.length > 1) {
                    lorryDescription = info[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LorrySetModel lorrySetModel = new LorrySetModel();
            lorrySetModel.setLorrytype(stemp);
            Log.e("CSO", " saved lorry value  :" + stemp + " " + stemp.length());
            lorrySetModel.setLdesc(lorryDescription);
            // mLorrySetModel is replaced only when both parts are non-empty; a stored "L1" with no
            // "/" keeps the model set earlier by setLorryTypeSpinnerData.
            if (!stemp.isEmpty() && !lorryDescription.isEmpty()) {
                mLorrySetModel = lorrySetModel;
            }
        } else {
            // With no cached lorry type an empty model is used, so the lorry check in
            // checkHeaderValidation still passes.
            mLorrySetModel = new LorrySetModel();
        }

    }

    /**
     * Looks up every widget and attaches the spinner listeners; it must run before setValues or
     * setManageHeaderValues, which use these fields.
     */
    private void initUi(View view) {
        mSapOrderId = (TextView) view.findViewById(R.id.tvSapOrderId);
        mCreditLimit = (TextView) view.findViewById(R.id.tvCreditLimit);
        mSoldToPartySearch = (TextView) view.findViewById(R.id.tvCustomerSearch);
        mSoldToPartyCode = (TextView) view.findViewById(R.id.soldpartyCode);
        mShipToPartyCode = (TextView) view.findViewById(R.id.shippartyCode);
        soffcll = (LinearLayout) view.findViewById(R.id.soff_ll);
        stpchBox = (CheckBox) view.findViewById(R.id.stpchbox);
        // Hidden until a sold-to party is shown, as onCreateView and onActivityResult then make it
        // visible.
        stpchBox.setVisibility(View.GONE);
        mValidDate = (TextView) view.findViewById(R.id.tvValidTillDate);
        mSoldToPartyName = (TextView) view.findViewById(R.id.tvSoldToParty);
        mShipToPartyName = (TextView) view.findViewById(R.id.tvShipToParty);
        mShipToParty_extra = (TextView) view.findViewById(R.id.tvShipToParty_extra);
        mShipTopartyExtraCode = (TextView) view.findViewById(R.id.shippartyextraCode);
        tvShipTopartyExtra = (TextView) view.findViewById(R.id.tvShipToPartyextra);
        mSaleOrderType = (Spinner) view.findViewById(R.id.spinnerSalesOrderType);
        mDivision = (Spinner) view.findViewById(R.id.div_spinner);
        mSalesOffice = (Spinner) view.findViewById(R.id.soffc_spinner);
        mSalesOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Sales office items are "code/description" strings built in
                // executeSalesOffListAPI, so only the code before "/" is kept.
                soffc = parent.getItemAtPosition(position).toString();
                Log.d("Rohit", "Sales Offcie...." + soffc);
                soffc = soffc.split("/")[0];


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mPriceList = (Spinner) view.findViewById(R.id.etPriceList);
        mPriceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.PRICELIST, parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSOReasonType = (Spinner) view.findViewById(R.id.spinnerReasonType);
        mSOReasonType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String reason = parent.getItemAtPosition(position).toString();
                Log.d("Rohit", "Sales Offcie...." + reason);
                // Unlike the other spinners, only the trimmed reason code before "/" is cached,
                // not the whole item text.
                reason = reason.split("/")[0].trim();

                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.SO_REASON_LIST, reason);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mLorryType = (Spinner) view.findViewById(R.id.spinnerLorryType);
        mLorryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The whole lorry item text is cached; setCacheValue and setLorryTypeSpinnerData
                // split it on "/" again.
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.LORRYTYPE, parent.getItemAtPosition(position).toString());
                }
                Log.d("LorryType", parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDistributionChannel = (Spinner) view.findViewById(R.id.spinnerDistributionChannel);
        mDistributionChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.DISTCHANNEL, parent.getItemAtPosition(position).toString());
                }
                // A channel change after the initial callback in create mode blanks both parties,
                // as the customer search also depends on the channel.
                if (counter > 0 && !isCommingFromManage) {
                    mSoldToPartyCode.setText("");
                    mSoldToPartyName.setText("");
                    mShipToPartyCode.setText("");
                    mShipToPartyName.setText("");
                    mSoldToPartyModel = null;
                    mShipToPartyModel = null;
                }
                counter++;
                // In create mode the channel code (vtweg) is handed to DashboardActivity through
                // setDistChannel on every selection.
                DistributionChannelModel mDistributionChannelModel = (DistributionChannelModel) parent.getItemAtPosition(position);
                if (!isCommingFromManage) {
                    ((DashboardActivity) getActivity()).setDistChannel(mDistributionChannelModel.getVtweg());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // C-form items are plain "Yes"/"No" strings, and the chosen string is cached as is.
        mCForm = (Spinner) view.findViewById(R.id.spinnerCForm);
        mCForm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.CFORM, parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The source-of-supply item text is cached in create mode, and
        // setSourceOfSupplySpinnerData later restores it into both the spinner and the
        // autocomplete field.
        mSourceOfSupplySpinner = (Spinner) view.findViewById(R.id.mSourceOfsupplySpinner);
        mSourceOfSupplySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY, parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Free-text source of supply, filled from the cache, from the manage header or by
        // itemClick.
        mSourceOfSupplyAutoCompleteTxt = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextView1);
        mSourceOfSupply = (EditText) view.findViewById(R.id.etSourceOfSupply);
        // These three views share onClick, which dispatches on the view id.
        mValidDate.setOnClickListener(this);
        mSoldToPartySearch.setOnClickListener(this);
        mShipToParty_extra.setOnClickListener(this);
    }

    /**
     * Create-mode fill: allocates empty lists, hands them to a new header model, then each setter
     * replaces its list with table data and restores the cached choice.
     */
    private void setValues(SalesOrderModel mSalesOrderModel) {

        salesOrderTypeModelArrayList = new ArrayList<>();
        divisionModelArrayList = new ArrayList<>();
        priceListModelArrayList = new ArrayList<>();
        lorryTypeModelArrayList = new ArrayList<>();
        distributionChannelModelArrayList = new ArrayList<>();
        cFormModelArrayList = new ArrayList<>();
        cSourceOfSupplyArrayList = new ArrayList<>();
        salesOrderReasonModelArrayList = new ArrayList<>();

        // The sap id from the login is copied only when it is non-empty.
        salesHeaderModel = new SalesHeaderModel();
        if(!StringUtils.isNullOrEmpty(loginModel.getSapId())){
            salesHeaderModel.setSapId(loginModel.getSapId());
        }
        salesHeaderModel.setDistributionlist(distributionChannelModelArrayList);
        salesHeaderModel.setDivisionList(divisionModelArrayList);
        salesHeaderModel.setLorryList(lorryTypeModelArrayList);
        salesHeaderModel.setPriceList(priceListModelArrayList);
        salesHeaderModel.setOrderTypeList(salesOrderTypeModelArrayList);
        salesHeaderModel.setSoReasonTypelist(salesOrderReasonModelArrayList);

        //Set saleorder type spinner value
        setSalesOrderTypeSpinnerData("");
        setDivisionSpinnerData("");
        setmPriceListSpinnerData("");
        setLorryTypeSpinnerData("");
        setDistributionChannelSpinnerData("");
        setmCFormSpinnerData("");
        setSourceOfSupplySpinnerData("");
        setSalesOrderReasonSpinnerData("");

        Calendar.getInstance();

        // Reads the division just selected by setDivisionSpinnerData: "10" gives a date 15 days
        // ahead, any other 30 days.
        if (((DivisionSetModel) mDivision.getSelectedItem()).getDIVISION().equals("10"))
            mValidDate.setText(DateTimeUtil.getDateDisplayNext15Days(15));
        else
            mValidDate.setText(DateTimeUtil.getDateDisplayNext15Days(30));

    }

    /**
     * Manage-mode fill: shows the header's id, credit limit, date and parties, and gives each
     * spinner a list of one entry taken from the header.
     */
    public void setManageHeaderValues(SalesHeaderModel mHeaderModel) {

        salesOrderTypeModelArrayList = new ArrayList<>();
        cSourceOfSupplyArrayList = new ArrayList<>();
        divisionModelArrayList = new ArrayList<>();
        priceListModelArrayList = new ArrayList<>();
        lorryTypeModelArrayList = new ArrayList<>();
        salesOrderReasonModelArrayList = new ArrayList<>();
        distributionChannelModelArrayList = new ArrayList<>();
        cFormModelArrayList = new ArrayList<>();

        // A null header skips the text fields and gives every list one blank entry.
        if (mHeaderModel != null) {

            if (!StringUtils.isNullOrEmpty(mHeaderModel.getSapId())) {
                mSapOrderId.setText(mHeaderModel.getSapId());
            }
            // Both parses throw NumberFormatException for a limit that is not a number.
            if (!StringUtils.isNullOrEmpty(mHeaderModel.getLimit())) {

                // The limit must parse as a number for the colour check. Positive shows green, zero
                // or negative shows red.
                if(Double.parseDouble(mHeaderModel.getLimit())>0){
                    mCreditLimit.setTextColor(Color.GREEN);
                }else {
                    mCreditLimit.setTextColor(Color.RED);
                }

                // Round to two decimal places
                double amount = (double)Math.round(Double.parseDouble(mHeaderModel.getLimit())*100);
                amount=amount/100;
                // Worked rounding: 1234.567 × 100 = 123456.7, rounded to 123457, divided by 100
                // gives 1234.57, which Utils.getCRAndDR then formats.
                mCreditLimit.setText(Utils.getCRAndDR(amount+""));
            }
            if (!StringUtils.isNullOrEmpty(mHeaderModel.getValidDate())) {
                mValidDate.setText(mHeaderModel.getValidDate());
            }
            // A sold-to code also starts the balance request, whose reply overwrites the credit
            // limit text set above.
            if (mHeaderModel.getSoldToParty() != null) {
                if (!StringUtils.isNullOrEmpty(mHeaderModel.getSoldToParty().getKunnr())) {
                    mSoldToPartyCode.setText(mHeaderModel.getSoldToParty().getKunnr());
                    executeGetSecurityAccBalanceApi(mHeaderModel.getSoldToParty().getKunnr());
                }
                if (!StringUtils.isNullOrEmpty(mHeaderModel.getSoldToParty().getName1())) {
                    mSoldToPartyName.setText(mHeaderModel.getSoldToParty().getName1());
                }
            }
            if (mHeaderModel.getShipToParty() != null) {
                if (!StringUtils.isNullOrEmpty(mHeaderModel.getShipToParty().getKunnr())) {
                    mShipToPartyCode.setText(mHeaderModel.getShipToParty().getKunnr());
                }
                if (!StringUtils.isNullOrEmpty(mHeaderModel.getShipToParty().getName1())) {
                    mShipToPartyName.setText(mHeaderModel.getShipToParty().getName1());
                }
            }

        /*
        * Take the first entry of each list from the manage order data.
        * If the data is null or empty, add a blank entry instead.
        * */
            if (mHeaderModel.getOrderTypeList() != null) {
                // Only the code of the first entry is kept, with " " as description; a null or
                // empty list gives one blank entry so the spinner is never empty and its selected
                // item is not null.
                if (!mHeaderModel.getOrderTypeList().isEmpty() && mHeaderModel.getOrderTypeList() != null) {
                    salesOrderTypeModelArrayList.add(new SalesOrderSetModel(mHeaderModel.getOrderTypeList().get(0).getSdtype(), " "));
                } else {
                    salesOrderTypeModelArrayList = new ArrayList<>();
                    salesOrderTypeModelArrayList.add(new SalesOrderSetModel(" ", " "));
                }
            } else {
                salesOrderTypeModelArrayList = new ArrayList<>();
                salesOrderTypeModelArrayList.add(new SalesOrderSetModel(" ", " "));
            }

            if (mHeaderModel.getSoReasonTypelist() != null) {
                // Reasons use the same one-entry rule; setSalesOrderReasonSpinnerData later
                // inserts two fixed reasons ahead of it.
                if (!mHeaderModel.getSoReasonTypelist().isEmpty() && mHeaderModel.getSoReasonTypelist() != null) {
                    salesOrderReasonModelArrayList.add(new SOReasonSetModel(
                            mHeaderModel.getSoReasonTypelist().get(0).getReason(), " "));
                } else {
                    salesOrderReasonModelArrayList = new ArrayList<>();
                    salesOrderReasonModelArrayList.add(new SOReasonSetModel(" ", " "));
                }
            } else {
                salesOrderReasonModelArrayList = new ArrayList<>();
                salesOrderReasonModelArrayList.add(new SOReasonSetModel(" ", " "));
            }

            if (mHeaderModel.getDivisionList() != null) {
                if (!mHeaderModel.getDivisionList().isEmpty() && mHeaderModel.getDivisionList() != null) {
                    divisionModelArrayList.add(new DivisionSetModel(mHeaderModel.getDivisionList().get(0).getDIVISION(), " "));
                } else {
                    divisionModelArrayList = new ArrayList<>();
                    divisionModelArrayList.add(new DivisionSetModel(" ", " "));
                }
            } else {
                divisionModelArrayList = new ArrayList<>();
                divisionModelArrayList.add(new DivisionSetModel(" ", " "));
            }

            if (mHeaderModel.getPriceList() != null) {
                if (!mHeaderModel.getPriceList().isEmpty()) {
                    priceListModelArrayList.add(new PriceListSetModel(mHeaderModel.getPriceList().get(0).getPltyp(), " "));
                } else {
                    priceListModelArrayList = new ArrayList<>();
                    priceListModelArrayList.add(new PriceListSetModel(" ", " "));
                }
            } else {
                priceListModelArrayList = new ArrayList<>();
                priceListModelArrayList.add(new PriceListSetModel(" ", " "));
            }

            if (mHeaderModel.getLorryList() != null) {
                if (!mHeaderModel.getLorryList().isEmpty() && mHeaderModel.getLorryList() != null) {
                    lorryTypeModelArrayList.add(new LorrySetModel(mHeaderModel.getLorryList().get(0).getLorrytype(), " "));
                } else {
                    lorryTypeModelArrayList = new ArrayList<>();
                    lorryTypeModelArrayList.add(new LorrySetModel(" ", " "));
                }
            } else {
                lorryTypeModelArrayList = new ArrayList<>();
                lorryTypeModelArrayList.add(new LorrySetModel(" ", " "));
            }

            if (mHeaderModel.getDistributionlist() != null) {
                if (!mHeaderModel.getDistributionlist().isEmpty() && mHeaderModel.getDistributionlist() != null) {
                    distributionChannelModelArrayList.add(new DistributionChannelModel(mHeaderModel.getDistributionlist().get(0).getVtweg(), " "));
                } else {
                    distributionChannelModelArrayList = new ArrayList<>();
                    distributionChannelModelArrayList.add(new DistributionChannelModel(" ", " "));
                }
            } else {
                distributionChannelModelArrayList = new ArrayList<>();
                distributionChannelModelArrayList.add(new DistributionChannelModel(" ", " "));
            }

            // Source of supply is a single string on the header, so it becomes a one-plant list;
            // an empty value gives one blank plant.
            if (!StringUtils.isNullOrEmpty(mHeaderModel.getSourceOfSupply())) {
                PlantSetModel mPlantSetModel = new PlantSetModel(null, mHeaderModel.getSourceOfSupply());
                cSourceOfSupplyArrayList.add(mPlantSetModel);
            } else {
                cSourceOfSupplyArrayList = new ArrayList<>();
                cSourceOfSupplyArrayList.add(new PlantSetModel(" ", " "));
            }

        } else {
            // Without a header every spinner list still gets one blank entry so the adapters below
            // have an item to select.
            salesOrderTypeModelArrayList = new ArrayList<>();
            salesOrderTypeModelArrayList.add(new SalesOrderSetModel(" ", " "));
            divisionModelArrayList = new ArrayList<>();
            divisionModelArrayList.add(new DivisionSetModel(" ", " "));
            priceListModelArrayList = new ArrayList<>();
            priceListModelArrayList.add(new PriceListSetModel(" ", " "));
            lorryTypeModelArrayList = new ArrayList<>();
            lorryTypeModelArrayList.add(new LorrySetModel(" ", " "));
            distributionChannelModelArrayList = new ArrayList<>();
            distributionChannelModelArrayList.add(new DistributionChannelModel(" ", " "));


            cSourceOfSupplyArrayList = new ArrayList<>();
            cSourceOfSupplyArrayList.add(new PlantSetModel(" ", " "));

            salesOrderReasonModelArrayList = new ArrayList<>();
            salesOrderReasonModelArrayList.add(new SOReasonSetModel(" ", " "));
        }

        //Set saleorder type spinner value
        setSalesOrderTypeSpinnerData("");
        // In manage mode the setters below skip the tables and preferences and just bind the lists
        // built above.
        setDivisionSpinnerData("");
        setmPriceListSpinnerData("");
        setLorryTypeSpinnerData("");
        setDistributionChannelSpinnerData("");
        setmCFormSpinnerData("");
        setSourceOfSupplySpinnerData("");
        setSalesOrderReasonSpinnerData("");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Date picker: the listener is attached right after show, and the chosen date is only
            // accepted if not earlier than now.
            case R.id.tvValidTillDate:

                DatePickerFragment mDate = new DatePickerFragment();
                mDate.show(getFragmentManager(), "datePicker");
                mDate.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int month, int dateOfMonth) {
                        Calendar selectedCal = Calendar.getInstance();
                        Calendar currentCal = Calendar.getInstance();

                        // Only day, month and year are replaced, so selectedCal keeps the current
                        // time of day when compared with currentCal.
                        selectedCal.set(Calendar.DAY_OF_MONTH, dateOfMonth);
                        selectedCal.set(Calendar.MONTH, month);
                        selectedCal.set(Calendar.YEAR, year);
                        String selectedDate = DateTimeUtil.getDateToDisplay(year, month, dateOfMonth);

                        // A date before the current moment shows the back-date toast and keeps the
                        // old value; an accepted date is shown and cached.
                        if (selectedCal.before(currentCal)) {
                            Toast.makeText(getActivity(), getString(R.string.back_date), Toast.LENGTH_SHORT).show();
                        } else {
                            mValidDate.setText(selectedDate);
                            Helper.setPreferences(getActivity(), CreateSoConstants.VALIDTILLDATE, mValidDate.getText().toString());
                        }
                    }
                });
                break;
            case R.id.tvCustomerSearch:
                // The division code is the first space-separated token of mDiv, and the sales
                // office is the static soffc set by the sales office spinner.
                String div[] = mDiv.split(" ");
                String divid = div[0];
                executeICustomerService(getDistributionChannelValue(), divid, soffc);
                break;
            case R.id.tvShipToParty_extra:
                // Extra ship-to search opens ICustomerSearchActivity directly with the division
                // text and "channel code/channel text"; empty values are not added, and the result
                // arrives as SHIP_TO_PARTY_EXTRA.
                Intent intent = new Intent(getActivity(), ICustomerSearchActivity.class);
                if (!mDiv.isEmpty()) {
                    intent.putExtra("div", mDiv);
                }
                if (!getDistributionChannelValue().isEmpty())
                    intent.putExtra("dist", getDistributionChannelValue() + "/" + getDistributionChannelTextValue());
                startActivityForResult(intent, constants.SHIP_TO_PARTY_EXTRA);
                break;
        }
    }

    /**
     * Returns true when orderDate is not after the last day of the current month, taken at the
     * current time of day.
     */
    private boolean isValidDateForBoardPannel(Calendar orderDate, int selectedYear,
                                              int selectedMonth, int selectedDay) {
        Calendar cal = Calendar.getInstance();
        // Example: on the 10th of a 30-day month, cal becomes the 30th at the current clock time,
        // so an order date on the 30th earlier that day returns true.
        cal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().getActualMaximum((Calendar.DAY_OF_MONTH)));
        Date LastDateOfCurrentMonth = cal.getTime();

        Log.d("DATE", "final date " + LastDateOfCurrentMonth);
        Date orderDateDate = orderDate.getTime();
        Log.d("DATE", "selsect date " + orderDateDate);
        if (orderDateDate.getTime() <= LastDateOfCurrentMonth.getTime()) {
            return true;
        }
        return false;
    }

    /**
     * Create mode replaces the list with the order-type table; the cached text is then matched by
     * getIndex, falling back to the first item.
     */
    private void setSalesOrderTypeSpinnerData(String mSalesOrderType) {
        if (!isCommingFromManage)
            salesOrderTypeModelArrayList = mEverestAppApplication.mSoTypeSetTable.getAllDataSet().getResult();

        ArrayAdapter<SalesOrderSetModel> salesOrderTypeModelArrayAdapter = new ArrayAdapter<SalesOrderSetModel>
                (getActivity(), R.layout.spinner_item, salesOrderTypeModelArrayList);
        salesOrderTypeModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mSaleOrderType.setAdapter(salesOrderTypeModelArrayAdapter);
        if (Helper.getPreferences(getActivity(), CreateSoConstants.SALESORDERTYPE) != null) {
            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.SALESORDERTYPE);
                // Both halves of the split are used, so the cached text has to contain a "/".
                String[] info = prefCode.split("/");

                SalesOrderSetModel salesOrderSetModel = new SalesOrderSetModel(info[0], info[1]);

                if (!prefCode.equals(null)) {
                    salesOrderTypeModelArrayAdapter.getPosition(salesOrderSetModel);
                    mSaleOrderType.setSelection(getIndex(mSaleOrderType, prefCode));
                }
            }
        }
    }

    private void setSalesOrderReasonSpinnerData(String mSalesOrderReason) {
        if (!isCommingFromManage)
            salesOrderReasonModelArrayList = mEverestAppApplication.mSOReasonSetTable.getAllDataSet().getResult();

        // Two fixed reasons, "Z20" Project Sale and "Z21" Retail Sale, are put at positions 0 and
        // 1 in both modes; in manage mode the header's reason ends up at index 2.
        salesOrderReasonModelArrayList.add(0, new SOReasonSetModel("Z20","Project Sale"));
        salesOrderReasonModelArrayList.add(1, new SOReasonSetModel("Z21","Retail Sale"));

        ArrayAdapter<SOReasonSetModel> mSOReasonArrayAdapter = new ArrayAdapter<SOReasonSetModel>
                (getActivity(), R.layout.spinner_item, salesOrderReasonModelArrayList);

        Log.d("PAREEK", "reason list size " + salesOrderReasonModelArrayList.size());
        mSOReasonArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mSOReasonType.setAdapter(mSOReasonArrayAdapter);
        if (Helper.getPreferences(getActivity(), CreateSoConstants.SO_REASON_LIST) != null) {
            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.SO_REASON_LIST);
                String[] info = prefCode.split("/");

                // The stored value may hold only the reason code
                SOReasonSetModel salesReasonSetModel;
                if (info.length > 1) {
                    salesReasonSetModel = new SOReasonSetModel(info[0], info[1]);
                } else {
                    salesReasonSetModel = new SOReasonSetModel(info[0], "");
                }

                if (!prefCode.equals(null)) {
                    mSOReasonArrayAdapter.getPosition(salesReasonSetModel);
                    mSOReasonType.setSelection(getIndex(mSOReasonType, prefCode));
                }
            }
        }
    }

    /**
     * The division list comes from the login's division string, not from a table.
     */
    private void setDivisionSpinnerData(String mDivison) {
        if (!isCommingFromManage) {

            divisionModelArrayList = new ArrayList<>();

            String division = loginModel.getDivision();
            Log.d("Login" , "division "+division);
            // Trimmed, case-insensitive values "10 20 30", "10 20" or "10" give only Roofing "10";
            // any other value, e.g. "20 30", gives Boards "20" and Panels "30".
            if(division.trim().equalsIgnoreCase("10 20 30") || division.trim().equalsIgnoreCase("10 20") || division.trim().equalsIgnoreCase("10")){
                DivisionSetModel mRoofing = new DivisionSetModel();
                mRoofing.setDIVISION("10");
                mRoofing.setDtext("Roofing");
                divisionModelArrayList.add(mRoofing);
            }else{
                DivisionSetModel mboard = new DivisionSetModel();
                mboard.setDIVISION("20");
                mboard.setDtext("Boards");
                DivisionSetModel mpannel = new DivisionSetModel();
                mpannel.setDIVISION("30");
                mpannel.setDtext("Panels");
                divisionModelArrayList.add(mboard);
                divisionModelArrayList.add(mpannel);
            }
        }
        ArrayAdapter<DivisionSetModel> divisionModelArrayAdapter = new ArrayAdapter<DivisionSetModel>
                (getActivity(), R.layout.spinner_item, divisionModelArrayList);
        divisionModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mDivision.setAdapter(divisionModelArrayAdapter);
        // The cached division text is matched case-insensitively against each item's text by
        // getIndex; no match selects index 0.
        if (Helper.getPreferences(getActivity(), CreateSoConstants.DIVISION) != null) {
            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.DIVISION);
                String[] info = prefCode.split("/");


                DivisionSetModel divisionSetModel = null;
                if (info.length > 1) {
                    divisionSetModel = new DivisionSetModel(info[0], info[1]);
                } else {
                    divisionSetModel = new DivisionSetModel();
                    divisionSetModel.setDIVISION(info[0]);
                }
                if (!prefCode.equals(null)) {
                    divisionModelArrayAdapter.getPosition(divisionSetModel);
                    mDivision.setSelection(getIndex(mDivision, prefCode));
                }
            }
        }
    }

    /**
     * Price list: table data in create mode, then the cached price list text is selected through
     * getIndex.
     */
    private void setmPriceListSpinnerData(String mPrice) {
        if (!isCommingFromManage)
            priceListModelArrayList = mEverestAppApplication.mPriceListSetTable.getAllDataSet().getResult();
        ArrayAdapter<PriceListSetModel> priceListArrayAdapter = new ArrayAdapter<PriceListSetModel>
                (getActivity(), R.layout.spinner_item, priceListModelArrayList);
        priceListArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mPriceList.setAdapter(priceListArrayAdapter);
        if (Helper.getPreferences(getActivity(), CreateSoConstants.PRICELIST) != null) {
            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.PRICELIST);
                String[] info = prefCode.split("/");

                PriceListSetModel priceListSetModel;
                if (info.length > 1) {
                    priceListSetModel = new PriceListSetModel(info[0], info[1]);
                } else {
                    priceListSetModel = new PriceListSetModel();
                    priceListSetModel.setPltyp(info[0]);
                }

                if (!prefCode.equals(null)) {
                    priceListArrayAdapter.getPosition(priceListSetModel);
                    mPriceList.setSelection(getIndex(mPriceList, prefCode));
                }
            }
        }
    }

    /**
     * Lorry type: table data in create mode, then the cached text is selected and parsed into
     * mLorrySetModel.
     */
    private void setLorryTypeSpinnerData(String lorryType) {
        if (!isCommingFromManage)
            lorryTypeModelArrayList = mEverestAppApplication.mLorryTypeSetTable.getAllDataSet().getResult();

        ArrayAdapter<LorrySetModel> lorryTypeModelArrayAdapter = new ArrayAdapter<LorrySetModel>(getActivity(),
                R.layout.spinner_item, lorryTypeModelArrayList);
        lorryTypeModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mLorryType.setAdapter(lorryTypeModelArrayAdapter);
        if (Helper.getPreferences(getActivity(), CreateSoConstants.LORRYTYPE) != null) {

            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.LORRYTYPE);
                String[] info = prefCode.split("/");
                LorrySetModel lorrySetModel = null;

                if (info.length > 1) {
                    lorrySetModel = new LorrySetModel(info[0], info[1]);
                } else {
                    lorrySetModel = new LorrySetModel();
                    lorrySetModel.setLorrytype(info[0]);
                }

                if (!prefCode.equals(null)) {
                    lorryTypeModelArrayAdapter.getPosition(lorrySetModel);
                    mLorryType.setSelection(getIndex(mLorryType, prefCode));
                }
                // Set here even when the cached text has no "/"; setCacheValue, which runs later
                // in onCreateView, replaces it only when code and description are both present.
                mLorrySetModel = lorrySetModel;
            }
        }
    }

    /**
     * Called from setValues and from every division selection; the parameter is not read, and
     * rebinding the adapter resets the spinner before the cached channel is reselected.
     */
    private void setDistributionChannelSpinnerData(String mDistribution) {
        if (!isCommingFromManage) {
            distributionChannelModelArrayList = mEverestAppApplication.mDistributionChannelSetTable.getAllDataSet().getResult();
        }
        ArrayAdapter<DistributionChannelModel> distributionChannelModelArrayAdapter = new ArrayAdapter<DistributionChannelModel>(getActivity(),
                R.layout.spinner_item, distributionChannelModelArrayList);
        distributionChannelModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mDistributionChannel.setAdapter(distributionChannelModelArrayAdapter);
        // The cached channel is matched by full item text; with no cache the first channel stays
        // selected.
        if (Helper.getPreferences(getActivity(), CreateSoConstants.DISTCHANNEL) != null) {

            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.DISTCHANNEL);
                String[] info = prefCode.split("/");


                DistributionChannelModel distributionChannelModel = null;
                if (info.length > 1) {
                    distributionChannelModel = new DistributionChannelModel(info[0], info[1]);
                } else {
                    distributionChannelModel = new DistributionChannelModel();
                    distributionChannelModel.setVtweg(info[0]);
                }

                if (!prefCode.equals(null)) {
                    distributionChannelModelArrayAdapter.getPosition(distributionChannelModel);
                    mDistributionChannel.setSelection(getIndex(mDistributionChannel, prefCode));
                }

            }

        }
    }

    /**
     * Source of supply: plant table in create mode, then the cached text is selected in the
     * spinner and also written to the autocomplete field.
     */
    private void setSourceOfSupplySpinnerData(String mSourceOfSupply) {

        if (!isCommingFromManage)
            cSourceOfSupplyArrayList = mEverestAppApplication.mPlantSetTable.getAllDataOfSkuSet().getResult();

        ArrayAdapter<PlantSetModel> plantSetModelArrayAdapter = new ArrayAdapter<PlantSetModel>
                (getActivity(), R.layout.spinner_item, cSourceOfSupplyArrayList);
        plantSetModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mSourceOfSupplySpinner.setAdapter(plantSetModelArrayAdapter);
        if (Helper.getPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY) != null) {

            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY);
                String[] info = prefCode.split("/");

                PlantSetModel supplyList;
                if (info.length > 1) {
                    supplyList = new PlantSetModel(info[1], info[0]);
                } else {
                    supplyList = new PlantSetModel();
                    supplyList.setWerks(info[0]);
                }

                if (!prefCode.equals(null)) {
                    mSourceOfSupplySpinner.setSelection(getIndex(mSourceOfSupplySpinner, prefCode));
                }
                String sourceofSupply = Helper.getPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY);
                mSourceOfSupplyAutoCompleteTxt.setText(sourceofSupply);
            }
        }
        // In manage mode the autocomplete shows the single plant built from the header.
        if (isCommingFromManage) {
            if (cSourceOfSupplyArrayList.size() > 0) {
                mSourceOfSupplyAutoCompleteTxt.setText(cSourceOfSupplyArrayList.get(0).toString());
            }
        }


    }

    /**
     * C-form choices are fixed strings; their order decides the default, since the first entry is
     * selected unless a cached value is restored.
     */
    private void setmCFormSpinnerData(String cForm) {
        ArrayList<String> cFormModelList = new ArrayList<>();
        if (isCommingFromManage) {
            if (manageHeaderModel != null) {

                if (!StringUtils.isNullOrEmpty(manageHeaderModel.getcFormStatus())) {
                    // Status "C" in any case puts "Yes" first; any other or empty status puts "No"
                    // first; with no manage header the list stays empty.
                    if (manageHeaderModel.getcFormStatus().equalsIgnoreCase("C") || manageHeaderModel.getcFormStatus().equalsIgnoreCase("c")) {
                        cFormModelList.add("Yes");
                        cFormModelList.add("No");
                    } else {
                        cFormModelList.add("No");
                        cFormModelList.add("Yes");
                    }
                } else {
                    cFormModelList.add("No");
                    cFormModelList.add("Yes");
                }
            }
        } else {
            cFormModelList.add("No");
            cFormModelList.add("Yes");
        }

        ArrayAdapter<String> cFormModelArrayAdapter = new ArrayAdapter<String>
                (getActivity(), R.layout.spinner_item, cFormModelList);
        cFormModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mCForm.setAdapter(cFormModelArrayAdapter);

        // In create mode the cached "Yes" or "No" is located by ArrayAdapter.getPosition, an exact
        // string match.
        if (Helper.getPreferences(getActivity(), CreateSoConstants.CFORM) != null) {

            if (!isCommingFromManage) {
                String prefCode = Helper.getPreferences(getActivity(), CreateSoConstants.CFORM);

                CFormModel cFormSetModel = new CFormModel();
                cFormSetModel.setValue(prefCode);

                if (!prefCode.equals(null)) {
                    int spinnerPosition = cFormModelArrayAdapter.getPosition(prefCode);
                    mCForm.setSelection(spinnerPosition);
                }
            }
        }
    }

    /**
     * Handles results of the sold-to search (SOLD_TO_PARTY) and the extra ship-to search
     * (SHIP_TO_PARTY_EXTRA); SHIP_TO_PARTY results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == constants.SOLD_TO_PARTY && resultCode == Activity.RESULT_OK) {
            // The picked customer arrives as an ICustomerModel under "selected_I_cus" and becomes
            // the sold-to model with code, name and KONZS.
            ICustomerModel iCustomerModel = data.getParcelableExtra("selected_I_cus");
            if (iCustomerModel != null) {
                CustomerSetModel soldToPartyModel = new CustomerSetModel();
                soldToPartyModel.setKunnr(iCustomerModel.getICustomerCode());
                soldToPartyModel.setName1(iCustomerModel.getName1());
                soldToPartyModel.setKONZS(iCustomerModel.getKONZS());
                Log.d("PAREEK", "name: " + soldToPartyModel.getKONZS());
                if (iCustomerModel != null) {
                    mSoldToPartyModel = soldToPartyModel;

                    if (!StringUtils.isNullOrEmpty(iCustomerModel.getICustomerCode())) {
                        mSoldToPartyCode.setText(iCustomerModel.getICustomerCode().toString());
                        executeGetSecurityAccBalanceApi(iCustomerModel.getICustomerCode());
                    }
                    if (!StringUtils.isNullOrEmpty(iCustomerModel.getName1())) {
                        mSoldToPartyName.setText(iCustomerModel.getName1().toString());
                        stpchBox.setVisibility(View.VISIBLE);
                    }
                    // With "same as sold-to" checked, the new sold-to party is mirrored into
                    // ship-to and cached. Otherwise the ship-to party is dropped and its fields
                    // are blanked.
                    if (stpchBox.isChecked()) {

                        mShipToPartyName.setText(iCustomerModel.getName1().toString());
                        mShipToPartyCode.setText(iCustomerModel.getICustomerCode().toString());
                        Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYCODE, iCustomerModel.getICustomerCode().toString());
                        Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYNAME, iCustomerModel.getName1().toString());
                    }else {
                        mShipToPartyModel = null;
                        mShipToPartyName.setText("");
                        mShipToPartyCode.setText("");
                    }
                    // The customer's KONZS is cached under SHIPTOPARTYKNOZ, or "" when null.
                    if(iCustomerModel.getKONZS()!=null)
                        Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYKNOZ ,iCustomerModel.getKONZS().toString());
                    else
                        Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYKNOZ ,"");

                    Helper.setPreferences(getActivity(), CreateSoConstants.SOLDTOPRTYCODE, iCustomerModel.getICustomerCode().toString());
                    Helper.setPreferences(getActivity(), CreateSoConstants.SOLDTOPARTYNAME, iCustomerModel.getName1().toString());
                    Log.d("PAREEK", "ZONE : " + Helper.getPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYKNOZ));
                    // Picking a new sold-to party clears the cached item details through
                    // CreateSoConstants.clearItemDetailCache and resets
                    // SalesOrderCreateFragment.pagerCounter to 0.
                    CreateSoConstants.clearItemDetailCache(getActivity());
                    SalesOrderCreateFragment.pagerCounter = 0;
                }
            }
        } else if (requestCode == constants.SHIP_TO_PARTY && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == constants.SHIP_TO_PARTY_EXTRA && resultCode == Activity.RESULT_OK) {
            // Unchecking first fires the checkbox listener, which in create mode blanks the
            // ship-to fields before the new party is written in.
            stpchBox.setChecked(false);
            ICustomerModel iCustomerModel = data.getParcelableExtra("selected_I_cus");
            CustomerSetModel shipToPartyModel = new CustomerSetModel();
            if (iCustomerModel != null) {
                shipToPartyModel.setKunnr(iCustomerModel.getICustomerCode());
                shipToPartyModel.setName1(iCustomerModel.getName1());
                shipToPartyModel.setKONZS(iCustomerModel.getKONZS());
                mShipToPartyModel = shipToPartyModel;
                Log.d("PAREEK", "name: " + shipToPartyModel.getKONZS());
                if (!StringUtils.isNullOrEmpty(iCustomerModel.getICustomerCode())) {
                    mShipToPartyCode.setText(iCustomerModel.getICustomerCode().toString());
                } else {
                    mShipToPartyCode.setText("");
                }
                if (!StringUtils.isNullOrEmpty(iCustomerModel.getName1())) {
                    mShipToPartyName.setText(iCustomerModel.getName1().toString());
                }
                // Code and name are cached here without the null checks used for the fields just
                // above.
                Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYCODE, iCustomerModel.getICustomerCode().toString());
                Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYNAME, iCustomerModel.getName1().toString());
                if(iCustomerModel.getKONZS()!=null)
                    Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYKNOZ ,iCustomerModel.getKONZS().toString());
                else
                    Helper.setPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYKNOZ ,"");
                Log.d("PAREEK", "ZONE : " + Helper.getPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYKNOZ));
            }
        }
    }

    /**
     * Returns the selected channel's vtweg, or "" when nothing is selected or the code is empty;
     * onClick uses it for both customer searches.
     */
    public String  getDistributionChannelValue() {
        if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() != null && !StringUtils.isNullOrEmpty(((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtweg())) {
            return ((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtweg().toString();
        }
        return "";
    }

    public String getDistributionChannelTextValue() {
        if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() != null && !StringUtils.isNullOrEmpty(((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtext())) {
            return ((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtext().toString();
        }
        return "";
    }

    // Source of supply
    public String getSourceOfSupplyValue(){

        // Returns the selected plant's IWerks, or "" when nothing is selected or it is empty.
        if((PlantSetModel)mSourceOfSupplySpinner.getSelectedItem()!=null && !StringUtils.isNullOrEmpty(((PlantSetModel)mSourceOfSupplySpinner.getSelectedItem()).getIWerks())){
            return ((PlantSetModel)mSourceOfSupplySpinner.getSelectedItem()).getIWerks().toString();
        }
        return "";
    }

    public String getSalesOrderReasonType() {

        if ((SOReasonSetModel) mSOReasonType.getSelectedItem() != null && !StringUtils.isNullOrEmpty(((SOReasonSetModel) mSOReasonType.getSelectedItem()).getReason())) {
            return ((SOReasonSetModel) mSOReasonType.getSelectedItem()).getReason().toString();
        }
        return "";
    }

    /**
     * Checks in a fixed order: ship-to, sold-to, price list, lorry, channel, source of supply,
     * division, reason, then mLorrySetModel; the first failure shows its toast and returns false.
     */
    public boolean checkHeaderValidation() {

        if (mShipToPartyModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_ship));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if (mSoldToPartyModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_sold));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((PriceListSetModel) mPriceList.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_price));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((LorrySetModel) mLorryType.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_lorry));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_dist));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((PlantSetModel) mSourceOfSupplySpinner.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_source_supply));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((DivisionSetModel) mDivision.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_division));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((SOReasonSetModel) mSOReasonType.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_reason));
            ((DashboardActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if (mLorrySetModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_lorry_value));
            return false;
        }

        return true;
    }


    /**
     * Builds a new header from the current widgets; each list holds just the selected item, and
     * empty text fields or null selections leave that field unset.
     */
    public SalesHeaderModel getHeaderData() {
        SalesHeaderModel mSalesHeaderModel = new SalesHeaderModel();
        if (!StringUtils.isNullOrEmpty(mSapOrderId.getText().toString())) {
            mSalesHeaderModel.setSapId(mSapOrderId.getText().toString());
        }
        // The limit taken here is the formatted text produced by Utils.getCRAndDR, not the raw
        // number.
        if (!StringUtils.isNullOrEmpty(mCreditLimit.getText().toString())) {
            mSalesHeaderModel.setLimit(mCreditLimit.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mValidDate.getText().toString())) {
            mSalesHeaderModel.setValidDate(mValidDate.getText().toString());
        }
        if (mShipToPartyModel != null) {
            mSalesHeaderModel.setShipToParty(mShipToPartyModel);
        }
        if (mSoldToPartyModel != null) {
            mSalesHeaderModel.setSoldToParty(mSoldToPartyModel);
        }
        // Source of supply comes from the spinner's selected plant, not from the autocomplete
        // text.
        if ((PlantSetModel) mSourceOfSupplySpinner.getSelectedItem() != null) {
            mSalesHeaderModel.setSourceOfSupply(((PlantSetModel) mSourceOfSupplySpinner.getSelectedItem()).getIWerks());
        }

        if ((SalesOrderSetModel) mSaleOrderType.getSelectedItem() != null) {
            ArrayList<SalesOrderSetModel> salesOrdrArrayList = new ArrayList<>();
            salesOrdrArrayList.add((SalesOrderSetModel) mSaleOrderType.getSelectedItem());
            mSalesHeaderModel.setOrderTypeList(salesOrdrArrayList);
        }
        if ((SOReasonSetModel) mSOReasonType.getSelectedItem() != null) {
            ArrayList<SOReasonSetModel> mSOReasonArrayList = new ArrayList<>();
            mSOReasonArrayList.add((SOReasonSetModel) mSOReasonType.getSelectedItem());
            mSalesHeaderModel.setSoReasonTypelist(mSOReasonArrayList);
        }
        if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() != null) {
            ArrayList<DistributionChannelModel> distributionChannelModelArrayList = new ArrayList<>();
            distributionChannelModelArrayList.add((DistributionChannelModel) mDistributionChannel.getSelectedItem());
            mSalesHeaderModel.setDistributionlist(distributionChannelModelArrayList);
        }
        if ((DivisionSetModel) mDivision.getSelectedItem() != null) {
            ArrayList<DivisionSetModel> divisionModelArrayList = new ArrayList<>();
            divisionModelArrayList.add((DivisionSetModel) mDivision.getSelectedItem());
            mSalesHeaderModel.setDivisionList(divisionModelArrayList);
        }
        if ((PriceListSetModel) mPriceList.getSelectedItem() != null) {
            ArrayList<PriceListSetModel> priceListModelArrayList = new ArrayList<>();
            priceListModelArrayList.add((PriceListSetModel) mPriceList.getSelectedItem());
            mSalesHeaderModel.setPriceList(priceListModelArrayList);
        }
        if ((LorrySetModel) mLorryType.getSelectedItem() != null) {
            ArrayList<LorrySetModel> lorryModleArrayList = new ArrayList<>();
            lorryModleArrayList.add((LorrySetModel) mLorryType.getSelectedItem());
            mSalesHeaderModel.setLorryList(lorryModleArrayList);
        }
        // The C-form status is the selected "Yes" or "No" string.
        if (!StringUtils.isNullOrEmpty((String) mCForm.getSelectedItem())) {
            mSalesHeaderModel.setcFormStatus((String) mCForm.getSelectedItem());
        }
        return mSalesHeaderModel;
    }

    /**
     * Sales org "1100", "1200" or "1300" (case-insensitive) is passed on; an empty or other value,
     * e.g. "1400", is sent as "1000".
     */
    public void executeGetSecurityAccBalanceApi(String customerPartyCode) {
        // Sales org 1100, 1200 and 1300 are passed through, any other falls back to 1000
        String uri = "";
        String salesOrg = "1000";
        if (!StringUtils.isNullOrEmpty(loginModel.getSalesOrg()) && (loginModel.getSalesOrg().equalsIgnoreCase("1100") ||
                loginModel.getSalesOrg().equalsIgnoreCase("1200") || loginModel.getSalesOrg().equalsIgnoreCase("1300"))) {
            salesOrg = loginModel.getSalesOrg();
        }

        // The request URL is built from the customer code and the chosen sales org.
        uri = IWebServices.getSecurityAccBalanceURL(customerPartyCode, salesOrg);


        if (isCommingFromManage) {
            mManageSalesOrderActivity.showProgressDialog(getString(R.string.loading));
        } else {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        }

        Log.d("KEVAL", "Get Security Balance url " + uri);

        // Progress is shown on whichever host matches the mode, and both the reply and error paths
        // remove it from that same host.
        RequestManager.addRequest(new GsonObjectRequest<SecurityAccountBalanceResponse>(uri, null, SecurityAccountBalanceResponse.class,
                new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(SecurityAccountBalanceResponse response) {
                // Credit limit is ESec plus EClosingBal, an empty part counting as 0, rounded to
                // two places: "1500.25" and "-300.125" give 1200.125, × 100 = 120012.5, rounded
                // 120013, shown as 1200.13.
                double totalCreditLimit = 0.0;
                if (isCommingFromManage) {
                    mManageSalesOrderActivity.removeProgressDialog();
                } else {
                    mEverestBaseActivity.removeProgressDialog();
                }

                // A null reply shows a toast and leaves the credit limit text as it was.
                if (response != null) {

                    if (!StringUtils.isNullOrEmpty(response.getD().getESec())) {
                        totalCreditLimit += Double.parseDouble(response.getD().getESec());
                    }

                    if (!StringUtils.isNullOrEmpty(response.getD().getEClosingBal())) {
                        totalCreditLimit += Double.parseDouble(response.getD().getEClosingBal());
                    }
                    double amount = (double)Math.round(totalCreditLimit*100);
                    amount=amount/100;
                    mCreditLimit.setText(Utils.getCRAndDR(String.valueOf(amount)));
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                if (isCommingFromManage) {
                    mManageSalesOrderActivity.removeProgressDialog();
                } else {
                    mEverestBaseActivity.removeProgressDialog();
                }
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic authentication: "name:password" from the login is Base64-encoded with
                // NO_WRAP, so no line break ends up in the header value; all three requests build
                // it the same way.
                String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Authorization", auth);
                return headerMap;
            }

        });
    }

    /**
     * Returns the selected order type's sdtype, or "" when none is selected or it is empty.
     */
    public String getSalesOrderTypeValue() {
        if ((SalesOrderSetModel) mSaleOrderType.getSelectedItem() != null && !StringUtils.isNullOrEmpty(((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype())) {
            return ((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype().toString();
        }
        return "";
    }

    /**
     * Filters the plant list by the numeric value of each IWerks, so a non-numeric value throws
     * NumberFormatException.
     */
    public void filterPlantList(Boolean isFSMOrder, String mSoType) {
        ArrayList<PlantSetModel> cFSMPlantSetModel = new ArrayList<>();
        ArrayList<PlantSetModel> cNonFSMPlantSetList = new ArrayList<>();
        if (cSourceOfSupplyArrayList != null) {
            for (PlantSetModel cPlantSetModle :
                    cSourceOfSupplyArrayList) {

                if (mSoType.equalsIgnoreCase("ZFSM")) {
                    // ZFSM keeps plants from 4000 up to 4999: 4500 is kept, 5000 is not.
                    if (Integer.parseInt(cPlantSetModle.getIWerks().trim()) >= 4000 && Integer.parseInt(cPlantSetModle.getIWerks().trim()) < 5000) {
                        cFSMPlantSetModel.add(cPlantSetModle);
                    }
                } else if (mSoType.equalsIgnoreCase("ZTRM")) {
                    // ZTRM keeps 4000 to 5000 inclusive and 9121 to 9999: 5000 and 9500 are kept,
                    // 9050 is not.
                    if (Integer.parseInt(cPlantSetModle.getIWerks().trim()) >= 4000 && Integer.parseInt(cPlantSetModle.getIWerks().trim()) <= 5000 ||
                            Integer.parseInt(cPlantSetModle.getIWerks().trim()) >= 9121 && Integer.parseInt(cPlantSetModle.getIWerks().trim()) <= 9999) {
                        cFSMPlantSetModel.add(cPlantSetModle);
                    }
                } else {
                    // Other types drop 4000 to 4999 and 9000 to 9099 and keep the rest: 1200 and
                    // 5000 are kept, 4500 and 9050 are dropped.
                    if (Integer.parseInt(cPlantSetModle.getIWerks().trim()) >= 4000 &&
                            (Integer.parseInt(cPlantSetModle.getIWerks().trim()) < 5000 ||
                                    Integer.parseInt(cPlantSetModle.getIWerks().trim()) >= 9000 && Integer.parseInt(cPlantSetModle.getIWerks().trim()) <= 9099)
                            ) {

                    } else {
                        cNonFSMPlantSetList.add(cPlantSetModle);
                    }

                }
            }
        }
        // Only the list for the current mode is used, and an empty result leaves the spinner's
        // existing adapter in place.
        if (isFSMOrder) {
            if (!cFSMPlantSetModel.isEmpty()) {
                ArrayAdapter<PlantSetModel> mSourceOfSupplyArrayAdapter = new ArrayAdapter<PlantSetModel>
                        (getActivity(), R.layout.spinner_item, cFSMPlantSetModel);
                mSourceOfSupplyArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                mSourceOfSupplySpinner.setAdapter(mSourceOfSupplyArrayAdapter);
            }
        } else {
            if (!cNonFSMPlantSetList.isEmpty()) {
                ArrayAdapter<PlantSetModel> NonFSMSourceOfSupplyArrayAdapter = new ArrayAdapter<PlantSetModel>
                        (getActivity(), R.layout.spinner_item, cNonFSMPlantSetList);
                NonFSMSourceOfSupplyArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                mSourceOfSupplySpinner.setAdapter(NonFSMSourceOfSupplyArrayAdapter);
            }
        }
    }

    /**
     * Called by CustomAdapterSourceOfSupply on a pick: shows and caches the chosen text, then
     * closes the dropdown.
     */
    @Override
    public void itemClick(int position, String selectedItem) {
        mSourceOfSupplyAutoCompleteTxt.setText(selectedItem);
        Helper.setPreferences(getActivity(), CreateSoConstants.SOURCEOFSUPPLY, selectedItem);
        mSourceOfSupplyAutoCompleteTxt.dismissDropDown();
    }

    /**
     * Returns the first position whose item text equals myString ignoring case, e.g. "b/x" matches
     * "B/X"; with no match it returns 0, the first item.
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

    /**
     * Create-mode only, as progress goes through mEverestBaseActivity; a null user name or role
     * shows a toast and sends nothing.
     */
    public void executeSalesOffListAPI(String userName, String userRole) {
        String url = "";
        if (userName != null && userRole != null) {

            url = IWebServices.getSalesOfficeLiistURL(userName, userRole);

            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));

            Log.e("Sales office list url ", "" + url);

            try {
                RequestManager.addRequest(new GsonObjectRequest<SalesOfficeListResponse>(url, null, SalesOfficeListResponse.class,
                        new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
                    @Override
                    protected void deliverResponse(SalesOfficeListResponse response) {
                        mEverestBaseActivity.removeProgressDialog();

                        if (response != null) {
                            // Each office becomes "soffc/description"; setting the adapter fires
                            // the sales office listener, which takes the code before "/" into
                            // soffc.
                            if (response != null && response.getD().getResults() != null && !response.getD().getResults().isEmpty()) {
                                ArrayList<String> activitySetModelArrayList = new ArrayList<>();
                                ArrayList<SalesOfficeModel> resultt = response.getD().getResults();
                                for (int i = 0; i < resultt.size(); i++) {
                                    activitySetModelArrayList.add(resultt.get(i).getSoffc() + "/" + resultt.get(i).getDescription());
                                }

                                ArrayAdapter<String> activitySetModelArrayAdapter = new ArrayAdapter<String>
                                        (getActivity(), R.layout.spinner_item, activitySetModelArrayList);

                                activitySetModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                                Log.d("Rohit", "activitySetModelArrayAdapter...." + activitySetModelArrayAdapter);
                                // An empty or missing result list shows a toast and leaves the
                                // spinner without entries.
                                mSalesOffice.setAdapter(activitySetModelArrayAdapter);
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }
                    }

                    @Override
                    public void deliverError(VolleyError error) {
                        super.deliverError(error);
                        mEverestBaseActivity.removeProgressDialog();
                        ToastUtils.showToast(getActivity(), getString(R.string.wrng));
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                        Map<String, String> headerMap = new HashMap<>();
                        headerMap.put("Authorization", auth);
                        return headerMap;
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(getActivity(), "Please Login User Role is null");


        }
    }

    /**
     * Sends the sold-to customer search for the given sales office, channel and division; with no
     * network it only shows a toast.
     */
    public void executeICustomerService(String distChannel, String division, String salesOffice) {
        String uri;
        // Progress goes through mEverestBaseActivity, so this search is only reachable in create
        // mode, where the search view is enabled.
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            uri = IWebServices.getICustomerURLSOLD(salesOffice, distChannel, division);
            Log.e("I_Customer Search item url ", "" + uri);
            RequestManager.addRequest(new GsonObjectRequest<ICustomerResponse>(uri, null, ICustomerResponse.class,
                    new EverestErrorListener(this, constants.I_CUSTOMER_SEARCH)) {
                @Override
                protected void deliverResponse(final ICustomerResponse response) {
                    Intent mIntent = new Intent(getActivity(), ICustomerSearchActivity.class);
                    // The result list is passed under "mylist" to ICustomerSearchActivity, and its
                    // pick returns as SOLD_TO_PARTY to onActivityResult.
                    mIntent.putExtra("mylist", response.getD().getResults());
                    startActivityForResult(mIntent, constants.SOLD_TO_PARTY);
                    mEverestBaseActivity.removeProgressDialog();
                    CreateActivityGeneralFragment.hideKeyboard(getActivity());
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    CreateActivityGeneralFragment.hideKeyboard(getActivity());
                    ToastUtils.showToast(getActivity(), getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                    String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                    Map<String, String> headerMap = new HashMap<>();
                    headerMap.put("Authorization", auth);
                    return headerMap;
                }

            });

        }else {
            Toast.makeText(getActivity(),"Network not available",Toast.LENGTH_LONG).show();
        }
    }


}
