/*
 * Lets the user record stock and price entries for EIL or competitor products against the current
 * beat visit, using a form placed as the header of a list of the entries already made. The brand,
 * product and SKU spinners are filled from the application's set tables, and Add turns the form
 * into an EILStockUpdateModel. That model is appended to a list shared with the list adapter and
 * then handed to BeatTaskActivity. When BeatTaskActivity reports display mode, the form is
 * disabled and the saved entries are fetched from the server with a Volley request; updateUi
 * converts the reply into list rows. Tapping a row copies its values back into the form, and a
 * customer picked in CustomerSearchActivity supplies the value stored as the entry's remarks.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.EILStockUpdateModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetModel;
import com.zendator.models.requestModels.beatSetModels.CompetitorDataModel;
import com.zendator.models.requestModels.beatSetModels.CompetitorStockResponseModel;
import com.zendator.ui.activities.BeatTaskActivity;
import com.zendator.ui.activities.CustomerSearchActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.BeatEilCompetitorStockAdapter;
import com.zendator.utils.DateTimeUtil;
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

public class BeatTaskEilCompetitorStockFragment extends EverestBaseFragment implements
        View.OnClickListener {

    Spinner mSpinnerBrand, mSpinnerProduct, mSpinnerSku;
    EditText metPurchasePrice, mEtRemark, mEtSellinPrice, mEtStock;
    TextView txt_remark;
    RadioButton mRadioButtonCompetior, mRadioButtonEil;
    Button mButtonAdd, mButtonReset;
    EILStockUpdateModel mEIlEilStockUpdateModel;
    /**
     * Backing list for the adapter: onAdd and updateUi append to it, and onAdd also passes this
     * same list to BeatTaskActivity.
     */
    ArrayList<EILStockUpdateModel> mArrEilStockUpdateModels = new ArrayList<>();
    BeatEilCompetitorStockAdapter mAdapter;
    ListView mListView;
    EverestAppApplication mEverestAppApplication;
    EverestBaseActivity mEverestBaseActivity;
    RelativeLayout mLinearLayoutBrand;
    private ArrayList<BrandSetModel> mBrandList;
    private BrandSetModel mBrandModel;
    private ArrayList<ProductSetModel> mProductList;
    private ProductSetModel mProductModel;
    private ArrayList<SkuSetModel> mSkuList;
    private SkuSetModel mSkuModel;
    private View mView;
    private LoginModel mLoginModel;
    /**
     * Customer code (Kunnr) chosen in CustomerSearchActivity; onAdd stores it as the entry's
     * remarks whenever txt_remark shows text.
     */
    private String kunnar = "";

    CustomerSetModel customerSetModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity and application references are refreshed on every call, even when the
        // cached view is reused below.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        this.mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        // The inflated view is kept in mView, so a later call returns the same hierarchy and
        // initUi runs only once for this fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_list_view, container, false);
            initUi(mView);
        }
        return mView;
    }

    private void initUi(View view) {

        // Master lists must be loaded before the header is built, because getHeaderOfListView ends
        // in setSpinnerData, which binds those lists to the spinners.
        initData();
        mListView = (ListView) view.findViewById(R.id.listView);
        // The header is added before setAdapter, which older ListView versions require, so the
        // form scrolls as list position 0.
        mListView.addHeaderView(getHeaderOfListView());
        setListView();

    }

    private void setListView() {
        mAdapter = new BeatEilCompetitorStockAdapter(mEverestBaseActivity);
        mAdapter.setList(mArrEilStockUpdateModels);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 is the header form, so only taps on real rows are handled; the
                // adapter returned here accounts for the header, so position 1 gives the first
                // entry.
                if (arg2 > 0) {
                    EILStockUpdateModel eILStockUpdateModel = (EILStockUpdateModel) arg0
                            .getAdapter().getItem(arg2);
                    if (eILStockUpdateModel != null)
                        setItemToDisplay(eILStockUpdateModel);

                }

            }
        });
    }

    /**
     * Reads the login model, used later for request credentials and unique IDs, and loads every
     * brand, SKU and product row from the local tables.
     */
    private void initData() {
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mBrandList = mEverestAppApplication.mBrandSetTable.getAllDataOfBrandSet().getResult();
        mSkuList = mEverestAppApplication.mSkuSetTable.getAllDataOfSkuSet().getResult();
        mProductList = mEverestAppApplication.mProductSetTable.getAllDataOfProductSet().getResult();
    }

    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) mEverestBaseActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.fragment_beat_task_eil_compt_stock, null);
        mSpinnerBrand = (Spinner) headerView.findViewById(R.id.spinnerBrand);
        mSpinnerProduct = (Spinner) headerView.findViewById(R.id.spinnerProduct);
        mSpinnerSku = (Spinner) headerView.findViewById(R.id.spinnerSku);
        metPurchasePrice = (EditText) headerView.findViewById(R.id.etPurchasePrice);
        mEtRemark = (EditText) headerView.findViewById(R.id.etRemark);
        txt_remark = (TextView) headerView.findViewById(R.id.txt_remark);
        mEtSellinPrice = (EditText) headerView.findViewById(R.id.etSellingPrice);
        mEtStock = (EditText) headerView.findViewById(R.id.etStock);
        mRadioButtonCompetior = (RadioButton) headerView.findViewById(R.id.radioButtonCompetitor);
        mRadioButtonEil = (RadioButton) headerView.findViewById(R.id.radioButtonEil);
        mButtonAdd = (Button) headerView.findViewById(R.id.btnAdd);
        mButtonReset = (Button) headerView.findViewById(R.id.btnReset);
        mLinearLayoutBrand = (RelativeLayout) headerView.findViewById(R.id.linearBrand);

        // All three fields use DecimalDigitsInputFilter; the stock field is given 3 as the second
        // argument and the two price fields 2.
        mEtStock.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 3)});
        metPurchasePrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 2)});
        mEtSellinPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 2)});

        mButtonAdd.setOnClickListener(this);
        mButtonReset.setOnClickListener(this);
        mRadioButtonEil.setOnClickListener(this);
        mRadioButtonCompetior.setOnClickListener(this);
        txt_remark.setOnClickListener(this);


        // In display mode the saved entries are requested first; the request is asynchronous, so
        // its rows arrive later through updateUi. The form is then locked.
        if (((BeatTaskActivity) mEverestBaseActivity).ismIsDisplayview()) {
            getData(Event.BEAT_COMPETITOR);
            disableView();
        }

        setSpinnerData();

        return headerView;
    }

    /**
     * Replaces the adapter's list and re-sets the adapter so the ListView redraws the server rows
     * under the header.
     */
    private void fillServerData(ArrayList<EILStockUpdateModel> beatCompetitorNListModel) {

        mAdapter.setList(beatCompetitorNListModel);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Makes the form read-only: the inputs are disabled and the Add and Reset buttons are removed
     * from the layout. txt_remark keeps its click listener.
     */
    private void disableView() {
        mSpinnerBrand.setEnabled(false);
        mSpinnerProduct.setEnabled(false);
        mSpinnerSku.setEnabled(false);
        metPurchasePrice.setEnabled(false);
        mEtRemark.setEnabled(false);
        mEtSellinPrice.setEnabled(false);
        mEtStock.setEnabled(false);
        mRadioButtonCompetior.setEnabled(false);
        mRadioButtonEil.setEnabled(false);
        mButtonAdd.setVisibility(View.GONE);
        mButtonReset.setVisibility(View.GONE);
    }

    /**
     * Copies one entry into the header form. Each spinner gets a fresh one-item adapter holding
     * that entry's value, so the spinner shows it whether or not it exists in the master lists.
     */
    public void setItemToDisplay(EILStockUpdateModel eILStockUpdateModel) {

        // The radio choice comes from getBrand: an empty brand or any brand other than "EIL" (case
        // ignored) selects Competitor, and only "EIL" selects EIL.
        if (StringUtils.isNullOrEmpty(eILStockUpdateModel.getBrand())) {
            mRadioButtonCompetior.setChecked(true);
            mRadioButtonEil.setChecked(false);
        } else if (eILStockUpdateModel.getBrand().equalsIgnoreCase("EIL")) {
            mRadioButtonCompetior.setChecked(false);
            mRadioButtonEil.setChecked(true);

        } else {
            mRadioButtonCompetior.setChecked(true);
            mRadioButtonEil.setChecked(false);
        }


        // Null or empty values become "" so the fields are cleared rather than keeping text from a
        // previously shown row.
        metPurchasePrice.setText(StringUtils.isNullOrEmpty(eILStockUpdateModel.getPurchase_price()) ? "" : eILStockUpdateModel.getPurchase_price());
        mEtRemark.setText(StringUtils.isNullOrEmpty(eILStockUpdateModel.getRemarks()) ? "" : eILStockUpdateModel.getRemarks());
        mEtSellinPrice.setText(StringUtils.isNullOrEmpty(eILStockUpdateModel.getSelling_price()) ? "" : eILStockUpdateModel.getSelling_price());
        mEtStock.setText(StringUtils.isNullOrEmpty(eILStockUpdateModel.getStock()) ? "" : eILStockUpdateModel.getStock());

        ArrayList<BrandSetModel> brandList = new ArrayList<BrandSetModel>();
        // The brand value goes in as the first constructor argument and the second is left empty;
        // the SKU and product items below are built the same way.
        brandList.add(new BrandSetModel(StringUtils.isNullOrEmpty(eILStockUpdateModel.getBrand()) ? "" : eILStockUpdateModel.getBrand(), ""));
        ArrayAdapter<BrandSetModel> adapter = new ArrayAdapter<>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, brandList);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        mSpinnerBrand.setAdapter(adapter);


        ArrayList<SkuSetModel> skuList = new ArrayList<SkuSetModel>();
        skuList.add(new SkuSetModel(StringUtils.isNullOrEmpty(eILStockUpdateModel.getSku()) ? "" : eILStockUpdateModel.getSku(), ""));
        ArrayAdapter<SkuSetModel> skuAdaptor = new ArrayAdapter<>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, skuList);
        skuAdaptor.setDropDownViewResource(R.layout.spinner_item);
        mSpinnerSku.setAdapter(skuAdaptor);

        ArrayList<ProductSetModel> productList = new ArrayList<ProductSetModel>();
        productList.add(new ProductSetModel(StringUtils.isNullOrEmpty(eILStockUpdateModel.getProduct_name()) ? "" : eILStockUpdateModel.getProduct_name(), ""));
        ArrayAdapter<ProductSetModel> productAdaptor = new ArrayAdapter<>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, productList);
        productAdaptor.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerProduct.setAdapter(productAdaptor);


    }

    /**
     * Binds each master list to its spinner and records the current selection in mBrandModel,
     * mSkuModel or mProductModel, which onAdd checks before building an entry.
     */
    private void setSpinnerData() {

        // In display mode each list is cleared and replaced by a single blank entry, so the
        // disabled spinners show nothing until setItemToDisplay fills them.
        if (((BeatTaskActivity) mEverestBaseActivity).ismIsDisplayview()) {
            ArrayList<BrandSetModel> brandList = new ArrayList<BrandSetModel>();
            brandList.add(new BrandSetModel(" ", " "));
            mBrandList.clear();
            mBrandList = brandList;
        }

        // brand list adapter
        ArrayAdapter<BrandSetModel> arrayAadptor = new ArrayAdapter<BrandSetModel>(
                mEverestBaseActivity, android.R.layout.simple_spinner_item, mBrandList);
        arrayAadptor.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerBrand.setAdapter(arrayAadptor);
        // selected brand
        mSpinnerBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected position is used to index mBrandList directly, so the list bound to
                // the adapter and mBrandList must stay the same object.
                if ((mBrandList != null) && (!mBrandList.isEmpty())) {
                    mBrandModel = mBrandList.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (((BeatTaskActivity) mEverestBaseActivity).ismIsDisplayview()) {
            ArrayList<SkuSetModel> skuList = new ArrayList<SkuSetModel>();
            skuList.add(new SkuSetModel(" ", ""));
            mSkuList.clear();
            mSkuList = skuList;
        }

        // Sku list
        ArrayAdapter<SkuSetModel> arrayAadptorSku = new ArrayAdapter<SkuSetModel>(
                mEverestBaseActivity, android.R.layout.simple_spinner_item, mSkuList);
        arrayAadptorSku.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerSku.setAdapter(arrayAadptorSku);

        mSpinnerSku.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // Same pattern as the brand spinner: the position indexes mSkuList, and the guard
                // skips an empty or null list.
                if ((mSkuList != null) && (!mSkuList.isEmpty())) {
                    mSkuModel = mSkuList.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        if (((BeatTaskActivity) mEverestBaseActivity).ismIsDisplayview()) {
            ArrayList<ProductSetModel> productList = new ArrayList<ProductSetModel>();
            productList.add(new ProductSetModel(" ", ""));
            mProductList.clear();
            mProductList = productList;
        }

        // product list adapter
        ArrayAdapter<ProductSetModel> arrayAadptorProduct = new ArrayAdapter<ProductSetModel>(
                mEverestBaseActivity, android.R.layout.simple_spinner_item, mProductList);
        arrayAadptorProduct.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerProduct.setAdapter(arrayAadptorProduct);

        // selected product

        mSpinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // The product chosen here must have a non-empty Ewb_ez, or onAdd rejects the entry
                // as missing a mandatory field.
                if ((mProductList != null) && (!mProductList.isEmpty())) {

                    mProductModel = mProductList.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The brand spinner's enabled state is how onAdd tells a competitor entry from an EIL
            // one, so these two cases also switch whether a brand is mandatory.
            case R.id.radioButtonCompetitor: {
                mSpinnerBrand.setEnabled(true);
                mLinearLayoutBrand.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.radioButtonEil: {
                mSpinnerBrand.setEnabled(false);
                // INVISIBLE hides the brand row but keeps its space, so the rest of the form does
                // not shift.
                mLinearLayoutBrand.setVisibility(View.INVISIBLE);
                break;
            }
            case R.id.btnAdd:
                onAdd();
                break;
            case R.id.btnReset:
                resetData();
                break;
            case R.id.txt_remark:
                // Opens the customer search and tags the request as "beat"; the result comes back
                // to onActivityResult with request code 1.
                Intent myIntent = new Intent(getActivity(), CustomerSearchActivity.class);
                myIntent.putExtra("data", "beat");
                startActivityForResult(myIntent, 1);
                break;
        }
    }

    /**
     * Returns the spinners to their first items and clears the text fields. kunnar is not cleared,
     * but once txt_remark is empty onAdd no longer stores it.
     */
    private void resetData() {
        mSpinnerBrand.setSelection(0);
        mSpinnerSku.setSelection(0);
        mSpinnerProduct.setSelection(0);
        mEtStock.setText("");
        metPurchasePrice.setText("");
        mEtSellinPrice.setText("");
        mEtRemark.setText("");
        txt_remark.setText("");
    }

    /**
     * Builds a new entry on every call. The ID and customer code are set before validation, so a
     * rejected attempt just discards the object.
     */
    private void onAdd() {
        mEIlEilStockUpdateModel = new EILStockUpdateModel();

        String id = Utils.getUniqueId(mEverestAppApplication.getmLoginResponse().getUserId(), "comp");
        mEIlEilStockUpdateModel.setId(id);
        mEIlEilStockUpdateModel.setCustomerCode(((BeatTaskActivity) mEverestBaseActivity).getBeatActivityPlanModel().getCustomer_code());
        // Product and SKU are always required, and so is a product Ewb_ez. A brand is required
        // only while the brand spinner is enabled, which means Competitor is selected.
        if (mProductModel == null || mSkuModel == null || (mSpinnerBrand.isEnabled() && mBrandModel == null)
                || (mProductModel.getEwb_ez() == null) || (mProductModel.getEwb_ez().isEmpty())) {
            ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.mandatory_field_msg));
        } else {


            // Example: with EIL selected the spinner is disabled, so both brand name and brand
            // become "EIL"; with Competitor selected both come from the chosen BrandSetModel.
            if (mSpinnerBrand.isEnabled()) {
                mEIlEilStockUpdateModel.setBrand_name(mBrandModel.getName());
                mEIlEilStockUpdateModel.setBrand(mBrandModel.getBrand());
            } else {
                mEIlEilStockUpdateModel.setBrand_name("EIL");
                mEIlEilStockUpdateModel.setBrand("EIL");
            }

            mEIlEilStockUpdateModel.setProduct_name(mProductModel.getEwb_ez());
            mEIlEilStockUpdateModel.setProduct(mProductModel.getExt_wg());

            mEIlEilStockUpdateModel.setSku_desc(mSkuModel.getSku_desc());
            mEIlEilStockUpdateModel.setSku(mSkuModel.getSku());
            // An empty stock field leaves stock unset, while empty price fields below are stored
            // as "0".
            if (!StringUtils.isNullOrEmpty(mEtStock.getText().toString())) {
                mEIlEilStockUpdateModel.setStock(mEtStock.getText().toString());
            }

            if (!StringUtils.isNullOrEmpty(metPurchasePrice.getText().toString())) {
                mEIlEilStockUpdateModel.setPurchase_price(metPurchasePrice.getText().toString());
            } else {
                mEIlEilStockUpdateModel.setPurchase_price("0");
            }

            if (!StringUtils.isNullOrEmpty(mEtSellinPrice.getText().toString())) {
                mEIlEilStockUpdateModel.setSelling_price(mEtSellinPrice.getText().toString());
            } else {
                mEIlEilStockUpdateModel.setSelling_price("0");
            }
            // When a customer was picked, the entry's remarks hold that customer's code from
            // kunnar, not the name shown in txt_remark.
            if (!StringUtils.isNullOrEmpty(txt_remark.getText().toString())) {
                mEIlEilStockUpdateModel.setRemarks(kunnar);
            }
            mEIlEilStockUpdateModel.setBeat_id(((BeatTaskActivity) mEverestBaseActivity).getmBeatModel().getId());

            mArrEilStockUpdateModels.add(mEIlEilStockUpdateModel);

            // The adapter holds mArrEilStockUpdateModels, so a notify is enough to show the new
            // row; the activity receives the same list for later use.
            mAdapter.notifyDataSetChanged();
            ((BeatTaskActivity) mEverestBaseActivity).setmArrEilStockUpdateModels(mArrEilStockUpdateModels);
        }

    }

    @Override
    public void getData(int requestID) {
        // The base class runs first. The request is skipped when the fragment has no activity, and
        // when there is no network a toast is shown instead.
        super.getData(requestID);

        if (mEverestBaseActivity == null)
            return;

        if (!ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity)) {
            ToastUtils.showToast(mEverestBaseActivity,
                    mEverestBaseActivity.getString(R.string.error_internet));
            return;
        }

        // Only Event.BEAT_COMPETITOR is handled; other request IDs do nothing here.
        switch (requestID) {
            case Event.BEAT_COMPETITOR: {
                getBeatCompetitor();
            }
            break;

        }

    }

    @Override
    public void updateUi(boolean isSuccess, int requestID, Object result) {
        super.updateUi(isSuccess, requestID, result);
        Log.d("response", " " + result);
        // The progress dialog opened in getBeatCompetitor is dismissed before the result is
        // checked, so it closes on both success and failure.
        mEverestBaseActivity.removeProgressDialog();
        if (isSuccess) {

            switch (requestID) {

                case Event.BEAT_COMPETITOR:
                    if (result instanceof CompetitorStockResponseModel) {
                        CompetitorStockResponseModel brandComprModel = (CompetitorStockResponseModel) result;
                        // Each server record is mapped into an EILStockUpdateModel: Matnr becomes
                        // the product name, Labst the stock, and Brand fills both brand and brand
                        // name.
                        if (!brandComprModel.getD().getResults().isEmpty()) {
                            for (CompetitorDataModel competitorDataModel : brandComprModel.getD().getResults()) {
                                EILStockUpdateModel eILStockUpdateModel = new EILStockUpdateModel();
                                eILStockUpdateModel.setId(competitorDataModel.getCompId());
                                eILStockUpdateModel.setBeat_id(competitorDataModel.getBeatId());
                                eILStockUpdateModel.setActvity_id(competitorDataModel.getActId());
                                eILStockUpdateModel.setEvent_id(competitorDataModel.getEventId());
                                eILStockUpdateModel.setType(competitorDataModel.getType());
                                eILStockUpdateModel.setBrand(competitorDataModel.getBrand());
                                eILStockUpdateModel.setProduct_name(competitorDataModel.getMatnr());
                                eILStockUpdateModel.setBrand_name(competitorDataModel.getBrand());
                                eILStockUpdateModel.setPurchase_price(competitorDataModel.getPurcPrice());
                                eILStockUpdateModel.setSelling_price(competitorDataModel.getSellPrice());
                                eILStockUpdateModel.setRemarks(competitorDataModel.getRemarks());
                                eILStockUpdateModel.setSku(competitorDataModel.getSku());
                                eILStockUpdateModel.setStock(competitorDataModel.getLabst());
                                // Rows are appended to the existing list, which is not cleared
                                // first.
                                mArrEilStockUpdateModels.add(eILStockUpdateModel);
                            }
                            fillServerData(mArrEilStockUpdateModels);
                            // After loading, the first row is shown in the header form so display
                            // mode opens with an entry visible.
                            if (!mArrEilStockUpdateModels.isEmpty())
                                setItemToDisplay(mArrEilStockUpdateModels.get(0));
                        }
                    }
                    break;

            }

        } else {
            // Failure results get no handling beyond the progress dialog being closed above.
            if (result instanceof String) {

            }
        }

    }

    /**
     * Builds the competitor-stock URL from the beat ID, a customer code, the creator and the
     * formatted visit date, then queues an authenticated GET through RequestManager.
     */
    private void getBeatCompetitor() {

        if (mEverestBaseActivity == null)
            return;
        // When mStrBeatOrActivity matches BACtype.Beat (case ignored), the beat customer code is
        // used; otherwise the plan's customer code is used.
        String urlPath = IWebServices.getBeatCompetitors(((BeatTaskActivity) mEverestBaseActivity).getBeatID(), ((BeatTaskActivity) mEverestBaseActivity).getmStrBeatOrActivity().equalsIgnoreCase(BeatActivityExpendListGroupLevel.BACtype.Beat.toString()) ? ((BeatTaskActivity) mEverestBaseActivity).getBeatActivityPlanModel().getBeat_customer_code() : ((BeatTaskActivity) mEverestBaseActivity).getBeatActivityPlanModel().getCustomer_code(),
                ((BeatTaskActivity) getActivity()).getCreatedBY(), DateTimeUtil.convertDateforBeatGeneral(((BeatTaskActivity) getActivity()).getVisitDate())
        );

        // getString throws IllegalStateException if the fragment is no longer attached, so the
        // dialog call is guarded and the request is still queued.
        try {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        GsonObjectRequest request = new GsonObjectRequest<CompetitorStockResponseModel>(urlPath,
                null, CompetitorStockResponseModel.class, new EverestErrorListener(this, Event.BEAT_COMPETITOR)) {
            @Override
            protected void deliverResponse(CompetitorStockResponseModel arg0) {
                updateUi(true, Event.BEAT_COMPETITOR, arg0);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds an HTTP Basic header: "name:password" from the login model,
                // Base64-encoded with NO_WRAP so no line break ends up inside the header value.
                String creds = String.format("%s:%s", mLoginModel.getAuthName(),
                        mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when txt_remark opens CustomerSearchActivity; a cancelled
        // search leaves the earlier choice unchanged.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                // The picked customer comes back as the "selected_cus" parcelable: its Name1 is
                // shown in txt_remark and its Kunnr is kept in kunnar for onAdd.
                this.customerSetModel = data.getParcelableExtra("selected_cus");

                txt_remark.setText(customerSetModel.getName1());
                kunnar = customerSetModel.getKunnr();
            }
        }
    }
}
