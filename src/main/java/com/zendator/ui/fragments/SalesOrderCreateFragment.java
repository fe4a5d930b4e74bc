/*
 * Hosts a tabbed sales order entry screen whose pages come from SalesOrderViewPagerAdapter, shows
 * the logged-in user's sales details, and sends the finished order to a web service. When a page
 * reports a submit, the header, project detail, discount and item pages are validated in turn, and
 * their data is merged into a SalesOrderFinal with "0" defaults and kept in mFinalModel. A first
 * request fetches a CSRF token with Basic auth. Once a token is read from its response or error
 * headers, a second request posts mFinalModel as JSON with that token. The result is shown through
 * DashboardActivity dialogs or a toast.
 */
package com.zendator.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.zendator.models.salesorder.SalesOrderModel;
import com.zendator.models.salesorder.SalesOrderXmlResponse;
import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;
import com.zendator.models.salesorder.finalmodel.SalesOrderFinal;
import com.zendator.models.salesorder.finalmodel.SalesOrderFinalModel;
import com.zendator.services.LocationService;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.SalesOrderViewPagerAdapter;
import com.zendator.utils.CreateSoConstants;
import com.zendator.utils.DateTimeUtil;
import com.zendator.views.CustomProgressDialog;
import com.google.android.material.tabs.TabLayout;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself both as the pager's page listener and as the submit callback handed to the
 * adapter, so tab changes and the submit action both come back here.
 */
