package com.zendator.ui.fragments;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.BeatListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.location.TeamMemberModel;
import com.zendator.models.response.ManageBeatMainModel;
import com.zendator.models.response.ManageBeatModel;
import com.zendator.network.GsonRequest;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.EditBeatActivityPlanAdapter;
import com.zendator.ui.adapters.ManagesBeatActivityPlanAdapter;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class to show User Location on map.
 */
public class DashbordFragment extends EverestBaseFragment implements GoogleMap.OnMarkerDragListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener, OnMapReadyCallback, RadioGroup.OnCheckedChangeListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ExpandableListView.OnGroupClickListener, LocationListener, GoogleMap.OnMarkerClickListener, GpsStatus.Listener
, BeatListener{

    private EverestBaseActivity mEverestBaseActivity;


    /**
     * Static, so every instance and every caller of setCoordinate shares the same coordinates.
     */
    public static double mLatitude;
    public static double mLongitude;
    /**
     * Static map, shared across instances and read by setCoordinate.
     */
    public static GoogleMap mMap;
    private ExpandableListView mExpandableListView;
    private EverestAppApplication mEverestAppApplication;
    private String TAG = "DashBoardFragment";
    private ArrayList<BeatActivityPlanModel> mListBeatActivityPlan = new ArrayList<>();
    private LoginModel loginModel;
    /**
     * A non-null value selects the read-only manage adapter in setDataInUi, and null selects the
     * edit adapter.
     */
    private String isDisable = " ";
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    private EditBeatActivityPlanAdapter editBeatActivityPlanAdapter;
    private ArrayList<ManageBeatModel> manageBeatModels;
    private String mCreatedBy="";
    private String mVisitDate="";
    TextView beatTv, cusTv, activityTv;
    TextView myDayTv;
    ArrayList<String> locationUrlList = new ArrayList<String>();
    /**
     * Index into locationUrlList of the segment that redrawRoute downloads.
     */
    int executeCounter = 0;
    /**
     * Needs at least one member with numeric latitude and longitude. An empty list throws at
     * get(0) below, outside the try. With n members, n-1 segment URLs are built, one for each
     * consecutive pair.
     */
    public void redrawRoute(ArrayList<TeamMemberModel> membersLocationList) {


        // Clears all markers and polylines from the shared map before the route is drawn again.
        mMap.clear();

        for (int i = 0; i < (membersLocationList.size()) - 1; i++) {

            LatLng src = new LatLng(Double.parseDouble(membersLocationList.get(i).getLatitude()), Double.parseDouble(membersLocationList.get(i).getLongitude()));
            LatLng dest = new LatLng(Double.parseDouble(membersLocationList.get(i + 1).getLatitude()), Double.parseDouble(membersLocationList.get(i + 1).getLongitude()));

            // Getting URL to the Google Directions API
            String url = getDirectionsUrl(src, dest);
            // The list is a field and is not reset here, so URLs from earlier calls stay ahead of
            // these ones. executeCounter picks which entry is downloaded.
            locationUrlList.add(url);

        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(Double.parseDouble(membersLocationList.get(0).getLatitude()), Double.parseDouble(membersLocationList.get(0).getLongitude())));
        markerOptions.title(membersLocationList.get(0).getName());
        markerOptions.snippet(Helper.getDate(membersLocationList.get(0).getLastDate()) + " " + getTime(membersLocationList.get(0).getLastTime()));
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        Marker m = mMap.addMarker(markerOptions);
        // The "route," prefix tells route end markers apart from the "member,<name>,<id>" tags set
        // in locateMember.
        m.setTag("route," + membersLocationList.get(0).getName());
        m.showInfoWindow();

        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.position(new LatLng(Double.parseDouble(membersLocationList.get(membersLocationList.size() - 1).getLatitude()), Double.parseDouble(membersLocationList.get(membersLocationList.size() - 1).getLongitude())));
        markerOptions1.title(membersLocationList.get(membersLocationList.size() - 1).getName());
        markerOptions1.snippet(Helper.getDate(membersLocationList.get(membersLocationList.size() - 1).getLastDate()) + " " + getTime(membersLocationList.get(membersLocationList.size() - 1).getLastTime()));
        markerOptions1.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        Marker m1 = mMap.addMarker(markerOptions1);
        m1.setTag("route," + membersLocationList.get(membersLocationList.size() - 1).getName());
        m1.showInfoWindow();

        // Centres on the middle member, index size/2. With 5 members that is index 2.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(membersLocationList.get(membersLocationList.size() / 2).getLatitude()), Double.parseDouble(membersLocationList.get(membersLocationList.size() / 2).getLongitude())), 14);
        mMap.animateCamera(update);

        // Only one URL is fetched per call. With a single member no URL exists, and the
        // IndexOutOfBoundsException is dropped by the empty catch, so only the two markers show.
        try {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.execute(locationUrlList.get(executeCounter));
        } catch (Exception e) {

        }

    }

    /**
     * Adds another polyline without clearing the map, so repeated calls stack segments on the same
     * map.
     */
    public void redrawLine(ArrayList<LatLng> latLngList) {
        PolylineOptions options = new PolylineOptions().width(5).color(Color.BLUE).geodesic(true);
        for (int z = 0; z < latLngList.size(); z++) {
            LatLng point = latLngList.get(z);
            options.add(point);
        }
        mMap.addPolyline(options);
    }


    /**
     * An empty latitude or longitude shows a toast instead of a marker. Both values must parse as
     * doubles.
     */
    public void locateMember(TeamMemberModel teamMemberModel) {
        if (!teamMemberModel.getLatitude().isEmpty() && !teamMemberModel.getLongitude().isEmpty()) {
            LatLng latLng1 = new LatLng(Double.parseDouble(teamMemberModel.getLatitude()), Double.parseDouble(teamMemberModel.getLongitude()));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(Double.parseDouble(teamMemberModel.getLatitude()), Double.parseDouble(teamMemberModel.getLongitude())));
            markerOptions.title(teamMemberModel.getName());
            markerOptions.snippet(Helper.getDate(teamMemberModel.getLastDate()) + " " + getTime(teamMemberModel.getLastTime()));
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));
            Marker m = mMap.addMarker(markerOptions);
            m.setTag("member," + teamMemberModel.getName() + "," + teamMemberModel.getIUsrid());
            m.showInfoWindow();

            // Zoom 10 frames a single member more widely than the zoom 14 used for routes.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng1, 10);
            mMap.animateCamera(update);
        } else {
            Toast.makeText(getActivity(), "location not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads a compact time string by fixed positions, so pTime needs at least 7 characters, or 6
     * when the hour has one digit. Otherwise substring throws. For example "PT10H30M" gives
     * "10:30" and "PT9H5M" gives "09:05".
     */
    public String getTime(String pTime) {
        String hour = pTime.substring(2, 4);
        boolean charfound = false;
        for (int i = 0; i < hour.length(); i++) {
            // A letter at index 3 means the hour has one digit. It is zero-padded, and the minutes
            // then start one position earlier (4 instead of 5).
            if (Character.isLetter(hour.charAt(i))) {
                hour = "0" + pTime.substring(2, 3);
                charfound = true;
            }
        }
        String min = "";
        if (charfound) {
            min = pTime.substring(4, 6);
        } else {
            min = pTime.substring(5, 7);
        }

        String time = "";
        // Each pass overwrites time, so the last minute character decides the result. A letter
        // there means the minute had one digit and gets padded, as "5M" becomes "05".
        for (int i = 0; i < min.length(); i++) {
            if (Character.isLetter(min.charAt(i))) {
                String paddedMin;
                if (charfound) {
                    paddedMin = "0" + pTime.substring(4, 5);
                } else {
                    paddedMin = "0" + pTime.substring(5, 6);
                }
                time = hour + ":" + paddedMin;
            } else {
                time = hour + ":" + min;
            }
        }
        return time;
    }





    @Override
    public void onMarkerDragStart(Marker marker) {
        Toast.makeText(getActivity(), "marker long click", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the current camera centre into the static coordinate fields. mMap must already be
     * set.
     */
    public static void setCoordinate() {
        CameraPosition cameraPosition = DashbordFragment.mMap.getCameraPosition();
        LatLng latlng = cameraPosition.target;
        mLatitude = latlng.latitude;
        mLongitude = latlng.longitude;
    }

    /**
     * Downloads one URL off the UI thread. Any failure yields "", and ParserTask still runs on
     * that empty string.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ParserTask parserTask = new ParserTask();

            // Invokes the thread for parsing the downloaded data
            parserTask.execute(result);

        }
    }

    /**
     * time is in seconds, so it is scaled to milliseconds. For example 86400 gives one day after
     * the epoch.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time * 1000);
        // The formatter uses the default locale and time zone. The English locale only applies to
        // the Calendar.
        SimpleDateFormat sdf = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
        String date = sdf.format(cal.getTime());
        return date;
    }

    private void setDataInUi() {

        // Rebuilds every group from the whole mListBeatActivityPlan each time, so calling it again
        // gives the same groups for the same list.
        if (mListBeatActivityPlan != null) {
            expendListGroupLevels = new ArrayList<>();
            ArrayList<String> beatList = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListToday = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListCustomerList = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListCustListToday = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListActivityList = new ArrayList<>();
            HashMap<String, ArrayList<BeatActivityPlanModel>> map = new HashMap<>();
            HashMap<String, ArrayList<BeatActivityPlanModel>> todaymap = new HashMap<>();

            // First pass: collects distinct non-null beat codes in first-seen order and makes an
            // empty bucket for each. A beat counts for today only if its first entry's date is
            // today.
            for (int j = 0; j < mListBeatActivityPlan.size(); j++) {
                if (!beatList.contains(mListBeatActivityPlan.get(j).getBeat_code()) && mListBeatActivityPlan.get(j).getBeat_code() != null) {

                    beatList.add(mListBeatActivityPlan.get(j).getBeat_code());
                    map.put(mListBeatActivityPlan.get(j).getBeat_code(), new ArrayList<BeatActivityPlanModel>());
                    String sdate = mListBeatActivityPlan.get(j).getDate();
                    // Strips the "/Date(...)/" wrapper so only the millisecond number is left. For
                    // example "/Date(1500000000000)/" becomes "1500000000000".
                    sdate = sdate.replace("/Date(", "");
                    sdate = sdate.replace(")/", "");
                    if(DateTimeUtil.getDiffInTimeStampSameDay(DateTimeUtil.getCurrentTimeStamp(),sdate)) {
                        todaymap.put(mListBeatActivityPlan.get(j).getBeat_code(), new ArrayList<BeatActivityPlanModel>());
                    }
                }
            }
            // Each entry falls into one group only. A beat code takes priority, then an activity
            // code, then a customer code. Entries with none of these are not shown.
            for (BeatActivityPlanModel beatPlanModel : mListBeatActivityPlan) {
                if (beatPlanModel.getBeat_code()!=null && !beatPlanModel.getBeat_code().isEmpty()) {
                    for (int i1 = 0; i1 < beatList.size(); i1++) {
                        if (beatList.get(i1) != null) {
                            if (beatList.get(i1).equals(beatPlanModel.getBeat_code())) {
                                (map.get(beatPlanModel.getBeat_code())).add(beatPlanModel);
                            }
                        }

                    }
                }
                else if(beatPlanModel.getActivity_code()!=null && !beatPlanModel.getActivity_code().isEmpty() ) {
                   mBAPListActivityList.add(beatPlanModel);
                    String sdate = beatPlanModel.getDate();
                    sdate = sdate.replace("/Date(", "");
                    sdate = sdate.replace(")/", "");
                    if(DateTimeUtil.getDiffInTimeStampSameDay(DateTimeUtil.getCurrentTimeStamp(),sdate)) {
                        mBAPListToday.add(beatPlanModel);
                    }

                }
                else if(beatPlanModel.getCustomer_code()!=null && !beatPlanModel.getCustomer_code().isEmpty()){
                    mBAPListCustomerList.add(beatPlanModel);
                    String sdate = beatPlanModel.getDate();
                    sdate = sdate.replace("/Date(", "");
                    sdate = sdate.replace(")/", "");
                    if(DateTimeUtil.getDiffInTimeStampSameDay(DateTimeUtil.getCurrentTimeStamp(),sdate)) {
                        mBAPListCustListToday.add(beatPlanModel);
                    }

                }

            }

            // Beat groups follow HashMap iteration order, which is unspecified. The Activity and
            // Customer groups are always added after all beats.
            for (Map.Entry<String, ArrayList<BeatActivityPlanModel>> entry : map.entrySet()) {
                String key = entry.getKey();
                ArrayList<BeatActivityPlanModel> value = entry.getValue();

                BeatActivityExpendListGroupLevel expendListGroupLevel = new BeatActivityExpendListGroupLevel();
                expendListGroupLevel.setmGroupName(key);
                expendListGroupLevel.setmBeatActivityPlanList(value);
                expendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Beat);
                expendListGroupLevels.add(expendListGroupLevel);
            }


            if(!mBAPListActivityList.isEmpty()) {
                BeatActivityExpendListGroupLevel expendListGroupLevel = new BeatActivityExpendListGroupLevel();
                expendListGroupLevel.setmGroupName("Activity");
                expendListGroupLevel.setmBeatActivityPlanList(mBAPListActivityList);
                expendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Actvity);
                expendListGroupLevels.add(expendListGroupLevel);
            }

            if(!mBAPListCustomerList.isEmpty()) {
                BeatActivityExpendListGroupLevel expendListGroupLevel = new BeatActivityExpendListGroupLevel();
                expendListGroupLevel.setmGroupName("Customer");
                expendListGroupLevel.setmBeatActivityPlanList(mBAPListCustomerList);
                expendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Customer);
                expendListGroupLevels.add(expendListGroupLevel);
            }
            setMyDayAhead(todaymap.size(), mBAPListCustListToday.size(),mBAPListToday.size());
            // isDisable starts as " ", so the manage adapter is used unless the field has been set
            // to null.
            if (isDisable != null) {
                ManagesBeatActivityPlanAdapter beatActivityPlanAdapter = new ManagesBeatActivityPlanAdapter(expendListGroupLevels, mEverestBaseActivity, mEverestAppApplication);
                mExpandableListView.setAdapter(beatActivityPlanAdapter);
                beatActivityPlanAdapter.notifyDataSetChanged();
            } else {

                editBeatActivityPlanAdapter = new EditBeatActivityPlanAdapter(expendListGroupLevels, mEverestBaseActivity);
                mExpandableListView.setAdapter(editBeatActivityPlanAdapter);
                editBeatActivityPlanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for today's plan only: start and end date are the same midnight.
     */
    private void getManageBeatPlanActivity() {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Helper.getCurrentDate must match "dd/MM/yyyy". If parsing fails, date stays null and
            // the next line throws.
            date = dateFormat.parse(Helper.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Wraps the millisecond value in the "/Date(ms)/" form that getDateForSendToServer takes.
        String millisecond = "/Date(" + date.getTime() + ")/";
        String startDate = DateTimeUtil.getDateForSendToServer(millisecond);
        String endDate = DateTimeUtil.getDateForSendToServer(millisecond);
        String manageBeatPlanUrl = IWebServices.getManageBeatPlanActivityUrl1(startDate, endDate,  loginModel.getUserId());
        // getString throws IllegalStateException when the fragment is not attached. The catch lets
        // the request still be sent.
        try {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        GsonObjectRequest gsonObjectRequest = new GsonObjectRequest<ManageBeatMainModel>(manageBeatPlanUrl, null, ManageBeatMainModel.class, new EverestErrorListener(DashbordFragment.this, 30)) {

            @Override
            protected void deliverResponse(ManageBeatMainModel response) {

                if (response instanceof ManageBeatMainModel) {
                    manageBeatModels = ((ManageBeatMainModel) (response)).getD().getResults();
                    if (manageBeatModels != null && manageBeatModels.size() > 0) {

                        for (ManageBeatModel manageBeatModel : manageBeatModels) {

                            BeatActivityPlanModel model = new BeatActivityPlanModel();
                            if (!StringUtils.isNullOrEmpty(manageBeatModel.getBeatName())) {
                                model.setBeat_code(manageBeatModel.getBeatName());
                                model.setBeat_name(manageBeatModel.getBeatName());
                                model.setBeat_customer_code(manageBeatModel.getCustomer());
                                model.setBeat_customer_name(manageBeatModel.getCustomer());
                            } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAcitivity()) && !manageBeatModel.getAcitivity().equals("0")) {
                                model.setActivity_status(true);
                                model.setActivity_name(manageBeatModel.getAcitivity());
                                model.setActivity_code(manageBeatModel.getAcitivity());
                            } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAdhCust())) {
                                model.setCustomer_status(true);
                                model.setCustomer_code(manageBeatModel.getAdhCust());
                                model.setCustomer_name(manageBeatModel.getAdhCust());
                            }
                            mCreatedBy = manageBeatModel.getCreatedBy();
                            mVisitDate = manageBeatModel.getVisitDate();
                            model.setDate(manageBeatModel.getVisitDate());
                            model.setCal_id(manageBeatModel.getCalId());
                            model.setmCommonId(manageBeatModel.getBeatVNum());
                            model.setId(manageBeatModel.getBpid());
                            mListBeatActivityPlan.add(model);
                            // setDataInUi runs once per result, rebuilding the list each time.
                            setDataInUi();

                        }

                    }else{
                        mEverestBaseActivity.removeProgressDialog();
                    }


                }

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Unlike getManagebeatPlan, the name and password are not trimmed here.
                String encodedCredentials = Base64.encodeToString((loginModel.getAuthName() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.DEFAULT);
                String authHeader = "Basic " + encodedCredentials;
                Map<String, String> headersMap = new HashMap<>();
                headersMap.put("Authorization", authHeader);
                return headersMap;
            }

        };
        RequestManager.addRequest(gsonObjectRequest);


    }


    public void getManagebeatPlan() {


        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = dateFormat.parse(Helper.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String millisecond = "/Date(" + date.getTime() + ")/";
        String startDate = DateTimeUtil.getDateForSendToServer(millisecond);
        String endDate = DateTimeUtil.getDateForSendToServer(millisecond);

        String manageBeatPlanUrl = IWebServices.getManageBeatPlanActivityUrl1(startDate, endDate, loginModel.getUserId());
        Log.d("API"," manageBeatPlan ="+ manageBeatPlanUrl);

        // Name and password are trimmed before Base64 encoding for the Basic Authorization header.
        String encodedCredentials = Base64.encodeToString((loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.DEFAULT);
        String authHeader = "Basic " + encodedCredentials;
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Authorization", authHeader);
        headersMap.put("Accept", "application/json");

        Response.Listener responseListener = new Response.Listener<ManageBeatMainModel>() {
            @Override
            public void onResponse(ManageBeatMainModel response) {

                // Empty results show "No Plan for today" and hide all three counters instead of
                // building the list.
                if (response.getD().getResults().size() > 0) {
                    myDayTv.setText("");
                    if (response instanceof ManageBeatMainModel) {
                        manageBeatModels = ((ManageBeatMainModel) (response)).getD().getResults();
                        if (manageBeatModels != null && manageBeatModels.size() > 0) {

                            for (ManageBeatModel manageBeatModel : manageBeatModels) {

                                BeatActivityPlanModel model = new BeatActivityPlanModel();
                                if (!StringUtils.isNullOrEmpty(manageBeatModel.getBeatName())) {
                                    // A visit status of "D", in any case, marks the beat customer
                                    // status.
                                    if (!StringUtils.isNullOrEmpty(manageBeatModel.getVstatus()) && manageBeatModel.getVstatus().equalsIgnoreCase("D")) {
                                        model.setBeat_customer_status(true);
                                    }
                                    model.setBeat_code(manageBeatModel.getBeatName());
                                    model.setBeat_name(manageBeatModel.getBeatName());
                                    model.setBeat_customer_code(manageBeatModel.getCustomer());
                                    model.setBeat_customer_name(manageBeatModel.getCustomer());

                                } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAcitivity()) && !manageBeatModel.getAcitivity().equals("0")) {
                                    model.setActivity_status(true);
                                    model.setActivity_name(manageBeatModel.getAcitivity());
                                    model.setActivity_code(manageBeatModel.getAcitivity());

                                } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAdhCust())) {
                                    model.setCustomer_status(true);
                                    model.setCustomer_code(manageBeatModel.getAdhCust());
                                    model.setCustomer_name(manageBeatModel.getAdhCust());

                                }

                                mCreatedBy = manageBeatModel.getCreatedBy();
                                mVisitDate = manageBeatModel.getVisitDate();
                                model.setDate(manageBeatModel.getVisitDate());

                                // The CDate value replaces the visit date set just above. The
                                // today checks in setDataInUi therefore use CDate.
                                model.setDate(manageBeatModel.getCDate());
                                model.setCal_id(manageBeatModel.getCalId());
                                model.setmCommonId(manageBeatModel.getBeatVNum());
                                model.setId(manageBeatModel.getBpid());

                                // Entries are added to the existing list, which is not cleared, so
                                // each response adds to what earlier calls loaded.
                                mListBeatActivityPlan.add(model);


                            }
                            // The list is built once, after all results are added.
                            setDataInUi();

                        }


                    }
                }else{

                    if (!myDayTv.isShown()) {
                        myDayTv.setVisibility(View.VISIBLE);
                    }
                    myDayTv.setText("No Plan for today");
                    beatTv.setVisibility(View.GONE);
                    cusTv.setVisibility(View.GONE);
                    activityTv.setVisibility(View.GONE);
                }

            }
        };


        // Errors are only logged, so the UI keeps its previous state.
        Response.ErrorListener errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "in response error : " + error.getMessage());

            }
        };
        GsonRequest<ManageBeatMainModel> beatActivityExpendListGroupLevelRequest = new GsonRequest<>(manageBeatPlanUrl, ManageBeatMainModel.class, headersMap, responseListener, errorResponseListener);
        RequestManager.addRequest((beatActivityExpendListGroupLevelRequest));

    }

    /**
     * Counters are only ever shown here, never hidden. A zero count leaves that view as it was.
     * The number picks singular or plural text.
     */
    public void setMyDayAhead(int beats,int custs,int activities){
        // Any successful plan data hides the "no plan" message.
        myDayTv.setVisibility(View.GONE);
        if (beats > 0) {

            beatTv.setVisibility(View.VISIBLE);
            if(beats>1){
                beatTv.setText( beats+" Beats to attend ");
            }
            else {
                beatTv.setText( beats+" Beat to attend ");
            }

        }
        if(custs>0){
            cusTv.setVisibility(View.VISIBLE);
            if(custs>1) {
                cusTv.setText( custs + " Customers to visit ");
            }else{
                cusTv.setText( custs + " Customer to visit ");
            }
        }
        if(activities>0){
            activityTv.setVisibility(View.VISIBLE);
            if(activities>1) {
                activityTv.setText( activities + "  Planned Activities for the day ");
            }else{
                activityTv.setText( activities + "  Planned Activity for the day ");
            }
        }
    }

    /**
     * Needs an attached activity. Reports only the fine location permission.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

}
