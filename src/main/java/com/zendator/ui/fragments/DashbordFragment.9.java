package com.zendator.ui.fragments;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.interfaces.BeatListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.kpi.KPIModel;
import com.zendator.models.location.CustomerLocationModel;
import com.zendator.models.location.CustomerResponse;
import com.zendator.models.location.TeamResponse;
import com.zendator.models.response.kpiresponse.KPIResponse;
import com.zendator.network.GsonRequest;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.TeamMemberActivity;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelvarel.volley.ext.RequestManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DashbordFragment extends EverestBaseFragment implements GoogleMap.OnMarkerDragListener, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemSelectedListener, OnMapReadyCallback,
        RadioGroup.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ExpandableListView.OnGroupClickListener,  LocationListener, GoogleMap.OnMarkerClickListener,GpsStatus.Listener,BeatListener {

    private LoginModel loginModel;
    private ProgressDialog progressDialog;
    private EverestBaseActivity mEverestBaseActivity;
    ArrayList<CustomerLocationModel> cusLocList;


    /**
     * Set to 0 only when list 0 is strictly longer than list 1, otherwise 1.
     */
    int largeIndex = 0;

    private String Flag = "T";
    private String soffc = "";
    private String prd = "X";

    private String monthTo = "";
    private String monthFrom = "";

    private String matGrp = "";
    private String loc = "";
    private String fsYear = "";
    private String division = "";
    private String divisionNew = "20";
    private String State = "";
    private String usrid = "";
    private String zone = "";

    String tempYear = "";
    String tempMonthFrom = "";
    String tempMonthTo = "";


    String tempYearBoard = "";
    String tempMonthFromBoard = "";
    String tempMonthToBoard = "";


    int kpiCallCount = 0;
    int kpimonthcount = 0;

    int kpiCallCountBoard = 0;
    int kpimonthcountBoard = 0;


    /**
     * getKPI fills this in request order: index 0 is the selected period, 1 the month before, 2
     * the same months a year earlier. It is replaced rather than cleared before each chain.
     */
    private ArrayList<ArrayList<KPIModel>> listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
    /**
     * Same layout as listOfListglobal, filled by getBoardsSalesKPI.
     */
    private ArrayList<ArrayList<KPIModel>> listOfListglobalBoards = new ArrayList<ArrayList<KPIModel>>();
    ExpandableLinearLayout kpi_allIndia_container_new;


    /**
     * Static, so every instance of this fragment shares it. plotCustomers needs it to be non-null.
     */
    public static GoogleMap mMap;


    /**
     * Every branch resets the month counter, copies the selected period into the temp fields and
     * replaces listOfListglobal before calling getKPI. The response chain reads and changes those
     * fields. Only the event differs: 8 for category "loc" and 10 otherwise.
     */
    public void setKPIByUser(String strUser, String category) {


        // This is a separate if, not an else-if. A Management user also reaches the else branch
        // below, which resets the same state and starts a second chain: event 8 for category
        // "loc", otherwise 10.
        if (strUser.equalsIgnoreCase("Management")) {


            kpiCallCount = 0;
            kpimonthcount = 0;
            tempMonthFrom = monthFrom;
            tempMonthTo = monthTo;
            tempYear = fsYear;
            listOfListglobal = new ArrayList<ArrayList<KPIModel>>();


            getKPI("", 10);

        }

        if (strUser.equalsIgnoreCase("BU Head") || strUser.equalsIgnoreCase("Sales Head")) {


            if (category.equalsIgnoreCase("loc")) {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 8);


            } else {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 10);


            }


        } else {

            if (category.equalsIgnoreCase("loc")) {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 8);


            } else {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 10);


            }


        }


    }


    /**
     * resetParam(10) clears zone, State and soffc before the board chain. The counters and temp
     * fields are reset again inside setBoardKPIByUser.
     */
    public void setBoardKPIByDefault() {

        kpi_allIndia_container_new.setVisibility(View.VISIBLE);

        refreshBoardKpiContainer(10);

        matGrp = "";
        resetParam(10);

        kpiCallCountBoard = 0;
        tempYearBoard = fsYear;
        kpimonthcountBoard = 0;
        tempMonthFromBoard = monthFrom;
        tempMonthToBoard = monthTo;
        listOfListglobalBoards = new ArrayList<ArrayList<KPIModel>>();
        setBoardKPIByUser();


    }

    public void setBoardKPIByUser() {


        kpiCallCountBoard = 0;
        kpimonthcountBoard = 0;
        tempMonthFromBoard = monthFrom;
        tempMonthToBoard = monthTo;
        tempYearBoard = fsYear;
        matGrp = "";
        listOfListglobalBoards = new ArrayList<ArrayList<KPIModel>>();
        getBoardsSalesKPI("", 10);
    }


    // Chains three requests: the selected period, the month before it, and the same period a year earlier.
    public void getKPI(final String mgr, final int EVENT) {
        // If the year, month from or month to is empty, no request is sent and no progress dialog
        // is shown, so the chain ends without any message.
        if (!tempYear.equals("") && !tempMonthFrom.equals("") && !tempMonthTo.equals("")) {
            mEverestBaseActivity.showProgressDialog("Loading..");


            String requestUrl = IWebServices.getKPIUrl(division, tempYear, loc, matGrp, tempMonthFrom, tempMonthTo, prd, soffc, State, usrid, zone, Flag);
            Log.d("KKP", "test kpi url " + requestUrl);

            // The credentials here are getUserId and getAuthPassword, untrimmed. getNearByCust and
            // getMyTeam use trimmed getAuthName instead.
            String basicAuth = "Basic " + Base64.encodeToString((loginModel.getUserId() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.DEFAULT);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", basicAuth);
            headers.put("Accept", "application/json");

            GsonRequest<KPIResponse> request =
                    new GsonRequest<KPIResponse>(requestUrl, KPIResponse.class, headers, new Response.Listener() {
                        @Override
                        public void onResponse(Object res) {
                            KPIResponse response = (KPIResponse) res;
                            if (kpimonthcount < 1) {
                                listOfListglobal.add(response.getD().getResults());
                                // The first response is the selected period. Before the second
                                // request the year drops by one when either month is 1, and each
                                // month steps back with 1 wrapping to 12; for example 4–6 of 2023
                                // becomes 3–5 of 2023, and 1–3 of 2023 becomes 12–2 of 2022.
                                int month = Integer.parseInt(tempMonthFrom);
                                if ((month == 1) || (Integer.parseInt(tempMonthTo) == 1)) {
                                    int prevyear = Integer.parseInt(tempYear);
                                    int tempPrevyear = prevyear - 1;
                                    tempYear = "" + tempPrevyear;
                                }
                                int _tempMonth = Integer.parseInt(tempMonthFrom);
                                if (_tempMonth == 1) {
                                    tempMonthFrom = "" + 12;
                                } else {
                                    tempMonthFrom = "" + (_tempMonth - 1);
                                }
                                int _tempMonthTo = Integer.parseInt(tempMonthTo);
                                if (_tempMonthTo == 1) {
                                    tempMonthTo = "" + 12;
                                } else {
                                    tempMonthTo = "" + (_tempMonthTo - 1);
                                }
                                kpimonthcount++;
                                getKPI(mgr, EVENT);
                            } else {
                                // From the second response on, the months go back to the user's
                                // selection, but tempYear keeps any drop made above, so the
                                // decrement below counts from that value.
                                tempMonthFrom = monthFrom;
                                tempMonthTo = monthTo;

                                if (kpimonthcount < 2) {

                                    listOfListglobal.add(response.getD().getResults());

                                    // The third request uses the selected months one year before
                                    // the current tempYear; with 4–6 of 2023 selected that is 4–6
                                    // of 2022.
                                    int prevyear = Integer.parseInt(tempYear);
                                    int tempPrevyear = prevyear - 1;
                                    tempYear = "" + tempPrevyear;
                                    kpimonthcount++;
                                    getKPI(mgr, EVENT);
                                } else {
                                    listOfListglobal.add(response.getD().getResults());
                                    // Ties go to index 1. largeIndex is shared with the board
                                    // chain, so whichever chain finishes last sets it.
                                    if (listOfListglobal.get(0).size() > listOfListglobal.get(1).size()) {
                                        largeIndex = 0;
                                    } else {
                                        largeIndex = 1;
                                    }

                                    setKPIUI(mgr, EVENT, listOfListglobal);
                                    mEverestBaseActivity.removeProgressDialog();

                                }

                                kpiCallCount++;
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // A failed request still renders when two or three lists are stored.
                            // With two, an empty list is added so index 2 exists, and largeIndex
                            // keeps its earlier value. With zero or one stored, nothing is drawn
                            // and only the dialog is removed.
                            if (listOfListglobal.size() == 3) {

                                if (listOfListglobal.get(0).size() > listOfListglobal.get(1).size()) {
                                    largeIndex = 0;
                                } else {
                                    largeIndex = 1;
                                }

                                setKPIUI(mgr, EVENT, listOfListglobal);
                            } else if (listOfListglobal.size() == 2) {
                                ArrayList<KPIModel> empty = new ArrayList<KPIModel>();
                                listOfListglobal.add(empty);
                                setKPIUI(mgr, EVENT, listOfListglobal);
                            }

                            mEverestBaseActivity.removeProgressDialog();
                        }
                    });
            RequestManager.addRequest(request);
        }
    }


    /**
     * Runs the same three-step chain as getKPI, but on its own temp fields and counters. The URL
     * takes a leading fixed "10", divisionNew for division, an empty loc, "X" for prd and no Flag.
     * Callers clear matGrp before it starts.
     */
    public void getBoardsSalesKPI(final String mgr, final int EVENT) {

        if (!tempYearBoard.equals("") && !tempMonthFromBoard.equals("") && !tempMonthToBoard.equals("")) {
            mEverestBaseActivity.showProgressDialog("Loading..");


            String requestUrl = IWebServices.getBoardSaleKPIUrl("10", divisionNew, tempYearBoard, "", matGrp, tempMonthFromBoard, tempMonthToBoard, "X", soffc, State, usrid, zone);
            Log.d("DEVTAG", "test Board kpi url " + requestUrl);

            String basicAuth = "Basic " + Base64.encodeToString((loginModel.getUserId() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.DEFAULT);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", basicAuth);
            headers.put("Accept", "application/json");

            GsonRequest<KPIResponse> request =
                    new GsonRequest<KPIResponse>(requestUrl, KPIResponse.class, headers, new Response.Listener() {
                        @Override
                        public void onResponse(Object res) {
                            KPIResponse response = (KPIResponse) res;
                            if (kpimonthcountBoard < 1) {
                                listOfListglobalBoards.add(response.getD().getResults());

                                int month = Integer.parseInt(tempMonthFromBoard);
                                if ((month == 1) || (Integer.parseInt(tempMonthToBoard) == 1)) {
                                    int prevyear = Integer.parseInt(tempYearBoard);
                                    int tempPrevyear = prevyear - 1;
                                    tempYearBoard = "" + tempPrevyear;

                                }

                                int _tempMonth = Integer.parseInt(tempMonthFromBoard);
                                if (_tempMonth == 1) {
                                    tempMonthFromBoard = "" + 12;
                                } else {
                                    tempMonthFromBoard = "" + (_tempMonth - 1);
                                }
                                int _tempMonthTo = Integer.parseInt(tempMonthToBoard);
                                if (_tempMonthTo == 1) {
                                    tempMonthToBoard = "" + 12;
                                } else {
                                    tempMonthToBoard = "" + (_tempMonthTo - 1);
                                }
                                kpimonthcountBoard++;
                                getBoardsSalesKPI(mgr, EVENT);
                            } else {
                                tempMonthFromBoard = monthFrom;
                                tempMonthToBoard = monthTo;

                                if (kpimonthcountBoard < 2) {

                                    listOfListglobalBoards.add(response.getD().getResults());

                                    int prevyear = Integer.parseInt(tempYearBoard);
                                    int tempPrevyear = prevyear - 1;
                                    tempYearBoard = "" + tempPrevyear;
                                    kpimonthcountBoard++;
                                    getBoardsSalesKPI(mgr, EVENT);
                                } else {
                                    listOfListglobalBoards.add(response.getD().getResults());
                                    if (listOfListglobalBoards.get(0).size() > listOfListglobalBoards.get(1).size()) {
                                        largeIndex = 0;
                                    } else {
                                        largeIndex = 1;
                                    }

                                    setBordSaleKPIUI(mgr, EVENT, listOfListglobalBoards);
                                    mEverestBaseActivity.removeProgressDialog();

                                }

                                kpiCallCountBoard++;
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (listOfListglobalBoards.size() == 3) {

                                if (listOfListglobalBoards.get(0).size() > listOfListglobalBoards.get(1).size()) {
                                    largeIndex = 0;
                                } else {
                                    largeIndex = 1;
                                }

                                setBordSaleKPIUI(mgr, EVENT, listOfListglobalBoards);
                            } else if (listOfListglobalBoards.size() == 2) {
                                ArrayList<KPIModel> empty = new ArrayList<KPIModel>();
                                listOfListglobalBoards.add(empty);
                                setBordSaleKPIUI(mgr, EVENT, listOfListglobalBoards);
                            }

                            mEverestBaseActivity.removeProgressDialog();
                        }
                    });
            RequestManager.addRequest(request);

        }
    }


    /**
     * EVENT values not listed here draw nothing. Only event 8 catches exceptions; for the others
     * an exception propagates out of the Volley listener.
     */
    private void setKPIUI(String mgr, int EVENT, ArrayList<ArrayList<KPIModel>> data) {


        if (EVENT == 10) {
            addAllindia("", getSortedList(data));
        }
        if (EVENT == 8) {

            try {
                addZone(mgr, getSortedListZone(data));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (EVENT == 1) {
            addZone(mgr, getSortedList(data));
        }
        if (EVENT == 2) {
            addTerritory(mgr, getSortedListTerritory(data, 0));
        }
        if (EVENT == 5) {
            addTerritory(mgr, getSortedListTerritory(data, 0));
        }
        if (EVENT == 7) {
            addSo(mgr, getSortedListSo(data, 0));
        }
        if (EVENT == 6) {
            addEmg(mgr, getSortedList(data));
        }
    }

    /**
     * Unlike setKPIUI, events 2, 5 and 7 pass 1 to their sort helper, and event 2 sorts by state.
     * No exception is caught here.
     */
    private void setBordSaleKPIUI(String mgr, int EVENT, ArrayList<ArrayList<KPIModel>> data) {


        if (EVENT == 10) {
            addAllindiaBoards("", getSortedList(data));
        }
        if (EVENT == 8) {
            addZoneBoards(mgr, getSortedListZone(data));
        }
        if (EVENT == 1) {
            addZoneBoards(mgr, getSortedList(data));
        }
        if (EVENT == 2) {
            addTerritoryBoards(mgr, getSortedState(data, 1));
        }
        if (EVENT == 5) {
            addTerritoryBoards(mgr, getSortedListTerritory(data, 1));
        }
        if (EVENT == 7) {
            addSoBoard(mgr, getSortedListSalesOfficeBoards(data, 1));
        }
        if (EVENT == 6) {
            addEmgBoards(mgr, getSortedList(data));
        }
    }

    /**
     * Clears from the chosen level down. 10 clears zone, State and soffc; 1 clears State and
     * soffc; 2 clears soffc; any other value changes nothing.
     */
    public void resetParam(int EVENT) {

        if (EVENT == 10) {
            zone = "";
            State = "";
            soffc = "";
        }
        if (EVENT == 1) {
            State = "";
            soffc = "";
        }
        if (EVENT == 2) {
            soffc = "";
        }
    }

    /**
     * Rounds to two decimals with Math.round, without padding. "3.14159" gives "3.14", "2.5" stays
     * "2.5" and "5" gives "5.0". A null or non-numeric string throws.
     */
    public String roundOff(String num) {
        double number = Double.valueOf(num);
        double tempValue = Math.round(number * 100);
        double finalResult = tempValue / 100;
        return String.valueOf(finalResult);
    }

    @Override
    public void onBeatSuccess() {
        replaceFragment(new BeatActivityPlanFragment(), null, false, false);
    }

    public void getNearByCust(String lat, String lng) {

        progressDialog = ProgressDialog.show(getActivity(), "", "loading..", true);
        String requestUrl = IWebServices.getNearByCustURL(lat,lng);
        String basicAuth = "Basic " + Base64.encodeToString((loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.DEFAULT);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", basicAuth);
        headers.put("Accept", "application/json");



        GsonRequest<CustomerResponse> request =
                new GsonRequest<CustomerResponse>(requestUrl, CustomerResponse.class, headers, new Response.Listener() {
                    @Override
                    public void onResponse(Object res) {


                        CustomerResponse response = (CustomerResponse) res;

                        // An empty result list shows a toast. A network error only dismisses the
                        // dialog and shows no message.
                        if (response.getD().getResults().size()>0){
                            cusLocList = response.getD().getResults();

                            // The dialog is dismissed before plotting. A parse failure in
                            // plotCustomers, caught below, therefore leaves the dialog closed and
                            // keeps any markers already added.
                            progressDialog.dismiss();
                            try {
                                plotCustomers(cusLocList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Customer Not found NearBy your Location", Toast.LENGTH_SHORT).show();
                        }




                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();



                    }
                });
        RequestManager.addRequest(request);



    }

    public void getMyTeam(String id) {

        progressDialog = ProgressDialog.show(getActivity(), "", "loading..", true);
        String requestUrl =IWebServices.getMyteamURL(id);
        String basicAuth = "Basic " + Base64.encodeToString((loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.DEFAULT);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", basicAuth);
        headers.put("Accept", "application/json");

        GsonRequest<TeamResponse> request =
                new GsonRequest<TeamResponse>(requestUrl, TeamResponse.class, headers, new Response.Listener() {
                    @Override
                    public void onResponse(Object res) {


                        TeamResponse response = (TeamResponse) res;

                        if (response.getD().getResults().size()>0){

                            Intent i = new Intent(getActivity(), TeamMemberActivity.class);
                            i.putExtra("teamlist",response.getD().getResults());
                           // This starts from the host activity, so request code 22 comes back to
                           // the activity's onActivityResult, not this fragment's. With an empty
                           // team nothing opens and no message shows.
                           getActivity().startActivityForResult(i, 22);


                        }
                        progressDialog.dismiss();



                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();



                    }
                });
        RequestManager.addRequest(request);



    }

    private void plotCustomers(ArrayList<CustomerLocationModel> itemList) throws Exception {

        // Removes every marker on the map, including ones this method did not add, before drawing.
        mMap.clear();

        ArrayList<LatLng> geopoints = new ArrayList<>();


        for (CustomerLocationModel item : itemList) {
            // A latitude or longitude that does not parse throws and ends the loop; markers placed
            // before it stay.
            geopoints.add(new LatLng(Double.parseDouble(item.getLatitude()), Double
                    .parseDouble(item.getLongitude())));

            // Hue 0 is the default red; only customers whose getKtokd is "CDOM" turn blue. A null
            // getKtokd throws and stops the loop.
            float markerColor = 0;
            if (item.getKtokd().equalsIgnoreCase("CDOM")) {
                markerColor = BitmapDescriptorFactory.HUE_BLUE;

            }

            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(
                            new LatLng(Double.parseDouble(item
                                    .getLatitude()), Double
                                    .parseDouble(item
                                            .getLongitude())))
                    .title(item.getName1()).snippet(item.getStras())
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(markerColor)));

            // The tag carries getKunnr so a marker click can identify the customer.
            marker.setTag(item.getKunnr());
            LatLng latLng = new LatLng(Double.parseDouble(item
                    .getLatitude()), Double
                    .parseDouble(item
                            .getLongitude()));
            // The camera moves for each customer, so it ends on the last one in the list at zoom
            // 10.
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(
                            latLng, 10));


        }


    }

}
