/*
 * A page of a repeat sales order flow that holds two ORC percentages, each with a chosen party.
 * onCreateView reads the earlier order from the arguments under "sales_discount_manage", inflates
 * the layout once and prefills it through setValues. The search taps open ICustomerSearchActivity,
 * and onActivityResult fills the code and name of the party that matches the request code. The
 * host activity reads the page through getDiscountData and checks it with DiscountValidation, so
 * both must run only after onCreateView has made the views.
 */
package com.zendator.ui.fragments.repeatso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.zendator.models.salesorder.SalesOrderNewModelResponse;
import com.zendator.models.salesorder.discount.SalesDiscountModel;
import com.zendator.ui.activities.ICustomerSearchActivity;
import com.zendator.ui.activities.RepeatSalesOrderActivity;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

public class RepeatSoDiscountFragment extends EverestBaseFragment implements View.OnClickListener {
	private View mView;
	private TextView mORC1code;
	private EditText mORC1;
	private EditText mORC2;

	private TextView mORC2code;
	private TextView mORC1Search;
	private TextView mORC2Search;
	private TextView mORC1Name;
	private TextView mORC2Name;
	LoginModel loginModel;
	CustomerSetModel ocr1PartyModel;
	CustomerSetModel ocr2PartyModel;
	EverestAppApplication mEverestAppApplication;
	SalesOrderNewModelResponse mRepeatSoModel;
	RepeatSalesOrderActivity mEverestBaseActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// getArguments() is null when the fragment was given no arguments, so the host must always
		// attach a bundle before showing this page.
		mRepeatSoModel = getArguments().getParcelable("sales_discount_manage");

