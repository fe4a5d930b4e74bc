/*
 * Screen that lets the user build a repeat sales order from an order passed in the intent, edit it
 * across tabbed fragments and post it to the server. onCreate reads the login data and the passed
 * order, then initUi fills the header labels and gives the order to the pager adapter. Page
 * changes cache the header fragment's selections. On submit, every fragment is validated, their
 * data is merged into a SalesOrderModel, converted to a SalesOrderFinal and normalised. A token
 * request then runs, and from its answer executeCreateOrderAPI sends mFinalModel with the stored
 * token; success shows a dialog that finishes with RESULT_OK.
 */
package com.zendator.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnSubmitButtonClick;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.salesorder.SalesOrderModel;
import com.zendator.models.salesorder.SalesOrderNewModelResponse;
import com.zendator.models.salesorder.SalesOrderXmlResponse;
import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;
import com.zendator.models.salesorder.finalmodel.SalesOrderFinal;
import com.zendator.models.salesorder.finalmodel.SalesOrderFinalModel;
import com.zendator.ui.fragments.repeatso.RepeatSoViewPagerAdapter;
import com.zendator.utils.DateTimeUtil;
import com.google.android.material.tabs.TabLayout;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as both the pager's page-change listener and the fragments' submit callback, so
 * tab changes and submit clicks come back here.
 */
public class RepeatSalesOrderActivity extends EverestBaseActivity implements ViewPager.OnPageChangeListener, OnSubmitButtonClick {

    EverestAppApplication mEverestAppApplication;
    TabLayout mTabs;
    RepeatSoViewPagerAdapter mAdapter;
    private ViewPager viewPager;
    LoginModel mLoginModel;
    EverestBaseActivity mEverestBaseActivity;
    TextView mTvUsserSapId, mTvSalesOfficeName, mTvSalesOrg, mTvSalesZone, mTvSalesOffice;
    String SalesOrderType = "";
    /**
     * Copies of the header fragment's current choices, refreshed on every page change and read by
     * fragments through the getters below.
     */
    public String mDistributionChannelValue = "";
    public String mSourceOfSupplyValue = "";
    public String mSalesOrderTypeValue = "";
    /**
     * Order passed as the repeat_so_model extra and handed to the adapter to prefill the tabs;
     * stays null when the extra is absent.
     */
    private SalesOrderNewModelResponse mRepeatSalesOrderModel;
    private ArrayList<CustomerSetModel> mCustomerSetList;
    /**
     * Token read from a response header by setCSRFTOKEN and sent on the create request.
     */
    private String XCSFR_TOKEN = "";
    /**
     * Built in onSubmitClick and read later by executeCreateOrderAPI, so it must exist before the
     * token request answers.
     */
    private SalesOrderFinal mFinalModel;
    OnSubmitButtonClick onSubmitButtonClick;
    /**
     * Written only through setDistChannel and read only through getDistChannel; this activity
     * itself does not use it.
     */
    String distChannel;

    public String getDistChannel() {
        return distChannel;
    }


    public String getSalesOrderType() {
        return SalesOrderType;
    }

