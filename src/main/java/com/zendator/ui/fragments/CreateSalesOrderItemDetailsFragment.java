/*
 * Collects the line items of a sales order in one of two modes, chosen by the
 * "order_comming_from_manage" argument. In create mode, each header field is written to
 * preferences as it is typed and is restored by setCacheValue. Items are checked against an RPSD
 * rate fetched after an item search, then appended to a list persisted with TinyDB. In manage mode
 * the list arrives in the arguments, and a sales representative on an editable order may change
 * quantity, rate and the two other fields; each change goes to ManageSalesOrderActivity as a
 * delta. Deleting a managed item takes two requests in a fixed order: a CSRF token fetch, then the
 * delete call that sends that token.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IDeleteActivityMangeList;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnSubmitButtonClick;
import com.zendator.models.BlankModel;
import com.zendator.models.LoginModel;
import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;
import com.zendator.models.salesorder.itemdetails.ItemSearchModel;
import com.zendator.models.salesorder.itemdetails.RPSDresponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.ItemSearchActivity;
import com.zendator.ui.activities.ManageSalesOrderActivity;
import com.zendator.ui.adapters.SalesItemDetailsAdapter;
import com.zendator.utils.CreateSoConstants;
import com.zendator.utils.DecimalDigitsInputFilter;
import com.zendator.utils.Helper;
import com.zendator.utils.TinyDB;
import com.zendator.utils.constants;
import com.zendator.views.CustomProgressDialog;
import com.google.gson.Gson;
import com.pelvarel.ui.IScreen;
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
 * The list's header view holds the entry form, and the rows below it are the items already added;
 * row clicks and row deletes both feed back into that form.
 */
