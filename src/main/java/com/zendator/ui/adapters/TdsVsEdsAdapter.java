/*
 * Shows an EDS-versus-TDS report in a RecyclerView whose first row is a fixed heading row and
 * whose later rows come from the adapter's list. getEdsTdsAPI fetches the report over HTTP with
 * Basic authentication, parses the JSON reply with Gson, replaces the list and refreshes the view,
 * using the hosting DashboardActivity to show and hide a progress dialog. Tapping a row's EDS or
 * TDS area writes a flag into the input model and opens the customer detail screen with that
 * model. The context passed in must be a DashboardActivity.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.EdsTdsInputModel;
import com.zendator.models.LoginModel;
import com.zendator.models.report.EdsTdsModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.TdsEdsCustomerDetailActivity;
import com.google.gson.Gson;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TdsVsEdsAdapter extends RecyclerView.Adapter<TdsVsEdsAdapter.ItemViewHolder> {
    private Context context;
    private List<EdsTdsModel> list;
    private LayoutInflater inflater;
    /**
     * Filter values that getEdsTdsAPI reads to build the report URL. The click handlers also write
     * the EDS/TDS flag into this same object before passing it on, so the caller's instance sees
     * that change.
     */
    private EdsTdsInputModel mInputModel;
    /**
     * Supplies the user name and password sent in the Authorization header of each report request.
     */
    private LoginModel mLoginModel;
    private Typeface typeface1;
    DashboardActivity mEverestBaseActivity;

    public TdsVsEdsAdapter(Context context, List<EdsTdsModel> list, EdsTdsInputModel mInputModel, LoginModel mLoginModel) {
        this.context = context;
        this.list = list;
        this.mInputModel = mInputModel;
        this.mLoginModel = mLoginModel;
        // This cast throws ClassCastException unless the context is a DashboardActivity, whose
        // progress dialog methods the request code calls.
        mEverestBaseActivity = (DashboardActivity) context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every filter value comes from mInputModel, and only type varies per call. The dialog is
     * shown before the request is queued and hidden on each path: after a parse, on a
     * JSONException, or on a Volley error. On a failure the current list stays as it was.
     */
    public void getEdsTdsAPI(String type) {
        String url = IWebServices.getEDSVsTDSReportNewURL(mInputModel.getUser(), mInputModel.getFromDate(), mInputModel.getToDate(), mInputModel.getDivision(),
                mInputModel.getZone(), mInputModel.getState(), mInputModel.getSalesOffice(),
                mInputModel.getMaterial(), mInputModel.getType(), "D", type);
        Log.d("url   " ,url);
        mEverestBaseActivity.showProgressDialog(context.getString(R.string.loading));
        StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse( String response) {
                        Log.d("ORLAN", response.toString());
                        try {
                            // The reply must be an object whose "d" member holds a "results"
                            // array. Each array entry becomes one EdsTdsModel, so an empty array
                            // gives an empty list and the not-found toast.
                            JSONObject mainObject = new JSONObject(response);
                            Gson gson = new Gson();
                            JSONObject resultObject = mainObject.getJSONObject("d");
                            ArrayList<EdsTdsModel> iList = new ArrayList<>();
                            JSONArray array = resultObject.getJSONArray("results");
                            for (int i = 0; i < array.length(); i++) {
                                iList.add(gson.fromJson(array.get(i).toString(), EdsTdsModel.class));
                            }
                            Log.d("ORLAN", " list is " + iList.size());
                            // The parsed list replaces the old one as a whole, and
                            // notifyDataSetChanged redraws every row, including the heading row at
                            // position 0.
                            list = iList;
                            notifyDataSetChanged();
                            mEverestBaseActivity.removeProgressDialog();
                            if (iList.isEmpty()) {
                                ToastUtils.showToast(context, context.getString(R.string.item_found));
                            }
                        } catch (JSONException e) {
                            mEverestBaseActivity.removeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError error) {
                mEverestBaseActivity.removeProgressDialog();
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String credentials = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        // RequestManager queues the request, and the listeners above run when Volley delivers the
        // response.
        RequestManager.addRequest(strRequest);
    }

    private void deleteContect(int index, Context mContext) {
        Log.d("DEMO", "in delete contact");
        Log.d("DEMO", "index" + String.valueOf(index));
        list.remove(index);
        notifyDataSetChanged();

    }

    /**
     * The model is attached under the key "mylist", so the detail screen receives the report
     * filters together with the EDS/TDS flag set just before this call.
     */
    private void callCustomerDetailActivity(EdsTdsInputModel mInputModel) {
        Intent mIntent = new Intent(context, TdsEdsCustomerDetailActivity.class);
        mIntent.putExtra("mylist", mInputModel);
        context.startActivity(mIntent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Position 0 gets its own view type, so RecyclerView never reuses the heading row's holder,
     * with its heading appearance, for a data row, or the reverse. Both types inflate the same
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {

        // Position 0 always shows the fixed headings, so list entry 0 is never shown as data. A
        // list of size n therefore gives n - 1 data rows.
        if (i == 0) {
            // header row
            itemViewHolder.textEDS.setText("EDS");
            // setTextAppearance(int) exists only from API level 23.
            itemViewHolder.textEDS.setTextAppearance(R.style.textview_home_large_heading);
            itemViewHolder.textMonth.setText("Month");
            itemViewHolder.textMonth.setTextAppearance(R.style.textview_home_large_heading);
            itemViewHolder.textTds.setText("TDS");
            itemViewHolder.textTds.setTextAppearance(R.style.textview_home_large_heading);
        } else {
            itemViewHolder.textEDS.setText(list.get(i).getCUSTNAME());
            itemViewHolder.textMonth.setText(list.get(i).getMAT_GRP());
            try {
                itemViewHolder.textTds.setText(list.get(0).getCUSTNAME());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tds_report_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    //VIEW HOLDER
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textMonth, textEDS, textTds;
        private LinearLayout layout, layoutEDS, layoutTDS;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textMonth = (TextView) itemView.findViewById(R.id.tv_month);
            textEDS = (TextView) itemView.findViewById(R.id.tv_eds);
            textTds = (TextView) itemView.findViewById(R.id.tv_tds);
            layout = (LinearLayout) itemView.findViewById(R.id.upper_layout);
            layoutEDS = (LinearLayout) itemView.findViewById(R.id.layout_EDS);
            layoutTDS = (LinearLayout) itemView.findViewById(R.id.layout_TDS);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer.parseInt(String.valueOf(getAdapterPosition()));

                }
            });
            // The EDS and TDS areas differ only in the flag written to mInputModel, "E" or "T",
            // before the detail screen opens. The tapped position is not passed on.
            layoutEDS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer.parseInt(String.valueOf(getAdapterPosition()));
                    mInputModel.setIsEdsTds("E");
                    callCustomerDetailActivity(mInputModel);
                }
            });

            layoutTDS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputModel.setIsEdsTds("T");
                    Integer.parseInt(String.valueOf(getAdapterPosition()));
                    callCustomerDetailActivity(mInputModel);
                }
            });
        }
    }
}
