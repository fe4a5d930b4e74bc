/*
 * Shows and edits the general part of a beat or activity visit: customer group and category from
 * the plan model passed in the arguments, customer details fetched over the network, and new-order
 * and remark fields. initUi reads the arguments, wires listeners and creates a BeatModel that it
 * hands to the host BeatTaskActivity, so edits made here land in the activity's shared model. In
 * display mode it also requests the saved general record and locks the fields. initData then
 * stamps the model with the user's id, name and a generated id, and starts the customer info
 * request. Volley callbacks fill the customer text views directly, while the saved-record response
 * goes through updateUi and fillServerData.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.BeatModel;
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.zendator.models.report.customerinfo.CustomerInfoReportResponse;
import com.zendator.models.response.manageBeat.BeatGeneralDiaplayResponse;
import com.zendator.models.response.manageBeat.BeatGeneralModel;
import com.zendator.ui.activities.BeatTaskActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.SaveImage;
import com.zendator.utils.Utils;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class BeatTaskGeneralFragment extends EverestBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * onActivityResult reacts only to results carrying this request code.
     */
    private static final int CAMERA_REQUEST = 1888;
    public EditText mEtNewOrder, mEtRemark;
    private TextView mCategoryGroup, mCategoryName, mCustomerVtext, mCustomerVtext1, mCustomerVtext2;
    /**
     * The instance being edited; the same object is passed to BeatTaskActivity.setmBeatModel, so
     * setter calls here change the activity's model too.
     */
    private BeatModel mBeatModel;
    private String mPhotoPath;

    private String mUniqueId;
    private BeatActivityPlanModel beatActivityPlanModel;

    private LoginModel mLoginModel;
    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * Cached root view, reused across onCreateView calls; disableView and onActivityResult find
     * child views through it.
     */
    private View mView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EverestBaseActivity; later code casts it further to
        // BeatTaskActivity.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflates and runs initUi only the first time; later calls return the same view, so
        // listeners and field state are not rebuilt.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_beat_task_general, container, false);
            initUi(mView);
        }
        return mView;

    }

    /**
     * Binds views and listeners, creates the shared model, optionally loads and locks saved data,
     * then calls initData; the steps assume arguments holding a BeatActivityPlanModel under
     * "beatedititem".
     */
    private void initUi(View view) {

        Bundle b= getArguments();
        beatActivityPlanModel = (BeatActivityPlanModel) b.getParcelable("beatedititem");

        view.findViewById(R.id.imgViewPhoto1).setOnClickListener(this);
        view.findViewById(R.id.btnReset).setOnClickListener(this);
        mEtNewOrder = (EditText) view.findViewById(R.id.edittextNewOrder);
        mEtRemark = (EditText) view.findViewById(R.id.edittextRemark);
        mCategoryGroup = (TextView) view.findViewById(R.id.mCustomerGrp);
        mCategoryName = (TextView) view.findViewById(R.id.mCustomerCategory);
        mCustomerVtext = (TextView) view.findViewById(R.id.mCustomerVtext);
        mCustomerVtext1 = (TextView) view.findViewById(R.id.mCustomerVtext1);
        mCustomerVtext2 = (TextView) view.findViewById(R.id.mCustomerVtext2);

        // Starting values from the plan model; setCustomerData replaces them once the customer
        // info response arrives.
        mCategoryGroup.setText(beatActivityPlanModel.getCustomerGrp());
        mCategoryName.setText(beatActivityPlanModel.getCustomerCategory());

        // Copies the whole remark text into mBeatModel on each change, so the shared model holds
        // the latest remark without waiting for a focus change; text set by fillServerData or
        // setGeoTagOnClick passes through here as well.
        mEtRemark.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("TextChnge==" + s);
                if (s.toString() != null) {
                    System.out.println("Her===" + s);
                    mBeatModel.setRemarks(s.toString());

                } else {
                    Toast.makeText(getContext(), "Please Fill Remark First", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("TextChngeAfter==" + s);
            }
        });
        // Both fields report focus changes, but onFocusChange only acts on the new-order field.
        mEtNewOrder.setOnFocusChangeListener(this);
        mEtRemark.setOnFocusChangeListener(this);

        // Created after the remark listener is registered; it only fires once text changes, which
        // happens after this point.
        mBeatModel = new BeatModel();
        mLoginModel = mEverestAppApplication.getmLoginResponse();

        ((BeatTaskActivity) mEverestBaseActivity).setmBeatModel(mBeatModel);
        // In display mode the saved record is requested and the fields are locked; initData below
        // still runs, so the customer info request is sent in both modes.
        if (((BeatTaskActivity) mEverestBaseActivity).ismIsDisplayview()) {
            System.out.println("In this method==");

            getData(Event.BEAT_GENERAL);
            disableView();

        }

        initData();
    }


    /**
     * Shows only new order and remarks from the server record; a null remark is shown as an empty
     * string.
     */
    private void fillServerData(BeatModel serverModel) {

        mEtNewOrder.setText(serverModel.getNew_order());
        mEtRemark.setText(serverModel.getRemarks() == null ? "" : "" + serverModel.getRemarks());


    }

    /**
     * Makes the screen read-only: the text fields are disabled, the photo view stops taking clicks
     * and the reset button is removed from layout.
     */
    private void disableView() {
        mEtNewOrder.setEnabled(false);
        mEtRemark.setEnabled(false);
        mView.findViewById(R.id.imgViewPhoto1).setClickable(false);

        mView.findViewById(R.id.btnReset).setVisibility(View.GONE);
    }

    /**
     * Fills identity fields of the shared model and starts the customer lookup.
     */
    private void initData() {

        LoginModel mLoginModel = mEverestAppApplication.getmLoginResponse();
        mBeatModel.setSap_id(mLoginModel.getUserId());
        mBeatModel.setName(mLoginModel.getAuthName());
        // The generated id is kept in mUniqueId and written as the model's id.
        mUniqueId = Utils.getUniqueId(mLoginModel.getUserId(), "beat");
        mBeatModel.setId(mUniqueId);
        // Chooses the customer code by comparing the activity's type string with Beat
        // case-insensitively: "beat" or "BEAT" selects the beat customer code, any other value
        // selects the plain customer code.
        executeInfoReportAPI(((BeatTaskActivity) mEverestBaseActivity).getmStrBeatOrActivity()
                .equalsIgnoreCase(BeatActivityExpendListGroupLevel.BACtype.Beat.toString())
                ? beatActivityPlanModel.getBeat_customer_code() : beatActivityPlanModel.getCustomer_code());

    }


    /* This method will execute the single customer info API and will parse the response accordingly.
     * It uses Volley Request Manager
    *
    * */
    public void executeInfoReportAPI(String custcode) {

        String requestUrlString = IWebServices.getSingleCustomerInfoReportURL(custcode);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Single Customer Info report url ", "" + requestUrlString);
        // No error listener is passed; failures are handled by the deliverError override below.
        GsonObjectRequest<CustomerInfoReportResponse> customerInfoRequest = new GsonObjectRequest<CustomerInfoReportResponse>(requestUrlString, null, CustomerInfoReportResponse.class, null) {

            @Override
            protected void deliverResponse(CustomerInfoReportResponse customerInfoReportResponse) {
                mEverestBaseActivity.removeProgressDialog();

                // Only the first result is shown; a null response, a null result list and an empty
                // list all end in the same toast.
                if (customerInfoReportResponse != null) {
                    if (customerInfoReportResponse.getD().getResults() != null) {
                        if (!customerInfoReportResponse.getD().getResults().isEmpty()) {

                            setCustomerData(customerInfoReportResponse.getD().getResults().get(0));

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
                // The progress dialog is dismissed after the base class handling has run.
                super.deliverError(error);

                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));


            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds a Basic auth header from trimmed name and password joined by a colon,
                // Base64 encoded without line breaks: name "u" and password "p" give "u:p", sent
                // as "Basic dTpw".
                String usernameAndPassword = mLoginModel.getAuthName().trim() + ":" + mLoginModel.getAuthPassword().trim();
                String basicAuth = "Basic " + Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", basicAuth);
                return headers;
            }

        };
        // access the RequestManager object and perform the volley request
        RequestManager.addRequest(customerInfoRequest);
    }

    /**
     * Fills both fields with fixed text, then moves focus to new order and on to remark; the focus
     * changes make onFocusChange store "GPS" in the model, and the remark reaches it through the
     * TextWatcher.
     */
    private void setGeoTagOnClick() {
        mEtNewOrder.setText("GPS");
        mEtRemark.setText("Default text for marking Geo Location");
        mEtNewOrder.requestFocus();
        mEtRemark.requestFocus();


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgViewPhoto1:
                // Tapping the photo only shows a notice; no capture is started from here.
                ToastUtils.showToast(mEverestBaseActivity, AppConstants.NOT_IMPLEMENTED);

                break;
            case R.id.btnReset:
                setGeoTagOnClick();

                break;
        }

    }

    /**
     * Overwrites the group and category taken from the plan model and fills the three extra
     * customer text views.
     */
    public void setCustomerData(CustomerInfoModel customerInfoModel) {


        mCategoryGroup.setText(customerInfoModel.getKdgrp());
        mCategoryName.setText(customerInfoModel.getKvgr3());
        mCustomerVtext.setText(customerInfoModel.getVtext());
        mCustomerVtext1.setText(customerInfoModel.getVtext1());
        mCustomerVtext2.setText(customerInfoModel.getVtext2());


    }






	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on a successful result with this request code and expects a Bitmap under the
		// "data" extra.
		if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			ImageView imageView = (ImageView) mView.findViewById(R.id.imgViewPhoto1);
			imageView.setImageBitmap(photo);
			// The file name is the current time in milliseconds followed by "img.jpg"; the
			// returned path is stored in the model, which is handed to the activity again.
			mPhotoPath = SaveImage.createDirectoryAndSaveFile(photo, System.currentTimeMillis() + "img.jpg");
            mBeatModel.setPhotoUri(mPhotoPath);
            ((BeatTaskActivity) mEverestBaseActivity).setmBeatModel(mBeatModel);
		}
	}

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the new-order field is handled; its text is stored on gaining and on losing focus
        // alike.
        switch (view.getId()) {

            case R.id.edittextNewOrder:
                if (((EditText) view).getText().toString() != null) {
                    mBeatModel.setNew_order(((EditText) view).getText().toString());
                }
                break;


        }


    }


    /**
     * deliverResponse of the general request calls this with success true; the progress dialog is
     * removed whatever the outcome.
     */
    @Override
    public void updateUi(boolean success, int requestCode, Object result) {
        super.updateUi(success, requestCode, result);
         Log.d("response","====="+result);
        mEverestBaseActivity.removeProgressDialog();
        if (success) {


                    // Maps the first result into a separate BeatModel, not the shared mBeatModel;
                    // most of its fields are set, but fillServerData displays only new order and
                    // remarks.
                    if (result instanceof BeatGeneralDiaplayResponse) {
                        BeatGeneralDiaplayResponse response= (BeatGeneralDiaplayResponse) result;
                        if(!response.getD().getResults().isEmpty()){
                         BeatGeneralModel model= response.getD().getResults().get(0);
                            BeatModel serverModel=new BeatModel();
                            serverModel.setId(model.getBeatId());
                            serverModel.setBeat_plan_id(model.getPlanId());
                            serverModel.setDate(model.getDats());
                            serverModel.setCal_date(model.getCalDate());
                            serverModel.setNew_order(model.getNewOrder());
                            serverModel.setCustomer_code(model.getKunnr());
                            serverModel.setCustomer_name(model.getKName());
                             Log.d("Remark ","==="+model.getRemarks());
                            serverModel.setRemarks(model.getRemarks());
                            serverModel.setLat(model.getLatitude());
                            serverModel.setLng(model.getLongitude());
                            serverModel.setSap_id(model.getSapId());
                            serverModel.setName(model.getZname());
                            fillServerData(serverModel);
                        }

                    }

        } else {
            // Failure results are not acted on here.
            if (result instanceof String) {

            }
        }
    }


    /**
     * Without a network connection a toast is shown and no request is sent; otherwise the event
     * code picks the request, and only BEAT_GENERAL is handled.
     */
    @Override
    public void getData(int urlCode) {
        super.getData(urlCode);
        if (mEverestBaseActivity != null) {
            if (!ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity)) {
                ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getString(R.string.error_internet));
                return;
            }
            switch (urlCode) {
                case Event.BEAT_GENERAL:
                    getBeatGeneral();
                    break;

           }
        }
    }


    private void getBeatGeneral() {

        if (mEverestBaseActivity == null) {
            return;
        }
        // Picks the customer code by the same Beat comparison as initData, but reads the plan
        // model from the activity rather than from the fragment arguments.
        String activityid = ((BeatTaskActivity) mEverestBaseActivity).getBeatID();
        String customercode;
        if (((BeatTaskActivity) mEverestBaseActivity).getmStrBeatOrActivity()
                .equalsIgnoreCase(BeatActivityExpendListGroupLevel.BACtype.Beat.toString())) {
            customercode = ((BeatTaskActivity) mEverestBaseActivity).getBeatActivityPlanModel()
                    .getBeat_customer_code();
        } else {
            customercode = ((BeatTaskActivity) mEverestBaseActivity).getBeatActivityPlanModel()
                    .getCustomer_code();
        }
        System.out.println("Printing Activity In General Freagment  " + activityid);
        System.out.println("Printing Activity In General Freagment  " + customercode);
        // The query combines beat id, customer code, the activity's creator and its visit date
        // converted by DateTimeUtil.
        String queryString = IWebServices.getBeatGeneralUrl(activityid, customercode,((BeatTaskActivity) getActivity()).getCreatedBY(),(DateTimeUtil.convertDateforBeatGeneral(((BeatTaskActivity) getActivity()).getVisitDate())));

        // getString throws IllegalStateException when the fragment is not attached; catching it
        // lets the request still be queued.
        try {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Errors go to EverestErrorListener with this fragment and the event code; responses go
        // straight to updateUi.
        GsonObjectRequest<BeatGeneralDiaplayResponse> request = new GsonObjectRequest<BeatGeneralDiaplayResponse>(queryString, null, BeatGeneralDiaplayResponse.class, new EverestErrorListener(this, Event.BEAT_GENERAL)) {
            @Override
            protected void deliverResponse(BeatGeneralDiaplayResponse response) {

                updateUi(true, Event.BEAT_GENERAL, response);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Same header scheme as the customer info request, but name and password are not
                // trimmed here.
                String usernameAndPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                String basicAuth = "Basic " + Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", basicAuth);
                return headers;
            }

        };
        RequestManager.addRequest(request);

    }
}