public class SalesOrderCreateFragment extends EverestBaseFragment implements
        ViewPager.OnPageChangeListener, OnSubmitButtonClick {
    private View mView;
    TabLayout mTabs;
    SalesOrderViewPagerAdapter mAdapter;
    private ViewPager viewPager;
    public static int pagerCounter;
    LoginModel mLoginModel;
    OnSubmitButtonClick onSubmitButtonClick;
    /**
     * Built in onSubmitClick and read later by executeCreateOrderAPI, so it must be set before the
     * token request completes.
     */
    SalesOrderFinal mFinalModel;

    TextView mTvUsserSapId, mTvSalesOfficeName, mTvSalesOrg, mTvSalesZone, mTvSalesOffice;
    CustomProgressDialog progressDialog;

    EverestBaseActivity mEverestBaseActivity;
    EverestAppApplication mEverestAppApplication;
    /**
     * Stays false unless the fragment arguments carry "order_comming_from_manage"; it is read only
     * on the first view creation.
     */
    Boolean isCommingFromManage = false;
    /**
     * Filled by setCSRFTOKEN from the token request's headers and sent unchanged as the
     * X-CSRF-TOKEN header of the create call; empty until a usable token arrives.
     */
    String XCSFR_TOKEN = "";

    /**
     * Holds copies of the header page's selections taken on every page change, so the getters at
     * the end return the values from the last tab switch, or "" before any switch.
     */
    String mDistributionChannelValue = "";
    private String mSourceOfSupplyValue = "";
    private String mSalesOrderTypeValue = "";
    private String mSalesOrderReasonType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is assumed to be an EverestBaseActivity; the login model taken from its
        // application supplies both the labels and the Basic auth credentials.
        mEverestBaseActivity = (EverestBaseActivity) getBaseActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // The inflated view is kept and reused, so returning to this fragment keeps the pager and
        // its page state instead of inflating again; arguments and initUi are handled only on that
        // first inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sales_order_create, container, false);
            if (getArguments() != null) {
                isCommingFromManage = getArguments().getBoolean("order_comming_from_manage");
            }
            initUi(mView);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initUi(View view) {
        onSubmitButtonClick = this;
        mTabs = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.pager);
        // The adapter is given the activity's fragment manager and this fragment as submit
        // listener, which is how a submit on any page reaches onSubmitClick.
        mAdapter = new SalesOrderViewPagerAdapter(mEverestBaseActivity.getSupportFragmentManager(), getActivity(), onSubmitButtonClick, false);
        viewPager.setAdapter(mAdapter);

        mTvUsserSapId = view.findViewById(R.id.tvUserSapId);
        mTvSalesOfficeName = view.findViewById(R.id.tvSalesOfficeName);
        mTvSalesOrg = view.findViewById(R.id.tvSalesOrg);
        mTvSalesZone = view.findViewById(R.id.tvSalesZone);
        mTvSalesOffice = view.findViewById(R.id.tvSalesOffice);

        mLoginModel = mEverestAppApplication.getmLoginResponse();

        mTabs.setupWithViewPager(viewPager);
        // A limit of 5 keeps every page alive off screen, so the adapter's fragment getters keep
        // returning live pages whose data can be collected at submit time.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(this);
        // Each label is set only when its login value is non-empty, so a missing value leaves the
        // layout's default text; convertDummyModelToFinalModel later reads the office and org back
        // from these labels.
        if (!StringUtils.isNullOrEmpty(mLoginModel.getUserId()))
            mTvUsserSapId.setText(mLoginModel.getUserId().toString());
        if (!StringUtils.isNullOrEmpty(mLoginModel.getAuthName()))
            mTvSalesOfficeName.setText(mLoginModel.getAuthName().toString());
        if (!StringUtils.isNullOrEmpty(mLoginModel.getSalesOrg()))
            mTvSalesOrg.setText(mLoginModel.getSalesOrg().toString());
        if (!StringUtils.isNullOrEmpty(mLoginModel.getZone()))
            mTvSalesZone.setText(mLoginModel.getZone().toString());
        if (!StringUtils.isNullOrEmpty(mLoginModel.getVkbur()))
            mTvSalesOffice.setText(mLoginModel.getVkbur().toString());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 is the project details page: it becomes mandatory only when the header's
        // distribution channel is "10" (compared case-insensitively), e.g. "10" gives true and
        // "20" gives false; an empty channel leaves the previous setting in place.
        if (position == 1) {
            if (!StringUtils.isNullOrEmpty(mAdapter.getHeaderFragment().getDistributionChannelValue())) {
                if (mAdapter.getHeaderFragment().getDistributionChannelValue().equalsIgnoreCase("10")) {
                    mAdapter.getProjectDetailsFragment().setMandatoryFields(true);
                } else {
                    mAdapter.getProjectDetailsFragment().setMandatoryFields(false);
                }
            }
        }
        if (position == 3) {
            // Reaching page 3 sends a local "TAG_REFRESH" broadcast so any receiver registered for
            // it can reload before it is shown.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("TAG_REFRESH"));
        }
        //save global values
        mDistributionChannelValue = mAdapter.getHeaderFragment().getDistributionChannelValue();
        mSourceOfSupplyValue = mAdapter.getHeaderFragment().getSourceOfSupplyValue();
        mSalesOrderTypeValue = mAdapter.getHeaderFragment().getSalesOrderTypeValue();
        mSalesOrderReasonType = mAdapter.getHeaderFragment().getSalesOrderReasonType();
    }

    @Override
    public void onSubmitClick(Boolean isSubmitted) {
        SalesOrderModel model = new SalesOrderModel();
        // Nothing happens unless submit is true and all four pages exist; the validations then run
        // in order and stop at the first one that fails, so later pages are not checked.
        if (isSubmitted && mAdapter.getHeaderFragment() != null
                && mAdapter.getProjectDetailsFragment() != null && mAdapter.getDiscountFragment() != null
                && mAdapter.getItemDetailFragment() != null) {
            if (mAdapter.getHeaderFragment().checkHeaderValidation()
                    && mAdapter.getProjectDetailsFragment().checkProjectDetailValidation()
                    && mAdapter.getDiscountFragment().DiscountValidation()
                    && mAdapter.getItemDetailFragment().checkItemSizeValidation()) {
                model.setSalesHeaderModel(mAdapter.getHeaderFragment().getHeaderData());
                model.setProjectDetailModel(mAdapter.getProjectDetailsFragment().getProjectDetailData());
                model.setDiscountModel(mAdapter.getDiscountFragment().getDiscountData());
                model.setItemDetailList(mAdapter.getItemDetailFragment().getItemList());
                //converting into final model
                mFinalModel = convertDummyModelToFinalModel(model);
                // Fields the server expects as numbers get "0" when they were left empty, e.g. a
                // blank competitor price is sent as "0".
                if (StringUtils.isNullOrEmpty(mFinalModel.getComptPrice()))
                    mFinalModel.setComptPrice("0");
                if (StringUtils.isNullOrEmpty(mFinalModel.getORC1_PERC()))
                    mFinalModel.setORC1_PERC("0");
                if (StringUtils.isNullOrEmpty(mFinalModel.getORC2_PERC()))
                    mFinalModel.setORC2_PERC("0");

                if (mFinalModel != null) {
                    if (!mFinalModel.getSalesOrderItems().isEmpty()) {
                        // Each item has its update flag and RPSD cleared to null, and empty TOD,
                        // Other1 and Other2 values set to "0", before the payload is built.
                        for (SalesItemFinalModel itemFinalModel : mFinalModel.getSalesOrderItems()) {
                            itemFinalModel.setUpdateFlag(null);
                            itemFinalModel.setRPSD(null);
                            if (StringUtils.isNullOrEmpty(itemFinalModel.getTOD())) {
                                itemFinalModel.setTOD("0");
                            }
                            if (StringUtils.isNullOrEmpty(itemFinalModel.getOther1())) {
                                itemFinalModel.setOther1("0");
                            }
                            if (StringUtils.isNullOrEmpty(itemFinalModel.getOther2())) {
                                itemFinalModel.setOther2("0");
                            }
                        }
                    }
                    Log.e("KKP", "" + mFinalModel.getComptBrand());
                    // Only starts the token fetch; the order itself is posted from that request's
                    // callbacks once a token is known.
                    runCSRFTOKENService();
                }
            }
        }
    }


    /**
     * Copies values onto a new SalesOrderFinal only when they are non-empty, so unset fields keep
     * the model's defaults. Every header list contributes just its first entry, and the office and
     * org come from the labels set in initUi, so that method must have run.
     */
    public SalesOrderFinal convertDummyModelToFinalModel(SalesOrderModel model) {
        SalesOrderFinal salesOrderFinal = new SalesOrderFinal();

        // A C-form status of "Yes", in any letter case, maps to "C"; any other value leaves the
        // field unset.
        if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getcFormStatus()))
            if (model.getSalesHeaderModel().getcFormStatus().equalsIgnoreCase("Yes")) {
                salesOrderFinal.setCform("C");
            }
        if (!model.getSalesHeaderModel().getLorryList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getLorryList().get(0).getLorrytype()))
                salesOrderFinal.setLorryType(model.getSalesHeaderModel().getLorryList().get(0).getLorrytype().toString());
        }
        if (!model.getSalesHeaderModel().getOrderTypeList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getOrderTypeList().get(0).getSdtype()))
                salesOrderFinal.setDocType(model.getSalesHeaderModel().getOrderTypeList().get(0).getSdtype().toString());
        }
        if (!model.getSalesHeaderModel().getDivisionList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getDivisionList().get(0).getDIVISION()))
                salesOrderFinal.setDivision(model.getSalesHeaderModel().getDivisionList().get(0).getDIVISION().toString());
        }
        if (!model.getSalesHeaderModel().getDistributionlist().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getDistributionlist().get(0).getVtweg()))
                salesOrderFinal.setDistrChan(model.getSalesHeaderModel().getDistributionlist().get(0).getVtweg().toString());
        }
        if (!model.getSalesHeaderModel().getPriceList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getPriceList().get(0).getPltyp()))
                salesOrderFinal.setPriceList(model.getSalesHeaderModel().getPriceList().get(0).getPltyp().toString());
        }

        // The first SO reason entry's reason is stored in the competitor brand field.
        if (!model.getSalesHeaderModel().getSoReasonTypelist().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getSoReasonTypelist().get(0).getReason()))
                salesOrderFinal.setComptBrand(model.getSalesHeaderModel().getSoReasonTypelist().get(0).getReason().toString());
        }

        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getIncome()))
            salesOrderFinal.setIncoterms1(model.getProjectDetailModel().getIncome().toString());

        // The items keep their identity: the source of supply is written as the plant onto each
        // item object in the page's own list, and that same list is then attached to the order.
        if (!model.getItemDetailList().isEmpty()) {
            if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getSourceOfSupply())) {
                for (SalesItemFinalModel itemFinalModel : model.getItemDetailList()) {
                    itemFinalModel.setPlant(model.getSalesHeaderModel().getSourceOfSupply().toString());
                }
            }
            salesOrderFinal.setSalesOrderItems(model.getItemDetailList());
        }
        if (model.getSalesHeaderModel().getShipToParty() != null)
            salesOrderFinal.setShipTo(model.getSalesHeaderModel().getShipToParty().getKunnr().toString());

        if (model.getSalesHeaderModel().getSoldToParty() != null)
            salesOrderFinal.setSoldTo(model.getSalesHeaderModel().getSoldToParty().getKunnr().toString());

        // Dates go through two steps: first the entered string is converted into the server date
        // format, then it is wrapped in the server's JSON date form.
        if (!StringUtils.isNullOrEmpty(model.getSalesHeaderModel().getValidDate())) {
            String datetime = DateTimeUtil.convertIntoDateForServer_by_StringFormat(model.getSalesHeaderModel().getValidDate().toString());
            salesOrderFinal.setValidity_To(DateTimeUtil.convertDAteTimeIntoServerJson(datetime));
        }
        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getPOnumber()))
            salesOrderFinal.setPurchNoC(model.getProjectDetailModel().getPOnumber().toString());

        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getProjectName()))
            salesOrderFinal.setProjectName(model.getProjectDetailModel().getProjectName().toString());
        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getLocation()))
            salesOrderFinal.setProjectLoc(model.getProjectDetailModel().getLocation().toString());

        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getCompetitorPrice()))
            salesOrderFinal.setComptPrice(model.getProjectDetailModel().getCompetitorPrice().toString());
        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getPOdate())) {
            String datetime = DateTimeUtil.convertIntoDateForServer_by_StringFormat(model.getProjectDetailModel().getPOdate().toString());
            salesOrderFinal.setPurchDate(DateTimeUtil.convertDAteTimeIntoServerJson(datetime));
        }

        if (!StringUtils.isNullOrEmpty(mTvSalesOffice.getText().toString()))
            salesOrderFinal.setSalesOff(mTvSalesOffice.getText().toString());
        if (!StringUtils.isNullOrEmpty(mTvSalesOrg.getText().toString()))
            salesOrderFinal.setSalesOrg(mTvSalesOrg.getText().toString());

        if (!StringUtils.isNullOrEmpty(model.getDiscountModel().getOCR1()))
            salesOrderFinal.setORC1_PERC(model.getDiscountModel().getOCR1().toString());
        if (!StringUtils.isNullOrEmpty(model.getDiscountModel().getOCR2()))
            salesOrderFinal.setORC2_PERC(model.getDiscountModel().getOCR2().toString());
        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getCustomerSegement()))
            salesOrderFinal.setSO_Remark(model.getProjectDetailModel().getCustomerSegement());

        // Sales district ends as null, because the second call overwrites the empty string.
        salesOrderFinal.setSalesDist("");
        salesOrderFinal.setSalesDist(null);
        // For ORC parties, only the customer number (kunnr) is sent, and only when a party was
        // picked.
        if (model.getDiscountModel().getOrc1Party() != null)
            salesOrderFinal.setOrc1Party(model.getDiscountModel().getOrc1Party().getKunnr().toString());
        if (model.getDiscountModel().getOrc2Party() != null)
            salesOrderFinal.setOrc2Party(model.getDiscountModel().getOrc2Party().getKunnr().toString());
        // Material descriptions are cleared on each item so they are left out of the payload.
        for (SalesItemFinalModel itemFinalModel : salesOrderFinal.getSalesOrderItems()) {
            itemFinalModel.setMatDesc(null);
        }
        if (!StringUtils.isNullOrEmpty(model.getProjectDetailModel().getSplRemarks()))
            salesOrderFinal.setSplRemarks(model.getProjectDetailModel().getSplRemarks());

        return salesOrderFinal;
    }

    /**
     * Without a network it only shows a toast. Otherwise it shows the loading dialog, which
     * executeCreateOrderAPI's callbacks remove.
     */
    public void runCSRFTOKENService() {
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            // The request is sent with no body; its job is only to return a token in the response
            // headers.
            GsonXmlObjectRequest request = new GsonXmlObjectRequest(IWebServices.CREATE_SALES_ORDER_TOKEN, null, new EverestErrorListener(this, 94)) {
                @Override
                protected void deliverResponse(Object response) {
                    // The parsed object is ignored; the token is read from the raw response kept
                    // by the request, and the order is posted whether or not a token was found.
                    setCSRFTOKEN(mResponse);
                    executeCreateOrderAPI();
                }

                @Override
                protected VolleyError parseNetworkError(VolleyError volleyError) {
                    // A failed fetch can still carry a token header; when one is found the order
                    // is posted anyway, and the error is still passed on to the error listener.
                    if (setCSRFTOKEN(volleyError)) {
                        executeCreateOrderAPI();
                    }
                    return super.parseNetworkError(volleyError);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Builds Basic auth from "authName:authPassword" in Base64, with NO_WRAP so
                    // the header value has no line breaks.
                    String header = "Basic " + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("Authorization", header);
                    // The "FETCH" value asks the server to return a CSRF token in its response
                    // headers.
                    map.put("X-CSRF-TOKEN", "FETCH");
                    return map;
                }
            };
            RequestManager.addRequest(request);
        } else {
            Toast.makeText(getActivity(), "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true and stores the token only when the error's response headers hold X-CSRF-TOKEN
     * with a value other than "Required"; with a null error, response or headers map, it returns
     * false and keeps the old token.
     */
    public boolean setCSRFTOKEN(VolleyError error) {
        boolean isValid = false;
        if (error != null && error.networkResponse != null && error.networkResponse.headers != null) {
            if (error.networkResponse.headers.containsKey("X-CSRF-TOKEN")) {
                if (!error.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
                    XCSFR_TOKEN = error.networkResponse.headers.get("X-CSRF-TOKEN");
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Same rule as the VolleyError overload, applied to a successful response's headers.
     */
    public boolean setCSRFTOKEN(NetworkResponse response) {
        boolean isValid = false;
        if (response != null && response.headers != null) {
            if (response.headers.containsKey("X-CSRF-TOKEN")) {
                if (!response.headers.get("X-CSRF-TOKEN").equals("Required")) {
                    XCSFR_TOKEN = response.headers.get("X-CSRF-TOKEN");
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    public void executeCreateOrderAPI() {
        // The order is wrapped in a SalesOrderFinalModel under its d field, and that wrapper's
        // payload string becomes the JSON request body.
        SalesOrderFinalModel finalModel = new SalesOrderFinalModel();
        finalModel.setD(mFinalModel);
        String URL = IWebServices.CREATE_SALES_ORDER;
        Log.e("KKP", "" + URL);
        Log.e("KKP", "" + finalModel.getPayload());
        try {
            // The error listener is built from the target fragment cast to IScreen, not from this
            // fragment as in the token request.
            RequestManager.addRequest(new GsonObjectRequest<SalesOrderXmlResponse>(URL, finalModel.getPayload(), SalesOrderXmlResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
                @Override
                protected void deliverResponse(SalesOrderXmlResponse mResponse) {
                    Log.e("KKP", "" + (mResponse != null ? mResponse.getPayload() : null));
                    mEverestBaseActivity.removeProgressDialog();
                    // A server error message takes priority over a sales document number; if the
                    // response has neither, only the loading dialog is removed.
                    if (mResponse != null && !StringUtils.isNullOrEmpty(mResponse.getO_error_msg())) {
                        String errorMessage = mResponse.getO_error_msg();
                        ((DashboardActivity) getActivity()).showSalesOrderErrorDialog(errorMessage, getActivity());
                    } else if (mResponse != null && !StringUtils.isNullOrEmpty(mResponse.getSalesdocument())) {
                        String salesDocument = mResponse.getSalesdocument();

                        //Referesh Location Service After Create SO
                        try {
                            // Restarting LocationService after an order is created is best effort:
                            // any exception here is caught, so the success dialog still shows.
                            getActivity().startService(new Intent(getActivity(), LocationService.class));
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                        try {
                            ((DashboardActivity) getActivity()).showSalesOrderDialog(salesDocument, getActivity());
                            // The saved sales order cache is cleared only after the success dialog
                            // has been requested, and only when no exception comes first.
                            CreateSoConstants.clearSOcache(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void deliverError(VolleyError error) {
                    // The parent error delivery runs first, then the dialog is removed and the
                    // server's XML error message is logged and shown as a toast.
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    Log.d("Log----Error", mEverestBaseActivity.getXmlErrorResponseMessage(error));
                    ToastUtils.showToast(getActivity(), mEverestBaseActivity.getXmlErrorResponseMessage(error));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    String header = "Basic " + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("Authorization", header);
                    // Sends the token kept by setCSRFTOKEN together with the same Basic auth as
                    // the fetch.
                    map.put("X-CSRF-TOKEN", XCSFR_TOKEN);
                    map.put("Content-Type", "application/json");
                    return map;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPage(int pageIndex) {
        // Lets other code move the pager to a given tab; this also fires onPageSelected, which
        // refreshes the cached header values.
        viewPager.setCurrentItem(pageIndex);
    }

    public String getDistributionChannelValue() {
        return mDistributionChannelValue;
    }

    public String getSourceOfSupply() {
        return mSourceOfSupplyValue;
    }

    public String getSalesOrderType() {
        return mSalesOrderTypeValue;
    }

    public String getSalesOrderReasonType() {
        return mSalesOrderReasonType;
    }
}
