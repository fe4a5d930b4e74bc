/*
 * Lets the user search materials for a plant and sales division, fetches matches from a web
 * service, shows them in a list and returns the tapped item to the calling activity as its result.
 * onCreate builds the views, takes the plant code and sales order type from the launching intent,
 * and fills the division spinner. The search button sends an authenticated request through
 * executeSearchItemList; its response goes through updateUi into the list adapter. Spinner
 * selection, the order type and the login model are shared fields read later when the request is
 * built.
 */
package com.zendator.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DivisionSetModel;
import com.zendator.models.salesorder.itemdetails.ItemSearchListResponse;
import com.zendator.models.salesorder.itemdetails.ItemSearchModel;
import com.zendator.ui.adapters.ItemSearchListAdapter;
import com.zendator.utils.CreateSoConstants;
import com.zendator.utils.Helper;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ItemSearchActivity extends EverestBaseActivity {

    /**
     * Request code handed both to the error listener and to updateUi, so updateUi only handles the
     * response of this search.
     */
    private static final int REQUEST_ITEM_SEARCH_LIST = 96;

    EverestAppApplication mEverestAppApplication;
    ListView itemListView;
    private EverestBaseActivity mEverestBaseActivity;
    TextView mSearchBtn;
    EditText mPlant, mMaterialCode, mOldMaterialCode, mMaterialDesc, mMaterialGroup;
    ItemSearchListAdapter adapter;
    String mPlantCode = "";
    private String mSoType = "";
    Spinner mDivision;
    ArrayList<DivisionSetModel> divisionModelArrayList;
    /**
     * Text of the selected spinner item as produced by its toString; the search uses only the part
     * before the first space.
     */
    private String mSelectedDivision = "";

    private LoginModel mLoginModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_search_layout);
        mEverestAppApplication = getEverestApplication();
        // The login model supplies both the division list for the spinner and the Basic auth
        // credentials for every search.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Kept so the anonymous request callbacks can reach the progress dialog methods of the
        // base activity.
        mEverestBaseActivity = this;
        // initUi must run first: implementation, the intent block and setDivisionSpinnerData all
        // use views and the adapter it creates.
        initUi();
        initData();
        implementation();

        if (getIntent() != null) {
            mPlantCode = getIntent().getStringExtra("plant_code");
            mSoType = getIntent().getStringExtra("so_type");
            mPlant.setText(mPlantCode);
            // The plant field is locked, so every search uses the plant passed in by the caller.
            mPlant.setEnabled(false);
        }
        setDivisionSpinnerData();
        mDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                DivisionSetModel division = (DivisionSetModel) mDivision.getSelectedItem();
                mSelectedDivision = parent.getItemAtPosition(pos).toString();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Builds the division choices from the login's division string, then tries to preselect the
     * division saved in preferences.
     */
    private void setDivisionSpinnerData() {

        divisionModelArrayList = new ArrayList<>();

        String Divsions = mLoginModel.getDivision();
        // Read only for the debug log below.
        String knoz = Helper.getPreferences(ItemSearchActivity.this, CreateSoConstants.SHIPTOPARTYKNOZ);
        if (knoz != null) {
            Log.d("DEBUGTAG", "kons " + knoz);
        }
        // Whole-string comparison, so order matters: "10 20 30", "10 20" or "10" offer Roofing,
        // Boards and Panels, while anything else, such as "20 30" or "30 10", offers only Boards
        // and Panels.
        if (Divsions.trim().equalsIgnoreCase("10 20 30") || Divsions.trim().equalsIgnoreCase("10 20")
                || Divsions.trim().equalsIgnoreCase("10")) {
            DivisionSetModel mDivisionSetModel = new DivisionSetModel();
            mDivisionSetModel.setDIVISION("10");
            mDivisionSetModel.setDtext("Roofing");
            divisionModelArrayList.add(mDivisionSetModel);

            DivisionSetModel mDivisionSetModel1 = new DivisionSetModel();
            mDivisionSetModel1.setDIVISION("20");
            mDivisionSetModel1.setDtext("Boards");
            divisionModelArrayList.add(mDivisionSetModel1);

            DivisionSetModel mDivisionSetModel2 = new DivisionSetModel();
            mDivisionSetModel2.setDIVISION("30");
            mDivisionSetModel2.setDtext("Panels");
            divisionModelArrayList.add(mDivisionSetModel2);

        } else {
            DivisionSetModel mDivisionSetModel1 = new DivisionSetModel();
            mDivisionSetModel1.setDIVISION("20");
            mDivisionSetModel1.setDtext("Boards");
            divisionModelArrayList.add(mDivisionSetModel1);

            DivisionSetModel mDivisionSetModel2 = new DivisionSetModel();
            mDivisionSetModel2.setDIVISION("30");
            mDivisionSetModel2.setDtext("Panels");
            divisionModelArrayList.add(mDivisionSetModel2);
        }

        // ArrayAdapter renders each DivisionSetModel through its toString in the spinner_item
        // layout.
        ArrayAdapter<DivisionSetModel> dataAdapter = new ArrayAdapter<DivisionSetModel>(this, R.layout.spinner_item, divisionModelArrayList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        // attaching data adapter to spinner
        mDivision.setAdapter(dataAdapter);

        if (Helper.getPreferences(ItemSearchActivity.this, CreateSoConstants.DIVISION) != null) {
            // stored as "DIVISION/Dtext"
            String div = Helper.getPreferences(ItemSearchActivity.this, CreateSoConstants.DIVISION);
            String[] divs = div.split("/");
            DivisionSetModel model = null;
            if (divs.length > 1) {
                model = new DivisionSetModel(divs[0], divs[1]);
            } else {
                model = new DivisionSetModel();
                model.setDIVISION(divs[0]);
            }
            if (!div.equals(null)) {
                dataAdapter.getPosition(model);
                // Matches the full stored string against each item's text ignoring case; with no
                // match getIndex returns 0, so the first division gets selected.
                int sp = getIndex(mDivision, div);
                mDivision.setSelection(sp);
            }
        }
    }

    /**
     * Linear scan over the spinner items; returns the first index whose text equals myString
     * ignoring case, or 0 when none does.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;


        for (int i = 0; i < spinner.getCount(); i++) {


            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {

                index = i;

                break;

            }

        }

        return index;

    }

    private void initData() {


    }

    private void initUi() {
        // Enables the title and up navigation in the action bar.
        getSupportActionBar().setTitle("Item Search");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        itemListView = findViewById(R.id.item_search_list);
        // The header is added before setAdapter, as ListView requires on older platform versions;
        // it occupies position 0 of the list.
        itemListView.addHeaderView(getHeaderOfListView());
        mPlant = findViewById(R.id.item_plant);
        mDivision = findViewById(R.id.div_spinner);
        mMaterialCode = findViewById(R.id.editMaterialCode);
        mOldMaterialCode = findViewById(R.id.editOldMaterialCode);
        mMaterialDesc = findViewById(R.id.editMaterialDesc);
        mMaterialGroup = findViewById(R.id.edtmeterialgroup);

        mSearchBtn = findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the plant is mandatory; other blank fields go to the URL as empty strings.
                if (StringUtils.isNullOrEmpty(mPlant.getText().toString())) {
                    ToastUtils.showToast(getApplicationContext(), "Please enter mandatory field.");
                } else {
                    // Before the spinner listener has fired mSelectedDivision is "", and splitting
                    // "" gives a single empty token, so the division sent is empty.
                    String div = mSelectedDivision.split(" ")[0];
                    Log.d("DEBUGTAG", "div " + div);
                    // Material code, group, description and old code are upper-cased before the
                    // request is built.
                    executeSearchItemList(mPlant.getText().toString(), div, mMaterialCode.getText().toString().toUpperCase(),
                            mMaterialGroup.getText().toString().toUpperCase(), mMaterialDesc.getText().toString().toUpperCase(),
                            mOldMaterialCode.getText().toString().toUpperCase());
                }
            }
        });
        // Starts with no items; updateUi supplies the list after each search.
        adapter = new ItemSearchListAdapter(this, null);
        itemListView.setAdapter(adapter);


    }

    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_search_head_view, null);
    }

    private void implementation() {
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the header row arrives with a negative id and is ignored.
                if (id < 0) {
                    return;
                }
                // Uses id rather than position because position counts the header row; this relies
                // on the adapter's item id being the index into its list.
                ItemSearchModel itemSearchModel = (ItemSearchModel) adapter.getItem((int) id);
                // setResult only hands this intent back to the caller's onActivityResult; the
                // named class is never started from here.
                Intent returnIntent = new Intent(ItemSearchActivity.this, DashboardActivity.class);
                returnIntent.putExtra("item_data", itemSearchModel);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

            }
        });
    }


    public void executeSearchItemList(String plantCode, String division,
                                      String materialCode,
                                      String materialGroup,
                                      String materialDesc,
                                      String oldMatreialNo) {
        // With no network nothing is sent and only a toast is shown.
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            // mSoType comes from the launching intent and is added to the query together with the
            // user's filters.
            String orderSearchListApi = IWebServices.getSearchItemURL(plantCode, division, materialCode,
                    materialGroup, materialDesc, mSoType, oldMatreialNo);
            Log.e("Search item url ", "" + orderSearchListApi);
            GsonObjectRequest<ItemSearchListResponse> itemSearchRequest = new GsonObjectRequest<ItemSearchListResponse>(orderSearchListApi,
                    null,
                    ItemSearchListResponse.class,
                    new EverestErrorListener(this, REQUEST_ITEM_SEARCH_LIST)) {

                @Override
                protected void deliverResponse(ItemSearchListResponse response) {
                    // The UI is updated before the dialog is removed and the keyboard hidden.
                    updateUi(true, REQUEST_ITEM_SEARCH_LIST, response);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(ItemSearchActivity.this);
                }

                @Override
                public void deliverError(VolleyError error) {
                    // Keeps the base error delivery, then ends the wait state and shows a generic
                    // failure message.
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(ItemSearchActivity.this);
                    ToastUtils.showToast(ItemSearchActivity.this, getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Builds a Basic auth header from "name:password"; NO_WRAP keeps the Base64
                    // text free of line breaks that would corrupt the header value.
                    String credentials = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                    String auth = "Basic "
                            + Base64.encodeToString(credentials.getBytes(),
                            Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", auth);
                    return headers;
                }
            };

            RequestManager.addRequest(itemSearchRequest);
        } else {
            Toast.makeText(this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void updateUi(boolean isSuccess, int requestType, Object response) {
        super.updateUi(isSuccess, requestType, response);

        // Responses for other request codes, and failures, are left to the base class.
        if (isSuccess && requestType == REQUEST_ITEM_SEARCH_LIST) {

            ItemSearchListResponse itemSearchListResponse = (ItemSearchListResponse) response;
            if (itemSearchListResponse != null) {
                // On a non-empty result the list is shown and the code, description and group
                // filters are cleared, while plant and old material code keep their values.
                if (!itemSearchListResponse.getD().getResults().isEmpty()) {
                    adapter.setItemList(itemSearchListResponse.getD().getResults());
                    // Stripes are set on the same item objects after they are handed to the
                    // adapter but before notifyDataSetChanged, so rows redraw with their colours.
                    setRowColour(itemSearchListResponse.getD().getResults());
                    mMaterialCode.setText("");
                    mMaterialDesc.setText("");
                    mMaterialGroup.setText("");

                } else {
                    // An empty result clears any earlier list before the message is shown.
                    adapter.setItemList(null);
                    Toast.makeText(this, "No item found.", Toast.LENGTH_LONG).show();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // With nothing focused, a throwaway view still gives a window token to pass to the
            // input method manager.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Alternates row backgrounds by index: even rows such as 0 and 2 get grey "#dbdbdb", odd rows
     * such as 1 and 3 get white "#ffffff"; a null or empty list is left untouched.
     */
    public void setRowColour(ArrayList<ItemSearchModel> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                if (i % 2 == 0) {
                    itemList.get(i).setRowColor("#dbdbdb");
                } else {
                    itemList.get(i).setRowColor("#ffffff");
                }
            }

        }
    }
}