public class CreateSalesOrderItemDetailsFragment extends EverestBaseFragment
		implements View.OnClickListener, IDeleteActivityMangeList {
	/**
	 * Inflated once and kept, so when the fragment's view is recreated onCreateView reuses it, and
	 * initUi and implementation run only on the first inflate.
	 */
	private View mView;
	EditText  mQuantity, mOther1, mOther2,mRatePerRmSqFT, mTod;
	/**
	 * Set to the most recently created instance on every onCreateView, giving other code a static
	 * handle on this fragment.
	 */
	public static CreateSalesOrderItemDetailsFragment itemFrag;
	TextView mItemCode, mItemName,   mSubmit, mAdd, mTax, mPriFreightRate, mSeconFreightRate, mFreightCredit, mNewExceptORC, mNewRecovery,mRPSD;
	TextView itemSearchCode;
	/**
	 * Last character of the first item's material code, recomputed whenever items are added or
	 * restored from the cache.
	 */
	String LastChar="";
	String SalesOrderType;
	EditText mTonageValue;

	TextView mTonageTitle;
	DashboardActivity mEverestBaseActivity;

	/**
	 * Items passed in by the manage screen through the arguments; null in create mode.
	 */
	ArrayList<SalesItemFinalModel> mangeItemList;
	LinearLayout  mExtraManageLayout;
	ListView listView;
    SalesItemDetailsAdapter detailsAdapter;

	CustomProgressDialog progressDialog;
	MyReceiver receiver;

	ManageSalesOrderActivity mManageSalesOrderActivity;

	EverestAppApplication mEverestAppApplication;
	LoginModel loginModel;
	OnSubmitButtonClick onSubmitButtonClick;

	/**
	 * Mode flag; it must be read from the arguments before the header is built, because
	 * getHeaderOfListView and every text watcher branch on it.
	 */
	Boolean isCommingFromManage = false;
	/**
	 * Becomes true only for an editable order viewed by a sales representative in manage mode, and
	 * is handed to the adapter when the adapter is constructed.
	 */
	Boolean isUserIsEmployee = false;
	/**
	 * Row that the manage-mode Update button writes to; reset to the first item each time
	 * implementation runs.
	 */
	int itemPositionToUpdate = 0;
	TinyDB tinyDB;
	/**
	 * This fragment itself, given to the adapter so that row delete actions come back through
	 * onDeleteActivity.
	 */
	IDeleteActivityMangeList deleteButtonClick;



	/**
	 * Mode and login data are resolved before inflating, since the header's enabled state depends
	 * on them. Casting getActivity() to ManageSalesOrderActivity or DashboardActivity means this
	 * fragment only works inside the host that matches its mode.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (getArguments() != null) {
			isCommingFromManage = getArguments().getBoolean("order_comming_from_manage");
		}
		if (isCommingFromManage) {
			mManageSalesOrderActivity = (ManageSalesOrderActivity) getActivity();
			mEverestAppApplication = mManageSalesOrderActivity.getEverestApplication();
			loginModel = mEverestAppApplication.getmLoginResponse();
			mangeItemList = getArguments().getParcelableArrayList("sales_item_list_manage");
		} else {
			mEverestBaseActivity = (DashboardActivity) getActivity();
			mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
			loginModel = mEverestAppApplication.getmLoginResponse();
		}
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_create_sales_order_item_detail, container, false);
			initUi(mView);
			implementation();
		}
		// Restored on every view creation in create mode, not only the first, so values cached
		// while the view was gone reappear.
		if (!isCommingFromManage) {
			setCacheValue();
		}
		itemFrag=this;
		return mView;
	}

	/**
	 * Refills each create-mode field from its preference key, or clears it when no value is
	 * stored. Because setText fires the text watchers, each restored value is written straight
	 * back to the same key. The item list comes from TinyDB; when the SALESITEMLIST preference is
	 * absent, the shown rows are emptied.
	 */
	public void setCacheValue() {

		// SalesOrderType keeps its previous value when the key is absent.
		if (Helper.getPreferences(getActivity(),CreateSoConstants.SALESORDERTYPE)!=null){
			SalesOrderType=Helper.getPreferences(getActivity(),CreateSoConstants.SALESORDERTYPE);
		}
		if (Helper.getPreferences(getActivity(),CreateSoConstants.ITEMCODE)!=null){
			itemSearchCode.setText(Helper.getPreferences(getActivity(),CreateSoConstants.ITEMCODE));
		}else{
			itemSearchCode.setText("");
		}

		if (Helper.getPreferences(getActivity(),CreateSoConstants.ITEMNAME)!=null){
			mItemName.setText(Helper.getPreferences(getActivity(),CreateSoConstants.ITEMNAME));
		}else{
			mItemName.setText("");
		}

		if (Helper.getPreferences(getActivity(),CreateSoConstants.TOD)!=null){
			mTod.setText(Helper.getPreferences(getActivity(),CreateSoConstants.TOD));
		}else{
			mTod.setText("");
		}

		if (Helper.getPreferences(getActivity(),CreateSoConstants.TAX)!=null){
			mTax.setText(Helper.getPreferences(getActivity(),CreateSoConstants.TAX));
		}else{
			mTax.setText("");
		}

		if (Helper.getPreferences(getActivity(),CreateSoConstants.OTHER1)!=null){
			mOther1.setText(Helper.getPreferences(getActivity(),CreateSoConstants.OTHER1));
		}else{
			mOther1.setText("");
		}

		if (Helper.getPreferences(getActivity(),CreateSoConstants.OTHER2)!=null){
			mOther2.setText(Helper.getPreferences(getActivity(),CreateSoConstants.OTHER2));
		}else{
			mOther2.setText("");
		}


		if (Helper.getPreferences(getActivity(),CreateSoConstants.CUSTEXPCPRICE)!=null){
			mRatePerRmSqFT.setText(Helper.getPreferences(getActivity(),CreateSoConstants.CUSTEXPCPRICE));
		}else{
			mRatePerRmSqFT.setText("");
		}

		if (Helper.getPreferences(getActivity(),CreateSoConstants.QUANTITY)!=null){
			mQuantity.setText(Helper.getPreferences(getActivity(),CreateSoConstants.QUANTITY));
		}else{
			mQuantity.setText("");
		}

		if (Helper.getPreferences(getActivity(),CreateSoConstants.SALESITEMLIST) != null) {
			// Presence is checked through Helper.getPreferences under SALESITEMLIST, while the
			// list itself is read through TinyDB under the same key.
			ArrayList list=tinyDB.getListObjectSalesItem(CreateSoConstants.SALESITEMLIST);
			if(list!=null && !list.isEmpty()){
				setItemToList(list);
				if(list.size()>0){
					// Example: a first material of "ABC12" gives a LastChar of "2".
					LastChar=""+((SalesItemFinalModel) list.get(0)).getMaterial().charAt(((SalesItemFinalModel) list.get(0)).getMaterial().length()-1);
					Log.e("CSOItem", "LastChar: " +LastChar);

				}
			}


		}else{
			// No cached list (a new order or a new sold-to): the shown rows go too.
			ArrayList<SalesItemFinalModel> list=new ArrayList<>();
			setItemToList(list);
		}


	}

	/**
	 * this method will initialzie the UI from layout
	 *
	 * @param view is the view from where we get the refferences of the UI elements
	 */
	public void initUi(View view) {
		// Must exist before setCacheValue and addItemToList run, since both read or write the
		// cached item list through it.
		tinyDB= new TinyDB(getActivity());
		listView = (ListView) view.findViewById(R.id.listView);
		// The header is added before setAdapter, the order that older ListView versions require;
		// building it also settles isUserIsEmployee before the adapter below is created with that
		// value.
		listView.addHeaderView(getHeaderOfListView());

        deleteButtonClick=this;
        // Starts with no items; the list is supplied later by implementation, setCacheValue or
        // addItemToList.
        detailsAdapter = new SalesItemDetailsAdapter(getActivity(), null,deleteButtonClick,isUserIsEmployee,isCommingFromManage);
        listView.setAdapter(detailsAdapter);

	}

	/**
	 * In manage mode, shows the first passed item in the form and loads the whole list; in both
	 * modes, a row click copies that row into the form. It also runs again from
	 * setNewItemListWithRPSD.
	 */
	private void implementation() {
        if (isCommingFromManage) {
            if (mangeItemList != null && !mangeItemList.isEmpty()) {
                setDefaultItem(mangeItemList.get(0));
                itemPositionToUpdate = 0;
                detailsAdapter.setItemList(mangeItemList);
                detailsAdapter.notifyDataSetChanged();
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isCommingFromManage) {
                    // In manage mode the clicked row becomes the target of the next Update press;
                    // in create mode a click only displays the row.
                    itemPositionToUpdate = (int) id;
                }

                viewItemData(((SalesItemFinalModel) detailsAdapter.getItem((int) id)));
            }
        });
		}

	/**
	 * Builds the form above the item rows and binds every field. In create mode, each editable
	 * field and the tax text mirror their text into a preference key on every change, which is
	 * what setCacheValue reads back; in manage mode the watchers do nothing.
	 */
	private View getHeaderOfListView() {
		LayoutInflater inflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = inflator.inflate(R.layout.sales_item_detail_header_view, null);
		mQuantity = (EditText) headerView.findViewById(R.id.etQuantity);
		mQuantity.setEnabled(true);
		mQuantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!isCommingFromManage) {
					Helper.setPreferences(getActivity(),CreateSoConstants.QUANTITY,s.toString());           }
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mRatePerRmSqFT = (EditText) headerView.findViewById(R.id.etRatePerRm);
		mRatePerRmSqFT.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!isCommingFromManage) {
					Helper.setPreferences(getActivity(),CreateSoConstants.CUSTEXPCPRICE,s.toString());
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});


		mTod = (EditText) headerView.findViewById(R.id.etTod);

		mTod.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!isCommingFromManage) {
					Helper.setPreferences(getActivity(),CreateSoConstants.TOD,s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mOther1 = (EditText) headerView.findViewById(R.id.etOther1);
		mOther1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!isCommingFromManage) {
					Helper.setPreferences(getActivity(),CreateSoConstants.OTHER1,s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mOther2 = (EditText) headerView.findViewById(R.id.etOther2);
		mOther2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!isCommingFromManage) {
					Helper.setPreferences(getActivity(),CreateSoConstants.OTHER2,s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mTax = (TextView) headerView.findViewById(R.id.tvTax);


		mTax.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!isCommingFromManage) {
					Helper.setPreferences(getActivity(),CreateSoConstants.TAX,s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mItemCode = (TextView) headerView.findViewById(R.id.metItem);
		mItemName = (TextView) headerView.findViewById(R.id.tvItem);
		mNewExceptORC = (TextView) headerView.findViewById(R.id.tvNetExceptOrc);
		mNewRecovery = (TextView) headerView.findViewById(R.id.tvNetRecovery);
		mRPSD= (TextView) headerView.findViewById(R.id.tvRpsdRate);
		itemSearchCode = (TextView) headerView.findViewById(R.id.item_search_code_tv);
		mSubmit = (TextView) headerView.findViewById(R.id.submitBtn);
		mAdd = (TextView) headerView.findViewById(R.id.addBtn);
		mTonageValue=(EditText) headerView.findViewById(R.id.mtonage);
		mPriFreightRate = (TextView) headerView.findViewById(R.id.frieghtCreditrate);
		mSeconFreightRate = (TextView) headerView.findViewById(R.id.secondfrieghtCreditrate);
		mFreightCredit = (TextView) headerView.findViewById(R.id.frieghtcredit);
		mExtraManageLayout = (LinearLayout) headerView.findViewById(R.id.extraManageFields);
		InputFilter[] FilterArray = new InputFilter[1];
		// Quantity and rate get different DecimalDigitsInputFilter settings; setFilters replaces
		// any filters the layout had given these fields.
		FilterArray[0] = new DecimalDigitsInputFilter(100,3);
		mQuantity.setFilters(FilterArray);
		InputFilter[] FilterArray1 = new InputFilter[1];
		FilterArray1[0] = new DecimalDigitsInputFilter(100,2);
		mRatePerRmSqFT.setFilters(FilterArray1);
		// In manage mode the four fields are enabled, and Add and Submit shown, only when a login
		// exists, its role is non-empty, the order is editable and the role equals "Sales
		// Representative" ignoring case. Every other combination disables them and hides both
		// buttons.
		if(isCommingFromManage){
			if(loginModel!=null){
				if(!StringUtils.isNullOrEmpty(loginModel.getUserRole())){
					if(((ManageSalesOrderActivity)getActivity()).isSalesOrderEditable()){
						if(loginModel.getUserRole().equalsIgnoreCase("Sales Representative")){
							isUserIsEmployee=true;
							mQuantity.setEnabled(true);
							mRatePerRmSqFT.setEnabled(true);
							mOther1.setEnabled(true);
							mOther2.setEnabled(true);
							mAdd.setVisibility(View.VISIBLE);
							mSubmit.setVisibility(View.VISIBLE);
						}else{
							mQuantity.setEnabled(false);
							mRatePerRmSqFT.setEnabled(false);
							mOther1.setEnabled(false);
							mOther2.setEnabled(false);
							mAdd.setVisibility(View.GONE);
							mSubmit.setVisibility(View.GONE);
						}
					}else{
						mQuantity.setEnabled(false);
						mRatePerRmSqFT.setEnabled(false);
						mOther1.setEnabled(false);
						mOther2.setEnabled(false);
						mAdd.setVisibility(View.GONE);
						mSubmit.setVisibility(View.GONE);
					}
				}else{
					mQuantity.setEnabled(false);
					mRatePerRmSqFT.setEnabled(false);
					mOther1.setEnabled(false);
					mOther2.setEnabled(false);
					mAdd.setVisibility(View.GONE);
					mSubmit.setVisibility(View.GONE);
				}
			}else{
				mQuantity.setEnabled(false);
				mRatePerRmSqFT.setEnabled(false);
				mOther1.setEnabled(false);
				mOther2.setEnabled(false);
				mAdd.setVisibility(View.GONE);
				mSubmit.setVisibility(View.GONE);			}

			// Applies to all manage-mode users: the extra fields and tonnage are shown, Add is
			// relabelled Update, and TOD and tonnage stay read-only.
			mExtraManageLayout.setVisibility(View.VISIBLE);
			mTonageValue.setVisibility(View.VISIBLE);
			mAdd.setText("Update");
			mTod.setEnabled(false);
			mTonageValue.setEnabled(false);
		}
		mSubmit.setOnClickListener(this);

		mAdd.setOnClickListener(this);
		mItemCode.setOnClickListener(this);
		return headerView;
	}

	/**
	 * Must be called before the Submit button can be pressed, since onClick calls this listener
	 * without a null check.
	 */
	public void setSubmitListner(OnSubmitButtonClick onSubmitButtonClick) {
		this.onSubmitButtonClick = onSubmitButtonClick;
	}


	/**
	 * Add means "append after validation" in create mode and "overwrite the selected row, then
	 * clear the form" in manage mode. Item search is launched only in create mode, with plant and
	 * order type taken from DashboardActivity; the chosen item returns through onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submitBtn:
				onSubmitButtonClick.onSubmitClick(true);
				break;
			case R.id.addBtn:
				if (isCommingFromManage) {
					// Writes to the row last clicked, or to row 0 when no row has been clicked
					// since implementation ran.
					updateItemToList(getItem_UPDATE_Details(), itemPositionToUpdate);
					setBlankData();
				} else {
					checkValidationToAddItem();
				}
				break;
			case R.id.metItem:
				if (!isCommingFromManage) {
					Intent intent = new Intent(getActivity(), ItemSearchActivity.class);
					intent.putExtra("plant_code",((DashboardActivity)getActivity()).getSourceOfSupplyValue().toString());
					intent.putExtra("so_type",((DashboardActivity)getActivity()).getSOTypeValue().toString());
					startActivityForResult(intent, constants.ITEM_SEARCH);
				}
				break;
		}
	}

	/**
	 * Copies a row into the form, setting each field only when the row has a non-empty value, so
	 * fields the row lacks keep whatever text they held. In manage mode the new rate and new TOD,
	 * when present, replace the original values set just above them.
	 */
	public void viewItemData(SalesItemFinalModel salesItemModel) {
		if (!StringUtils.isNullOrEmpty(salesItemModel.getMaterial()))
			itemSearchCode.setText(salesItemModel.getMaterial().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getTargetQty()))
			mQuantity.setText(salesItemModel.getTargetQty().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getTOD()))
			mTod.setText(salesItemModel.getTOD().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getOther2()))
			mOther2.setText(salesItemModel.getOther2().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getOther1()))
			mOther1.setText(salesItemModel.getOther1().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getRmsqft()))
			mRatePerRmSqFT.setText(salesItemModel.getRmsqft().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getTax()))
			mTax.setText(salesItemModel.getTax().toString());
		if (isCommingFromManage) {
			if (!StringUtils.isNullOrEmpty(salesItemModel.getNewRmsqft()))
				mRatePerRmSqFT.setText(salesItemModel.getNewRmsqft());
			if (!StringUtils.isNullOrEmpty(salesItemModel.getNewTOD()))
				mTod.setText(salesItemModel.getNewTOD());
		}
		if (!StringUtils.isNullOrEmpty(salesItemModel.getNetRecovery()))
			mNewRecovery.setText(salesItemModel.getNetRecovery().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getPrmFrt()))
			mPriFreightRate.setText(salesItemModel.getPrmFrt().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getSecFrt()))
			mSeconFreightRate.setText(salesItemModel.getSecFrt().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getNetExpORC()))
			mNewExceptORC.setText(salesItemModel.getNetExpORC().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getRPSD()))
			mRPSD.setText(salesItemModel.getRPSD().toString());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getMatDesc()))
			mItemName.setText(salesItemModel.getMatDesc());
		if (!StringUtils.isNullOrEmpty(salesItemModel.getTonnage())) {
			mTonageValue.setText(salesItemModel.getTonnage());
		}
	}

	/**
	 * Builds a new item from the create form; empty fields stay unset on the model. RPSD is
	 * carried along, so the item keeps the rate it was checked against.
	 */
	public SalesItemFinalModel getItemDetails() {
		SalesItemFinalModel salesItemModel = new SalesItemFinalModel();

		if (!StringUtils.isNullOrEmpty(itemSearchCode.getText().toString()))
			salesItemModel.setItmNumber("");
		if (!StringUtils.isNullOrEmpty(mItemName.getText().toString()))
			salesItemModel.setMatDesc(mItemName.getText().toString());
		if (!StringUtils.isNullOrEmpty(itemSearchCode.getText().toString()))
			salesItemModel.setMaterial(itemSearchCode.getText().toString());
		if (!StringUtils.isNullOrEmpty(mItemName.getText().toString()))
			salesItemModel.setPlant(mItemName.getText().toString());
		if (!StringUtils.isNullOrEmpty(mOther2.getText().toString()))
			salesItemModel.setOther2(mOther2.getText().toString());
		if (!StringUtils.isNullOrEmpty(mOther1.getText().toString()))
			salesItemModel.setOther1(mOther1.getText().toString());
		if (!StringUtils.isNullOrEmpty(mRatePerRmSqFT.getText().toString()))
			salesItemModel.setRmsqft(mRatePerRmSqFT.getText().toString());
		if (!StringUtils.isNullOrEmpty(mQuantity.getText().toString()))
			salesItemModel.setTargetQty(mQuantity.getText().toString());
		if (!StringUtils.isNullOrEmpty(mTod.getText().toString()))
			salesItemModel.setTOD(mTod.getText().toString());
		if (!StringUtils.isNullOrEmpty(mRPSD.getText().toString()))
			salesItemModel.setRPSD(mRPSD.getText().toString());

		return salesItemModel;
	}

	/**
	 * Collects only the four fields a sales representative may edit in manage mode;
	 * updateItemToList merges them into the selected row.
	 */
	public SalesItemFinalModel getItem_UPDATE_Details() {
		SalesItemFinalModel salesItemModel = new SalesItemFinalModel();

		if (!StringUtils.isNullOrEmpty(mOther2.getText().toString()))
			salesItemModel.setOther2(mOther2.getText().toString());
		if (!StringUtils.isNullOrEmpty(mOther1.getText().toString()))
			salesItemModel.setOther1(mOther1.getText().toString());
		if (!StringUtils.isNullOrEmpty(mRatePerRmSqFT.getText().toString()))
			salesItemModel.setRmsqft(mRatePerRmSqFT.getText().toString());
		if (!StringUtils.isNullOrEmpty(mQuantity.getText().toString()))
			salesItemModel.setTargetQty(mQuantity.getText().toString());


		return salesItemModel;
	}


	/**
	 * Appends the form as a new item and persists the whole list under SALESITEMLIST, so
	 * setCacheValue can restore it. It is reached only after checkValidationToAddItem or the
	 * no-RPSD dialog, and both require a non-empty item code.
	 */
	public void addItemToList() {
		ArrayList<SalesItemFinalModel> list = detailsAdapter.getItemList();
		if (list == null) {
			list = new ArrayList<SalesItemFinalModel>();
		}
		list.add(getItemDetails());
		detailsAdapter.setItemList(list);
		detailsAdapter.notifyDataSetChanged();
		LastChar=""+list.get(0).getMaterial().charAt(list.get(0).getMaterial().length()-1);
		tinyDB.putListObjectSaleItem(CreateSoConstants.SALESITEMLIST,list);
	}



	public void setItemToList(ArrayList<SalesItemFinalModel> list) {
		detailsAdapter.setItemList(list);
		detailsAdapter.notifyDataSetChanged();
	}



	@Override
	public void getData(int methodId) {
		super.getData(methodId);
	}

	/**
	 * In manage mode this only records which row to delete and starts the token fetch; the row is
	 * removed after the server confirms, in executeDeleteItem. In create mode the row is removed
	 * locally, the shorter list is saved, and the new first row is shown, or the form is cleared
	 * when none remain.
	 */
	@Override
	public void onDeleteActivity(int position) {
		if (isCommingFromManage) {
			itemPositionToDelete = position;
			itemIdToDelete=((SalesItemFinalModel) detailsAdapter.getItem(position)).getItmNumber().toString();
			runCSRFTOKENService();
		} else {
			// The adapter's list is edited and handed back, then saved, so that a later restore
			// from the cache does not bring the deleted row back.
			ArrayList<SalesItemFinalModel> list = detailsAdapter.getItemList();
			list.remove(position);
			detailsAdapter.setItemList(list);
			detailsAdapter.notifyDataSetChanged();
			tinyDB.putListObjectSaleItem(CreateSoConstants.SALESITEMLIST,list);

			if (list != null) {
				if (list.isEmpty()) {
					setBlankData();
				} else {
					viewItemData(list.get(0));
				}
			} else {
				setBlankData();
			}
		}
	}

	/**
	 * Checks item code, quantity and rate in that order and reports only the first failure. A
	 * missing or zero RPSD ("0.00" or "0.0") opens a dialog instead of blocking the add.
	 */
	public void checkValidationToAddItem() {
		if (StringUtils.isNullOrEmpty(itemSearchCode.getText().toString())) {
			ToastUtils.showToast(getActivity(), getString(R.string.validate_item_code));
		} else if (StringUtils.isNullOrEmpty(mQuantity.getText().toString())) {
			ToastUtils.showToast(getActivity(), getString(R.string.validate_quantity));
		} else if (StringUtils.isNullOrEmpty(mRatePerRmSqFT.getText().toString())) {
			ToastUtils.showToast(getActivity(), getString(R.string.validate_sqft));
		} else if (StringUtils.isNullOrEmpty(mRPSD.getText().toString()) ||
				mRPSD.getText().toString().equals("0.00") || mRPSD.getText().toString().equals("0.0")){
			getAlertDialog();
		} else {
			// customer rate may exceed the RPSD by at most 10%
			float dis10PercentRPSD=Float.parseFloat(mRPSD.getText().toString());
					// Example: an RPSD of "100.00" gives a cap of 110.0, so a rate of 110 is added
					// and 110.01 is refused. An RPSD of "0" passes the zero check above and gives
					// a cap of 0, so every positive rate is refused.
					float calculateValue=(dis10PercentRPSD*110)/100;
			Log.d("PAREEK","calculate rate "+calculateValue);

			if(Float.parseFloat(mRatePerRmSqFT.getText().toString())>calculateValue){
				ToastUtils.showToast(getActivity(),"Cust Rate Can\u2019t be grater than 10% of RPSD");
			}else {
				addItemToList();
				setBlankData();
			}
		}
	}
	/**
	 * Reuses the updateapp_dialog layout with its second text hidden. The gallery_bt button only
	 * closes the dialog, while camera_bt adds the item without an RPSD check and clears the form.
	 */
	public void getAlertDialog() {

		final Dialog dialog;
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.updateapp_dialog);
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText("Alert Message !");
		TextView text1 = (TextView) dialog.findViewById(R.id.text1_tv);
		text1.setText("No RPSD for this Item, Please Contact Zonal Coordinator");
		TextView text2 = (TextView) dialog.findViewById(R.id.text2_tv);
		text2.setVisibility(View.GONE);
		final RelativeLayout gallery_bt = ((RelativeLayout) dialog.findViewById(R.id.gallery_bt));
		final RelativeLayout camera_bt = ((RelativeLayout) dialog.findViewById(R.id.camera_bt));
		gallery_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		camera_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addItemToList();
				setBlankData();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Returns true when at least one item is listed; otherwise it shows a toast and calls
	 * switchCreateSalesOrderPage(3) on the DashboardActivity, so it can only be used in create
	 * mode.
	 */
	public boolean checkItemSizeValidation() {
		if (detailsAdapter != null) {
			if (detailsAdapter.getItemList() != null) {
				if (detailsAdapter.getItemList().size() >= 1) {
					return true;
				} else {
					ToastUtils.showToast(getActivity(), getString(R.string.validate_item_size));
					((DashboardActivity) getActivity()).switchCreateSalesOrderPage(3);
					return false;
				}
			} else {
				ToastUtils.showToast(getActivity(), getString(R.string.validate_item_size));
				((DashboardActivity) getActivity()).switchCreateSalesOrderPage(3);
				return false;
			}
		} else {
			ToastUtils.showToast(getActivity(), getString(R.string.validate_item_size));
			((DashboardActivity) getActivity()).switchCreateSalesOrderPage(3);
			return false;
		}
	}

	/**
	 * Returns whatever list the adapter holds, or null when the adapter has not been created yet.
	 */
	public ArrayList<SalesItemFinalModel> getItemList() {
		if (detailsAdapter != null) {
			return detailsAdapter.getItemList();
		}
		return null;
	}

	/**
	 * Changes the stored row in place and separately builds a delta holding only the changed
	 * values plus the row's identifying fields; that delta goes to ManageSalesOrderActivity. In
	 * manage mode an edited rate is stored as NewRmsqft, leaving the row's original Rmsqft
	 * untouched. The position must be a valid index into the adapter's list.
	 */
	public void updateItemToList(SalesItemFinalModel data, int position) {
		SalesItemFinalModel salesItemFinalModel = new SalesItemFinalModel();
		ArrayList<SalesItemFinalModel> list = detailsAdapter.getItemList();
		SalesItemFinalModel updatedModel = list.get(position);
		if (isCommingFromManage) {
			if (!StringUtils.isNullOrEmpty(data.getRmsqft())) {
				salesItemFinalModel.setNewRmsqft(data.getRmsqft());
				updatedModel.setNewRmsqft(data.getRmsqft());
			}
		} else {
			if (!StringUtils.isNullOrEmpty(data.getRmsqft())) {
				salesItemFinalModel.setRmsqft(data.getRmsqft());
			}
		}
		if (!StringUtils.isNullOrEmpty(data.getTargetQty())) {
			salesItemFinalModel.setTargetQty(data.getTargetQty());
			updatedModel.setTargetQty(data.getTargetQty());
		}

		if (!StringUtils.isNullOrEmpty(data.getOther1())) {
			salesItemFinalModel.setOther1(data.getOther1());
			updatedModel.setOther1(data.getOther1());
		}
		if (!StringUtils.isNullOrEmpty(data.getOther2())) {
			salesItemFinalModel.setOther2(data.getOther2());
			updatedModel.setOther2(data.getOther2());
		}


		if (!StringUtils.isNullOrEmpty(updatedModel.getItmNumber()))
			salesItemFinalModel.setItmNumber(updatedModel.getItmNumber());
		if (!StringUtils.isNullOrEmpty(updatedModel.getSalesdocument()))
			salesItemFinalModel.setSalesdocument(updatedModel.getSalesdocument());
		if (!StringUtils.isNullOrEmpty(updatedModel.getMaterial()))
			salesItemFinalModel.setMaterial(updatedModel.getMaterial());
		if (!StringUtils.isNullOrEmpty(updatedModel.getTargetQu()))
			salesItemFinalModel.setTargetQu(updatedModel.getTargetQu());
		if (!StringUtils.isNullOrEmpty(updatedModel.getNewTOD()))
			salesItemFinalModel.setNewTOD(updatedModel.getNewTOD());
		// Plant is always set on the delta, as "" when the row has none.
		if (!StringUtils.isNullOrEmpty(updatedModel.getPlant())) {
			salesItemFinalModel.setPlant(updatedModel.getPlant());
		} else {
			salesItemFinalModel.setPlant("");
		}
		if (isCommingFromManage) {
			((ManageSalesOrderActivity) getActivity()).setNewItemToList(salesItemFinalModel);
		}
		list.set(position, updatedModel);
		detailsAdapter.setItemList(list);
		detailsAdapter.notifyDataSetChanged();
	}

	/**
	 * Fills code and name from the chosen item. When distribution channel, material, sales org and
	 * the header fragment's office are all non-empty, it also asks the server for the RPSD. Code
	 * and name are cached either way, so they survive a view rebuild.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == constants.ITEM_SEARCH) {
			ItemSearchModel itemSearchModel = data.getParcelableExtra("item_data");

			if (itemSearchModel != null) {
				if (!StringUtils.isNullOrEmpty(itemSearchModel.getMatnr())) {itemSearchCode.setText(itemSearchModel.getMatnr());}
				if(!StringUtils.isNullOrEmpty(itemSearchModel.getMaktx())){mItemName.setText(itemSearchModel.getMaktx());}
				Log.d("PAREEK","office "+CreateSalesOrderHeaderFragment.soffc);
				if (!StringUtils.isNullOrEmpty(((DashboardActivity)getActivity()).getDistributionChannelValue())
						&& !StringUtils.isNullOrEmpty(itemSearchModel.getMatnr())
						&& !StringUtils.isNullOrEmpty(loginModel.getSalesOrg())
						&& !StringUtils.isNullOrEmpty(CreateSalesOrderHeaderFragment.soffc)) {

					// Values cached under SHIPTOPARTYKNOZ and SO_REASON_LIST are passed as the
					// item category and the document type of the RPSD lookup.
					String ItemCategory = Helper.getPreferences(getActivity(), CreateSoConstants.SHIPTOPARTYKNOZ);
					String Purorder = Helper.getPreferences(getActivity(), CreateSoConstants.SO_REASON_LIST);

					executeGetRPSD(CreateSalesOrderHeaderFragment.soffc,loginModel.getSalesOrg(),((DashboardActivity)getActivity()).getDistributionChannelValue(),itemSearchModel.getMatnr(),ItemCategory,Purorder);

				}
				Helper.setPreferences(getActivity(),CreateSoConstants.ITEMCODE,itemSearchModel.getMatnr());
				Helper.setPreferences(getActivity(),CreateSoConstants.ITEMNAME,itemSearchModel.getMaktx());

			}
		}
	}

	//X-CSRF-TOKEN Service Implementation
	String XCSFR_TOKEN = "";
	/**
	 * Pending delete carried across the asynchronous token fetch; runCSRFTOKENService passes these
	 * values to executeDeleteItem once a token is known.
	 */
	int itemPositionToDelete=0;
	String itemIdToDelete="";

	/**
	 * Sends a delete for one item. The payload holds the sales document and a single item marked
	 * with update flag "D"; its other fields are set to null, which Gson leaves out of the JSON by
	 * default. The model is read at itemPositionToDelete, while the row removed on success is the
	 * position argument; both come from the same field when called from runCSRFTOKENService.
	 */
	public void executeDeleteItem(final int position,final String id) {
		if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
			if (isCommingFromManage) {
				mManageSalesOrderActivity.showProgressDialog(getString(R.string.loading));
			} else {
				mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
			}

			DeteleItemPayload itemPayload=new DeteleItemPayload();
			ItemDetailModel itemDetailModel=new ItemDetailModel();
			SalesItemFinalModel model=detailsAdapter.getItemList().get(itemPositionToDelete);
			ArrayList<SalesItemFinalModel> MangeList=new ArrayList<>();
			SalesItemFinalModel itemFinalModel=new SalesItemFinalModel();

			if(!StringUtils.isNullOrEmpty(model.getItmNumber()))
				itemFinalModel.setItmNumber(model.getItmNumber());
			if(!StringUtils.isNullOrEmpty(model.getSalesdocument())) {
				itemFinalModel.setSalesdocument(model.getSalesdocument());
				itemDetailModel.setSalesdocument(model.getSalesdocument());}
			itemFinalModel.setUpdateFlag("D");
			itemFinalModel.setPlant(null);
			itemFinalModel.setMaterial(null);
			itemFinalModel.setOther1(null);
			itemFinalModel.setOther2(null);
			itemFinalModel.setTOD(null);
			itemFinalModel.setNewTOD(null);
			itemFinalModel.setNewRmsqft(null);
			itemFinalModel.setRmsqft(null);
			itemFinalModel.setTargetQty(null);
			itemFinalModel.setTargetQu(null);

			// Resulting body shape: {"d":{"Salesdocument":...,"Cform":"","SOHeaderItem":[{...}]}}.
			// Cform is always present because it defaults to "", and Salesdocument appears only
			// when the row had one.
			MangeList.add(itemFinalModel);
			itemDetailModel.setSOHeaderItem(MangeList);
			itemPayload.setD(itemDetailModel);

			String  execute_DELETE_ITEM_URL= IWebServices.DELETE_SALES_ORDER_ITEM;
			Log.e("Delete item url ", execute_DELETE_ITEM_URL + "");

			GsonObjectRequest<BlankModel> req = new GsonObjectRequest<BlankModel>(execute_DELETE_ITEM_URL, itemPayload.getPayload(), BlankModel.class,
					new EverestErrorListener((IScreen) getTargetFragment(),
							94)) {
				@Override
				protected void deliverResponse(BlankModel getRes) {
					ToastUtils.showToast(getActivity(), getString(R.string.delete_item));
					ArrayList<SalesItemFinalModel> list = detailsAdapter.getItemList();
					list.remove(position);
					detailsAdapter.setItemList(list);
					detailsAdapter.notifyDataSetChanged();
					if (list.isEmpty()) {
						setBlankData();
					} else {
						setBlankData();
					}
					if (isCommingFromManage) {
						mManageSalesOrderActivity.removeProgressDialog();
					} else {
						mEverestBaseActivity.removeProgressDialog();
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
				}

				// Basic auth is rebuilt from the login credentials on every request, and the token
				// sent is whatever setCSRFTOKEN last stored.
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
					String auth = "Basic "
							+ Base64.encodeToString(credentials.getBytes(),
							Base64.NO_WRAP);

					Map<String, String> headers = new HashMap<String, String>();

					headers.put("Authorization", auth);

					headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);

					headers.put("Content-Type", "application/json");

					return headers;
				}
			};
			RequestManager.addRequest(req);

		} else {
			ToastUtils.showToast(getActivity(), "Network not available");
		}
	}

	/**
	 * First step of a delete: a request sent with the header X-CSRF-TOKEN set to "FETCH". Both
	 * success and error responses are searched for a returned token, and each path that finds one
	 * goes on to executeDeleteItem, which keeps the progress dialog open until the delete
	 * finishes.
	 */
	public void runCSRFTOKENService() {
		if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
			if (isCommingFromManage) {
				mManageSalesOrderActivity.showProgressDialog(getString(R.string.loading));
			} else {
				mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
			}

			GsonXmlObjectRequest req = new GsonXmlObjectRequest(IWebServices.DELETE_SALES_ORDER_ITEM_TOKEN, null, new EverestErrorListener(CreateSalesOrderItemDetailsFragment.this, 94)) {
				@Override
				protected void deliverResponse(Object getRes) {
					// mResponse, a member of the request object, supplies the response headers.
					// The delete then proceeds even if no token was found there, sending the
					// previously stored value.
					setCSRFTOKEN(mResponse);
					executeDeleteItem(itemPositionToDelete, itemIdToDelete);
				}


				@Override
				public void deliverError(VolleyError volleyError) {
					// the token may also arrive with an error response
					if (!setCSRFTOKEN(volleyError)) {
						if (isCommingFromManage) {
							mManageSalesOrderActivity.removeProgressDialog();
						} else {
							mEverestBaseActivity.removeProgressDialog();
						}
					} else {
						executeDeleteItem(itemPositionToDelete, itemIdToDelete);
					}
					// The base error handling runs after the token check in both branches.
					super.deliverError(volleyError);
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
					String auth = "Basic "
							+ Base64.encodeToString(credentials.getBytes(),
							Base64.NO_WRAP);

					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Authorization", auth);

					headers.put("X-CSRF-TOKEN", "FETCH");

					return headers;
				}
			};
			RequestManager.addRequest(req);
		} else {
			Toast.makeText(getActivity(), "Network not available", Toast.LENGTH_LONG).show();


		}
	}

	/**
	 * Stores the token from an error response's headers. Returns false, leaving the previous token
	 * in place, when there is no response, no token header, or the header value is "Required".
	 */
	public boolean setCSRFTOKEN(VolleyError volleyError) {
		if (volleyError != null && volleyError.networkResponse != null
				&& volleyError.networkResponse.headers != null
				&& volleyError.networkResponse.headers
				.containsKey("X-CSRF-TOKEN")) {
			String csrfValue = volleyError.networkResponse.headers
					.get("X-CSRF-TOKEN");
			if (!csrfValue.equals("Required")) {
				XCSFR_TOKEN = volleyError.networkResponse.headers.get("X-CSRF-TOKEN");
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Same rule as above, applied to the headers of a successful response.
	 */
	public boolean setCSRFTOKEN(NetworkResponse response) {
		if (response != null
				&& response.headers != null
				&& response.headers
				.containsKey("X-CSRF-TOKEN")) {
			String csrfValue = response.headers
					.get("X-CSRF-TOKEN");
			if (!csrfValue.equals("Required")) {
				XCSFR_TOKEN = response.headers.get("X-CSRF-TOKEN");
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Skips null; otherwise shows the item through viewItemData. implementation uses it for the
	 * first manage-mode item.
	 */
	public void setDefaultItem(SalesItemFinalModel salesItemModel) {
		if (salesItemModel != null) {
			viewItemData(salesItemModel);
		}
	}

	/**
	 * Clears every form field. In create mode the watched fields fire their watchers, so quantity,
	 * rate, TOD, tax and the two other fields are also emptied in preferences, while the cached
	 * item code and name stay as stored.
	 */
	public void setBlankData() {
		mItemCode.setText("");
		mItemName.setText("");
		mQuantity.setText("");
		mTod.setText("");
		mTax.setText("");
		mOther2.setText("");
		mOther1.setText("");
		mRatePerRmSqFT.setText("");
		mTonageValue.setText("");
		mRPSD.setText("");
		mPriFreightRate.setText("");
		mSeconFreightRate.setText("");
		mFreightCredit.setText("");
		mNewExceptORC.setText("");
		mNewRecovery.setText("");
		itemSearchCode.setText("");

	}

	/**
	 * Builds the lookup URL from the six values and fills the RPSD field from the response's
	 * ExpKbetr value; a null body and a request error each show their own toast. It uses the
	 * DashboardActivity's progress dialog, so it is only reached in create mode, through
	 * onActivityResult.
	 */
	public void executeGetRPSD(String office,String salesOrg,String distChannel,String itemCode,String ItemCategory,String documentTypeDoc) {
		String getRPSDurl=IWebServices.getRPSDurl( office, salesOrg, distChannel, itemCode, ItemCategory, documentTypeDoc);

		mEverestBaseActivity.showProgressDialog(getString(R.string.loading));

		Log.e("Get RPSD value url ", getRPSDurl + "");
		GsonObjectRequest<RPSDresponse> req = new GsonObjectRequest<RPSDresponse>(getRPSDurl, null, RPSDresponse.class,
				new EverestErrorListener((IScreen) getTargetFragment(),
						94)) {
			@Override
			protected void deliverResponse(RPSDresponse getRes) {
				mEverestBaseActivity.removeProgressDialog();

				if(getRes!=null){
					// Only a non-empty ExpKbetr replaces the RPSD text; otherwise the field keeps
					// what it showed before.
					if(!StringUtils.isNullOrEmpty(getRes.getD().getExpKbetr())){mRPSD.setText(getRes.getD().getExpKbetr());}
				}else{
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
				String auth = "Basic "
						+ Base64.encodeToString(credentials.getBytes(),
						Base64.NO_WRAP);

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", auth);

				return headers;
			}

		};
		RequestManager.addRequest(req);
	}
	/**
	 * Replaces the rows and reruns implementation. In manage mode, when mangeItemList is
	 * non-empty, that call sets the adapter back to mangeItemList and shows its first item.
	 */
	public  void setNewItemListWithRPSD( ArrayList<SalesItemFinalModel>  list) {
		 detailsAdapter.setItemList(list);
		 detailsAdapter.notifyDataSetChanged();
		 implementation();
	}


	/**
	 * Reloads the cached create-mode values whenever a local "TAG_REFRESH" broadcast arrives.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			setCacheValue();
		}

	}
	/**
	 * A new receiver is registered on each resume and removed again in onPause, so refreshes are
	 * only heard while the fragment is resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		receiver = new MyReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
				new IntentFilter("TAG_REFRESH"));
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}















	/**
	 * Wrapper serialized by Gson using its field names, which produces the top-level "d" object of
	 * the delete body.
	 */
	public class DeteleItemPayload {

		ItemDetailModel d;

		public ItemDetailModel getD() {
			return d;
		}

		public void setD(ItemDetailModel d) {
			this.d = d;
		}

		/**
		 * Creates a new Gson for each call and serializes this wrapper together with the nested
		 * item list.
		 */
		public String getPayload() {
			Gson gson = new Gson();
			return gson.toJson(this);
		}
	}

	/**
	 * Inner body of the delete request: the sales document, a Cform that defaults to "", and the
	 * list of items to change.
	 */
	public class ItemDetailModel {
		String Salesdocument;
		String Cform="";

		public String getCform() {
			return Cform;
		}

		public void setCform(String cform) {
			Cform = cform;
		}

		public String getSalesdocument() {
			return Salesdocument;
		}

		public void setSalesdocument(String salesdocument) {
			Salesdocument = salesdocument;
		}

		ArrayList<SalesItemFinalModel> SOHeaderItem;




		public ArrayList<SalesItemFinalModel> getSOHeaderItem() {
			return SOHeaderItem;
		}

		public void setSOHeaderItem(ArrayList<SalesItemFinalModel> soHeaderItem) {
			SOHeaderItem = soHeaderItem;
		}


	}




}
