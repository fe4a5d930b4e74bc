/*
 * Collects competitor stock rows for an activity or event meet through an entry form that sits as
 * the header of a list, and either saves the rows locally or, in display mode, shows rows fetched
 * from the server. The brand, product and SKU spinners are filled from the application's local set
 * tables, each with a hint entry prepended. Their listeners keep the current selection in
 * mBrandModel, mProductModel and mSkuModel, which onAdd copies into a new row in mEilStockList.
 * onSubmit writes the host's event meet and the collected rows to local tables, starts the sync
 * service and closes the host. In display mode getData requests the rows over the network, and
 * updateUi converts the response into the same list and adapter; the host is cast to
 * CreateActivityActivity throughout, so it must be one.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.EILStockUpdateMainModel;
import com.zendator.models.dbModels.EILStockUpdateModel;
import com.zendator.models.dbModels.EventMeetMainModel;
import com.zendator.models.dbModels.EventMeetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetModel;
import com.zendator.models.response.manageBeat.ActivityCompetitorMainModel;
import com.zendator.models.response.manageBeat.ActivityCompetitorModel;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.ui.activities.CreateActivityActivity;
import com.zendator.ui.activities.CustomerSearchActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.AcivityCompetitorInfoAdapter;
import com.zendator.utils.DecimalDigitsInputFilter;
import com.zendator.utils.Utils;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles taps on submit, add, reset and the remark label in onClick. The form views are stored in
 * fields by getHeaderOfListView, so every method that touches them relies on initUi having run
 * first.
 */
public class CreateActivityCompetitorInfoFragment extends EverestBaseFragment implements View.OnClickListener {
    /**
     * Last customer picked in CustomerSearchActivity, set in onActivityResult.
     */
    CustomerSetModel customerSetModel;
    private View mView;
    private EverestBaseActivity mEverestBaseActivity;
    private LoginModel mLoginModel;

    private ListView mListView;
    /**
     * Shared by the adapter, onAdd, updateUi, the item-click listener and onSubmit. Entry mode
     * fills it through onAdd, display mode replaces its contents with server rows, and onSubmit
     * inserts all of it.
     */
    private ArrayList<EILStockUpdateModel> mEilStockList = new ArrayList<EILStockUpdateModel>();
    /**
     * Holds the host's event meet so it can be handed to the event meet table as a result list.
     */
    private ArrayList<EventMeetModel> eventMeetModelArrayList = new ArrayList<EventMeetModel>();

    private AcivityCompetitorInfoAdapter mCompetitorInfoAdapter;
    private EILStockUpdateModel mEilStockModel;

    private ArrayList<BrandSetModel> mBrandList;
    private ArrayList<SkuSetModel> mSkuList;
    private ArrayList<ProductSetModel> mProductList;

    private BrandSetModel mBrandModel;
    private SkuSetModel mSkuModel;
    private ProductSetModel mProductModel;

    private Spinner spinnerBrand;
    private Spinner spinnerProduct;
    private Spinner spinnerSku;
    private EditText etPurchasePrice;
    private EditText etSellingPrice;
    private EditText etStock;
    private EditText etRemark;
    private EverestAppApplication mEverestAppApplication;
    /**
     * Customer code of the customer picked through the remark label; empty until a pick. onAdd
     * stores it as the row's product name, but only while the remark label shows text.
     */
    private String kunnar = "";
    TextView txt_remark;

