/*
 * Shows and edits the line items of a sales order being repeated, inside the host
 * RepeatSalesOrderActivity. onCreateView reads the order from the fragment arguments, builds a
 * header form above a ListView, and hands the order's items to a SalesItemDetailsAdapter, which
 * holds the item list that every other method reads and writes. Tapping a row copies that item
 * into the form, while the add button validates the form, turns it into a new item and appends it.
 * Picking an item code opens ItemSearchActivity, and its result can start an authenticated HTTP
 * request whose response fills the RPSD rate field.
 */
package com.zendator.ui.fragments.repeatso;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IDeleteActivityMangeList;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnSubmitButtonClick;
import com.zendator.models.LoginModel;
import com.zendator.models.salesorder.SalesOrderNewModelResponse;
import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;
import com.zendator.models.salesorder.itemdetails.ItemSearchModel;
import com.zendator.models.salesorder.itemdetails.RPSDresponse;
import com.zendator.ui.activities.ItemSearchActivity;
import com.zendator.ui.activities.RepeatSalesOrderActivity;
import com.zendator.ui.adapters.SalesItemDetailsAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DecimalDigitsInputFilter;
import com.zendator.utils.constants;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the header buttons and as the delete callback the adapter
 * calls, so the form widgets and the adapter are the shared state all handlers touch.
 */