    public void setSalesOrderType(String salesOrderType) {
        SalesOrderType = salesOrderType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sales_order_create);
        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mEverestBaseActivity = RepeatSalesOrderActivity.this;
        // Customer set rows are loaded from the local table once, at creation.
        mCustomerSetList = mEverestAppApplication.mCustomerSetAdhocTable.getAllDataOfCostomerSet().getResult();
        if (getIntent() != null) {
            mRepeatSalesOrderModel = getIntent().getParcelableExtra("repeat_so_model");
        }
        // initUi must run after the extra is read, because it passes mRepeatSalesOrderModel to the
        // adapter.
        initUi();
        initData();
    }

    private void initData() {

    }

    private void initUi() {
        getSupportActionBar().setTitle("Create Sales Order");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        onSubmitButtonClick = this;
        mTabs = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        mTvUsserSapId = findViewById(R.id.tvUserSapId);
        mTvSalesOfficeName = findViewById(R.id.tvSalesOfficeName);
        mTvSalesOrg = findViewById(R.id.tvSalesOrg);
        mTvSalesZone = findViewById(R.id.tvSalesZone);
        mTvSalesOffice = findViewById(R.id.tvSalesOffice);
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Each label is set only when its login value is non-empty, so a missing value leaves the
        // layout's own text.
        if (!StringUtils.isNullOrEmpty(mLoginModel.getUserId())) {
            mTvUsserSapId.setText(mLoginModel.getUserId().toString());
        }
        if (!StringUtils.isNullOrEmpty(mLoginModel.getAuthName())) {
            mTvSalesOfficeName.setText(mLoginModel.getAuthName().toString());
        }
        if (!StringUtils.isNullOrEmpty(mLoginModel.getSalesOrg())) {
            mTvSalesOrg.setText(mLoginModel.getSalesOrg().toString());
        }
        if (!StringUtils.isNullOrEmpty(mLoginModel.getZone())) {
            mTvSalesZone.setText(mLoginModel.getZone().toString());
        }
        if (!StringUtils.isNullOrEmpty(mLoginModel.getVkbur())) {
            mTvSalesOffice.setText(mLoginModel.getVkbur().toString());
        }

        // The adapter gets this activity as the submit callback, which routes fragment submit
        // clicks to onSubmitClick.
        mAdapter = new RepeatSoViewPagerAdapter(getSupportFragmentManager(), this, onSubmitButtonClick);
        mAdapter.setDataForManage(mRepeatSalesOrderModel);
        viewPager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(viewPager);
        // Keeping up to five pages on each side alive stops swiping from destroying tab fragments,
        // so data typed into them survives until submit.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(this);
    }






    /**
     * Selecting the second page makes project detail fields mandatory only for distribution
     * channel "10" (any case): "10" gives true, "20" gives false; an empty channel leaves the
     * earlier setting as it was.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            if (!StringUtils.isNullOrEmpty(mAdapter.getHeaderFragment().getDistributionChannelValue())) {
                if (mAdapter.getHeaderFragment().getDistributionChannelValue().equalsIgnoreCase("10")) {
                    mAdapter.getProjectDetailsFragment().setMandatoryFields(true);
                } else {
                    mAdapter.getProjectDetailsFragment().setMandatoryFields(false);
                }
            }
        }
        // On every page change the header's distribution channel, source of supply and order type
        // are cached for the getters.
        mDistributionChannelValue = mAdapter.getHeaderFragment().getDistributionChannelValue();
        mSourceOfSupplyValue = mAdapter.getHeaderFragment().getSourceOfSupplyValue();
        mSalesOrderTypeValue = mAdapter.getHeaderFragment().getSalesOrderTypeValue();
    }



    /**
     * Nothing is sent unless submitClick is true, all four fragments exist and each check passes;
     * the && chain stops at the first failing check, so later validators do not run.
     */
    @Override
    public void onSubmitClick(Boolean submitClick) {
        SalesOrderModel mDummyFinalModel = new SalesOrderModel(); // final dummy model for api (all mModels will add in this model)

        if (submitClick == true
                && mAdapter.getHeaderFragment() != null
                && mAdapter.getProjectDetailsFragment() != null
                && mAdapter.getDiscountFragment() != null
                && mAdapter.getItemDetailFragment() != null
                && mAdapter.getHeaderFragment().checkHeaderValidation()
                && mAdapter.getProjectDetailsFragment().checkProjectDetailValidation()
                && mAdapter.getDiscountFragment().DiscountValidation()
                && mAdapter.getItemDetailFragment().checkItemSizeValidation()) {

            // Each fragment supplies one part of the merged model: header, project details,
            // discount and item list.
            mDummyFinalModel.setSalesHeaderModel(mAdapter.getHeaderFragment().getHeaderData());
            mDummyFinalModel.setProjectDetailModel(mAdapter.getProjectDetailsFragment().getProjectDetailData());
            mDummyFinalModel.setDiscountModel(mAdapter.getDiscountFragment().getDiscountData());
            mDummyFinalModel.setItemDetailList(mAdapter.getItemDetailFragment().getItemList());

            // Blank competitor price and ORC percentages are replaced by "0" so the payload always
            // carries a number string for them.
            mFinalModel = convertDummyModelToFinalModel(mDummyFinalModel);
            if (StringUtils.isNullOrEmpty(mFinalModel.getComptPrice())) {
                mFinalModel.setComptPrice("0");
            }
            if (StringUtils.isNullOrEmpty(mFinalModel.getORC1_PERC())) {
                mFinalModel.setORC1_PERC("0");
            }
            if (StringUtils.isNullOrEmpty(mFinalModel.getORC2_PERC())) {
                mFinalModel.setORC2_PERC("0");
            }

            if (mFinalModel != null) {
                // Per item, fields the server fills are cleared and the new TOD and Rmsqft values
                // replace the old ones; e.g. TOD "2" with NewTOD "5" becomes TOD "5" and NewTOD
                // null, while NewTOD null gives TOD null and then "0".
                for (SalesItemFinalModel mItemFinalModel : mFinalModel.getSalesOrderItems()) {

                    mItemFinalModel.setUpdateFlag(null);
                    mItemFinalModel.setRPSD(null);
                    mItemFinalModel.setItmNumber(null);
                    mItemFinalModel.setNetExpORC(null);
                    mItemFinalModel.setNetRecovery(null);
                    mItemFinalModel.setPrmFrt(null);
                    // Salesdocument is set to an empty string rather than null, unlike the other
                    // cleared fields.
                    mItemFinalModel.setSalesdocument("");
                    mItemFinalModel.setTax(null);
                    mItemFinalModel.setTonnage(null);
                    mItemFinalModel.setSecFrt(null);
                    mItemFinalModel.setTOD(mItemFinalModel.getNewTOD());
                    mItemFinalModel.setNewTOD(null);
                    mItemFinalModel.setRmsqft(mItemFinalModel.getNewRmsqft());
                    mItemFinalModel.setNewRmsqft(null);

                    if (StringUtils.isNullOrEmpty(mItemFinalModel.getTOD())) {
                        mItemFinalModel.setTOD("0");
                    }
                    // Blank Other1 and Other2 default to "0", like TOD.
                    if (StringUtils.isNullOrEmpty(mItemFinalModel.getOther1())) {
                        mItemFinalModel.setOther1("0");
                    }
                    if (StringUtils.isNullOrEmpty(mItemFinalModel.getOther2())) {
                        mItemFinalModel.setOther2("0");
                    }
                }

                // A CSRF token is fetched first; the order is sent from its answer.
                runCSRFTOKENService();
            }
        }
    }

    /**
     * Only defers to the base class; this screen adds no handling of its own.
     */
    @Override
    public void updateUi(boolean success, int tag, Object response) {
        super.updateUi(success, tag, response);

    }


    /**
     * These three return the values cached by the last onPageSelected; they are empty strings
     * until the first page change.
     */
    public String getDistributionChannelValue() {
        return mDistributionChannelValue;
    }

    public String getSourceOfSupplyValue() {
        return mSourceOfSupplyValue;
    }

    public String getSOTypeValue() {
        return mSalesOrderTypeValue;
    }

    /**
     * Copies header, project, discount and item data into the server model field by field. Each
     * optional value is copied only when it is non-empty or non-null, so unset fields keep
     * SalesOrderFinal's defaults. For the header's lorry, order type, division, distribution and
     * price lists only the first entry is used.
     */
    public SalesOrderFinal convertDummyModelToFinalModel(SalesOrderModel dummyModel) {
        SalesOrderFinal outputFinalModel = new SalesOrderFinal();


        // A C form status of "Yes" in any case becomes "C"; other values leave Cform unset.
        if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getcFormStatus())) {
            if (dummyModel.getSalesHeaderModel().getcFormStatus().equalsIgnoreCase("Yes")) {
                outputFinalModel.setCform("C");
            }
        }
        if (!dummyModel.getSalesHeaderModel().getLorryList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getLorryList().get(0).getLorrytype())) {
                outputFinalModel.setLorryType(dummyModel.getSalesHeaderModel().getLorryList().get(0).getLorrytype().toString());
            }
        }

        if (!dummyModel.getSalesHeaderModel().getOrderTypeList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getOrderTypeList().get(0).getSdtype())) {
                outputFinalModel.setDocType(dummyModel.getSalesHeaderModel().getOrderTypeList().get(0).getSdtype().toString());
            }
        }
        if (!dummyModel.getSalesHeaderModel().getDivisionList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getDivisionList().get(0).getDIVISION())) {
                outputFinalModel.setDivision(dummyModel.getSalesHeaderModel().getDivisionList().get(0).getDIVISION().toString());
            }
        }
        if (!dummyModel.getSalesHeaderModel().getDistributionlist().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getDistributionlist().get(0).getVtweg())) {
                outputFinalModel.setDistrChan(dummyModel.getSalesHeaderModel().getDistributionlist().get(0).getVtweg().toString());
            }
        }
        if (!dummyModel.getSalesHeaderModel().getPriceList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getPriceList().get(0).getPltyp())) {
                outputFinalModel.setPriceList(dummyModel.getSalesHeaderModel().getPriceList().get(0).getPltyp().toString());
            }
        }
        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getIncome())) {
            outputFinalModel.setIncoterms1(dummyModel.getProjectDetailModel().getIncome().toString());
        }
        // Every item gets the header's source of supply as its plant; items are attached only when
        // the list has entries.
        if (!dummyModel.getItemDetailList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getSourceOfSupply())) {
                for (SalesItemFinalModel mItemFinalModel : dummyModel.getItemDetailList()) {
                    mItemFinalModel.setPlant(dummyModel.getSalesHeaderModel().getSourceOfSupply().toString());
                }
            }
            outputFinalModel.setSalesOrderItems(dummyModel.getItemDetailList());
        }
        // Ship-to and sold-to parties are sent as their kunnr values.
        if (dummyModel.getSalesHeaderModel().getShipToParty() != null) {
            outputFinalModel.setShipTo(dummyModel.getSalesHeaderModel().getShipToParty().getKunnr().toString());
        }
        if (dummyModel.getSalesHeaderModel().getSoldToParty() != null) {
            outputFinalModel.setSoldTo(dummyModel.getSalesHeaderModel().getSoldToParty().getKunnr().toString());
        }
        // The UI date string goes through two DateTimeUtil steps: parsed to a date, then written
        // in the server's JSON date form.
        if (!StringUtils.isNullOrEmpty(dummyModel.getSalesHeaderModel().getValidDate())) {
            outputFinalModel.setValidity_To(DateTimeUtil.convertDAteTimeIntoServerJson(DateTimeUtil.convertIntoDateForServer_by_StringFormat(dummyModel.getSalesHeaderModel().getValidDate().toString())));
        }

        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getPOnumber())) {
            outputFinalModel.setPurchNoC(dummyModel.getProjectDetailModel().getPOnumber().toString());
        }
        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getProjectName())) {
            outputFinalModel.setProjectName(dummyModel.getProjectDetailModel().getProjectName().toString());

        }
        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getLocation())) {
            outputFinalModel.setProjectLoc(dummyModel.getProjectDetailModel().getLocation().toString());
        }
        // The competitor name only gates this copy; the brand sent is the reason of the first
        // entry in the header's reason list.
        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getCompetitorName()) && dummyModel.getSalesHeaderModel().getSoReasonTypelist() != null) {
            outputFinalModel.setComptBrand(dummyModel.getSalesHeaderModel().getSoReasonTypelist().get(0).getReason().toString());
        }
        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getCompetitorPrice())) {
            outputFinalModel.setComptPrice(dummyModel.getProjectDetailModel().getCompetitorPrice().toString());
        }
        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getPOdate())) {
            outputFinalModel.setPurchDate(DateTimeUtil.convertDAteTimeIntoServerJson(DateTimeUtil.convertIntoDateForServer_by_StringFormat(dummyModel.getProjectDetailModel().getPOdate().toString())));
        }

        // Sales office and org come from the labels filled in initUi, that is, from the login data
        // shown on screen.
        if (!StringUtils.isNullOrEmpty(mTvSalesOffice.getText().toString())) {
            outputFinalModel.setSalesOff(mTvSalesOffice.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mTvSalesOrg.getText().toString())) {
            outputFinalModel.setSalesOrg(mTvSalesOrg.getText().toString());
        }
        // The discount's OCR1 and OCR2 values become ORC1_PERC and ORC2_PERC.
        if (!StringUtils.isNullOrEmpty(dummyModel.getDiscountModel().getOCR1())) {
            outputFinalModel.setORC1_PERC(dummyModel.getDiscountModel().getOCR1().toString());
        }
        if (!StringUtils.isNullOrEmpty(dummyModel.getDiscountModel().getOCR2())) {
            outputFinalModel.setORC2_PERC(dummyModel.getDiscountModel().getOCR2().toString());
        }
        if (!StringUtils.isNullOrEmpty(dummyModel.getProjectDetailModel().getCustomerSegement())) {
            outputFinalModel.setSO_Remark(dummyModel.getProjectDetailModel().getCustomerSegement());
        }


        // SalesDist is always sent null.
        outputFinalModel.setSalesDist("");
        outputFinalModel.setSalesDist(null);

        // ORC parties are sent as their kunnr values when chosen.
        if (dummyModel.getDiscountModel().getOrc1Party() != null) {
            outputFinalModel.setOrc1Party(dummyModel.getDiscountModel().getOrc1Party().getKunnr().toString());
        }
        if (dummyModel.getDiscountModel().getOrc2Party() != null) {
            outputFinalModel.setOrc2Party(dummyModel.getDiscountModel().getOrc2Party().getKunnr().toString());
        }


        // Material descriptions are cleared from each item before the model is returned.
        for (SalesItemFinalModel mItemFinalModel : outputFinalModel.getSalesOrderItems()) {
            mItemFinalModel.setMatDesc(null);
        }

        return outputFinalModel;
    }


    //csrf token generate method
    public void runCSRFTOKENService() {

        // Without a network only a toast is shown and nothing is sent; otherwise a progress dialog
        // opens, and the create request closes it when it answers.
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));

            // Asks the token endpoint for a token by sending X-CSRF-TOKEN: FETCH; failures go to
            // EverestErrorListener with code 94.
            GsonXmlObjectRequest<SalesOrderXmlResponse> request = new GsonXmlObjectRequest<SalesOrderXmlResponse>(IWebServices.CREATE_SALES_ORDER_TOKEN, null,
                    new EverestErrorListener(this, 94)) {
                @Override
                protected void deliverResponse(SalesOrderXmlResponse response) {
                    // The order is sent whether or not a token was read from the headers of
                    // mResponse; if none was read, XCSFR_TOKEN keeps its earlier value.
                    if (setCSRFTOKEN(mResponse)) {
                        executeCreateOrderAPI();
                    } else {
                        executeCreateOrderAPI();
                    }

                }

                @Override
                protected VolleyError parseNetworkError(VolleyError volleyError) {
                    // A failed token request still sends the order when its error response carries
                    // a usable token; the normal error parsing runs either way.
                    if (setCSRFTOKEN(volleyError)) {
                        executeCreateOrderAPI();
                    }
                    return super.parseNetworkError(volleyError);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The login name and password are joined as name:password and Base64-encoded
                    // without line breaks for Basic authentication.
                    String creds = String.format("%s:%s",
                            mLoginModel.getAuthName(),
                            mLoginModel.getAuthPassword());
                    String authDecoded = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", authDecoded);
                    headers.put("X-CSRF-TOKEN", "FETCH");
                    return headers;
                }
            };
            RequestManager.addRequest(request);

        } else {
            Toast.makeText(RepeatSalesOrderActivity.this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A token is accepted only when the header is present and its value is not the literal
     * "Required"; it is stored and true returned, otherwise XCSFR_TOKEN is left unchanged and
     * false returned.
     */
    public boolean setCSRFTOKEN(VolleyError volleyError) {
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.headers != null && volleyError.networkResponse.headers.containsKey("X-CSRF-TOKEN") && !volleyError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
            XCSFR_TOKEN = volleyError.networkResponse.headers.get("X-CSRF-TOKEN");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies the same rule as the error overload to a successful response's headers.
     */
    public boolean setCSRFTOKEN(NetworkResponse mResponse) {
        if (mResponse != null && mResponse.headers != null && mResponse.headers.containsKey("X-CSRF-TOKEN") && !mResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
            XCSFR_TOKEN = mResponse.headers.get("X-CSRF-TOKEN");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Wraps mFinalModel as the d member of SalesOrderFinalModel and posts its payload as JSON;
     * onSubmitClick must already have built mFinalModel.
     */
    public void executeCreateOrderAPI() {
        SalesOrderFinalModel mSalesOrderFinalModel = new SalesOrderFinalModel();
        mSalesOrderFinalModel.setD(mFinalModel);

        String URl = IWebServices.CREATE_SALES_ORDER;
        Log.e("Create order url ", "" + URl);
        Log.e("Create order payload ", "" + mSalesOrderFinalModel.getPayload().toString());
        GsonObjectRequest<SalesOrderXmlResponse> request = new GsonObjectRequest<SalesOrderXmlResponse>(URl, mSalesOrderFinalModel.getPayload(),
                SalesOrderXmlResponse.class, new EverestErrorListener(this, 94)) {
            @Override
            protected void deliverResponse(SalesOrderXmlResponse response) {
                // Success closes the progress dialog and shows the confirmation; a missing or
                // empty document number gives the generic title.
                mEverestBaseActivity.removeProgressDialog();
                String salesDocument = "";
                if (response != null && !StringUtils.isNullOrEmpty(response.getSalesdocument())) {
                    salesDocument = response.getSalesdocument();
                }
                showSalesOrderDialog(salesDocument, RepeatSalesOrderActivity.this);
            }


            // On error the progress dialog closes and a toast shows the message taken from the XML
            // error body.
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(RepeatSalesOrderActivity.this, mEverestBaseActivity.getXmlErrorResponseMessage(error));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                        String creds = String.format("%s:%s",
                                mLoginModel.getAuthName(),
                                mLoginModel.getAuthPassword());
                        String authDecoded = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", authDecoded);
                        // Sends whatever token setCSRFTOKEN last stored.
                        headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                RequestManager.addRequest(request);

    }

    /**
     * Lets fragments move the pager to a given tab index.
     */
    public void switchCreateSalesOrderPage(int position) {
        viewPager.setCurrentItem(position);
    }


    /**
     * E.g. soNumberCode " 123 " gives the title "Sales Order '123' Successfully Created.". Back
     * and outside touches are disabled, so Ok is the only way out; it sets RESULT_OK and closes
     * the screen.
     */
    public void showSalesOrderDialog(String soNumberCode, Activity mSalesOrderCreatDialogActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mSalesOrderCreatDialogActivity);

        String title = "Sales Order Successfully Created.";
        if (!StringUtils.isNullOrEmpty(soNumberCode)) {
            title = "Sales Order '" + soNumberCode.trim() + "' Successfully Created.";
        }
        // Set the dialog title
        builder.setTitle(title);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        // Create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Required by OnPageChangeListener; scroll progress and state need no handling here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Stores the value returned by getDistChannel.
     */
    public void setDistChannel(String distChannel) {
        this.distChannel=distChannel;
    }
}
