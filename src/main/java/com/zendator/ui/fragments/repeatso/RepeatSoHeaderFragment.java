/*
 * Shows and edits the header of a sales order being repeated: the previous order arrives as a
 * SalesOrderNewModelResponse in the fragment arguments, and setValues fills the spinners from
 * application-held tables, selecting the entries that match that order. Sold-to and ship-to
 * customers are chosen through search activities whose results come back in onActivityResult, and
 * picking a sold-to also fetches a balance that is shown as the credit limit. Spinner listeners
 * keep shared state in step: counters and flags let the first, setup-time callbacks pass, while
 * later division or channel changes clear both parties and order-type changes refilter the plants
 * offered. The hosting RepeatSalesOrderActivity gets the order type and channel as they change;
 * checkHeaderValidation reports the first missing selection, and getHeaderData builds a
 * SalesHeaderModel from whatever is set.
 */
package com.zendator.ui.fragments.repeatso;

import android.app.Activity;
import android.content.Intent;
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
import com.zendator.models.salesorder.SalesOrderNewModelResponse;
import com.zendator.models.salesorder.SecurityAccountBalanceResponse;
import com.zendator.models.salesorder.header.CFormModel;
import com.zendator.models.salesorder.header.SalesHeaderModel;
import com.zendator.ui.activities.CustomerSearchActivity;
import com.zendator.ui.activities.ICustomerSearchActivity;
import com.zendator.ui.activities.RepeatSalesOrderActivity;
import com.zendator.ui.adapters.CustomAdapterOfLorryType;
import com.zendator.ui.adapters.CustomAdapterSourceOfSupply;
import com.zendator.ui.fragments.EverestBaseFragment;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Header page of the repeat-order flow. It handles clicks for its own views and is the callback
 * target for the plant suggestion adapter and the lorry-type adapter. The host activity reads its
 * state through the public getters and checkHeaderValidation.
 */