public class RepeatSoItemDetailFragment extends EverestBaseFragment implements View.OnClickListener, IDeleteActivityMangeList {
    ListView listView;
    private View mView;
    SalesItemDetailsAdapter detailsAdapter;
    IDeleteActivityMangeList deleteButtonClick;
    /**
     * Index of the item being edited; onCreateView resets it to 0 and the row click changes it
     * only while isCommingFromManage is true.
     */
    int itemPositionToUpdate = 0;
    EverestAppApplication mEverestAppApplication;
    RepeatSalesOrderActivity mEverestBaseActivity;
    SalesOrderNewModelResponse mRepeatSoModel;
    ArrayList<SalesItemFinalModel> mangeItemList;
    LoginModel loginModel;
    /**
     * Both flags are passed to the adapter when it is constructed in initUi, so assigning them
     * later does not reach that adapter.
     */
    Boolean isUserIsEmployee = false;
    Boolean isCommingFromManage = false;
    /**
     * Holds the last character of the first item's material code, taken when the view is created
     * and written to the log.
     */
    private String LastChar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws a NullPointerException if the fragment was added without arguments, or if the
        // bundle lacks the "sales_item_list_manage" parcelable.
        Bundle mBundle = getArguments();
        mRepeatSoModel = mBundle.getParcelable("sales_item_list_manage");
        mangeItemList = mRepeatSoModel.getSOHeaderItem().getResults();
        // Only a non-empty list is read; for a material "ABC12" the slice yields "2". An empty
        // material string would make charAt(-1) throw.
        if (mangeItemList.size() > 0) {
            LastChar = mangeItemList.get(0).getMaterial().charAt(mangeItemList.get(0).getMaterial().length() - 1) + "";
            Log.e("CSOItem", "LastChar: " + LastChar);
        }
        // The host must be RepeatSalesOrderActivity or this cast throws; the login data used for
        // the RPSD request comes from its application object.
        mEverestBaseActivity = (RepeatSalesOrderActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // The view is inflated and wired only once per fragment instance; when onCreateView runs
        // again the cached view is returned, while the order fields above are still reassigned
        // from the arguments.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_create_sales_order_item_detail, container, false);
            initUi(mView);
            implementation();
        }
        return mView;
    }

    private void initUi(View v) {
        listView = (ListView) v.findViewById(R.id.listView);
        // The header is added before setAdapter because older Android versions reject
        // addHeaderView once an adapter is set; this call also fills every form field this class
        // uses.
        listView.addHeaderView(getHeaderOfListView());
        deleteButtonClick = this;
        // The adapter starts with a null list, so addItemToList and getItemList must cope with
        // null until implementation or an add supplies one.
        detailsAdapter = new SalesItemDetailsAdapter(getActivity(), null,deleteButtonClick,isUserIsEmployee,isCommingFromManage);
        listView.setAdapter(detailsAdapter);

    }

    private void implementation() {
        // With a non-empty order, the first item is shown in the form and marked as the one to
        // update.
        if (mangeItemList != null && !mangeItemList.isEmpty()) {
            setDefaultItem(mangeItemList.get(0));
            itemPositionToUpdate = 0;
            detailsAdapter.setItemList(mangeItemList);
            detailsAdapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isCommingFromManage) {
                    // The row id is used as the list index instead of position, because position
                    // also counts the header row at 0; this relies on the adapter's item ids
                    // equalling indexes in its list.
                    itemPositionToUpdate = (int) id;
                }
                viewItemData((SalesItemFinalModel) detailsAdapter.getItem((int) id));
            }
        });
    }

    TextView mRPSD,mItemName, mFreightCredit, mItemCode, itemSearchCode, mSubmit, mAdd;
    TextView mPriFreightRate, mSeconFreightRate, mNewExceptORC, mTax, mNewRecovery;
    EditText mQuantity, mRatePerRmSqFT, mTod, mOther1, mOther2, mTonageValue;
    LinearLayout mExtraManageLayout;

    /**
     * Inflates the form shown above the list and stores each widget in a field; the form methods
     * below all assume this ran first.
     */
    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.sales_item_detail_header_view, null);
        mQuantity = (EditText) v.findViewById(R.id.etQuantity);
        mRatePerRmSqFT = (EditText) v.findViewById(R.id.etRatePerRm);
        mTod = (EditText) v.findViewById(R.id.etTod);
        mOther1 = (EditText) v.findViewById(R.id.etOther1);
        mOther2 = (EditText) v.findViewById(R.id.etOther2);
        mTax = (TextView) v.findViewById(R.id.tvTax);
        mItemCode = (TextView) v.findViewById(R.id.metItem);
        mItemName = (TextView) v.findViewById(R.id.tvItem);
        mNewExceptORC = (TextView) v.findViewById(R.id.tvNetExceptOrc);
        mNewRecovery = (TextView) v.findViewById(R.id.tvNetRecovery);
        mRPSD = (TextView) v.findViewById(R.id.tvRpsdRate);
        itemSearchCode = (TextView) v.findViewById(R.id.item_search_code_tv);
        mSubmit = (TextView) v.findViewById(R.id.submitBtn);
        mAdd = (TextView) v.findViewById(R.id.addBtn);
        mTonageValue = (EditText) v.findViewById(R.id.mtonage);
        mPriFreightRate = (TextView) v.findViewById(R.id.frieghtCreditrate);
        mSeconFreightRate = (TextView) v.findViewById(R.id.secondfrieghtCreditrate);
        mFreightCredit = (TextView) v.findViewById(R.id.frieghtcredit);
        mExtraManageLayout = (LinearLayout) v.findViewById(R.id.extraManageFields);

        // Quantity and rate get separate decimal filters, so typed text is limited as the user
        // types and not when the item is added.
        mQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 3)});
        mRatePerRmSqFT.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(100, 2)});
        mSubmit.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        mItemCode.setOnClickListener(this);

        // Tonnage and the extra manage fields stay hidden on this screen, although viewItemData
        // and setBlankData still write the tonnage field.
        mTonageValue.setVisibility(View.GONE);
        mExtraManageLayout.setVisibility(View.GONE);
        return v;
    }
    OnSubmitButtonClick onSubmitButtonClick;

    /**
     * Must be set before the submit button is tapped, because onClick calls this listener without
     * a null check.
     */
    public void setSubmitListner(OnSubmitButtonClick mSubmitListner) {
        onSubmitButtonClick = mSubmitListner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                onSubmitButtonClick.onSubmitClick(true);
                break;
            case R.id.addBtn:
                // Adds only when validation passes; the form is then cleared so the next item
                // starts empty.
                if (checkValidationToAddItem()) {
                    addItemToList();
                    setBlankData();
                }
                break;
            case R.id.metItem:
                Intent i = new Intent(getActivity(), ItemSearchActivity.class);
                // The search screen gets plant and order type from the host activity, and its pick
                // comes back to onActivityResult under constants.ITEM_SEARCH.
                i.putExtra("plant_code", ((RepeatSalesOrderActivity) getActivity()).getSourceOfSupplyValue().toString());
                i.putExtra("so_type", ((RepeatSalesOrderActivity) getActivity()).getSOTypeValue().toString());
                startActivityForResult(i, constants.ITEM_SEARCH);
                break;
        }
        return;
    }

    /**
     * Copies each non-empty field of the model into the form; fields the model leaves empty keep
     * whatever the form showed before, so switching rows can leave earlier values in place.
     */
    public void viewItemData(SalesItemFinalModel model) {
        if (!StringUtils.isNullOrEmpty(model.getMaterial())) {
            itemSearchCode.setText(model.getMaterial().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getTargetQty())) {
            mQuantity.setText(model.getTargetQty().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getTOD())) {
            mTod.setText(model.getTOD().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getOther2())) {
            mOther2.setText(model.getOther2().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getOther1())) {
            mOther1.setText(model.getOther1().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getRmsqft())) {
            mRatePerRmSqFT.setText(model.getRmsqft().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getTax())) {
            mTax.setText(model.getTax().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getNetRecovery())) {
            mNewRecovery.setText(model.getNetRecovery().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getPrmFrt())) {
            mPriFreightRate.setText(model.getPrmFrt().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getSecFrt())) {
            mSeconFreightRate.setText(model.getSecFrt().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getNetExpORC())) {
            mNewExceptORC.setText(model.getNetExpORC().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getRPSD())) {
            mRPSD.setText(model.getRPSD().toString());
        }
        if (!StringUtils.isNullOrEmpty(model.getMatDesc())) {
            mItemName.setText(model.getMatDesc());
        }
        if (!StringUtils.isNullOrEmpty(model.getTonnage())) {
            mTonageValue.setText(model.getTonnage());
        }

    }

    /**
     * Builds a fresh item from the form text, storing the item code as both item number and
     * material and the item name through setPlant. Tax, freight, net and tonnage values are not
     * read back, and fields with empty text stay unset on the model.
     */
    public SalesItemFinalModel getItemDetails() {
        SalesItemFinalModel model = new SalesItemFinalModel();
        if (!StringUtils.isNullOrEmpty(itemSearchCode.getText().toString())) {
            model.setItmNumber(itemSearchCode.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(itemSearchCode.getText().toString())) {
            model.setMaterial(itemSearchCode.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mItemName.getText().toString())) {
            model.setPlant(mItemName.getText().toString());
        }
         if (!StringUtils.isNullOrEmpty(mOther2.getText().toString())) {
            model.setOther2(mOther2.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mOther1.getText().toString())) {
            model.setOther1(mOther1.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mRatePerRmSqFT.getText().toString())) {
            model.setRmsqft(mRatePerRmSqFT.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mQuantity.getText().toString())) {
            model.setTargetQty(mQuantity.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mTod.getText().toString())) {
            model.setTOD(mTod.getText().toString());
        }
        if (!StringUtils.isNullOrEmpty(mRPSD.getText().toString())) {
            model.setRPSD(mRPSD.getText().toString());
        }
         return model;
    }

    public void addItemToList() {
        // The adapter list is null until the first set, so a new list is made in that case.
        ArrayList<SalesItemFinalModel> modelArrayList = detailsAdapter.getItemList();
        if (modelArrayList == null) {
            modelArrayList = new ArrayList<>();
        }
        modelArrayList.add(getItemDetails());
        detailsAdapter.setItemList(modelArrayList);
        detailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getData(int pos) {
        super.getData(pos);
    }

    @Override
    public void onDeleteActivity(int position) {
        ArrayList<SalesItemFinalModel> modelArrayList = detailsAdapter.getItemList();
        modelArrayList.remove(position);
        detailsAdapter.setItemList(modelArrayList);
        detailsAdapter.notifyDataSetChanged();
        if (modelArrayList != null) {
            if (modelArrayList.isEmpty()) {
                setBlankData();
            } else {
                viewItemData(modelArrayList.get(0));
            }
        } else {
            setBlankData();
        }
    }


    /**
     * Checks item code, quantity and rate in that order; the first empty one shows its own toast
     * and returns false, so only one message appears per tap.
     */
    public boolean checkValidationToAddItem() {
        String code = itemSearchCode.getText().toString();
        String LastChar = code.isEmpty() ? "" : code.charAt(code.length() - 1) + "";
        Log.e("CSO", "sales order type: " + ((RepeatSalesOrderActivity) getActivity()).getSalesOrderType());
        if (StringUtils.isNullOrEmpty(itemSearchCode.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_item_code));
            return false;
        } else if (StringUtils.isNullOrEmpty(mQuantity.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_quantity));
            return false;
        } else if (StringUtils.isNullOrEmpty(mRatePerRmSqFT.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_sqft));
            return false;
        }
        return true;
    }

    /**
     * Returns true once the adapter holds at least one item. A missing adapter, a null list and an
     * empty list each show the same toast and send the host activity to page 3 before returning
     * false.
     */
    public boolean checkItemSizeValidation() {
        if (detailsAdapter != null) {
            if (detailsAdapter.getItemList() != null) {
                if (detailsAdapter.getItemList().size() >= 1) {
                    return true;
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.validate_item_size));
                    ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(3);
                    return false;
                }
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.validate_item_size));
                ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(3);
                return false;
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.validate_item_size));
            ((RepeatSalesOrderActivity) getActivity()).switchCreateSalesOrderPage(3);
            return false;
        }
    }

    /**
     * Returns null when no adapter exists yet, and otherwise whatever list the adapter holds,
     * which can itself be null.
     */
    public ArrayList<SalesItemFinalModel> getItemList() {
        if (detailsAdapter != null) {
            return detailsAdapter.getItemList();
        }
        return null;
    }

    /**
     * Merges non-empty fields of model into the item already at position, which must be a valid
     * index. Rate and TOD go to the item's "new" setters, so for an rmsqft of "12.50" the item
     * gets newRmsqft "12.50" and keeps its original rmsqft, while quantity and the two other
     * fields overwrite directly.
     */
    public void updateItemToList(SalesItemFinalModel model, int position) {
        ArrayList<SalesItemFinalModel> modelArrayList = detailsAdapter.getItemList();
        SalesItemFinalModel modelFinal = modelArrayList.get(position);
        if (!StringUtils.isNullOrEmpty(model.getRmsqft())) {
            modelFinal.setNewRmsqft(model.getRmsqft());
        }
        if (!StringUtils.isNullOrEmpty(model.getTargetQty())) {
            modelFinal.setTargetQty(model.getTargetQty());
        }
        if (!StringUtils.isNullOrEmpty(model.getOther1())) {
            modelFinal.setOther1(model.getOther1());
        }
        if (!StringUtils.isNullOrEmpty(model.getOther2())) {
            modelFinal.setOther2(model.getOther2());
        }
        if (!StringUtils.isNullOrEmpty(model.getTOD())) {
            modelFinal.setNewTOD(model.getTOD());
        }
        modelArrayList.set(position, modelFinal);
        detailsAdapter.setItemList(modelArrayList);
        detailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the item search are handled; other request codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == constants.ITEM_SEARCH) {
                ItemSearchModel itemData = data.getParcelableExtra("item_data");
                if (itemData != null) {
                    // Code and name are shown first, so the early returns below still leave them
                    // in the form with the previous RPSD text.
                    if (!StringUtils.isNullOrEmpty(itemData.getMatnr())) {
                        itemSearchCode.setText(itemData.getMatnr());
                    }
                    if (!StringUtils.isNullOrEmpty(itemData.getMaktx())) {
                        mItemName.setText(itemData.getMaktx());
                    }
                    // The RPSD request starts only when the distribution channel, the material
                    // number, and the login's sales org and vkbur are all non-empty.
                    if (!StringUtils.isNullOrEmpty(((RepeatSalesOrderActivity) getActivity()).getDistributionChannelValue())) {
                    } else {
                        return;
                    }
                    if (!StringUtils.isNullOrEmpty(itemData.getMatnr())) {

                    } else {
                        return;
                    }
                    if (!StringUtils.isNullOrEmpty(loginModel.getSalesOrg()) && !StringUtils.isNullOrEmpty(loginModel.getVkbur())) {

                    } else {
                        return;
                    }
                    executeGetRPSD(loginModel.getVkbur(), loginModel.getSalesOrg(), ((RepeatSalesOrderActivity) getActivity()).getDistributionChannelValue(), itemData.getMatnr());
                }
            }
        }
    }

    /**
     * Ignores a null item, leaving the form as it was.
     */
    public void setDefaultItem(SalesItemFinalModel default_item) {
        if (default_item != null) {
            viewItemData(default_item);
        }
    }


    /**
     * Clears every form field, read-only ones included, so values from the previous item cannot
     * carry into the next one.
     */
    public void setBlankData() {
        mItemCode.setText("");
        itemSearchCode.setText("");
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
    }

    /**
     * Builds the RPSD URL from the sales office, org, channel and material plus two fixed
     * arguments, then shows a progress dialog that both response callbacks remove.
     */
    public void executeGetRPSD(String vkbur, String vkorg, String vtweg, String matnr) {
        String getSearchItemCodeUrl = IWebServices.getRPSDurl(vkbur, vkorg, vtweg, matnr, "20", "");
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Get RPSD value url ", "" + getSearchItemCodeUrl);
        // Errors are routed to an EverestErrorListener built from this fragment's target fragment
        // with code 94.
        GsonObjectRequest<RPSDresponse> objGsonRequest = new GsonObjectRequest<RPSDresponse>(getSearchItemCodeUrl, null, RPSDresponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(RPSDresponse response) {
                mEverestBaseActivity.removeProgressDialog();
                if (response != null) {
                    // A non-null response is assumed to carry a non-null getD(); only a non-empty
                    // rate replaces the current RPSD text.
                    if (!StringUtils.isNullOrEmpty(response.getD().getExpKbetr())) {
                        mRPSD.setText(response.getD().getExpKbetr());
                    }
                } else {
                    // A null parsed response leaves the RPSD field unchanged and shows a toast.
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                // The base class hands the error to the listener given at construction; the dialog
                // is then removed and a generic toast shown.
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Standard HTTP Basic auth: "user:password" from the login data is Base64-encoded,
                // so "a:b" becomes "Basic YTpi". NO_WRAP keeps the value free of line breaks,
                // which a header value cannot contain.
                String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // The request is queued; Volley delivers the callbacks above on the main thread, which is
        // why they can touch views directly.
        RequestManager.addRequest(objGsonRequest);
    }


}
