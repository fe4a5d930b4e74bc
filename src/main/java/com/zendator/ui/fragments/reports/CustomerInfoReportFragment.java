/*
 * Shows contact and tax details for one customer picked through a search screen. Apply runs
 * checkValidation and then executeInfoReportAPI, which queues a Volley request with a Basic
 * Authorization header built from the logged-in user's trimmed credentials. The first record of a
 * non-empty result fills the detail views through setCustomerData, while an empty result resets
 * the screen and shows the item_found message. Tapping a non-empty email, mobile or telephone
 * field hands it to a mail chooser or the phone dialer. The search is started on the host
 * activity, so the picked code and name come back through onActivityResultCustom.
 */
package com.zendator.ui.fragments.reports;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.zendator.models.report.customerinfo.CustomerInfoReportResponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.NewCustomerSearchActivity;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.constants;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class CustomerInfoReportFragment extends EverestBaseFragment implements View.OnClickListener {
    private View mView;
    TextView mCustomerSelect;
    TextView mCustomerCode;
    TextView mCustomerName;
    private RelativeLayout mApplyBtn;
    TextView mResetBtn;
    DashboardActivity mEverestBaseActivity;
    LoginModel loginModel;
    EverestAppApplication mEverestAppApplication;
    /**
     * Detail views that setCustomerData fills and clearDetails empties; the email, mobile and
     * telephone views also act as links.
     */
    TextView mCustomerCodeName;
    TextView mAddress;
    TextView mCity;
    TextView mPincode;
    TextView mState;
    TextView mMobileNo;
    TextView mTelePhoneNo;
    TextView mEmailId;
    TextView mPanNo;
    TextView mTinNo;
    TextView mCstNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a DashboardActivity. The activity and login data are
        // read again on every call, even when the view is reused.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // Inflated and wired only once; a later onCreateView returns the kept view, so loaded
        // details and the selection survive.
        if (mView == null) {
            mView = inflater.inflate(R.layout.customer_info_report_layout, container, false);
            initUi(mView);
        }
        return mView;
    }

    /**
     * Looks up every detail and filter view in the inflated layout. clearDetails, setCustomerData
     * and resetData depend on these fields, so they cannot run before onCreateView.
     */
    private void initUi(View v) {
        mCustomerCodeName = (TextView) v.findViewById(R.id.mCustomerCodeName);
        mAddress = (TextView) v.findViewById(R.id.mAddress);
        mCity = (TextView) v.findViewById(R.id.mCity);
        mPincode = (TextView) v.findViewById(R.id.mPincode);
        mState = (TextView) v.findViewById(R.id.mState);
        mMobileNo = (TextView) v.findViewById(R.id.mMobileNo);
        mTelePhoneNo = (TextView) v.findViewById(R.id.mTelePhoneNo);
        mEmailId = (TextView) v.findViewById(R.id.mEmailId);
        mPanNo = (TextView) v.findViewById(R.id.mPANNo);
        mCstNo = (TextView) v.findViewById(R.id.mCSTNo);
        mTinNo = (TextView) v.findViewById(R.id.mTinNo);
        // Only these three detail views get click handling, and onClick ignores them while empty,
        // so they do nothing before a report loads.
        mEmailId.setOnClickListener(this);
        mMobileNo.setOnClickListener(this);
        mTelePhoneNo.setOnClickListener(this);
        mCustomerCode = (TextView) v.findViewById(R.id.mcustomer_codeinfo);
        mCustomerName = (TextView) v.findViewById(R.id.customer_name);
        mCustomerSelect = (TextView) v.findViewById(R.id.customer_select_btn);
        mCustomerName = (TextView) v.findViewById(R.id.customer_name);
        mApplyBtn = (RelativeLayout) v.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) v.findViewById(R.id.reset_report_filter);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_select_btn:
                Intent intent = new Intent(getActivity(), NewCustomerSearchActivity.class);
                // The search is started on the host activity, so its result reaches the activity's
                // onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
                break;

            case R.id.apply_btn_report:
                if (checkValidation()) {
                    executeInfoReportAPI(mCustomerCode.getText().toString());
                }
                break;
            case R.id.reset_report_filter:
                resetData();
                break;
            // The email and phone cases read the text now on screen, so they act on whatever
            // setCustomerData last wrote and do nothing after clearDetails.
            case R.id.mEmailId:
                if (!StringUtils.isNullOrEmpty(mEmailId.getText().toString())) {
                    sendEmail(mEmailId.getText().toString());
                }
                break;
            case R.id.mMobileNo:
                if (!StringUtils.isNullOrEmpty(mMobileNo.getText().toString())) {
                    call(mMobileNo.getText().toString());
                }
                break;

            case R.id.mTelePhoneNo:
                if (!StringUtils.isNullOrEmpty(mTelePhoneNo.getText().toString())) {
                    call(mTelePhoneNo.getText().toString());
                }
                break;


        }

    }

    /**
     * Called with the picked customer. A null or empty value leaves the current text, so a blank
     * code keeps the earlier selection. The parameters shadow the fields, hence the use of this.
     */
    public void onActivityResultCustom(String mCustomerCode, String mCustomerName) {
        if (!StringUtils.isNullOrEmpty(mCustomerCode)) {
            this.mCustomerCode.setText(mCustomerCode);
        }
        if (!StringUtils.isNullOrEmpty(mCustomerName)) {
            this.mCustomerName.setText(mCustomerName);
        }
    }

    /**
     * clearDetails runs first, then the search button gets back its icon and label and the name is
     * emptied. mCustomerCode keeps its text, so checkValidation still passes with the last chosen
     * code.
     */
    public void resetData() {
        clearDetails();

        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");
    }

    /** Empties the header and every detail field. */
    private void clearDetails() {
        mCustomerCodeName.setText("");
        mAddress.setText("");
        mCity.setText("");

        mPincode.setText("");
        mState.setText("");
        mMobileNo.setText("");
        mTelePhoneNo.setText("");
        mEmailId.setText("");
        mTinNo.setText("");
        mPanNo.setText("");
        mCstNo.setText("");
    }

    /**
     * Builds "code (name)", so "1001" and "Main Depot" give "1001 (Main Depot)". With only a name,
     * the text starts with a space. The fields are cleared first; every other field is then set
     * only when its value is non-empty.
     */
    public void setCustomerData(CustomerInfoModel mCustomerInfoModel) {
        clearDetails();
        StringBuilder mStringBuilder = new StringBuilder();
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getIKunnr())) {
            mStringBuilder.append(mCustomerInfoModel.getIKunnr());
        }
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getName1())) {
            mStringBuilder.append(" (" + mCustomerInfoModel.getName1() + ")");
        }
        mCustomerCodeName.setText(mStringBuilder.toString());

        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getStras())) {
            mAddress.setText(mCustomerInfoModel.getStras());
        }
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getOrt01())) {
            mCity.setText(mCustomerInfoModel.getOrt01());
        }
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getPstlz())) {
            mPincode.setText(mCustomerInfoModel.getPstlz());
        }
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getBuzei20())) {
            mState.setText(mCustomerInfoModel.getBuzei20());
        }
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getTelf1())) {
            mMobileNo.setText(mCustomerInfoModel.getTelf1());
        }
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getTelNumber())) {
            mTelePhoneNo.setText(mCustomerInfoModel.getTelNumber());
        }

        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getSmtpAddr())) {
            mEmailId.setText(mCustomerInfoModel.getSmtpAddr());
        }
        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getJ1ilstno())) {
            mTinNo.setText(mCustomerInfoModel.getJ1ilstno());
        }

        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getJ1icstno())) {
            mCstNo.setText(mCustomerInfoModel.getJ1icstno());
        }

        if (!StringUtils.isNullOrEmpty(mCustomerInfoModel.getJ1ipanno())) {
            mPanNo.setText(mCustomerInfoModel.getJ1ipanno());
        }
    }

    /**
     * Only the customer code is required; an empty one shows the customer_validation toast and no
     * request is sent.
     */
    public boolean checkValidation() {
        if (StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_validation));
            return false;
        }
        return true;
    }

    /**
     * API call for single Customer Info report
     *
     * @param customerCode customer code to report on
     */
    public void executeInfoReportAPI(String customerCode) {
        // The URL is built from the customer code alone; the progress dialog shown here is removed
        // on both the response and the error path.
        String serviceUrl = IWebServices.getSingleCustomerInfoReportURL(customerCode);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Single Customer Info report url ", "" + serviceUrl);
        RequestManager.addRequest(new GsonObjectRequest<CustomerInfoReportResponse>(serviceUrl, null,
                CustomerInfoReportResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 0)) {
            @Override
            protected void deliverResponse(CustomerInfoReportResponse response) {
                mEverestBaseActivity.removeProgressDialog();
                // A null response, a null result list and an empty list all lead to resetData and
                // the item_found message, so an earlier customer's details never stay on screen.
                if (response != null) {
                    if (response.getD().getResults() != null) {
                        if (!response.getD().getResults().isEmpty()) {
                            // Only the first record is shown; any further results are ignored.
                            setCustomerData(response.getD().getResults().get(0));
                        } else {
                            resetData();
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }

                    } else {
                        resetData();
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }

                } else {
                    resetData();
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                // After the listener gets the error, the dialog closes and the wrng message shows,
                // while the fields already on screen stay as they are.
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Both parts are trimmed before joining, so " user " and " pass " give user:pass,
                // which Base64 with NO_WRAP turns into a single header value.
                String credentials = loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        });
    }

    /**
     * Sends ACTION_SEND as text/plain with the recipient in EXTRA_EMAIL, which takes a String
     * array; the chooser lets the user pick a mail app.
     */
    protected void sendEmail(String recepient) {
        String[] TO = {recepient};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
        emailIntent.putExtra(Intent.EXTRA_TEXT, " ");
        // startActivity throws ActivityNotFoundException when no app can handle the intent; it is
        // caught here and reported with a toast.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),
                    "There is no email client installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call starts without the
     * user and no call permission is needed. The number follows tel: exactly as shown on screen.
     */
    public void call(String phNo) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phNo));
        startActivity(callIntent);
    }

}
