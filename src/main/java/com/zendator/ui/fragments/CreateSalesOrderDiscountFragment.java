/*
 * Collects up to two ORC percentage and party pairs for a sales order, in one of two modes set by
 * the "order_comming_from_manage" argument. In create mode the host is DashboardActivity. Each
 * edit and each party search result is written to preferences, and setCacheValue puts them back
 * whenever the view is created. In manage mode the host is ManageSalesOrderActivity, and the
 * inputs and search views are disabled and filled once from the "sales_discount_manage" model.
 * Party searches go through ICustomerSearchActivity, with onActivityResult routing each pick by
 * request code. DiscountValidation and getDiscountData both read the same views.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.salesorder.discount.SalesDiscountModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.ICustomerSearchActivity;
import com.zendator.ui.activities.ManageSalesOrderActivity;
import com.zendator.utils.CreateSoConstants;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

public class CreateSalesOrderDiscountFragment extends EverestBaseFragment implements View.OnClickListener {

    /**
     * Inflated once and kept across onCreateView calls, so the text and listeners set on it
     * survive when the fragment's view is recreated.
     */
    private View mView;
    DashboardActivity mEverestBaseActivity;
    private EditText mORC1;
    private EditText mORC2;
    private TextView mORC1Search;
    private TextView mORC2Search;
    private TextView mORC1Name;
    private TextView mORC2Name;
    private TextView mORC1code;
    private TextView mORC2code;
    /**
     * Party for ORC1. After a search or a preference restore it holds only the code; after
     * setManageValues it holds the whole party from the model. It stays null until one of those
     * sets it, and getDiscountData leaves it out while null.
     */
    CustomerSetModel ocr1PartyModel;
    CustomerSetModel ocr2PartyModel;
    SalesDiscountModel manageSalesDiscountModel;
    LoginModel loginModel;
    /**
     * False unless the arguments carry true for "order_comming_from_manage". It decides which
     * activity cast is used, whether the fields are locked, and whether preferences are read and
     * written.
     */
    Boolean isCommingFromManage = false;
    ManageSalesOrderActivity mManageSalesOrderActivity;
    EverestAppApplication mEverestAppApplication;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments the fragment stays in create mode.
        if (getArguments() != null) {
            isCommingFromManage = getArguments().getBoolean("order_comming_from_manage");
        }

        if (isCommingFromManage) {
            // The host must match the mode, because the cast throws ClassCastException for any
            // other activity.
            mManageSalesOrderActivity = (ManageSalesOrderActivity) getActivity();
            mEverestAppApplication = mManageSalesOrderActivity.getEverestApplication();
            loginModel = mEverestAppApplication.getmLoginResponse();
            // May be null when the argument is missing, in which case setManageValues does
            // nothing.
            manageSalesDiscountModel = getArguments().getParcelable("sales_discount_manage");


        } else {
            mEverestBaseActivity = (DashboardActivity) getActivity();
            mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
            loginModel = mEverestAppApplication.getmLoginResponse();
        }

        // initUi and the manage prefill run only on the first inflation, and later calls return
        // the same view unchanged.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_create_sales_order_discount, container, false);
            initUi(mView);

            if (isCommingFromManage) {
                mORC1.setEnabled(false);
                mORC2.setEnabled(false);
                mORC1Search.setEnabled(false);
                mORC2Search.setEnabled(false);
                mORC1Name.setEnabled(false);
                mORC2Name.setEnabled(false);
                // The text watchers are already attached, but they skip the create-mode
                // preference keys in manage mode.
                setManageValues(manageSalesDiscountModel);


            }

        }
        // Runs on every call in create mode, even when the view is reused, so the fields are reset
        // to the stored values. Setting the ORC text fires the watchers, which write the same
        // strings back.
        if (!isCommingFromManage) {
            setCacheValue();
        }
        return mView;
    }

    /**
     * Puts create-mode input back from preferences, setting each view only when its stored value
     * is not null. A stored code that is empty, as onActivityResult writes when the search result
     * had no code, blanks the code view but builds no party model. The matching ocr1PartyModel or
     * ocr2PartyModel then keeps whatever value it already had.
     */
    private void setCacheValue() {

        if (Helper.getPreferences(getActivity(), CreateSoConstants.ORC1PER) != null) {
            mORC1.setText(Helper.getPreferences(getActivity(), CreateSoConstants.ORC1PER));
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.ORC2PER) != null) {
            mORC2.setText(Helper.getPreferences(getActivity(), CreateSoConstants.ORC2PER));
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.ORC1CODE) != null) {
            mORC1code.setText(Helper.getPreferences(getActivity(), CreateSoConstants.ORC1CODE));
            if (!StringUtils.isNullOrEmpty(Helper.getPreferences(getActivity(), CreateSoConstants.ORC1CODE))) {
                ocr1PartyModel = new CustomerSetModel();
                ocr1PartyModel.setKunnr(Helper.getPreferences(getActivity(), CreateSoConstants.ORC1CODE));
            }
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.ORC2CODE) != null) {
            mORC2code.setText(Helper.getPreferences(getActivity(), CreateSoConstants.ORC2CODE));
            if (!StringUtils.isNullOrEmpty(Helper.getPreferences(getActivity(), CreateSoConstants.ORC2CODE))) {
                ocr2PartyModel = new CustomerSetModel();
                ocr2PartyModel.setKunnr(Helper.getPreferences(getActivity(), CreateSoConstants.ORC2CODE));
            }
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.ORC1NAME) != null) {
            mORC1Name.setText(Helper.getPreferences(getActivity(), CreateSoConstants.ORC1NAME));
        }

        if (Helper.getPreferences(getActivity(), CreateSoConstants.ORC2NAME) != null) {
            mORC2Name.setText(Helper.getPreferences(getActivity(), CreateSoConstants.ORC2NAME));
        }

    }

    /**
     * Binds the views and attaches the listeners; it has to run before setManageValues or
     * setCacheValue touch any of these fields.
     */
    private void initUi(View v) {
        mORC1 = (EditText) v.findViewById(R.id.et_orc_1);
        mORC1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Each change in create mode stores the whole current text, which becomes an empty
                // string once the field is cleared.
                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.ORC1PER, s.toString());
                }

            }
        });
        mORC2 = (EditText) v.findViewById(R.id.et_orc_2);
        mORC2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (!isCommingFromManage) {
                    Helper.setPreferences(getActivity(), CreateSoConstants.ORC2PER, s.toString());
                }
            }
        });
        mORC1Search = (TextView) v.findViewById(R.id.mORC1Search);
        mORC2Search = (TextView) v.findViewById(R.id.mORC2Search);
        mORC1Name = (TextView) v.findViewById(R.id.tv_orc_1_name);
        mORC2Name = (TextView) v.findViewById(R.id.tv_orc_2_name);
        mORC1code = (TextView) v.findViewById(R.id.orc1code);
        mORC2code = (TextView) v.findViewById(R.id.orc2code);
        // Only the two search views get click handling, and onClick tells them apart by view id.
        mORC1Search.setOnClickListener(this);
        mORC2Search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases open ICustomerSearchActivity with the same "FromDis" extra. Only the request
        // code differs, and onActivityResult uses it to pick which ORC slot receives the result.
        switch (v.getId()) {
            case R.id.mORC1Search:
                Intent mIntent1 = new Intent(getActivity(), ICustomerSearchActivity.class);
                mIntent1.putExtra("FromDis", "FromDis");
                startActivityForResult(mIntent1, constants.OCR_1_PARTY);
                break;
            case R.id.mORC2Search:
                Intent mIntent2 = new Intent(getActivity(), ICustomerSearchActivity.class);
                mIntent2.putExtra("FromDis", "FromDis");
                startActivityForResult(mIntent2, constants.OCR_2_PARTY);
                break;
            default:
                break;
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancel, change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == constants.OCR_1_PARTY) {
            if (resultCode == Activity.RESULT_OK) {
                ICustomerModel selectedICustomer = data.getParcelableExtra("selected_I_cus");
                if (selectedICustomer != null) {
                    // An empty code leaves the code view and the party model as they were, yet the
                    // preference writes below still store an empty string for the code.
                    if (!StringUtils.isNullOrEmpty(selectedICustomer.getICustomerCode())) {
                        CustomerSetModel partymodel = new CustomerSetModel();
                        partymodel.setKunnr(selectedICustomer.getICustomerCode());
                        ocr1PartyModel = partymodel;
                        mORC1code.setText(ocr1PartyModel.getKunnr().toString());
                    }
                    if (!StringUtils.isNullOrEmpty(selectedICustomer.getName1())) {
                        mORC1Name.setText(selectedICustomer.getName1().toString());
                    }

                    // A null code or name is stored as an empty string, which setCacheValue later
                    // shows as blank text without creating a party model.
                    Helper.setPreferences(getActivity(), CreateSoConstants.ORC1CODE, selectedICustomer.getICustomerCode() != null ? selectedICustomer.getICustomerCode() : "");
                    Helper.setPreferences(getActivity(), CreateSoConstants.ORC1NAME, selectedICustomer.getName1() != null ? selectedICustomer.getName1() : "");
                }
            }
        } else if (requestCode == constants.OCR_2_PARTY) {
            if (resultCode == Activity.RESULT_OK) {
                ICustomerModel selectedICustomer = data.getParcelableExtra("selected_I_cus");
                if (selectedICustomer != null) {
                    if (!StringUtils.isNullOrEmpty(selectedICustomer.getICustomerCode())) {
                        CustomerSetModel partymodel = new CustomerSetModel();
                        partymodel.setKunnr(selectedICustomer.getICustomerCode());
                        ocr2PartyModel = partymodel;
                        mORC2code.setText(ocr2PartyModel.getKunnr().toString());
                    }
                    if (!StringUtils.isNullOrEmpty(selectedICustomer.getName1())) {
                        mORC2Name.setText(selectedICustomer.getName1().toString());
                    }
                    Helper.setPreferences(getActivity(), CreateSoConstants.ORC2CODE, selectedICustomer.getICustomerCode() != null ? selectedICustomer.getICustomerCode() : "");
                    Helper.setPreferences(getActivity(), CreateSoConstants.ORC2NAME, selectedICustomer.getName1() != null ? selectedICustomer.getName1() : "");
                }
            }
        }
    }

    /**
     * Builds the model from the current state. Empty percentage fields leave OCR1/OCR2 unset.
     * A party is included after a search, a code restored by setCacheValue, or
     * setManageValues.
     */
    public SalesDiscountModel getDiscountData() {
        SalesDiscountModel salesDiscountModel = new SalesDiscountModel();
        // The text is passed untrimmed, so " 5" reaches the model as " 5" even though
        // DiscountValidation trims it and parses it as 5.
        if (!StringUtils.isNullOrEmpty(mORC1.getText().toString())) {
            salesDiscountModel.setOCR1(mORC1.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mORC2.getText().toString())) {
            salesDiscountModel.setOCR2(mORC2.getText().toString());
        }
        if (ocr1PartyModel != null) {
            salesDiscountModel.setOrc1Party(ocr1PartyModel);
        }
        if (ocr2PartyModel != null) {
            salesDiscountModel.setOrc2Party(ocr2PartyModel);
        }
        return salesDiscountModel;
    }

    /**
     * Fills the views from an existing model. A percentage equal to the exact string "0.0" is not
     * shown, so that field stays empty and getDiscountData later leaves it unset, while "0" or
     * "0.00" would be shown. A party is adopted even when its code and name are empty; that only
     * skips the matching text views.
     */
    public void setManageValues(SalesDiscountModel salesDiscountModel) {
        if (salesDiscountModel != null) {
            if (!StringUtils.isNullOrEmpty(salesDiscountModel.getOCR1()) && !salesDiscountModel.getOCR1().equals("0.0")) {
                mORC1.setText(salesDiscountModel.getOCR1());
            }
            if (!StringUtils.isNullOrEmpty(salesDiscountModel.getOCR2()) && !salesDiscountModel.getOCR2().equals("0.0")) {
                mORC2.setText(salesDiscountModel.getOCR2());
            }
            if (salesDiscountModel.getOrc1Party() != null) {
                ocr1PartyModel = salesDiscountModel.getOrc1Party();
                if (!StringUtils.isNullOrEmpty(salesDiscountModel.getOrc1Party().getKunnr())) {
                    mORC1code.setText(salesDiscountModel.getOrc1Party().getKunnr());
                }
                if (!StringUtils.isNullOrEmpty(salesDiscountModel.getOrc1Party().getName1())) {
                    mORC1Name.setText(salesDiscountModel.getOrc1Party().getName1());
                }
            }
            if (salesDiscountModel.getOrc2Party() != null) {
                ocr2PartyModel = salesDiscountModel.getOrc2Party();
                if (!StringUtils.isNullOrEmpty(salesDiscountModel.getOrc2Party().getKunnr())) {
                    mORC2code.setText(salesDiscountModel.getOrc2Party().getKunnr());
                }
                if (!StringUtils.isNullOrEmpty(salesDiscountModel.getOrc2Party().getName1())) {
                    mORC2Name.setText(salesDiscountModel.getOrc2Party().getName1());
                }
            }
        }
    }

    // Both percentages are validated, and each party needs its percentage.
    public Boolean DiscountValidation() {
        // Checks run in a fixed order and the first failure wins: it shows a toast, switches
        // DashboardActivity to page 2 and returns false. For ORC1 "12" it stops at the bound
        // check; for "5" with a blank code view it asks for the party.
        if (!StringUtils.isNullOrEmpty(mORC1.getText().toString())) {
            float orc1float;
            try {
                // Text made only of spaces passes the emptiness test above but trims to nothing,
                // so parseFloat throws and the invalid-value toast appears.
                orc1float = Float.parseFloat(mORC1.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(getActivity(), "Please enter a valid ORC1 %.");
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
            // Only an upper bound is tested, and it is exclusive: 9.99 passes and 10 fails.
            if (orc1float >= 10) {
                String orc1 = "ORC1 % not more that 10%";
                ToastUtils.showToast(getActivity(), orc1);
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
            // The party is judged by the code view's text, not by ocr1PartyModel.
            if (StringUtils.isNullOrEmpty(mORC1code.getText().toString())) {
                String orc1Codenull = "Please select ORC1 Party.";
                ToastUtils.showToast(getActivity(), orc1Codenull);
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
        }
        // ORC2 is checked only after ORC1 has passed, using the same three steps.
        if (!StringUtils.isNullOrEmpty(mORC2.getText().toString())) {
            float orc2float;
            try {
                orc2float = Float.parseFloat(mORC2.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(getActivity(), "Please enter a valid ORC2 %.");
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
            if (orc2float >= 10) {
                String orc2 = "ORC2 % not more that 10%";
                ToastUtils.showToast(getActivity(), orc2);
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
            if (StringUtils.isNullOrEmpty(mORC2code.getText().toString())) {
                String orc2Codenull = "Please select ORC2 Party.";
                ToastUtils.showToast(getActivity(), orc2Codenull);
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
        }
        // The reverse rule: a party code with an empty percentage fails, for example a code
        // restored by setCacheValue after the ORC1 field was cleared.
        if (!StringUtils.isNullOrEmpty(mORC1code.getText().toString())) {
            if (StringUtils.isNullOrEmpty(mORC1.getText().toString())) {
                String orc1CodePer = "Please enter ORC1 %.";
                ToastUtils.showToast(getActivity(), orc1CodePer);
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
        }
        if (!StringUtils.isNullOrEmpty(mORC2code.getText().toString())) {
            if (StringUtils.isNullOrEmpty(mORC2.getText().toString())) {
                String orc2CodePer = "Please enter ORC2 %.";
                ToastUtils.showToast(getActivity(), orc2CodePer);
                DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
                dashboardActivity.switchCreateSalesOrderPage(2);
                return false;
            }
        }
        // Both percentages empty with no codes also reaches here, so an order with no discount at
        // all passes.
        return true;
    }


}