    public CreateActivityCompetitorInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The application is fetched before initUi because initUi reads the login model from it.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        // The view is cached, so the header form is inflated and added only once; later calls
        // return the same view and only reload the lists and spinners.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_list_view,
                    container, false);
            initUi(mView);

        }
        mView.setEnabled(false);
        // The lists must be loaded before the spinner setters run, since each setter prepends its
        // hint to its list and builds an adapter over that list.
        initData();
        setProductSpinnerData(AppConstants.DEFAULT_SPINNER_ITEM);
        setBrandSpinner(AppConstants.DEFAULT_SPINNER_ITEM);
        setSkuSpinner(AppConstants.DEFAULT_SPINNER_ITEM);
        return mView;
    }

    /**
     * Copies a tapped row back into the form. Each non-null code is passed as the hint of its
     * spinner setter, which inserts it as a new first entry and rebinds the adapter, so the
     * spinner's first item shows that code. Prices and stock go into the text fields as stored.
     */
    private void setDataInUi(EILStockUpdateModel stockUpdateModel) {
        if (stockUpdateModel.getProduct() != null) {
            setProductSpinnerData(stockUpdateModel.getProduct());
        }
        if (stockUpdateModel.getBrand() != null) {
            setBrandSpinner(stockUpdateModel.getBrand());
        }
        if (stockUpdateModel.getSku() != null) {
            setSkuSpinner(stockUpdateModel.getSku());
        }
        if (stockUpdateModel.getPurchase_price() != null) {
            etPurchasePrice.setText(stockUpdateModel.getPurchase_price());
        }
        if (stockUpdateModel.getSelling_price() != null) {
            etSellingPrice.setText(stockUpdateModel.getSelling_price());
        }
        if (stockUpdateModel.getStock() != null) {
            etStock.setText(stockUpdateModel.getStock());
        }
    }

    private void initUi(View view) {
        // Cached here for the Basic auth header built in getActivityCompetitor.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mListView = (ListView) view.findViewById(R.id.listView);
        // The whole entry form is the list header, so list positions run one ahead of
        // mEilStockList indices.
        mListView.addHeaderView(getHeaderOfListView());
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Example: tapping the third visible row reports position 3 and reads
                    // mEilStockList index 2.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {
                        // position 0 is the header view
                        EILStockUpdateModel stockUpdateModel = mEilStockList
                                .get(position - 1);
                        setDataInUi(stockUpdateModel);
                    }
                });
    }

    private void initData() {
        // Replaces the three lists with the results from the local set tables; the spinner setters
        // then prepend their hint entries to these lists.
        mBrandList = mEverestAppApplication.mBrandSetTable
                .getAllDataOfBrandSet().getResult();
        mSkuList = mEverestAppApplication.mSkuSetTable.getAllDataOfSkuSet()
                .getResult();
        mProductList = mEverestAppApplication.mProductSetTable
                .getAllDataOfProductSet().getResult();
    }

    private View getHeaderOfListView() {
        // Inflated with no parent because the view is handed to the list as a header rather than
        // attached directly.
        LayoutInflater inflater = (LayoutInflater) mEverestBaseActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.fragment_activity_competitor_info, null);

        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        view.findViewById(R.id.btnAdd).setOnClickListener(this);
        view.findViewById(R.id.btnReset).setOnClickListener(this);

        spinnerBrand = (Spinner) view.findViewById(R.id.spinnerBrand);
        spinnerProduct = (Spinner) view.findViewById(R.id.spinnerProduct);
        spinnerSku = (Spinner) view.findViewById(R.id.spinnerSku);
        etPurchasePrice = (EditText) view.findViewById(R.id.etPurchasePrice);
        txt_remark = (TextView) view.findViewById(R.id.txt_remark);
        etSellingPrice = (EditText) view.findViewById(R.id.etSellingPrice);
        etStock = (EditText) view.findViewById(R.id.etStock);
        etRemark = (EditText) view.findViewById(R.id.etRemark);

        // Stock and both prices get the same input filter, so they accept the same number format.
        etStock.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 3)});
        etPurchasePrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 3)});
        etSellingPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 3)});

        mCompetitorInfoAdapter = new AcivityCompetitorInfoAdapter(
                mEverestBaseActivity);
        // The adapter is given mEilStockList itself, so rows appended by onAdd show up once the
        // adapter is rebound.
        mCompetitorInfoAdapter.setList(mEilStockList);
        mListView.setAdapter(mCompetitorInfoAdapter);
        mCompetitorInfoAdapter.notifyDataSetChanged();

        txt_remark.setOnClickListener(this);

        // In display mode the existing rows are fetched and the form is locked; in entry mode the
        // list stays empty until onAdd.
        if (((CreateActivityActivity) mEverestBaseActivity).ismIsDisplayview()) {
            getData(Event.ACTIVITY_COMPETITOR);
            disabledView(view);
        }
        return view;
    }

    /**
     * Rebinds the adapter to the given list; updateUi passes mEilStockList itself.
     */
    private void fillServerData(ArrayList<EILStockUpdateModel> competitorStockList) {
        mCompetitorInfoAdapter.setList(competitorStockList);
        mListView.setAdapter(mCompetitorInfoAdapter);
        mCompetitorInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the three buttons and disables the spinners and number fields; the remark field and
     * remark label stay enabled.
     */
    private void disabledView(View view) {
        view.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
        view.findViewById(R.id.btnAdd).setVisibility(View.GONE);
        view.findViewById(R.id.btnReset).setVisibility(View.GONE);
        spinnerBrand.setEnabled(false);
        spinnerProduct.setEnabled(false);
        spinnerSku.setEnabled(false);
        etPurchasePrice.setEnabled(false);
        etSellingPrice.setEnabled(false);
        etStock.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                onSubmit();
                break;
            case R.id.btnAdd:
                onAdd();
                break;
            case R.id.btnReset:
                onReset();
                break;
            case R.id.txt_remark:
                // Request code 1 must match the check in onActivityResult, which reads the picked
                // customer.
                Intent targetIntent = new Intent(getActivity(), CustomerSearchActivity.class);
                targetIntent.putExtra("data", "beat");
                startActivityForResult(targetIntent, 1);
                break;
            default:
                break;
        }
    }

    private void onAdd() {
        // Each model is set only by its spinner's listener, so a tap does nothing until all three
        // spinners have reported a selection. The hint entry at index 0 is a model too, so
        // selecting it passes this check.
        if (mBrandModel == null || mSkuModel == null || mProductModel == null) {
            return;
        }
        mEilStockModel = new EILStockUpdateModel();

        LoginModel mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Row id comes from Utils.getUniqueId with the user id and the "comp" prefix.
        String uniqueId = Utils.getUniqueId(mLoginModel.getUserId(), "comp");
        mEilStockModel.setId(uniqueId);
        mEilStockModel.setBrand_name(mBrandModel.getName());
        mEilStockModel.setBrand(mBrandModel.getBrand());
        mEilStockModel.setSku_desc(mSkuModel.getSku_desc());

        mEilStockModel.setSku(mSkuModel.getSku());
        // The product name is the picked customer code, set only when the remark label has text;
        // otherwise it is left unset.
        if (!StringUtils.isNullOrEmpty(txt_remark.getText().toString())) {
            mEilStockModel.setProduct_name(kunnar);
        }
        // The product code is taken from the selected product model's ext_wg.
        mEilStockModel.setProduct(mProductModel.getExt_wg());
        // Stock is copied as typed and may be empty, unlike the prices, which fall back to "0".
        mEilStockModel.setStock(etStock.getText().toString());
        // Example: an empty purchase price is stored as "0", and "12.5" is stored as "12.5".
        if (StringUtils.isNullOrEmpty(etPurchasePrice.getText().toString())) {
            mEilStockModel.setPurchase_price("0");
        } else {
            mEilStockModel.setPurchase_price(etPurchasePrice.getText().toString());
        }

        if (StringUtils.isNullOrEmpty(etSellingPrice.getText().toString())) {
            mEilStockModel.setSelling_price("0");
        } else {
            mEilStockModel.setSelling_price(etSellingPrice.getText().toString());
        }
        // Type comes from the host's beat-or-activity value.
        mEilStockModel.setType(((CreateActivityActivity) mEverestBaseActivity).getmStrBeatOrActivity());


        // The activity id and the event id are linked only when the host has the model and its id
        // is non-null; otherwise those fields stay unset on the row.
        if (((CreateActivityActivity) mEverestBaseActivity)
                .getActivityModel() != null && ((CreateActivityActivity) mEverestBaseActivity)
                .getActivityModel().getId() != null) {
            mEilStockModel
                    .setActvity_id(((CreateActivityActivity) mEverestBaseActivity)
                            .getActivityModel().getId());

        }
        if (((CreateActivityActivity) mEverestBaseActivity)
                .getEventMeetModel() != null && ((CreateActivityActivity) mEverestBaseActivity).getEventMeetModel().getId() != null) {
            mEilStockModel.setEvent_id(((CreateActivityActivity) mEverestBaseActivity).getEventMeetModel().getId());

        }

        // The row is appended to the shared list and the adapter is rebound, so it appears at the
        // end of the list.
        mEilStockList.add(mEilStockModel);
        mCompetitorInfoAdapter.setList(mEilStockList);
        mListView.setAdapter(mCompetitorInfoAdapter);
        mCompetitorInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters. The event meet gets a fresh "atd" id and its activity link first, then the
     * event meet and all stock rows are inserted. The sync service starts only after both inserts
     * so it can see them. Finally the plan entry is marked done and the activity closes with
     * RESULT_OK. Before all that the attendees tab completes the competitor attendee from its form;
     * a missing mandatory field stops the submit there.
     */
    private void onSubmit() {
        // Looks through every fragment in the fragment manager; only an attendees fragment can
        // stop the submit.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof CreateActivityAttendeesFragment
                    && !((CreateActivityAttendeesFragment) fragment).getAttendies_Compt()) {
                return;
            }
        }
        LoginModel mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Each submit gives the event meet a new "atd" id, replacing any id it already had.
        if (((CreateActivityActivity) mEverestBaseActivity)
                .getEventMeetModel() != null) {
            ((CreateActivityActivity) mEverestBaseActivity)
                    .getEventMeetModel().setId(
                    Utils.getUniqueId(mLoginModel.getUserId(), "atd"));
        }

        if (((CreateActivityActivity) mEverestBaseActivity)
                .getActivityModel() != null && ((CreateActivityActivity) mEverestBaseActivity)
                .getActivityModel().getId() != null && ((CreateActivityActivity) mEverestBaseActivity)
                .getEventMeetModel() != null) {
            ((CreateActivityActivity) mEverestBaseActivity)
                    .getEventMeetModel()
                    .setActivity_id(
                            ((CreateActivityActivity) mEverestBaseActivity)
                                    .getActivityModel().getId());
        }
        // The event meet goes into a result list because the table insert takes a main model that
        // wraps such a list.
        eventMeetModelArrayList
                .add(((CreateActivityActivity) mEverestBaseActivity)
                        .getEventMeetModel());
        EventMeetMainModel mainModel = new EventMeetMainModel();
        System.out.println("Alex Data Submit......==" + mainModel);
        mainModel.setResult(eventMeetModelArrayList);

        boolean isInserted = mEverestAppApplication.mEventMeetTable
                .insert(mainModel);
        Log.d("ACTIVITY", "EVENTMEET TABLE INSERTED......" + isInserted);

        // Every row in mEilStockList is written in one insert, wrapped the same way as the event
        // meet.
        EILStockUpdateMainModel eilStockUpdateMainModel = new EILStockUpdateMainModel();
        eilStockUpdateMainModel.setResult(mEilStockList);

        Log.d("ACTIVITY",
                "INSERT IN EILSTOCK TABLE "
                        + mEverestAppApplication.mEILStockUpdateTable
                        .insert(eilStockUpdateMainModel));

        mEverestBaseActivity.startService(new Intent(mEverestBaseActivity, DbSync_CsrfService.class));
        ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.insert_success_msg));

        // Marks the host's plan entry done, so getBeatActivityPlanModel must be non-null by this
        // point.
        mEverestAppApplication.mBeatActivtyOneDayPlanTable.updateActivityStatus(((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getId(), true);

        Intent intent = new Intent();
        // RESULT_OK with an empty intent tells the caller the submit completed; no data is
        // returned.
        mEverestBaseActivity.setResult(Activity.RESULT_OK, intent);
        mEverestBaseActivity.finish();
    }

    /**
     * Index 0 of each spinner is its hint entry. kunnar and the remark label are not cleared, so a
     * later onAdd still uses the last picked customer while the label shows text.
     */
    private void onReset() {
        spinnerBrand.setSelection(0);
        spinnerProduct.setSelection(0);
        spinnerSku.setSelection(0);
        etPurchasePrice.setText("");
        etSellingPrice.setText("");
        etStock.setText("");
        etRemark.setText("");
    }

    /**
     * Sets the hint as the brand of a new first entry. If the list is null or empty, no hint is
     * added and the adapter is built over the list as it is. Each call adds another entry at index
     * 0.
     */
    private void setBrandSpinner(String hintValue) {

        if (null != mBrandList && !mBrandList.isEmpty()) {
            BrandSetModel item = new BrandSetModel();
            item.setBrand(hintValue);
            mBrandList.add(0, item);
        }

        ArrayAdapter<BrandSetModel> spinnerAdapter = new ArrayAdapter<BrandSetModel>(
                mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mBrandList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinnerBrand.setAdapter(spinnerAdapter);

        spinnerBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The position indexes mBrandList directly because the adapter wraps that same
                // list; position 0 yields the hint entry.
                mBrandModel = mBrandList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern as setBrandSpinner, with the hint stored as the SKU code and the selection kept
     * in mSkuModel.
     */
    private void setSkuSpinner(String hintValue) {
        if (null != mSkuList && !mSkuList.isEmpty()) {
            SkuSetModel item = new SkuSetModel();
            item.setSku(hintValue);
            mSkuList.add(0, item);

        }
        ArrayAdapter<SkuSetModel> spinnerAdapter = new ArrayAdapter<SkuSetModel>(
                mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mSkuList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinnerSku.setAdapter(spinnerAdapter);

        spinnerSku.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                mSkuModel = mSkuList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Same pattern as setBrandSpinner, with the hint stored through setEwb_ez and the selection
     * kept in mProductModel.
     */
    private void setProductSpinnerData(String hintValue) {
        if (null != mProductList && !mProductList.isEmpty()) {
            ProductSetModel item = new ProductSetModel();
            item.setEwb_ez(hintValue);
            mProductList.add(0, item);
        }

        ArrayAdapter<ProductSetModel> spinnerAdapter = new ArrayAdapter<ProductSetModel>(
                mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mProductList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinnerProduct.setAdapter(spinnerAdapter);

        spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                mProductModel = mProductList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Receives both the success path from deliverResponse and failures through
     * EverestErrorListener. On success, a competitor main model replaces the list contents with
     * converted rows. On failure, a String payload is shown as a toast and the host is closed.
     */
    @Override
    public void updateUi(boolean isSuccess, int actionName, Object data) {
        super.updateUi(isSuccess, actionName, data);
        Log.d("response", " " + data);
        // The progress dialog shown in getActivityCompetitor is dismissed first, whatever the
        // outcome.
        mEverestBaseActivity.removeProgressDialog();
        if (isSuccess) {
            if (data instanceof ActivityCompetitorMainModel) {
                // The list is cleared before refilling so that a repeated response does not
                // duplicate rows.
                if (mEilStockList.size() > 0) {
                    mEilStockList.clear();
                }
                ActivityCompetitorMainModel competitorMainModel = (ActivityCompetitorMainModel) data;
                if (competitorMainModel.getD().getResults() != null) {
                    for (ActivityCompetitorModel model : competitorMainModel.getD().getResults()) {
                        EILStockUpdateModel modelToAdd = converActivityCompetitor(model);
                        mEilStockList.add(modelToAdd);
                    }
                    fillServerData(mEilStockList);
                }
            }
        } else {
            if (data instanceof String) {
                if (mEverestBaseActivity != null) {
                    ToastUtils.showToast(mEverestBaseActivity, String.valueOf(data));
                    mEverestBaseActivity.finish();
                }
            }
        }
    }

    @Override
    public void getData(int action) {
        super.getData(action);
        // When offline this only shows a toast; the request below is still sent.
        if (mEverestBaseActivity != null && !ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity)) {
            ToastUtils.showToast(mEverestBaseActivity,
                    mEverestBaseActivity.getString(R.string.error_internet));
        }
        if (action == Event.ACTIVITY_COMPETITOR) {
            getActivityCompetitor();
        }
    }

    private void getActivityCompetitor() {
        if (mEverestBaseActivity == null) {
            return;
        }
        // The URL is built from the plan model's activity code and cal id.
        String url = IWebServices
                .getActivityCompetitor(
                        ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getActivity_code(),
                        ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getCal_id());
        // getString needs the fragment to be attached and throws IllegalStateException otherwise;
        // the exception is caught so the request is still sent.
        try {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Sent with no parameter map. A parsed response goes to updateUi as a success, and errors
        // reach updateUi through EverestErrorListener tagged with the same event.
        RequestManager
                .addRequest(new GsonObjectRequest<ActivityCompetitorMainModel>(url,
                        (Map<String, String>) null, ActivityCompetitorMainModel.class,
                        new EverestErrorListener(this, Event.ACTIVITY_COMPETITOR)) {

                    @Override
                    protected void deliverResponse(ActivityCompetitorMainModel response) {
                        updateUi(true, Event.ACTIVITY_COMPETITOR, response);
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Basic auth built from the login's auth name and password; NO_WRAP keeps
                        // the encoded value on one line, as a header value needs.
                        String authentication = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                        String encoding = "Basic "
                                + Base64.encodeToString(authentication.getBytes(), Base64.NO_WRAP);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Authorization", encoding);
                        return params;
                    }
                });
    }

    /**
     * Server rows carry no sku, so it gets a fixed placeholder value; product and stock come from
     * matnr and labst. The row id is the activity id, so every row from one activity shares the
     * same id.
     */
    private EILStockUpdateModel converActivityCompetitor(ActivityCompetitorModel model) {
        // The brand code fills both brand and brand_name, since the server row carries one brand
        // value.
        EILStockUpdateModel mModelsub = new EILStockUpdateModel();
        mModelsub.setBrand(model.getBrand());
        mModelsub.setBrand_name(model.getBrand());
        mModelsub.setRemarks(model.getRemarks());
        mModelsub.setBeat_id(model.getBeatId());
        mModelsub.setSelling_price(model.getSellPrice());
        mModelsub.setSku("select");
        mModelsub.setActvity_id(model.getActId());
        mModelsub.setEvent_id(model.getEventId());
        mModelsub.setId(model.getActId());
        mModelsub.setProduct(model.getMatnr());
        mModelsub.setPurchase_price(model.getPurcPrice());
        mModelsub.setStock(model.getLabst());
        mModelsub.setType(model.getType());
        return mModelsub;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK, from the remark label pick. The customer's
        // display name goes into the label, and its code goes into both kunnar and the remark
        // field.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            customerSetModel = data.getParcelableExtra("selected_cus");
            txt_remark.setText(customerSetModel.getName1());
            kunnar = customerSetModel.getKunnr();
            etRemark.setText(kunnar);
        }
    }
}
