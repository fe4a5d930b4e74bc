/*
 * Downloads the visit records once per date range into mVisitList and then regroups that same list
 * in memory at every drill-down step, so moving between zone, area and sales-person levels sends
 * no further request. mLevel, mSelectedZone and mSelectedArea are the shared state: isInSelection
 * filters by them, getKey picks the grouping value, getClubbedList adds up and sorts, and
 * showLevel hands the result to the adapter. Each fresh download, at start or after a date change,
 * returns the screen to the zone level.
 */
package com.zendator.ui.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.beatreport.ClubbedVisitBeatModel;
import com.zendator.models.beatreport.VisitBeatModel;
import com.zendator.ui.adapters.ClubbedBeatVisitAdapter;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Beat visit monitoring: planned visits, actual visits and sales of the visit records the server
 * returns for the logged-in user over a date range (from the first of the month to today unless
 * changed), added up by zone, then by area of the tapped zone, then by sales person of the tapped
 * area. Tapping a sales person opens his records in BeatVistReportDetailActivity; back goes up one
 * level.
 */
public class BeatVistActivityMonitoringActivity extends EverestBaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    private static final int EVENT_BEAT_VISIT_MONITOR = 90;
    /**
     * Drill-down depth. The order of the values matters: isInSelection compares with >= and <, and
     * onBackPressed steps back by decrementing.
     */
    private static final int LEVEL_ZONE = 0;
    private static final int LEVEL_AREA = 1;
    private static final int LEVEL_USER = 2;

    EverestAppApplication mEverestAppApplication;
    LoginModel mLoginModel;
    private ListView mListView;
    private TextView mTvFromDate, mTvToDate, mTvLevel;
    private ClubbedBeatVisitAdapter mAdapter;

    private Calendar mFromDate, mToDate;
    /**
     * Replaced wholesale on each successful response and untouched on error, so a failed refresh
     * leaves the previous figures on screen.
     */
    private ArrayList<VisitBeatModel> mVisitList = new ArrayList<>();
    private int mLevel = LEVEL_ZONE;
    /**
     * Titles tapped at the levels above, compared case-insensitively with the trimmed record
     * values.
     */
    private String mSelectedZone = "", mSelectedArea = "";

    /**
     * OData reply {"d":{"results":[...]}}.
     */
    static class VisitBeatResponse {
        /**
         * Field names mirror the reply keys d and results.
         */
        VisitBeatResult d;
    }

    static class VisitBeatResult {
        ArrayList<VisitBeatModel> results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_visit_monitoring);
        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        getSupportActionBar().setTitle(getString(R.string.beat_monitor_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mListView = (ListView) findViewById(R.id.beat_monitor_lv);
        mTvFromDate = (TextView) findViewById(R.id.beat_monitor_from_tv);
        mTvToDate = (TextView) findViewById(R.id.beat_monitor_to_tv);
        mTvLevel = (TextView) findViewById(R.id.beat_monitor_level_tv);
        mTvFromDate.setOnClickListener(this);
        mTvToDate.setOnClickListener(this);

        // Built with no items; the first showLevel after the download fills it.
        mAdapter = new ClubbedBeatVisitAdapter(this, null);
        mAdapter.setPenSO(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Default range runs from the first day of the current month to today, e.g. on 17 March it
        // is 1 to 17 March.
        mToDate = Calendar.getInstance();
        mFromDate = Calendar.getInstance();
        mFromDate.set(Calendar.DAY_OF_MONTH, 1);
        showDates();
        executeBeatVisitMonitor();
    }

    private void showDates() {
        mTvFromDate.setText(DateTimeUtil.getDateToDisplay(mFromDate.get(Calendar.YEAR), mFromDate.get(Calendar.MONTH),
                mFromDate.get(Calendar.DAY_OF_MONTH)));
        mTvToDate.setText(DateTimeUtil.getDateToDisplay(mToDate.get(Calendar.YEAR), mToDate.get(Calendar.MONTH),
                mToDate.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void onClick(View v) {
        // Both date views share this handler, and the chosen Calendar is edited in place, so
        // mFromDate or mToDate itself changes.
        final Calendar date = v.getId() == R.id.beat_monitor_from_tv ? mFromDate : mToDate;
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The old value is kept so that a from date after the to date can be undone, e.g.
                // from 20 March with to 10 March is refused and the earlier from date returns
                // without a reload.
                long previous = date.getTimeInMillis();
                date.set(year, month, dayOfMonth);
                if (mFromDate.after(mToDate)) {
                    date.setTimeInMillis(previous);
                    ToastUtils.showToast(BeatVistActivityMonitoringActivity.this, getString(R.string.beat_monitor_date_order));
                    return;
                }
                showDates();
                executeBeatVisitMonitor();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void executeBeatVisitMonitor() {
        // Offline, nothing is sent and the current level and list stay as they are.
        if (!ConnectivityUtils.isNetworkEnabled(this)) {
            ToastUtils.showToast(this, getString(R.string.error_internet));
            return;
        }
        String from = DateTimeUtil.convertIntoDateForReport(mFromDate.get(Calendar.YEAR), mFromDate.get(Calendar.MONTH),
                mFromDate.get(Calendar.DAY_OF_MONTH));
        String to = DateTimeUtil.convertIntoDateForReport(mToDate.get(Calendar.YEAR), mToDate.get(Calendar.MONTH),
                mToDate.get(Calendar.DAY_OF_MONTH));
        String url = IWebServices.getBeatVisitMonitorURL(to, from, mLoginModel.getAuthName(), "");
        showProgressDialog(getString(R.string.loading));
        GsonObjectRequest<VisitBeatResponse> request = new GsonObjectRequest<VisitBeatResponse>(url, null,
                VisitBeatResponse.class, new EverestErrorListener(this, EVENT_BEAT_VISIT_MONITOR)) {
            @Override
            protected void deliverResponse(VisitBeatResponse response) {
                removeProgressDialog();
                // A missing d or results counts as no records rather than an error, so
                // getClubbedList never meets a null list.
                mVisitList = new ArrayList<>();
                if (response != null && response.d != null && response.d.results != null) {
                    mVisitList = response.d.results;
                }
                if (mVisitList.isEmpty()) {
                    ToastUtils.showToast(BeatVistActivityMonitoringActivity.this, getString(R.string.item_found));
                }
                // The new range may lack the zone or area picked before, so the totals start again
                // at zone level.
                mLevel = LEVEL_ZONE;
                showLevel();
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                removeProgressDialog();
                // The message comes from the error body when it can be read; any failure while
                // reading it falls back to the generic text.
                String message;
                try {
                    message = getJsonErrorResponseMessage(error);
                } catch (Exception e) {
                    message = getString(R.string.wrng);
                }
                ToastUtils.showToast(BeatVistActivityMonitoringActivity.this, message);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth from the login's user name and password on every request, plus Accept
                // so the OData service answers in JSON.
                String creds = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Null becomes empty and padding is trimmed, so null, empty and padded values of the same text
     * group under one key.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * At the user level the sales person's name is preferred and the code is used only when the
     * name is missing, e.g. a record with no name and code 1001 groups under 1001.
     */
    private String getKey(VisitBeatModel model, int level) {
        if (level == LEVEL_ZONE) {
            return nonNull(model.getZZONE());
        } else if (level == LEVEL_AREA) {
            return nonNull(model.getAREA());
        }
        if (!StringUtils.isNullOrEmpty(model.getSPERSON_NAME())) {
            return nonNull(model.getSPERSON_NAME());
        }
        return nonNull(model.getSperson());
    }

    /**
     * Records below the current zone / area selection.
     */
    private boolean isInSelection(VisitBeatModel model, int level) {
        // Area and user levels keep only the selected zone, and the user level also needs the
        // selected area. E.g. at LEVEL_AREA with zone North selected, a record of zone NORTH
        // passes because case is ignored.
        if (level >= LEVEL_AREA && !getKey(model, LEVEL_ZONE).equalsIgnoreCase(mSelectedZone)) {
            return false;
        }
        return level < LEVEL_USER || getKey(model, LEVEL_AREA).equalsIgnoreCase(mSelectedArea);
    }

    private static double toNumber(String value) {
        // Unreadable or null counts add 0 instead of spoiling the whole sum; null reaches the
        // catch through value.trim().
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static BigDecimal toDecimal(String value) {
        // Sales are added as BigDecimal so money totals keep exact decimals, e.g. 0.10 + 0.20
        // gives 0.30 and not 0.30000000000000004.
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private ArrayList<ClubbedVisitBeatModel> getClubbedList(int level) {
        Map<String, double[]> totals = new LinkedHashMap<>();
        Map<String, BigDecimal> sales = new HashMap<>();
        for (VisitBeatModel model : mVisitList) {
            if (!isInSelection(model, level)) {
                continue;
            }
            String key = getKey(model, level);
            // sum[0] gathers planned visits and sum[1] actual visits of one group.
            double[] sum = totals.get(key);
            if (sum == null) {
                sum = new double[3];
                totals.put(key, sum);
            }
            sum[0] += toNumber(model.getPlanned());
            sum[1] += toNumber(model.getActual());
            sales.put(key, (sales.containsKey(key) ? sales.get(key) : BigDecimal.ZERO).add(toDecimal(model.getSales())));
        }
        ArrayList<ClubbedVisitBeatModel> list = new ArrayList<>();
        for (Map.Entry<String, double[]> entry : totals.entrySet()) {
            ClubbedVisitBeatModel clubbed = new ClubbedVisitBeatModel();
            clubbed.setTitle(entry.getKey());
            // Counts are shown as whole numbers, e.g. 2.5 + 1 = 3.5 shows as 4 because Math.round
            // rounds half up.
            clubbed.setTotalPlannedVist(String.valueOf(Math.round(entry.getValue()[0])));
            clubbed.setTotalActualVisit(String.valueOf(Math.round(entry.getValue()[1])));
            // Each key in totals also has a sales entry, since both maps are written in the same
            // loop pass; toPlainString avoids exponent forms such as 1E+3.
            clubbed.setTotalSales(sales.get(entry.getKey()).toPlainString());
            list.add(clubbed);
        }
        Collections.sort(list, new Comparator<ClubbedVisitBeatModel>() {
            @Override
            public int compare(ClubbedVisitBeatModel o1, ClubbedVisitBeatModel o2) {
                // Titles come from getKey and so are never null; an empty title sorts first.
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }
        });
        return list;
    }

    private void showLevel() {
        if (mLevel == LEVEL_ZONE) {
            mTvLevel.setText(getString(R.string.beat_monitor_all_zones));
        } else if (mLevel == LEVEL_AREA) {
            mTvLevel.setText(mSelectedZone);
        } else {
            mTvLevel.setText(mSelectedZone + " / " + mSelectedArea);
        }
        // The adapter gets a freshly built list each time, with the tag user only at the
        // sales-person level.
        mAdapter.setItemList(getClubbedList(mLevel), mLevel == LEVEL_USER ? "user" : "");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClubbedVisitBeatModel item = (ClubbedVisitBeatModel) mAdapter.getItem(position);
        if (mLevel == LEVEL_ZONE) {
            mSelectedZone = item.getTitle();
            mLevel = LEVEL_AREA;
            showLevel();
        } else if (mLevel == LEVEL_AREA) {
            mSelectedArea = item.getTitle();
            mLevel = LEVEL_USER;
            showLevel();
        } else {
            // Records are matched by the same key as the group, with zone and area checked too, so
            // a sales person working in two areas shows only the records of the tapped area.
            ArrayList<VisitBeatModel> records = new ArrayList<>();
            for (VisitBeatModel model : mVisitList) {
                if (isInSelection(model, LEVEL_USER) && getKey(model, LEVEL_USER).equalsIgnoreCase(item.getTitle())) {
                    records.add(model);
                }
            }
            Intent intent = new Intent(this, BeatVistReportDetailActivity.class);
            Bundle bundle = new Bundle();
            // The records travel serialized under the key mylist for the detail screen.
            bundle.putSerializable("mylist", records);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first climbs one level and regroups mVisitList without a download; the activity
        // closes only from the zone level. The selected zone and area stay as they are until the
        // next tap replaces them.
        if (mLevel > LEVEL_ZONE) {
            mLevel--;
            showLevel();
        } else {
            super.onBackPressed();
        }
    }
}