		// The cast means this page only works inside RepeatSalesOrderActivity; any other host
		// throws ClassCastException here.
		mEverestBaseActivity = (RepeatSalesOrderActivity) getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();
		// The view is kept in mView, so initUi and setValues run only on the first call; later
		// calls hand back the same view with whatever the user has typed since.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_create_sales_order_discount, container, false);
			initUi(mView);
			setValues(mRepeatSoModel);
		}
		return mView;
	}

	private void initUi(View view) {
		mORC1 = view.findViewById(R.id.et_orc_1);
		mORC2 = view.findViewById(R.id.et_orc_2);
		mORC1Search = view.findViewById(R.id.mORC1Search);
		mORC2Search = view.findViewById(R.id.mORC2Search);

		mORC1Name = view.findViewById(R.id.tv_orc_1_name);
		mORC2Name = view.findViewById(R.id.tv_orc_2_name);
		mORC1code = view.findViewById(R.id.orc1code);
		mORC2code = view.findViewById(R.id.orc2code);

		mORC1Search.setOnClickListener(this);
		mORC2Search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons open the same search screen with the same extra, so only the request code
		// tells onActivityResult which party the pick belongs to.
		switch (v.getId()) {
		case R.id.mORC1Search:
			Intent intent = new Intent(getActivity(), ICustomerSearchActivity.class).putExtra("FromDis", "FromDis");
			startActivityForResult(intent, constants.OCR_1_PARTY);
			break;

		case R.id.mORC2Search:
			Intent intent2 = new Intent(getActivity(), ICustomerSearchActivity.class).putExtra("FromDis", "FromDis");
			startActivityForResult(intent2, constants.OCR_2_PARTY);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled search leaves the current party untouched, and data is read without a null
		// check on the assumption that RESULT_OK always carries an intent.
		if (requestCode == constants.OCR_1_PARTY && resultCode == Activity.RESULT_OK) {
			CustomerSetModel customerSetModel;
			ICustomerModel mICustomerModel = data.getParcelableExtra("selected_I_cus");
			if (mICustomerModel != null) {
				// Code and name are handled apart: a pick with an empty code but a name "X"
				// changes only the shown name, and the earlier party code and model stay.
				if (!StringUtils.isNullOrEmpty(mICustomerModel.getICustomerCode())) {
					customerSetModel = new CustomerSetModel();
					customerSetModel.setKunnr(mICustomerModel.getICustomerCode());
					ocr1PartyModel = customerSetModel;
					mORC1code.setText(ocr1PartyModel.getKunnr().toString());
				}
				if (!StringUtils.isNullOrEmpty(mICustomerModel.getName1())) {
					mORC1Name.setText(mICustomerModel.getName1().toString());
				}
			}
		} else if (requestCode == constants.OCR_2_PARTY && resultCode == Activity.RESULT_OK) {
			CustomerSetModel customerSetModel;
			ICustomerModel mICustomerModel = data.getParcelableExtra("selected_I_cus");
			if (mICustomerModel != null) {
				if (!StringUtils.isNullOrEmpty(mICustomerModel.getICustomerCode())) {
					customerSetModel = new CustomerSetModel();
					customerSetModel.setKunnr(mICustomerModel.getICustomerCode());
					ocr2PartyModel = customerSetModel;
					mORC2code.setText(mICustomerModel.getICustomerCode().toString());
				}
				if (!StringUtils.isNullOrEmpty(mICustomerModel.getName1())) {
					mORC2Name.setText(mICustomerModel.getName1().toString());
				}
			}
		}

	}

	/**
	 * Empty fields and unpicked parties stay unset on the model. The percentages are passed as raw
	 * text, not trimmed or parsed, so DiscountValidation should pass first.
	 */
	public SalesDiscountModel getDiscountData() {
		SalesDiscountModel mSalesDiscountModel = new SalesDiscountModel();
		if (!StringUtils.isNullOrEmpty(mORC1.getText().toString()))
			mSalesDiscountModel.setOCR1(mORC1.getText().toString());
		if (!StringUtils.isNullOrEmpty(mORC2.getText().toString()))
			mSalesDiscountModel.setOCR2(mORC2.getText().toString());
		if (ocr1PartyModel != null)
			mSalesDiscountModel.setOrc1Party(ocr1PartyModel);
		if (ocr2PartyModel != null)
			mSalesDiscountModel.setOrc2Party(ocr2PartyModel);

		return mSalesDiscountModel;
	}

	/**
	 * Prefills from the repeated order. A percentage of exactly "0.0" counts as no discount and
	 * leaves the field blank, while "2.5" is shown; other zero spellings such as "0" would still
	 * be shown.
	 */
	public void setValues(SalesOrderNewModelResponse mModel) {
		if (mModel!=null){
			if (!StringUtils.isNullOrEmpty(mModel.getOrc1Perc())&& !mModel.getOrc1Perc().equals("0.0")){
				mORC1.setText(mModel.getOrc1Perc());
			}
			if (!StringUtils.isNullOrEmpty(mModel.getOrc2Perc())&& !mModel.getOrc2Perc().equals("0.0")){
				mORC2.setText(mModel.getOrc2Perc());
			}
			if (!StringUtils.isNullOrEmpty(mModel.getOrc1Party())){
				mORC1code.setText(mModel.getOrc1Party());
				ocr1PartyModel = new CustomerSetModel();
				ocr1PartyModel.setKunnr(mModel.getOrc1Party());
				// The shown name comes from the application's mCustomerSetAdhocTable, looked up by
				// the party code, since the order carries only the code.
				mORC1Name.setText(mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(mModel.getOrc1Party()));

			}
			if (!StringUtils.isNullOrEmpty(mModel.getOrc2Party())){
				mORC2code.setText(mModel.getOrc2Party());
				ocr2PartyModel = new CustomerSetModel();
				ocr2PartyModel.setKunnr(mModel.getOrc2Party());
				mORC2Name.setText(mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(mModel.getOrc2Party()));

			}
		}
	}


	/**
	 * Each failure shows a toast, switches the activity to page 2 and returns false. Both
	 * percentages are checked, and each party needs its percentage.
	 */
	public Boolean DiscountValidation() {
		// A blank ORC1 skips every percentage and party check in this block.
		if(!StringUtils.isNullOrEmpty(mORC1.getText().toString())){
			float mORC1input;
			try {
				// The text is trimmed before parsing, so " 5 " is accepted as 5.0, and "abc" lands
				// in the catch.
				mORC1input = Float.parseFloat(mORC1.getText().toString().trim());
			} catch (NumberFormatException e) {
				ToastUtils.showToast(getActivity(), "Please enter a valid ORC1 %.");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;
			}
			// The limit is strictly below 10: 9.99 passes, while 10 and 10.5 are refused.
			if(mORC1input>=10){
				ToastUtils.showToast(getActivity(), "ORC1 % not more that 10%");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;
			}


			// A party counts as chosen when its code is filled, by a pick or from the repeated order.
			if(StringUtils.isNullOrEmpty(mORC1code.getText().toString())){
				ToastUtils.showToast(getActivity(), "Please select ORC1 Party.");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;
			}
		}
		// ORC2 gets the same three checks as ORC1, with its own messages.
		if(!StringUtils.isNullOrEmpty(mORC2.getText().toString())){
			float mORC1input;
			try {
				mORC1input = Float.parseFloat(mORC2.getText().toString().trim());
			} catch (NumberFormatException e) {
				ToastUtils.showToast(getActivity(), "Please enter a valid ORC2 %.");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;
			}
			if(mORC1input>=10){
				ToastUtils.showToast(getActivity(), "ORC2 % not more that 10%");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;
			}
			if(StringUtils.isNullOrEmpty(mORC2code.getText().toString())){
				ToastUtils.showToast(getActivity(), "Please select ORC2 Party.");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;
			}
		}

		// These checks run only after both percentage blocks pass. With an ORC1 code but a blank
		// ORC1, and ORC2 at "5" with its party, the ORC1 block is skipped, ORC2 passes, and the
		// check below then refuses.
		if(!StringUtils.isNullOrEmpty(mORC1code.getText().toString())){
			// A party without its percentage is refused, whatever the other ORC holds.
			if(StringUtils.isNullOrEmpty(mORC1.getText().toString())){
				ToastUtils.showToast(getActivity(), "Please enter ORC1 %.");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;

			}
		}
		if(!StringUtils.isNullOrEmpty(mORC2code.getText().toString())){
			if(StringUtils.isNullOrEmpty(mORC2.getText().toString())){
				ToastUtils.showToast(getActivity(), "Please enter ORC2 %.");
				((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(2);
				return false;

			}
		}
		// Reached when both pairs are full and valid or both are fully empty; an order with no ORC
		// at all passes.
		return true;

	}
}
