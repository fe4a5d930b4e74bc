/*
 * Runs one checklist page of a beat visit screen hosted by BeatTaskActivity. It either collects
 * checkbox and single-choice answers for saving, or shows a previously submitted checklist
 * read-only. On submit, onClick copies plan, time and location data into the activity's BeatModel
 * and builds a ChecklistModel from the widgets. It then validates order, remarks and choice,
 * writes beat, stock and checklist rows to local tables, starts DbSync_CsrfService and closes the
 * activity with RESULT_OK. In display mode, initUi calls getData, which fetches the saved
 * checklist over Volley; updateUi maps the server's string flags onto a ChecklistModel, and
 * fillServerData pushes that model into the widgets.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IGpsStatus;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.BeatModel;
import com.zendator.models.dbModels.ChecklistModel;
import com.zendator.models.dbModels.EILStockUpdateMainModel;
import com.zendator.models.dbModels.EILStockUpdateModel;
import com.zendator.models.requestModels.beatSetModels.BeatCheckListResponseModel;
import com.zendator.models.requestModels.beatSetModels.ChecklistDataModel;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.ui.activities.BeatTaskActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.GPSHelper;

import com.zendator.utils.LocationUtil;
import com.zendator.utils.Utils;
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
 * Handles only the submit button through its own onClick; the five choice buttons get separate
 * anonymous listeners in initUi.
 */