public class RepeatSoHeaderFragment extends EverestBaseFragment implements View.OnClickListener,
        CustomAdapterSourceOfSupply.IItemClickListener, CustomAdapterOfLorryType.LorryTypeItemClickListener {
    /**
     * Request code for the sold-to pick that executeICustomerService starts after the customer
     * lookup returns. It must stay distinct from the two ship-to codes below, because
     * onActivityResult tells the three results apart by this value alone.
     */
    private static final int REQUEST_CODE_I_CUSTOMER = 100;
    TextView mSoldToPartySearch, mValidDate;
    Spinner mSaleOrderType, mDivision, mPriceList, mLorryType, mSourceOfSupplySpinner, mCForm, mDistributionChannel;
    private AutoCompleteTextView mLorryTypeAutoCompleteText;
    EditText mSourceOfSupply;
    /**
     * mSapOrderId and mShipToParty are bound in initUi. mShipToParty's id is one of the cases in
     * onClick.
     */
    TextView mSapOrderId, mShipToParty;
    /**
     * mCreditLimit shows the balance formatted by executeGetSecurityAccBalanceApi, and
     * getHeaderData reads that displayed text back with the CR/DR marks removed.
     */
    TextView mCreditLimit,mShipToParty_extra,tvShipTopartyExtra,mShipTopartyExtraCode;
    /**
     * These code and name fields mirror mSoldToPartyModel and mShipToPartyModel. Every path that
     * sets or clears a model updates the matching fields too, and the check at creation and the
     * ship-to checkbox read the text rather than the models.
     */
    TextView mShipToPartyName,mSoldToPartyName,mSoldToPartyCode,mShipToPartyCode;
    private AutoCompleteTextView mSourceOfSupplyAutoCompleteTxt;
    /**
     * Starts hidden. It is shown once a sold-to name is present, either from the repeated order or
     * from a sold-to pick. While checked, the ship-to party follows the sold-to party.
     */
    private CheckBox stpchBox;
    /**
     * Kept across onCreateView calls, so the layout is inflated and filled by initUi and setValues
     * only the first time, and a re-created view keeps the user's entries.
     */
    private View mView;
    /**
     * Request codes for the two ship-to searches. The plain ship-to result is accepted with no
     * action, and the extra one replaces the ship-to party.
     */
    private static final int REQUEST_CODE_SO_SHIP_TO = 99;
    private static final int REQUEST_CODE_SO_SHIP_TO_EXTRA = 86;

    /**
     * The plant the header sends as source of supply. It is set by the source-of-supply spinner's
     * listener, by setSourceOfSupplySpinnerData on a match, and by itemClick from the ZFSM
     * suggestions. checkHeaderValidation rejects null.
     */
    private PlantSetModel mPlantSetModel;
    /**
     * The lorry type checked by checkHeaderValidation. It is set by the lorry spinner's listener,
     * by lorryItemClick and by setLorryTypeSpinnerData.
     */
    private LorrySetModel mLorrySetModel;
    /**
     * A null model means that party is not chosen. Both must be non-null for checkHeaderValidation
     * to pass, and getHeaderData sends only the ones that are set.
     */
    CustomerSetModel mShipToPartyModel, mSoldToPartyModel;
    ArrayList<SalesOrderSetModel> salesOrderTypeModelArrayList;
    ArrayList<DivisionSetModel> divisionModelArrayList;
    ArrayList<PriceListSetModel> priceListModelArrayList;
    ArrayList<LorrySetModel> lorryTypeModelArrayList;
    /**
     * The full plant list loaded by setSourceOfSupplySpinnerData, which filterPlantList splits by
     * plant number. It stays null if the repeated order had no item plant, in which case filtering
     * builds two empty lists and leaves every adapter as it was.
     */
    ArrayList<PlantSetModel> cSourceOfSupplyArrayList;
    ArrayList<CFormModel> cFormModelArrayList;
    ArrayList<DistributionChannelModel> distributionChannelModelArrayList;
    /**
     * The order being repeated, read from the "sales_header_manage" argument on each onCreateView.
     * setValues copies it into the views, and getHeaderData reads its ComptBrand directly.
     */
    SalesOrderNewModelResponse mManageSoModel;
    LoginModel loginModel;
    EverestAppApplication mEverestAppApplication;
    RepeatSalesOrderActivity mEverestBaseActivity;
    /**
     * Lets the first order-type callback, which reports the selection made by
     * setSalesOrderTypeSpinnerData, pass without pushing the type again or refiltering plants.
     */
    public boolean isFirstTime = true;
    private Spinner mSalesOffice;
    /**
     * Sales office code: the part of the chosen spinner entry before the first "/". It stays null
     * until the sales office list has loaded and the spinner has reported a selection, and it is
     * passed to the customer lookup.
     */
    private String soffc;
    /**
     * Count of channel callbacks. Zero marks the first, setup-time callback, which must not clear
     * the parties.
     */
    private int counter = 0;
    /**
     * The channel the parties were last kept for. The spinner can report the same selection again
     * during setup, and only a different channel clears the parties.
     */
    private int mChannelPosition;
    /**
     * Text of the selected division, set only by the division listener. The sold-to search sends
     * its first space-separated word, and the extra ship-to search passes it whole.
     */
    String mDiv;
    /**
     * Count of division callbacks. As with counter, the first one does not clear the parties.
     */
    private int counterdiv = 0;
    /**
     * Static, so its value is shared by every instance. This class only reads it, in
     * setDistributionChannelSpinnerData, where true swaps the first channel for a fixed
     * "10"/"Project" entry.
     */
    public static boolean boardpanelSelected;
    private Object mCustomerSetList;

    /**
     * The repeated order and every other input arrive through getArguments and the host activity,
     * read in onCreateView, so nothing is taken here.
     */
    public RepeatSoHeaderFragment() {
        // Required empty public constructor
    }

    /**
     * Resolves the host, login and repeated order on every call, but inflates and fills the layout
     * only once. The sales office list is requested every time, and the order-type and division
     * listeners are attached after setValues, so they receive the spinners' setup selection as
     * their first callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires a RepeatSalesOrderActivity host; any other activity throws
        // ClassCastException here.
        mEverestBaseActivity = (RepeatSalesOrderActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // Arguments must hold a parcelable under "sales_header_manage". setValues and
        // getHeaderData both dereference it without a null check.
        mManageSoModel = getArguments().getParcelable("sales_header_manage");
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_create_sales_order_header, container, false);
            initUi(mView);
            setValues(mManageSoModel);
            // The checkbox appears only when setValues filled both the code and the name. The name
            // comes from the customer table lookup, so if that lookup gives an empty name the box
            // stays hidden until a sold-to is picked.
            if (!mSoldToPartyCode.getText().toString().isEmpty() && !mSoldToPartyName.getText().toString().isEmpty()) {
                stpchBox.setVisibility(View.VISIBLE);
            }

        }
        // Fetches the office list again each time the view is created, which replaces the sales
        // office adapter.
        executeSalesOffListAPI(loginModel.getAuthName(), loginModel.getUserRole());
        mSaleOrderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (isFirstTime) {
                    isFirstTime = false;
                } else {
                    ((RepeatSalesOrderActivity) getActivity()).setSalesOrderType(((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype());
                    if (((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype().equalsIgnoreCase("ZFSM")) {
                        filterPlantList(true);
                    } else {
                        filterPlantList(false);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The selected model decides the date rule below, and its toString text goes into
                // mDiv for the customer searches.
                DivisionSetModel item = (DivisionSetModel) mDivision.getSelectedItem();
                mDiv = parent.getItemAtPosition(position).toString();
                // Today with the day moved to the last day of this month. For example, 10 February
                // in a non-leap year becomes 28 February; the month-end date is used for every
                // division except "10".
                final Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DATE));

                // After the first callback, every division change clears both parties and their
                // fields, because the sold-to lookup is filtered by division and earlier picks may
                // not belong to the new one.
                if (counterdiv > 0) {
                    mSoldToPartyModel = null;
                    mShipToPartyModel = null;
                    mSoldToPartyCode.setText("");
                    mSoldToPartyName.setText("");
                    mShipToPartyCode.setText("");
                    mShipToPartyName.setText("");
                }
                counterdiv++;
                // This also runs on the setup callback, so the date shown is always recomputed
                // from the division: division "10" gets getDateDisplayNext15Days(15), any other
                // gets the month end computed above.
                if (item.getDIVISION().equals("10")) {
                    mValidDate.setText(DateTimeUtil.getDateDisplayNext15Days(15));
                } else {
                    mValidDate.setText(DateTimeUtil.getDateToDisplay(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE)));
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checking copies the sold-to code and name into a fresh ship-to model and the ship-to
        // fields. Unchecking clears the two text fields and the ship-to model.
        stpchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The copy is taken from the text fields at the moment of checking. When a new
                // sold-to arrives while the box is checked, onActivityResult updates the ship-to
                // itself.
                if (isChecked) {
                    mShipToPartyModel = new CustomerSetModel();
                    mShipToPartyModel.setKunnr(mSoldToPartyCode.getText().toString());
                    mShipToPartyModel.setName1(mSoldToPartyName.getText().toString());
                    mShipToPartyCode.setText(mSoldToPartyCode.getText().toString());
                    mShipToPartyName.setText(mSoldToPartyName.getText().toString());
                } else {
                    mShipToPartyModel = null;
                    mShipToPartyCode.setText("");
                    mShipToPartyName.setText("");
                }
            }
        });
        return mView;
    }

    /**
     * Binds every view and attaches the listeners that keep the plant, lorry, channel and sales
     * office state. It must run before setValues, which writes into these views and spinners.
     */
    private void initUi(View view) {
        mSapOrderId = (TextView) view.findViewById(R.id.tvSapOrderId);
        mCreditLimit = (TextView) view.findViewById(R.id.tvCreditLimit);
        mSoldToPartySearch = (TextView) view.findViewById(R.id.tvCustomerSearch);
        mSoldToPartyCode = (TextView) view.findViewById(R.id.soldpartyCode);
        mShipToPartyCode = (TextView) view.findViewById(R.id.shippartyCode);
        mSalesOffice = (Spinner) view.findViewById(R.id.soffc_spinner);
        mSalesOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entries are built as "code/description" in executeSalesOffListAPI, so only the
                // code before the first "/" is kept. For example, "S1/East" gives "S1"; an entry
                // with no "/" is kept whole.
                soffc = parent.getItemAtPosition(position).toString();
                String[] splitted = soffc.split("/");
                soffc = splitted[0];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mValidDate = (TextView) view.findViewById(R.id.tvValidTillDate);
        mSoldToPartyName = (TextView) view.findViewById(R.id.tvSoldToParty);
        mShipToPartyName = (TextView) view.findViewById(R.id.tvShipToParty);
        mShipToParty_extra = (TextView) view.findViewById(R.id.tvShipToParty_extra);
        mShipTopartyExtraCode = (TextView) view.findViewById(R.id.shippartyextraCode);
        tvShipTopartyExtra = (TextView) view.findViewById(R.id.tvShipToPartyextra);
        mSaleOrderType = (Spinner) view.findViewById(R.id.spinnerSalesOrderType);
        mDivision = (Spinner) view.findViewById(R.id.div_spinner);
        mPriceList = (Spinner) view.findViewById(R.id.etPriceList);
        mLorryType = (Spinner) view.findViewById(R.id.spinnerLorryType);
        mDistributionChannel = (Spinner) view.findViewById(R.id.spinnerDistributionChannel);
        mDistributionChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Worked case: setup selects position 2 while counter is 0, so nothing is cleared
                // and 2 is recorded; a repeat report of 2 clears nothing; the user then picking 0
                // clears both parties.
                if (counter > 0 && position != mChannelPosition) {

                    mSoldToPartyModel = null;
                    mShipToPartyModel = null;
                    mSoldToPartyCode.setText("");
                    mSoldToPartyName.setText("");
                    mShipToPartyCode.setText("");
                    mShipToPartyName.setText("");

                }
                counter++;
                mChannelPosition = position;
                // The cast relies on setDistributionChannelSpinnerData having installed an adapter
                // of DistributionChannelModel. The channel code is pushed to the activity on every
                // callback, including the first.
                DistributionChannelModel distributionChannelModel = (DistributionChannelModel) parent.getItemAtPosition(position);
                ((RepeatSalesOrderActivity) getActivity()).setDistChannel(distributionChannelModel.getVtweg());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mCForm = (Spinner) view.findViewById(R.id.spinnerCForm);
        mSourceOfSupplySpinner = (Spinner) view.findViewById(R.id.mSourceOfsupplySpinner);
        mLorryTypeAutoCompleteText = (AutoCompleteTextView) view.findViewById(R.id.autocompleteTextlobby);
        mSourceOfSupplyAutoCompleteTxt = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextView1);

        stpchBox = (CheckBox) view.findViewById(R.id.stpchbox);
        // Hidden until a sold-to name is known; onCreateView and the sold-to result make it
        // visible.
        stpchBox.setVisibility(View.GONE);
      mShipToParty = (TextView) view.findViewById(R.id.etShipToParty);
        mSourceOfSupply = (EditText) view.findViewById(R.id.etSourceOfSupply);
        // onClick tells these three views apart by id. The valid date opens a picker, and the
        // other two start customer searches.
        mValidDate.setOnClickListener(this);
        mSoldToPartySearch.setOnClickListener(this);
        mShipToParty_extra.setOnClickListener(this);
        mLorryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Whatever the lorry spinner reports becomes the lorry type that validation
                // checks.
                mLorrySetModel = (LorrySetModel) parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSourceOfSupplySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner choice of plant. It also fires when filterPlantList or
                // setSourceOfSupplySpinnerData installs a new adapter and selects an entry.
                mPlantSetModel = (PlantSetModel) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Copies the repeated order into the views. Each spinner is filled only when the order carries
     * that value, except C-form, which is always filled. A sold-to also starts the balance
     * request. The plant comes from the first header item. The closing block sets the valid date
     * from the division just selected.
     */
    private void setValues(SalesOrderNewModelResponse salesOrderSapResponse) {
        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getValidityTo())) {
            // The order's own validity date is shown here, but the division block at the end of
            // this method sets the field again.
            mValidDate.setText(DateTimeUtil.getDateForShowinManageBeat(salesOrderSapResponse.getValidityTo()));
        }
        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getCform())) {
            setmCFormSpinnerData(salesOrderSapResponse.getCform());
        } else {
            setmCFormSpinnerData("");
        }
        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getSoldTo())) {
            // The model carries only the customer code. The name from the customer table goes to
            // the text field but not onto the model.
            mSoldToPartyModel = new CustomerSetModel();
            mSoldToPartyModel.setKunnr(salesOrderSapResponse.getSoldTo());
            mSoldToPartyCode.setText(salesOrderSapResponse.getSoldTo().toString());
            // The balance request is asynchronous; its response fills mCreditLimit later, after
            // this method has returned.
            executeGetSecurityAccBalanceApi(salesOrderSapResponse.getSoldTo());
            mSoldToPartyName.setText(mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(salesOrderSapResponse.getSoldTo()));
        }
        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getShipTo())) {
            mShipToPartyModel = new CustomerSetModel();
            mShipToPartyModel.setKunnr(salesOrderSapResponse.getShipTo());
            mShipToPartyCode.setText(salesOrderSapResponse.getShipTo().toString());

            mShipToPartyName.setText(mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(salesOrderSapResponse.getShipTo()));
        }
        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getDocType())) {
            setSalesOrderTypeSpinnerData(salesOrderSapResponse.getDocType());
        }
        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getDistrChan())) {
            setDistributionChannelSpinnerData(salesOrderSapResponse.getDistrChan());
        }

        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getDivision())) {
            setDivisionSpinnerData(salesOrderSapResponse.getDivision());
        }

        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getPriceList())) {
            setmPriceListSpinnerData(salesOrderSapResponse.getPriceList());
        }
        if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getLorryType())) {
            setLorryTypeSpinnerData(salesOrderSapResponse.getLorryType());
        }

        // Assumes getSOHeaderItem() is non-null. Only the first result's plant is used to choose
        // the source of supply.
        if (salesOrderSapResponse.getSOHeaderItem().getResults() != null && !salesOrderSapResponse.getSOHeaderItem().getResults().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(salesOrderSapResponse.getSOHeaderItem().getResults().get(0).getPlant())) {
                setSourceOfSupplySpinnerData(salesOrderSapResponse.getSOHeaderItem().getResults().get(0).getPlant());
            }
        }
        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DATE));
        // setSelection updates the selected position at once, so this reads the division just
        // chosen. It is null when the order had no division and the spinner has no adapter, and
        // then the month end is used.
        DivisionSetModel item = (DivisionSetModel) mDivision.getSelectedItem();
        if (item != null && item.getDIVISION().equals("10")) {
            mValidDate.setText(DateTimeUtil.getDateDisplayNext15Days(15));
        } else {
            mValidDate.setText(DateTimeUtil.getDateToDisplay(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etShipToParty:
                Intent mCustomerSearchActivityIntent = new Intent(getActivity(), CustomerSearchActivity.class);
                mCustomerSearchActivityIntent.putExtra("create_sales_order", "header_sales_order");
                startActivityForResult(mCustomerSearchActivityIntent, REQUEST_CODE_SO_SHIP_TO);
                break;
            case R.id.tvCustomerSearch:
               // mDiv is set only by the division listener, so this needs a division callback to
               // have run first. Only its first space-separated word is sent; for example, "X Y"
               // sends "X".
               String div= mDiv.split(" ")[0];
                // The lookup result is handed to ICustomerSearchActivity from deliverResponse, and
                // the pick returns under REQUEST_CODE_I_CUSTOMER.
                executeICustomerService(getDistributionChannelValue(),div, soffc);
                break;
            case R.id.tvShipToParty_extra:
                Intent intent = new Intent(getActivity(), ICustomerSearchActivity.class);
                if(!mDiv.isEmpty()){
                    intent.putExtra("div", mDiv);
                }
                if (!getDistributionChannelValue().isEmpty()) {
                    // Sent as "code/text" of the current channel; the board-panel entry, for
                    // example, gives "10/Project". The extra is left out when no channel code is
                    // set.
                    intent.putExtra("dist", getDistributionChannelValue()+"/"+getDistributionChannelTextValue());

                }
                startActivityForResult(intent, REQUEST_CODE_SO_SHIP_TO_EXTRA);
                break;
            case R.id.tvValidTillDate:
                // The listener is attached after show, but it fires only when the user picks a
                // date, so it is in place by then.
                final DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datePicker");
                newFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Both calendars hold the current time of day, and only the picked day,
                        // month and year are written into selectedDate, so the comparison works on
                        // whole days.
                        Calendar selectedDate = Calendar.getInstance();
                        Calendar currentDate = Calendar.getInstance();
                        selectedDate.set(Calendar.DATE, dayOfMonth);
                        selectedDate.set(Calendar.MONTH, monthOfYear);
                        selectedDate.set(Calendar.YEAR, year);
                        // A past date is refused: a toast is shown and the field is emptied, so
                        // getHeaderData will then send no valid date.
                        if (selectedDate.before(currentDate)) {
                            Toast.makeText(getActivity(), getString(R.string.back_date), Toast.LENGTH_LONG).show();
                            mValidDate.setText("");
                        } else {
                            DivisionSetModel item = (DivisionSetModel) mDivision.getSelectedItem();
                            // Division "10" allows fewer than 15 whole days ahead. Picking 14 days
                            // from today gives daysBetween 14 and is accepted; 15 days gives 15,
                            // shows the toast and leaves the field as it was.
                            if (item.getDIVISION().equals("10")) {
                                Log.e("error", "" + RepeatSoHeaderFragment.daysBetween(currentDate, selectedDate));
                                long daysBetween = RepeatSoHeaderFragment.daysBetween(currentDate, selectedDate);
                                if (daysBetween < 15) {
                                    mValidDate.setText(DateTimeUtil.getDateToDisplay(year, monthOfYear, dayOfMonth));
                                } else {
                                    ToastUtils.showToast((RepeatSalesOrderActivity) getActivity(), "Date is not select more than 15 days");
                                }
                            } else {
                                mValidDate.setText(DateTimeUtil.getDateToDisplay(year, monthOfYear, dayOfMonth));
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Absolute difference in milliseconds, converted to days with the fraction dropped, so
     * argument order does not matter. For example, 36 hours apart gives 1.
     */
    public static long daysBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toDays(Math.abs(end - start));
    }

    /**
     * Loads every order type and selects the last one whose code matches (any case), or position 0
     * when none does. The type is pushed to the activity here because the listener skips its first
     * callback. The table must hold at least one type, or get(selectedPos) throws.
     */
    private void setSalesOrderTypeSpinnerData(String sapSalesOrderType) {
        salesOrderTypeModelArrayList = mEverestAppApplication.mSoTypeSetTable.getAllDataSet().getResult();
        int selectedPos = 0;
        for (int i = 0; i < salesOrderTypeModelArrayList.size(); i++) {
            if (salesOrderTypeModelArrayList.get(i).getSdtype().equalsIgnoreCase(sapSalesOrderType)) {
                selectedPos = i;
            }
        }
        ArrayAdapter<SalesOrderSetModel> adapter = new ArrayAdapter<SalesOrderSetModel>(getActivity(),
                android.R.layout.simple_spinner_item, salesOrderTypeModelArrayList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSaleOrderType.setAdapter(adapter);
        mSaleOrderType.setSelection(selectedPos);
        ((RepeatSalesOrderActivity) getActivity()).setSalesOrderType(salesOrderTypeModelArrayList.get(selectedPos).getSdtype());
        Log.e("CSO", "order type: " + salesOrderTypeModelArrayList.get(selectedPos).getSdtype());
    }

    /**
     * Selects the last division whose code matches (any case), else position 0. The division
     * listener's callback then sets the valid date.
     */
    private void setDivisionSpinnerData(String sapDivision) {
        divisionModelArrayList = mEverestAppApplication.mDivisionSetTable.getAllDataSet().getResult();
        int selectedPos = 0;
        for (int i = 0; i < divisionModelArrayList.size(); i++) {
            if (divisionModelArrayList.get(i).getDIVISION().equalsIgnoreCase(sapDivision)) {
                selectedPos = i;
            }
        }
        ArrayAdapter<DivisionSetModel> adapter = new ArrayAdapter<DivisionSetModel>(getActivity(),
                android.R.layout.simple_spinner_item, divisionModelArrayList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mDivision.setAdapter(adapter);
        mDivision.setSelection(selectedPos);
    }

    /**
     * Returns the selected channel's description, or "" when nothing is selected or it has no
     * text. It is paired with the code in the extra ship-to search.
     */
    public String getDistributionChannelTextValue() {
        if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() != null) {
            if (!StringUtils.isNullOrEmpty(((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtext())) {
                return ((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtext().toString();
            }
        }
        return "";
    }

    /**
     * Selects the last price list whose code matches. When none matches, an entry built from the
     * order's code and "" is inserted at index 0; selectedPos is still 0, so that new entry is
     * shown. A match inserts nothing, so its index stays valid.
     */
    private void setmPriceListSpinnerData(String sapPriceList) {
        priceListModelArrayList = mEverestAppApplication.mPriceListSetTable.getAllDataSet().getResult();
        int selectedPos = 0;
        boolean flag = false;
        for (int i = 0; i < priceListModelArrayList.size(); i++) {
            if (priceListModelArrayList.get(i).getPltyp().equalsIgnoreCase(sapPriceList)) {
                selectedPos = i;
                flag = true;
            }
        }
        if (!flag) {
            priceListModelArrayList.add(0, new PriceListSetModel(sapPriceList, ""));
        }
        ArrayAdapter<PriceListSetModel> adapter = new ArrayAdapter<PriceListSetModel>(getActivity(),
                android.R.layout.simple_spinner_item, priceListModelArrayList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mPriceList.setAdapter(adapter);
        mPriceList.setSelection(selectedPos);
    }

    /**
     * Selects the last lorry type whose code matches (any case), else position 0. The spinner's
     * listener then sets mLorrySetModel to the entry it reports.
     */
    private void setLorryTypeSpinnerData(String sapLorryType) {
        lorryTypeModelArrayList = mEverestAppApplication.mLorryTypeSetTable.getAllDataSet().getResult();
        int selectedPos = 0;
        for (int i = 0; i < lorryTypeModelArrayList.size(); i++) {
            if (lorryTypeModelArrayList.get(i).getLorrytype().equalsIgnoreCase(sapLorryType)) {
                selectedPos = i;

            }
            mLorrySetModel = lorryTypeModelArrayList.get(i);
        }
        ArrayAdapter<LorrySetModel> adapter = new ArrayAdapter<LorrySetModel>(getActivity(),
                android.R.layout.simple_spinner_item, lorryTypeModelArrayList);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        mLorryType.setAdapter(adapter);
        mLorryType.setSelection(selectedPos);
    }

    private void setDistributionChannelSpinnerData(String sapDistributionChannel) {
        distributionChannelModelArrayList = mEverestAppApplication.mDistributionChannelSetTable.getAllDataSet().getResult();
        // The first channel is overwritten, not added to, with code "10" and text "Project". This
        // needs a non-empty list, and it runs before matching, so an order with channel "10"
        // selects the replaced entry.
        if (boardpanelSelected) {
            DistributionChannelModel mdistributionChannelModel = new DistributionChannelModel();
            mdistributionChannelModel.setVtweg("10");
            mdistributionChannelModel.setVtext("Project");
            distributionChannelModelArrayList.set(0, mdistributionChannelModel);
        }
        int selectedPos = 0;
        for (int i = 0; i < distributionChannelModelArrayList.size(); i++) {
            if (distributionChannelModelArrayList.get(i).getVtweg().equalsIgnoreCase(sapDistributionChannel)) {
                selectedPos = i;
            }
        }
        ArrayAdapter<DistributionChannelModel> adapter = new ArrayAdapter<DistributionChannelModel>(getActivity(),
                android.R.layout.simple_spinner_item, distributionChannelModelArrayList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mDistributionChannel.setAdapter(adapter);
        mDistributionChannel.setSelection(selectedPos);
    }


    /**
     * Loads the plant list that filterPlantList later splits, and matches on Werks. A match also
     * sets mPlantSetModel. With no match, an entry built from "" and the order's code is put first
     * and selected, and mPlantSetModel waits for the spinner's callback.
     */
    private void setSourceOfSupplySpinnerData(String alteranateSupplySource) {
        cSourceOfSupplyArrayList = mEverestAppApplication.mPlantSetTable.getAllDataOfSkuSet().getResult();
        int selectedPos = 0;
        boolean flag = false;
        for (int i = 0; i < cSourceOfSupplyArrayList.size(); i++) {
            if (cSourceOfSupplyArrayList.get(i).getWerks().equalsIgnoreCase(alteranateSupplySource)) {
                mPlantSetModel = cSourceOfSupplyArrayList.get(i);
                selectedPos = i;
                flag = true;
            }
        }
        if (!flag) {
            cSourceOfSupplyArrayList.add(0, new PlantSetModel("", alteranateSupplySource));
        }
        ArrayAdapter<PlantSetModel> adapter = new ArrayAdapter<PlantSetModel>(getActivity(),
                android.R.layout.simple_spinner_item, cSourceOfSupplyArrayList);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        mSourceOfSupplySpinner.setAdapter(adapter);
        mSourceOfSupplySpinner.setSelection(selectedPos);
    }

    /**
     * Builds a two-entry Yes/No list with the order's value first, since the spinner starts on
     * position 0. "C" in any case puts "Yes" first; any other value, including empty, puts "No"
     * first.
     */
    private void setmCFormSpinnerData(String cFormSelected) {
        ArrayList<String> cFormspinnerArray = new ArrayList<String>();
        if (!StringUtils.isNullOrEmpty(cFormSelected)) {
            if (cFormSelected.equalsIgnoreCase("C") || cFormSelected.equalsIgnoreCase("c")) {
                cFormspinnerArray.add("Yes");
                cFormspinnerArray.add("No");
            } else {
                cFormspinnerArray.add("No");
                cFormspinnerArray.add("Yes");
            }
        } else {
            cFormspinnerArray.add("No");
            cFormspinnerArray.add("Yes");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, cFormspinnerArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mCForm.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sold-to pick builds a code-and-name model and starts the balance request. The checkbox
        // is shown only when the name is non-empty. If the box is checked, the ship-to becomes the
        // same model object and its code and name are saved to preferences; otherwise the ship-to
        // is cleared.
        if (requestCode == REQUEST_CODE_I_CUSTOMER && resultCode == Activity.RESULT_OK) {
            ICustomerModel item = data.getParcelableExtra("selected_I_cus");
            if (item != null) {
                CustomerSetModel customerSetModel = new CustomerSetModel();
                customerSetModel.setKunnr(item.getICustomerCode());
                customerSetModel.setName1(item.getName1());
                if (item != null) {
                    mSoldToPartyModel = customerSetModel;
                    if (!StringUtils.isNullOrEmpty(item.getICustomerCode())){
                        mSoldToPartyCode.setText(item.getICustomerCode().toString());
                        executeGetSecurityAccBalanceApi(item.getICustomerCode().toString());
                    }
                    if (!StringUtils.isNullOrEmpty(item.getName1())){
                        mSoldToPartyName.setText(item.getName1().toString());
                        stpchBox.setVisibility(View.VISIBLE);
                    }
                    if (stpchBox.isChecked()) {
                        mShipToPartyModel = customerSetModel;
                        mShipToPartyName.setText(item.getName1().toString());
                        mShipToPartyCode.setText(item.getICustomerCode().toString());
                        Helper.setPreferences(getActivity(),CreateSoConstants.SHIPTOPARTYCODE,item.getICustomerCode().toString());
                        Helper.setPreferences(getActivity(),CreateSoConstants.SHIPTOPARTYNAME,item.getName1().toString());
                    } else {
                        mShipToPartyModel = null;
                        mShipToPartyName.setText("");
                        mShipToPartyCode.setText("");
                    }
                }

            }

        } else if (requestCode == REQUEST_CODE_SO_SHIP_TO && resultCode == Activity.RESULT_OK) {
            // The customer search result needs no handling here.
        } else if (requestCode == REQUEST_CODE_SO_SHIP_TO_EXTRA && resultCode == Activity.RESULT_OK) {
            // Unchecking first runs the checkbox listener, which clears the ship-to if the box was
            // checked. The picked customer then becomes the ship-to; if the result carries no
            // item, the ship-to stays cleared.
            stpchBox.setChecked(false);
            ICustomerModel item = data.getParcelableExtra("selected_I_cus");
            if (item != null) {
                CustomerSetModel customerSetModel = new CustomerSetModel();
                customerSetModel.setKunnr(item.getICustomerCode());
                customerSetModel.setName1(item.getName1());
                mShipToPartyModel = customerSetModel;
                if (!StringUtils.isNullOrEmpty(item.getICustomerCode())){
                    mShipToPartyCode.setText(item.getICustomerCode().toString());
                }else{
                    // An empty code blanks the field, but the model still holds the empty code and
                    // is non-null, so validation passes for it.
                    mShipToPartyCode.setText("");
                }
                if (!StringUtils.isNullOrEmpty(item.getName1())){
                    mShipToPartyName.setText(item.getName1().toString());
                }
            }

        }
    }

    /**
     * Returns the selected channel's code, or "". It goes to both customer searches, so "" means
     * no channel filter is sent.
     */
    public String getDistributionChannelValue() {
        if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() != null) {
            if (!StringUtils.isNullOrEmpty(((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtweg())) {
                return ((DistributionChannelModel) mDistributionChannel.getSelectedItem()).getVtweg().toString();
            }
        }
        return "";
    }

    /**
     * Returns the chosen plant's IWerks (the spinner's choice, or the ZFSM plant picked from the
     * suggestions), or "" when none is chosen.
     */
    public String getSourceOfSupplyValue() {
        if (mPlantSetModel != null) {
            if (!StringUtils.isNullOrEmpty(mPlantSetModel.getIWerks())) {
                return mPlantSetModel.getIWerks().toString();
            }
        }
        return "";
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. Every failure except
     * the lorry-model check also switches the host back to page 0. Order type, C-form and valid
     * date are not checked here.
     */
    public boolean checkHeaderValidation() {
        if (mShipToPartyModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_ship));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if (mSoldToPartyModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_sold));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((PriceListSetModel) mPriceList.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_price));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((LorrySetModel) mLorryType.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_lorry));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if (mLorrySetModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_lorry_value));
            return false;
        } else if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_dist));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if (mPlantSetModel == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_source_supply));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        } else if ((DivisionSetModel) mDivision.getSelectedItem() == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_division));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(0);
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh header from the current state. Each field is set only when present, and each
     * spinner choice is wrapped as a one-element list. The credit limit is the displayed text with
     * its CR/DR marks removed by Utils. ComptBrand becomes a one-entry reason list paired with "
     * ".
     */
    public SalesHeaderModel getHeaderData() {
        SalesHeaderModel salesHeaderModel = new SalesHeaderModel();
        if (!StringUtils.isNullOrEmpty(mCreditLimit.getText().toString())) {
            salesHeaderModel.setLimit(Utils.RemoveCRAndDR(mCreditLimit.getText().toString()));
        }
        if (!StringUtils.isNullOrEmpty(mValidDate.getText().toString())) {
            salesHeaderModel.setValidDate(mValidDate.getText().toString());
        }

        if (mShipToPartyModel != null) {
            salesHeaderModel.setShipToParty(mShipToPartyModel);
        }
        if (mSoldToPartyModel != null) {
            salesHeaderModel.setSoldToParty(mSoldToPartyModel);
        }
        if (mPlantSetModel != null) {
            salesHeaderModel.setSourceOfSupply(mPlantSetModel.getIWerks());
        }
        if ((SalesOrderSetModel) mSaleOrderType.getSelectedItem() != null) {
            ArrayList<SalesOrderSetModel> orderTypeList = new ArrayList<>();
            orderTypeList.add((SalesOrderSetModel) mSaleOrderType.getSelectedItem());
            salesHeaderModel.setOrderTypeList(orderTypeList);
        }
        if ((DistributionChannelModel) mDistributionChannel.getSelectedItem() != null) {
            ArrayList<DistributionChannelModel> distributionlist = new ArrayList<>();
            distributionlist.add((DistributionChannelModel) mDistributionChannel.getSelectedItem());
            salesHeaderModel.setDistributionlist(distributionlist);
        }
        if ((DivisionSetModel) mDivision.getSelectedItem() != null) {
            ArrayList<DivisionSetModel> divisionlist = new ArrayList<>();
            divisionlist.add((DivisionSetModel) mDivision.getSelectedItem());
            salesHeaderModel.setDivisionList(divisionlist);
        }
        if ((PriceListSetModel) mPriceList.getSelectedItem() != null) {
            ArrayList<PriceListSetModel> priceList = new ArrayList<>();
            priceList.add((PriceListSetModel) mPriceList.getSelectedItem());
            salesHeaderModel.setPriceList(priceList);
        }
        if ((LorrySetModel) mLorryType.getSelectedItem() != null) {
            ArrayList<LorrySetModel> lorryTypeList = new ArrayList<>();
            lorryTypeList.add((LorrySetModel) mLorryType.getSelectedItem());
            salesHeaderModel.setLorryList(lorryTypeList);
        }
        if (!StringUtils.isNullOrEmpty((String) mCForm.getSelectedItem())) {
            salesHeaderModel.setcFormStatus((String) mCForm.getSelectedItem());
        }
        if (!StringUtils.isNullOrEmpty(mManageSoModel.getComptBrand())) {
            ArrayList<SOReasonSetModel> soReasonList = new ArrayList<>();
            soReasonList.add(new SOReasonSetModel(mManageSoModel.getComptBrand(), " "));
            salesHeaderModel.setSoReasonTypelist(soReasonList);
        }
        return salesHeaderModel;
    }

    public void executeGetSecurityAccBalanceApi(final String customerCode) {
        // Sales org defaults to "1000"; only "1100", "1200" or "1300" (any case) from the login
        // replace it, and any other login value still sends "1000".
        String salesOrg = "1000";
        if (!StringUtils.isNullOrEmpty(loginModel.getSalesOrg())) {
            if (loginModel.getSalesOrg().equalsIgnoreCase("1100") || loginModel.getSalesOrg().equalsIgnoreCase("1200") || loginModel.getSalesOrg().equalsIgnoreCase("1300")) {
                salesOrg = loginModel.getSalesOrg();
            }
        }
        String getSecurityAccBalanceURL = IWebServices.getSecurityAccBalanceURL(customerCode, salesOrg);
        // The progress dialog is removed in both deliverResponse and deliverError, so every
        // request started here closes it.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("GetSecurity Balance url", "" + getSecurityAccBalanceURL);
        GsonObjectRequest<SecurityAccountBalanceResponse> gsonObjectRequest = new GsonObjectRequest<SecurityAccountBalanceResponse>(getSecurityAccBalanceURL, null, SecurityAccountBalanceResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(SecurityAccountBalanceResponse mResponse) {
                mEverestBaseActivity.removeProgressDialog();
                if (mResponse != null) {
                    double totalBal = 0.0;
                    // Each part is added only when present; a non-numeric value makes parseDouble
                    // throw. Assumes getD() is non-null.
                    if (!StringUtils.isNullOrEmpty(mResponse.getD().getESec())) {
                        totalBal = totalBal + Double.parseDouble(mResponse.getD().getESec());
                    }
                    if (!StringUtils.isNullOrEmpty(mResponse.getD().getEClosingBal())) {
                        totalBal = totalBal + Double.parseDouble(mResponse.getD().getEClosingBal());
                    }
                    // Rounds to two decimals. For example, ESec "1200.456" plus EClosingBal
                    // "-200.1" gives 1000.356, Math.round(100035.6) is 100036, and dividing by 100
                    // gives 1000.36, which Utils.getCRAndDR then formats.
                    double twoDecimalSumCredit = Math.round((totalBal) * 100);
                    mCreditLimit.setText(Utils.getCRAndDR(String.valueOf(twoDecimalSumCredit / 100)));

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
                // Basic authentication from the login's name and password. NO_WRAP keeps line
                // breaks out of the header value, and getBytes uses the platform default charset.
                String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(gsonObjectRequest);
    }

    /**
     * Returns the selected order-type code, or "" when nothing is selected or it has no code.
     */
    public String getSalesOrderTypeValue() {
        if ((SalesOrderSetModel) mSaleOrderType.getSelectedItem() != null) {
            if (!StringUtils.isNullOrEmpty(((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype())) {
                return ((SalesOrderSetModel) mSaleOrderType.getSelectedItem()).getSdtype().toString();
            }
        }
        return "";
    }

    /**
     * Splits the plant list by trimmed numeric IWerks: 4000 to 4999 go to the ZFSM list, only in
     * ZFSM mode; 5000 and up, except 9000 to 9099, go to the other list outside ZFSM; below 4000
     * always go to the other list. Non-numeric IWerks throws NumberFormatException. An empty
     * result leaves the current adapter in place.
     */
    public void filterPlantList(Boolean saleTypeFSM) {
        ArrayList<PlantSetModel> PlantSetModel1_ZFSM = new ArrayList<>();
        ArrayList<PlantSetModel> PlantSetModel2_ZSHD = new ArrayList<>();
        if (cSourceOfSupplyArrayList != null) {
            Iterator itr = cSourceOfSupplyArrayList.iterator();
            while (itr.hasNext()) {
                PlantSetModel item = (PlantSetModel) itr.next();
                // For example, " 4100 " trims to 4100 and counts as a ZFSM plant, while 3500 and
                // 5200 fall into the other list when ZFSM is off.
                if (Integer.parseInt(item.getIWerks().trim()) >= 4000 && (Integer.parseInt(item.getIWerks().trim()) < 5000)) {
                    if (saleTypeFSM) {
                        PlantSetModel1_ZFSM.add(item);
                    }
                } else if (Integer.parseInt(item.getIWerks().trim()) >= 4000) {
                    // Plants 9000-9099 are never offered outside ZFSM
                    if (!saleTypeFSM && !(Integer.parseInt(item.getIWerks().trim()) >= 9000 && (Integer.parseInt(item.getIWerks().trim()) <= 9099))) {
                        PlantSetModel2_ZSHD.add(item);
                    }
                } else {
                    PlantSetModel2_ZSHD.add(item);
                }
            }
        }
        if (saleTypeFSM) {
            if (!PlantSetModel1_ZFSM.isEmpty()) {
                // In ZFSM mode the plants go to the autocomplete suggestions, and itemClick turns
                // a pick into mPlantSetModel. The spinner keeps its earlier adapter.
                CustomAdapterSourceOfSupply sourceOfSupplyAdapter = new CustomAdapterSourceOfSupply(getActivity(), PlantSetModel1_ZFSM, this);
                mSourceOfSupplyAutoCompleteTxt.setAdapter(sourceOfSupplyAdapter);
            }
        } else {
            if (!PlantSetModel2_ZSHD.isEmpty()) {
                ArrayAdapter<PlantSetModel> adapter = new ArrayAdapter<PlantSetModel>(getActivity(),
                        android.R.layout.simple_spinner_item, PlantSetModel2_ZSHD);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                // Installing the new adapter makes the spinner report a selection, so its listener
                // moves mPlantSetModel to an entry of the filtered list.
                mSourceOfSupplySpinner.setAdapter(adapter);
            }
        }
    }

    /**
     * Callback from CustomAdapterOfLorryType: shows the picked text, closes the dropdown and
     * stores the picked model as the lorry type that validation checks.
     */
    @Override
    public void lorryItemClick(LorrySetModel lorrySetModel, int position, String item) {
        mLorryTypeAutoCompleteText.setText(item);
        mLorryTypeAutoCompleteText.dismissDropDown();
        mLorrySetModel = lorrySetModel;
    }

    /**
     * Shows the picked plant's text and stores that plant in mPlantSetModel, the plant the header
     * sends.
     */
    @Override
    public void itemClick(int position, String item) {
        // The position indexes the list held by the adapter set in filterPlantList. The
        // autocomplete must therefore still hold a CustomAdapterSourceOfSupply, or the cast
        // throws.
        mPlantSetModel = ((CustomAdapterSourceOfSupply) mSourceOfSupplyAutoCompleteTxt.getAdapter()).plantSetModelList().get(position);
        mSourceOfSupplyAutoCompleteTxt.setText(item);
        mSourceOfSupplyAutoCompleteTxt.dismissDropDown();
    }

    /**
     * Loads the sales offices for the login and fills the spinner with "code/description" entries,
     * which the spinner's listener splits. A null name or role shows a toast and sends no request;
     * a null or empty response shows the item_found message.
     */
    public void executeSalesOffListAPI(final String authoriseName, final String userrole) {
        if (authoriseName != null && userrole != null) {
            String getSourceOfIntentDetailURL = IWebServices.getSalesOfficeLiistURL(authoriseName, userrole);
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            Log.e("Sales office list url ", "" + getSourceOfIntentDetailURL);
            GsonObjectRequest<SalesOfficeListResponse> gsonObjectRequest = new GsonObjectRequest<SalesOfficeListResponse>(getSourceOfIntentDetailURL, null, SalesOfficeListResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
                @Override
                protected void deliverResponse(SalesOfficeListResponse mResponse) {
                    mEverestBaseActivity.removeProgressDialog();
                    if (mResponse != null) {
                        if (mResponse.getD().getResults() != null) {

                            if (!mResponse.getD().getResults().isEmpty()) {
                                ArrayList<String> resultList = new ArrayList<String>();
                                ArrayList<SalesOfficeModel> result = mResponse.getD().getResults();
                                for (int i = 0; i < result.size(); i++) {
                                    // For example, code "S1" with description "East" gives the
                                    // entry "S1/East", of which the listener keeps "S1".
                                    String soffc = result.get(i).getSoffc() + "/" + result.get(i).getDescription();
                                    resultList.add(soffc);
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                                        android.R.layout.simple_spinner_item, resultList);
                                adapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
                                mSalesOffice.setAdapter(adapter);
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            }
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
                    // Same Basic header as the balance request, built from the login at the moment
                    // the request is sent.
                    String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                    String auth = "Basic "
                            + Base64.encodeToString(credentials.getBytes(),
                            Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", auth);
                    return headers;
                }
            };
            RequestManager.addRequest(gsonObjectRequest);
        } else {
            ToastUtils.showToast(getActivity(), "Please Login User Role is null");
        }
    }

    /**
     * Requires a network connection, otherwise only a toast is shown. The lookup is filtered by
     * sales office, channel and division. On success the result list is passed as "mylist" to
     * ICustomerSearchActivity, and the user's pick returns to onActivityResult under
     * REQUEST_CODE_I_CUSTOMER.
     */
    public void executeICustomerService(String distributionChannel,String div, String soffc) {
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            String iCutomerServiceLevel = IWebServices.getICustomerURLSOLD(soffc, distributionChannel,div);
            Log.e("I_Customer Search item url ", "" + iCutomerServiceLevel);
            // Errors go to this fragment as the screen, with the I_CUSTOMER_SEARCH id, besides the
            // toast in deliverError.
            GsonObjectRequest<ICustomerResponse> gsonObjectRequest = new GsonObjectRequest<ICustomerResponse>(iCutomerServiceLevel, null, ICustomerResponse.class, new EverestErrorListener((IScreen) RepeatSoHeaderFragment.this, constants.I_CUSTOMER_SEARCH)) {
                @Override
                protected void deliverResponse(ICustomerResponse response) {
                    Intent mIntent = new Intent(getActivity(), ICustomerSearchActivity.class);
                    mIntent.putExtra("mylist", response.getD().getResults());
                    startActivityForResult(mIntent, REQUEST_CODE_I_CUSTOMER);
                    mEverestBaseActivity.removeProgressDialog();
                    ICustomerSearchActivity.hideKeyboard(getActivity());
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    ICustomerSearchActivity.hideKeyboard(getActivity());
                    ToastUtils.showToast(getActivity(), getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Same Basic header as the other two requests, built from the current login.
                    String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                    String auth = "Basic "
                            + Base64.encodeToString(credentials.getBytes(),
                            Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", auth);
                    return headers;
                }
            };
            RequestManager.addRequest(gsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), "Network not available", Toast.LENGTH_LONG).show();
        }

    }
}