public class BeatTaskCheccklistFragment extends EverestBaseFragment implements
		View.OnClickListener {

	public static int LENGTH_LONGDUMMY = 3000;
	
	private EverestAppApplication mEverestAppApplication;
	private LoginModel mLoginModel;
	/**
	 * Inflated once and kept across onCreateView calls, so the widget references found in initUi
	 * stay bound to this same view.
	 */
	private View mView;
	private EverestBaseActivity mEverestBaseActivity;

	/**
	 * Taken from the activity's getmBeatModel in setGeneralData, then filled further and stored by
	 * onClick.
	 */
	private BeatModel beatModel;
	/**
	 * Plan entry read from the fragment arguments under "beatedititem"; supplies the plan id,
	 * customer fields and calendar id and date.
	 */
	private BeatActivityPlanModel beatActivityPlanModel;
	
	private RadioButton mBO;
	private RadioButton sBO;
	private RadioButton competitorCounter;
	private RadioButton inactiveCounter;
	/**
	 * Together with radioButtonProjectParty these form five mutually cleared choices, saved as the
	 * code KEY_MBO, KEY_SBO, KEY_COMPITITOR_COUNTER, 4 or KEY_PROJECT_PARTY.
	 */
	private RadioButton radioBtnmBO;
	private RadioButton radioBtnsBO;
	private RadioButton radioBtnCompetitorCounter;
	private RadioButton radioBtnInactiveCounter;
	/**
	 * Twelve checklist boxes, each mapped one-to-one to a ChecklistModel flag in setCheckListData,
	 * fillServerData and updateUi.
	 */
	private CheckBox checkBoxStatusOfCsa,checkBoxdiscussionOfCForm,checkBoxCheckPop,checkBoxCheckCertificates,checkBoxDiscussionOfSalesTarget,checkBoxCleanPop,
					checkBoxCheckBroucher,checkBoxDiscussionOfScheme,checkBoxCheckStock,checkBoxUpdateCustomer,
					checkBoxDiscussionOfNewProduct,checkBoxCheckPrice;
	
	/**
	 * Fifth choice, stored under KEY_PROJECT_PARTY and read back from the server value "5".
	 */
	private RadioButton radioButtonProjectParty;
	
	/**
	 * Built once in initUi and refilled by setCheckListData on each submit; updateUi builds its
	 * own local ChecklistModel for server data instead.
	 */
	private ChecklistModel mCheckListModel;
	/**
	 * Replaced by every checkGpSEnabled call; onClick reads coordinates from the latest instance.
	 */
	LocationUtil locationUtil;
	/**
	 * Holds the last token accepted by either setCSRFTOKEN overload.
	 */
	String XCSFR_TOKEN = "";
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The cast requires the host to be an EverestBaseActivity; other methods cast it further
		// to BeatTaskActivity.
		mEverestBaseActivity = (EverestBaseActivity) getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();

		// On a later onCreateView the cached mView is reused and initUi is skipped, but initData
		// still reloads the login and plan models every time.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_beat_task_checklist,
					container, false);
			initUi(mView);
		}

		initData();
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initData() {

		mLoginModel = mEverestAppApplication.getmLoginResponse();
		// getArguments must be non-null and hold the plan under "beatedititem", otherwise this
		// line throws.
		beatActivityPlanModel = (BeatActivityPlanModel) getArguments()
				.getParcelable("beatedititem");
	}

	private void initUi(View mView) {

		// Fresh model for the submit path; setCheckListData overwrites its fields on every submit.
		mCheckListModel = new ChecklistModel();
		checkBoxCheckStock = (CheckBox) mView.findViewById(R.id.checkBoxCheckStock);
		checkBoxUpdateCustomer = (CheckBox) mView.findViewById(R.id.checkBoxUpdateCustomer);
		checkBoxDiscussionOfNewProduct = (CheckBox) mView.findViewById(R.id.checkBoxDiscussionOfNewProduct);
		checkBoxCheckPrice = (CheckBox) mView.findViewById(R.id.checkBoxCheckPrice);
		checkBoxStatusOfCsa = (CheckBox) mView.findViewById(R.id.checkBoxStatusOfCsa);
		checkBoxdiscussionOfCForm = (CheckBox) mView.findViewById(R.id.checkBoxdiscussionOfCForm);
		checkBoxCheckPop = (CheckBox) mView.findViewById(R.id.checkBoxCheckPop);
		checkBoxCheckCertificates = (CheckBox) mView.findViewById(R.id.checkBoxCheckCertificates);
		checkBoxDiscussionOfSalesTarget = (CheckBox) mView.findViewById(R.id.checkBoxDiscussionOfSalesTarget);
		checkBoxCleanPop = (CheckBox) mView.findViewById(R.id.checkBoxCleanPop);
		checkBoxCheckBroucher = (CheckBox) mView.findViewById(R.id.checkBoxCheckBroucher);
		checkBoxDiscussionOfScheme = (CheckBox) mView.findViewById(R.id.checkBoxDiscussionOfScheme);

		radioBtnmBO = (RadioButton) mView.findViewById(R.id.radioBtnmBO);
		radioBtnsBO = (RadioButton) mView.findViewById(R.id.radioBtnsBO);
		radioBtnCompetitorCounter = (RadioButton) mView.findViewById(R.id.radioBtnCompetitorCounter);
		radioBtnInactiveCounter = (RadioButton) mView.findViewById(R.id.radioBtnInactiveCounter);
		radioButtonProjectParty = (RadioButton) mView.findViewById(R.id.radioBtnProjectParty);
		
		// Each of the five handlers checks its own button and clears the other four, so through
		// these listeners at most one choice stays checked.
		mView.findViewById(R.id.radioBtnmBO).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						radioBtnmBO.setChecked(true);
						radioBtnsBO.setChecked(false);
					    radioBtnCompetitorCounter.setChecked(false);
					    radioBtnInactiveCounter.setChecked(false);
					    radioButtonProjectParty.setChecked(false);
					}
				});

		mView.findViewById(R.id.radioBtnsBO).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						radioBtnmBO.setChecked(false);
						radioBtnsBO.setChecked(true);
					    radioBtnCompetitorCounter.setChecked(false);
					    radioBtnInactiveCounter.setChecked(false);
					    radioButtonProjectParty.setChecked(false);
						
					}
				});
		
		mView.findViewById(R.id.radioBtnCompetitorCounter).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						radioBtnmBO.setChecked(false);
						radioBtnsBO.setChecked(false);
					    radioBtnCompetitorCounter.setChecked(true);
					    radioBtnInactiveCounter.setChecked(false);
					    radioButtonProjectParty.setChecked(false);
					}
				});
		
		mView.findViewById(R.id.radioBtnInactiveCounter).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						radioBtnmBO.setChecked(false);					
						radioBtnsBO.setChecked(false);
					    radioBtnCompetitorCounter.setChecked(false);
					    radioBtnInactiveCounter.setChecked(true);
					    radioButtonProjectParty.setChecked(false);
					}
				});
		mView.findViewById(R.id.radioBtnProjectParty).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						radioBtnmBO.setChecked(false);					
						radioBtnsBO.setChecked(false);
					    radioBtnCompetitorCounter.setChecked(false);
					    radioBtnInactiveCounter.setChecked(false);
					    radioButtonProjectParty.setChecked(true);
					}
				});
		
		mView.findViewById(R.id.btnSubmit).setOnClickListener(this);
		
		// Read-only mode: load the saved checklist from the server and lock the form
		if(((BeatTaskActivity)mEverestBaseActivity).ismIsDisplayview()){
			// The fetch is asynchronous, so disableView runs first; fillServerData later sets
			// checked state on widgets that are already disabled.
			getData(Event.BEAT_CHECKLIST);
			disableView();
		}
	}
	
	/**
	 * Only the single radio button matching Radio_Btntype is touched, and a code outside the five
	 * handled ones sets no choice. Example: Radio_Btntype KEY_SBO with check_brand_comp true
	 * checks radioBtnsBO and leaves the other four as they were.
	 */
	private void fillServerData(ChecklistModel mCheckListModel){
		
		checkBoxCheckStock.setChecked(mCheckListModel.isCheck_stock());
		checkBoxUpdateCustomer.setChecked(mCheckListModel.isCustomer_update());
		
		if(mCheckListModel.getRadio_Btntype()==AppConstants.KEY_MBO){
			radioBtnmBO.setChecked(mCheckListModel.isCheck_brand_comp());
		}else if(mCheckListModel.getRadio_Btntype()==AppConstants.KEY_SBO){
			radioBtnsBO.setChecked(mCheckListModel.isCheck_brand_comp());
		}else if(mCheckListModel.getRadio_Btntype()==AppConstants.KEY_COMPITITOR_COUNTER){
			radioBtnCompetitorCounter.setChecked(mCheckListModel.isCheck_brand_comp());
		}else if(mCheckListModel.getRadio_Btntype()==4){
			radioBtnInactiveCounter.setChecked(mCheckListModel.isCheck_brand_comp());
		}else if(mCheckListModel.getRadio_Btntype()==AppConstants.KEY_PROJECT_PARTY){
			radioButtonProjectParty.setChecked(mCheckListModel.isCheck_brand_comp());
		}
		
		checkBoxDiscussionOfNewProduct.setChecked(mCheckListModel.isDiscuss_new_product());
		checkBoxCheckPrice.setChecked(mCheckListModel.isCheck_price());
		checkBoxStatusOfCsa.setChecked(mCheckListModel.isStatus_csa());
		checkBoxdiscussionOfCForm.setChecked(mCheckListModel.isDiscuss_c_form());
		checkBoxCheckPop.setChecked(mCheckListModel.isCheck_pop());
		checkBoxCheckCertificates.setChecked(mCheckListModel.isCheck_certificate());
		checkBoxDiscussionOfSalesTarget.setChecked(mCheckListModel.isDiscuss_sale_target());
		checkBoxCleanPop.setChecked(mCheckListModel.isClecn_pop());
		checkBoxCheckBroucher.setChecked(mCheckListModel.isCheck_brochers());
		checkBoxDiscussionOfScheme.setChecked(mCheckListModel.isDiscuss_schema());
		
	}
	
	/**
	 * Locks every input and hides the submit button, so in display mode onClick cannot be
	 * triggered.
	 */
	private void disableView(){
		checkBoxCheckStock.setEnabled(false);
		checkBoxUpdateCustomer.setEnabled(false);
		radioBtnmBO.setEnabled(false);
		radioBtnsBO.setEnabled(false);
		radioBtnCompetitorCounter.setEnabled(false);
		radioBtnInactiveCounter.setEnabled(false);
		radioButtonProjectParty.setEnabled(false);
		checkBoxDiscussionOfNewProduct.setEnabled(false);
		checkBoxCheckPrice.setEnabled(false);
		checkBoxStatusOfCsa.setEnabled(false);
		checkBoxdiscussionOfCForm.setEnabled(false);
		checkBoxCheckPop.setEnabled(false);
		checkBoxCheckCertificates.setEnabled(false);
		checkBoxDiscussionOfSalesTarget.setEnabled(false);
		checkBoxCleanPop.setEnabled(false);
		checkBoxCheckBroucher.setEnabled(false);
		checkBoxDiscussionOfScheme.setEnabled(false);
		mView.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
	}
	
	private void setGeneralData() {
		// Fills the activity's beat record with plan, customer, current date and time and a first
		// location fix; onClick may overwrite the coordinates later.
		beatModel = ((BeatTaskActivity) mEverestBaseActivity).getmBeatModel();
		
		beatModel.setBeat_plan_id(beatActivityPlanModel.getId());
		// Beat customer fields are applied first and plain customer fields second, so when both
		// are non-empty the plain ones win; for example beat code B1 and customer code C1 leave
		// C1. Empty values never overwrite.
		if (!StringUtils.isNullOrEmpty(beatActivityPlanModel.getBeat_customer_code()))
			beatModel.setCustomer_code(beatActivityPlanModel.getBeat_customer_code());
		if (!StringUtils.isNullOrEmpty(beatActivityPlanModel.getBeat_customer_name()))
			beatModel.setCustomer_name(beatActivityPlanModel.getBeat_customer_name());
		if (!StringUtils.isNullOrEmpty(beatActivityPlanModel.getCustomer_code()))
			beatModel.setCustomer_code(beatActivityPlanModel.getCustomer_code());
		if (!StringUtils.isNullOrEmpty(beatActivityPlanModel.getCustomer_name()))
			beatModel.setCustomer_name(beatActivityPlanModel.getCustomer_name());
		beatModel.setCal_id(beatActivityPlanModel.getCal_id());
		beatModel.setCal_date(beatActivityPlanModel.getDate());
		
		beatModel.setDate(DateTimeUtil.getCurrentDate());
		beatModel.setTime(DateTimeUtil.getCurrentTime());
		
		// The doubles are turned into strings by concatenation, so 12.5 becomes "12.5"; onClick
		// replaces them with LocationUtil values if it gets that far.
		GPSHelper mGPSHelper = new GPSHelper(mEverestBaseActivity);
		beatModel.setLat(mGPSHelper.getLatitude() + "");
		beatModel.setLng(mGPSHelper.getLongitude() + "");

		
	}

	private void setCheckListData() {
		
		// A new id from Utils.getUniqueId, built from the user id and "che", is assigned on each
		// submit.
		String beat_id_model = Utils.getUniqueId(mEverestAppApplication
				.getmLoginResponse().getUserId(), "che");

		mCheckListModel.setId(beat_id_model);
		mCheckListModel.setCheck_brochers(checkBoxCheckBroucher.isChecked());
		mCheckListModel.setCheck_certificate(checkBoxCheckCertificates.isChecked());
		mCheckListModel.setCheck_pop(checkBoxCheckPop.isChecked());
		mCheckListModel.setCheck_price(checkBoxCheckPrice.isChecked());
		mCheckListModel.setCheck_stock(checkBoxCheckStock.isChecked());
		mCheckListModel.setClecn_pop(checkBoxCleanPop.isChecked());
		mCheckListModel.setCustomer_update(checkBoxUpdateCustomer.isChecked());
		// Choices are tested in the fixed order mBO, sBO, competitor, inactive, project party, and
		// the first checked one sets the brand flag and its code. With none checked the call is
		// skipped, and onClick then rejects the submit.
		if(radioBtnmBO.isChecked()){
			mCheckListModel.setCheck_brand_comp(radioBtnmBO.isChecked(),AppConstants.KEY_MBO);
		}else if(radioBtnsBO.isChecked()){
			
		mCheckListModel.setCheck_brand_comp(radioBtnsBO.isChecked(),AppConstants.KEY_SBO);
		}else if(radioBtnCompetitorCounter.isChecked()){
			
		mCheckListModel.setCheck_brand_comp(radioBtnCompetitorCounter.isChecked(),AppConstants.KEY_COMPITITOR_COUNTER);
		}else if(radioBtnInactiveCounter.isChecked()){
			
		mCheckListModel.setCheck_brand_comp(radioBtnInactiveCounter.isChecked(),4);
		}else if(radioButtonProjectParty.isChecked()){
			
			mCheckListModel.setCheck_brand_comp(radioButtonProjectParty.isChecked(),AppConstants.KEY_PROJECT_PARTY);
			}
		mCheckListModel.setDiscuss_c_form(checkBoxdiscussionOfCForm.isChecked());
		mCheckListModel.setDiscuss_new_product(checkBoxDiscussionOfNewProduct.isChecked());
		mCheckListModel.setStatus_csa(checkBoxStatusOfCsa.isChecked());
		mCheckListModel.setDiscuss_sale_target(checkBoxDiscussionOfSalesTarget.isChecked());
		mCheckListModel.setDiscuss_schema(checkBoxDiscussionOfScheme.isChecked());
		
		// Links the checklist to the beat through the id of the model returned again by the
		// activity's getmBeatModel.
		mCheckListModel.setBeat_id(((BeatTaskActivity)mEverestBaseActivity).getmBeatModel().getId());
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Both models are filled before any check, so a submit that is rejected below has already
		// updated the beat record and regenerated the checklist id.
		setGeneralData();
		setCheckListData();
		
		// checkGpSEnabled asks for GPS to be turned on and reports whether it is enabled; when it
		// is not, the user is told and nothing is saved.
		if (!checkGpSEnabled()) {
			checkGpSEnabled();
			ToastUtils.showToast(mEverestBaseActivity,mEverestBaseActivity.getResources().getString(R.string.gps_enables_msg));
			
			return;
		}
		if (beatModel != null && locationUtil != null) {

			try {
				// LocationUtil coordinates override the GPSHelper values from setGeneralData; any
				// exception here is printed and the earlier values stay.
				beatModel.setLat(Double.toString(locationUtil.getLatitude()));
			
				beatModel.setLng(Double.toString(locationUtil.getLongitude()));
				
				
				
			} catch (Exception e) {

				e.printStackTrace();
			}
			
			// The stock rows collected by the activity are wrapped in one EILStockUpdateMainModel
			// for a single insert call.
			ArrayList< EILStockUpdateModel > eilStockUpdateModels=((BeatTaskActivity) mEverestBaseActivity).getmArrEilStockUpdateModels();
			
			EILStockUpdateMainModel eilStockUpdateMainModel = new EILStockUpdateMainModel();
			eilStockUpdateMainModel.setResult(eilStockUpdateModels);
			
			System.out.println("Morgan New Order=="+beatModel.getNew_order());
			System.out.println("Morgan getRemarks=="+beatModel.getRemarks());
			
			
			// Validation order: new order and remarks must be non-null and non-empty, then one
			// choice must be checked, then remarks must exceed 25 characters. Each failure shows
			// its own message and saves nothing.
			if (beatModel.getNew_order() !=null && !beatModel.getNew_order().isEmpty() && beatModel.getRemarks()!=null && !beatModel.getRemarks().isEmpty()) {
				
				
			if(radioBtnmBO.isChecked() || radioBtnsBO.isChecked() ||radioBtnCompetitorCounter.isChecked() ||radioBtnInactiveCounter.isChecked() || radioButtonProjectParty.isChecked()){
				
				// Example: a 25-character remark fails and sends the pager back to page 0, while a
				// 26-character remark passes.
				if (beatModel.getRemarks().length() > 25) {
			
					// When the C-form box is checked, the stored new-order text gets "GPS"
					// prepended, so "10" becomes "GPS10".
					if(checkBoxdiscussionOfCForm.isChecked()){
						beatModel.setNew_order("GPS"+beatModel.getNew_order());
					}
					// Beat, stock and checklist rows are inserted in that order; each boolean
					// result is only logged, and the success steps below run whatever the inserts
					// return.
					boolean insertCount_Beat = mEverestAppApplication.mBeatTable.insert(beatModel);
					Log.d("BeatTask","INSERT IN BEAT TABLE "+insertCount_Beat);
					mEverestAppApplication.mBeatTable.getAllDataOfBeatSetMainModel();
					
					boolean insertCount_EILSTOCK = mEverestAppApplication.mEILStockUpdateTable.insert(eilStockUpdateMainModel);
					Log.d("BeatTask","INSERT IN EILSTOCK TABLE "+insertCount_EILSTOCK);
					
					
					boolean insertcount_checkListTable=	mEverestAppApplication.mCheckListTable.insert(mCheckListModel);
					Log.d("BeatTask","INSERT IN CHECKLIST TABLE "+insertcount_checkListTable);

					
						ToastUtils.showToast(mEverestBaseActivity,
								mEverestBaseActivity
										.getResources()
										.getString(
												R.string.insert_success_msg));
						// The sync service is started only after all three inserts above.
						mEverestBaseActivity.startService(new Intent(
								mEverestBaseActivity, DbSync_CsrfService.class));
						// Marks the plan entry done in the one-day plan table: the Beat type
						// updates the beat-customer status, and any other type updates the
						// customer status.
						if (((BeatTaskActivity) mEverestBaseActivity)
								.getmStrBeatOrActivity().equals(
										BeatActivityExpendListGroupLevel.BACtype.Beat
												.toString())) {
							mEverestAppApplication.mBeatActivtyOneDayPlanTable
									.updateBeatCustomerStatus(
											beatActivityPlanModel.getId(), true);

						} else {
							mEverestAppApplication.mBeatActivtyOneDayPlanTable
									.updateCustomerStatus(
											beatActivityPlanModel.getId(), true);

						}
						// RESULT_OK with an empty intent is returned to the caller before the
						// activity closes.
						Intent resultIntent = new Intent();
						mEverestBaseActivity.setResult(Activity.RESULT_OK,
								resultIntent);
						mEverestBaseActivity.finish();
					
				}else if(beatModel.getRemarks().length()<=25){
					Toast.makeText(mEverestBaseActivity, "Remark length should be greater than 25 Characters",
							 Toast.LENGTH_LONG).show();
					((BeatTaskActivity) getActivity()).getViewPager().setCurrentItem(0);
				}
	
				} else {
					
					ToastUtils.showToast(
							mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.error_radio_btn));
				}
				
		}else{
			// Missing new order or remarks only produce this short toast; no widget or page
			// changes.
			Toast.makeText(getActivity(), "Please Fill All Mandatory Fields", Toast.LENGTH_SHORT).show();
		}
		} else {
			// Reached when beatModel or locationUtil is null after the GPS check.
			ToastUtils.showToast(
					mEverestBaseActivity,
					mEverestBaseActivity.getResources().getString(
							R.string.not_able_to_getLloc_msg));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * The progress dialog is removed for every request id. Only a successful BEAT_CHECKLIST result
	 * holding a BeatCheckListResponseModel is applied, and only its first result is used; an empty
	 * list leaves the widgets unchanged.
	 */
	@Override
	public void updateUi(boolean result, int requestId, Object dataObject) {
		super.updateUi(result, requestId, dataObject);
		Log.d("response"," "+dataObject);
		mEverestBaseActivity.removeProgressDialog();
		if (result && requestId == Event.BEAT_CHECKLIST) {
			if (dataObject instanceof BeatCheckListResponseModel) {
				BeatCheckListResponseModel BeatcheckListmodel = (BeatCheckListResponseModel) dataObject;
				
				if(!BeatcheckListmodel.getD().getResults().isEmpty()){
					ChecklistDataModel checkListModel = BeatcheckListmodel.getD().getResults().get(0);
					ChecklistModel mCheckListModel = new ChecklistModel();
					mCheckListModel.setBeat_id(checkListModel.getBeatId());
					mCheckListModel.setId(checkListModel.getCheckId());
					
					// Each server flag is a string: only "1" (any case) sets its field true, while
					// null, empty or other values leave the field as the new ChecklistModel has
					// it.
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkCerti())){
						if(checkListModel.getIsChkCerti().equalsIgnoreCase("1")){
							mCheckListModel.setCheck_certificate(true);
						}
					}	

					if(!StringUtils.isNullOrEmpty(checkListModel.getIsCform())){
						if(checkListModel.getIsCform().equalsIgnoreCase("1")){
							mCheckListModel.setDiscuss_c_form(true);
						}
					}
					
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsCustUpd())){
						if(checkListModel.getIsCustUpd().equalsIgnoreCase("1")){
							mCheckListModel.setCustomer_update(true);
						}
					}
					// IsChkBrand carries the radio code rather than a 0/1 flag. Codes 1 to 5 set
					// both the brand flag and Radio_Btntype; any other value sets neither.
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkBrand())){
						if(checkListModel.getIsChkBrand().equalsIgnoreCase("1")){
							mCheckListModel.setCheck_brand_comp(true,AppConstants.KEY_MBO);
							mCheckListModel.setRadio_Btntype(AppConstants.KEY_MBO);
						}
					}
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkBrand())){
						if(checkListModel.getIsChkBrand().equalsIgnoreCase("2")){
							mCheckListModel.setCheck_brand_comp(true,AppConstants.KEY_SBO);
							mCheckListModel.setRadio_Btntype(AppConstants.KEY_SBO);
						}
					}
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkBrand())){
						if(checkListModel.getIsChkBrand().equalsIgnoreCase("3")){
							mCheckListModel.setCheck_brand_comp(true,AppConstants.KEY_COMPITITOR_COUNTER);
							mCheckListModel.setRadio_Btntype(AppConstants.KEY_COMPITITOR_COUNTER);
						}
					}
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkBrand())){
						if(checkListModel.getIsChkBrand().equalsIgnoreCase("4")){
							mCheckListModel.setCheck_brand_comp(true,4);
							mCheckListModel.setRadio_Btntype(4);
						}
					}
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkBrand())){
						if(checkListModel.getIsChkBrand().equalsIgnoreCase("5")){
							mCheckListModel.setCheck_brand_comp(true,AppConstants.KEY_PROJECT_PARTY);
							mCheckListModel.setRadio_Btntype(AppConstants.KEY_PROJECT_PARTY);
						}
					}
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsCheckPrc())){
						if(checkListModel.getIsCheckPrc().equalsIgnoreCase("1")){
							mCheckListModel.setCheck_price(true);
						}
					}
					
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsCheckPop())){
						if(checkListModel.getIsCheckPop().equalsIgnoreCase("1")){
							mCheckListModel.setCheck_pop(true);
						}
					}
					
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkBro())){
						if(checkListModel.getIsChkBro().equalsIgnoreCase("1")){
							mCheckListModel.setCheck_brochers(true);
						}
					}
					
					
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsStarget())){
						if(checkListModel.getIsStarget().equalsIgnoreCase("1")){
							mCheckListModel.setDiscuss_sale_target(true);
						}
					}
					
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsSchema())){
						if(checkListModel.getIsSchema().equalsIgnoreCase("1")){
							mCheckListModel.setDiscuss_schema(true);
						}
					}
					
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsCheckStk())){
						if(checkListModel.getIsCheckStk().equalsIgnoreCase("1")){
							mCheckListModel.setCheck_stock(true);
						}
					}
					
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsCleanPop())){
						if(checkListModel.getIsCleanPop().equalsIgnoreCase("1")){
							mCheckListModel.setClecn_pop(true);
						}
					}
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsChkCsa())){
						if(checkListModel.getIsChkCsa().equalsIgnoreCase("1")){
							mCheckListModel.setStatus_csa(true);
						}
					}
					
					if(!StringUtils.isNullOrEmpty(checkListModel.getIsPrdt())){
						if(checkListModel.getIsPrdt().equalsIgnoreCase("1")){
							mCheckListModel.setDiscuss_new_product(true);
						}
					}
				
				// Runs once per response, after every flag has been mapped.
				fillServerData(mCheckListModel);
				}

			}

		}

	}

	@Override
	public void getData(int requestId) {
		super.getData(requestId);

		if (mEverestBaseActivity != null) {

			if (!ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity)) {
				ToastUtils.showToast(mEverestBaseActivity,
						mEverestBaseActivity.getString(R.string.error_internet));
				Log.d("Morgan","Internet Connection Error......"); 
				
				return;
			}
			
			if (requestId == Event.BEAT_CHECKLIST) {
				getBeatCheckList();
			} 
		}
	}

	/**
	 * Builds the checklist URL from the beat id, a customer code, the creator and the visit date
	 * converted by DateTimeUtil.convertDateforBeatGeneral, then queues a Volley request through
	 * RequestManager.
	 */
	private void getBeatCheckList() {
		if(mEverestBaseActivity==null){
			return;
		}
		
		String beat_id;
		beat_id=((BeatTaskActivity)mEverestBaseActivity).getBeatID();
		String customerCodef;
		// Beat visits use the plan's beat customer code, and any other type uses the plain
		// customer code; the type check here ignores case.
		if (((BeatTaskActivity) mEverestBaseActivity)
				.getmStrBeatOrActivity()
				.equalsIgnoreCase(
						BeatActivityExpendListGroupLevel.BACtype.Beat
								.toString())) {

				customerCodef=((BeatTaskActivity)mEverestBaseActivity).getBeatActivityPlanModel().getBeat_customer_code();
					
		} else {

			customerCodef=((BeatTaskActivity)mEverestBaseActivity).getBeatActivityPlanModel().getCustomer_code();

		}
		
		Log.d("Beat ID===","beatid=="+beat_id);
		Log.d("Beat ID===","customer=="+customerCodef);
		Log.d("Beat ID===","getActivity()).getCreatedBY()=="+((BeatTaskActivity)getActivity()).getCreatedBY());
		Log.d("Beat ID===", "getActivity()).getVisit date()=="+((BeatTaskActivity)getActivity()).getVisitDate());
		
		String beatCheckListUrl=IWebServices.getBeatCheckList(beat_id, customerCodef,((BeatTaskActivity)getActivity()).getCreatedBY(),DateTimeUtil.convertDateforBeatGeneral(((BeatTaskActivity)getActivity()).getVisitDate()));
		
		// If showProgressDialog throws IllegalStateException, the exception is printed and the
		// request still goes out; updateUi removes the dialog.
		try {
			mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
		}
		
		Log.d("Morgan","Url Pending ===="+beatCheckListUrl); 
		
		GsonObjectRequest<BeatCheckListResponseModel> objGsonRequest = new GsonObjectRequest<BeatCheckListResponseModel>(beatCheckListUrl, null,
				BeatCheckListResponseModel.class, new EverestErrorListener(BeatTaskCheccklistFragment.this, Event.BEAT_CHECKLIST)) {

			@Override
			protected void deliverResponse(
					BeatCheckListResponseModel response) {

				// Parsed responses go straight to updateUi with success true; failures are routed
				// to EverestErrorListener with the same event id.
				updateUi(true, Event.BEAT_CHECKLIST, response);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// Credentials are joined as name:password and Base64 encoded with NO_WRAP so the
				// header value has no line break. mLoginModel is read when Volley asks for
				// headers, not when the request is built.
				if (mLoginModel != null) {
					String sortedCredential = mLoginModel.getAuthName() + ":"
							+ mLoginModel.getAuthPassword();
					String basicAuth = "Basic "
							+ Base64.encodeToString(sortedCredential.getBytes(),
									Base64.NO_WRAP);
					params.put("Authorization", basicAuth);
				} else {
					// Fall back to the application's basic auth when mLoginModel is null.
					params.put("Authorization",	mEverestAppApplication.mBasicAuth);
				}
				return params;
			}
		};

		RequestManager.addRequest(objGsonRequest);
	}

	/**
	 * Each call makes a new LocationUtil with an empty status callback, asks it to turn GPS on and
	 * returns the enabled state at once, without waiting for that callback.
	 */
	private boolean checkGpSEnabled() {

		locationUtil = new LocationUtil(mEverestBaseActivity, new IGpsStatus() {

			@Override
			public void recivedGPSStatus(int status) {
			}
		});
		locationUtil.turnGPSOn();
		return locationUtil.isGPSEnabled();
		
		
	}
	private void getCSRFEvent() {

		GsonXmlObjectRequest objGsonRequest = new GsonXmlObjectRequest(IWebServices.BEAT_PLAN_TABLE_SYNC_TOKEN, null,
				new EverestErrorListener(BeatTaskCheccklistFragment.this,Event.BEAT_ACTIVITY_PLAN_DB_SYNC_token)) {
			@Override
			protected void deliverResponse(Object response) {
				setCSRFTOKEN(mResponse);
				updateUi(true, Event.BEAT_ACTIVITY_PLAN_DB_SYNC_token, response);
			}
			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				setCSRFTOKEN(volleyError);
				return super.parseNetworkError(volleyError);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				String sortedCredential = mLoginModel.getAuthName()+ ":"+ mLoginModel.getAuthPassword();
				String basicAuth = "Basic "	+ Base64.encodeToString(sortedCredential.getBytes(),Base64.NO_WRAP);
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", basicAuth);
				headers.put("X-CSRF-TOKEN", "FETCH");
				return headers;
			}
		};

		RequestManager.addRequest(objGsonRequest);
	}

	/**
	 * Stores the X-CSRF-TOKEN header from a response and returns true; a missing header or the
	 * value "Required" returns false and keeps the previous token.
	 */
	public boolean setCSRFTOKEN(NetworkResponse mResponse) {
		if (mResponse != null &&  mResponse.headers!=null
			&& mResponse.headers.containsKey("X-CSRF-TOKEN")
				&& !mResponse.headers.get("X-CSRF-TOKEN").equals("Required"))
		{
			XCSFR_TOKEN=mResponse.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}
	
	/**
	 * Same rule as the NetworkResponse overload, applied to the response carried by a Volley
	 * error, so a token sent along with an error status is also kept.
	 */
	public boolean setCSRFTOKEN(VolleyError volleyError) {
		if (volleyError != null && volleyError.networkResponse!=null && volleyError.networkResponse.headers!=null
				&& volleyError.networkResponse.headers.containsKey("X-CSRF-TOKEN")
				&& !volleyError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required"))
		{
			XCSFR_TOKEN=volleyError.networkResponse.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}
}
