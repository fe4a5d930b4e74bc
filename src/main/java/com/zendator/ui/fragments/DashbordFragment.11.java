package com.zendator.ui.fragments;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.kpi.KPIModel;
import com.zendator.utils.DirectionsJSONParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Suppresses lint's location-permission check for the LocationManager calls in this class.
 */
@SuppressWarnings("MissingPermission")
public class DashbordFragment extends EverestBaseFragment implements GoogleMap.OnMarkerDragListener,
        View.OnClickListener,
        View.OnTouchListener,
        AdapterView.OnItemSelectedListener,
        OnMapReadyCallback,
        RadioGroup.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ExpandableListView.OnGroupClickListener,
        LocationListener,
        GoogleMap.OnMarkerClickListener,
        GpsStatus.Listener ,
        BeatListener{
    /**
     * Static, so this map is shared across all fragment instances. ParserTask draws on whatever
     * map is stored here when it finishes.
     */
    public static GoogleMap mMap;
    private String TAG = "DashBoardFragment";
    /**
     * Both selectors start at "location", which picks the location-based key in the sorting
     * methods when offTab is 0.
     */
    String AreaRgValue = "location";

    String SoRgValue = "location";

    LocationManager lm = null;
    /**
     * Holds the Directions URLs that DownloadTask and ParserTask work through in order, indexed by
     * executeCounter.
     */
    ArrayList<String> locationUrlList = new ArrayList<>();
    int executeCounter = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    // The anonymous listener only shows toasts when GPS starts or stops. A new one
                    // is added each time this grant arrives.
                    lm.addGpsStatusListener(new GpsStatus.Listener() {
                        @Override
                        public void onGpsStatusChanged(int event) {
                            switch (event) {
                                case GpsStatus.GPS_EVENT_STARTED:
                                    Toast.makeText(getActivity(), "GPS enabled", Toast.LENGTH_SHORT).show();
                                    break;

                                case GpsStatus.GPS_EVENT_STOPPED:
                                    Toast.makeText(getActivity(), "GPS disabled", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "Permission denied to read your phone state", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Builds a Directions request for driving. For example, origin (12.9, 77.6) becomes
     * "origin=12.9,77.6". Coordinates use Java's default double formatting, with no fixed
     * precision.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Sensor flag
        String sensor = "sensor=false";
        // Mode
        String mode = "mode=driving";
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        return url;
    }

    /**
     * Returns the whole response body, or "" when connecting or reading fails. Lines are joined
     * without separators, which is harmless for JSON.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) url.openConnection();
            // Connecting to url
            urlConnection.connect();
            // Reading data from url
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    private class DownloadTask extends AsyncTask<String, Void, String> {
        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {
            // For storing data from web service
            String data = "";
            // Any failure, including the IOException that downloadUrl can throw from close in
            // finally, leaves data as "" for the parser.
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
            parserTask.execute(result);
        }
    }

    // Parses the directions JSON and draws the route
    private class ParserTask extends
            AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(
                String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                // An empty string from a failed download makes the JSONObject constructor throw.
                // routes stays null and onPostExecute draws nothing.
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();

            // Each pass replaces lineOptions, so only the last route in the result is drawn. The
            // routes != null test lets a failed parse fall through to the counter step.
            for (int i = 0; routes != null && i < routes.size(); i++) {
                points = new ArrayList<LatLng>();
                lineOptions = new PolylineOptions();

                List<HashMap<String, String>> path = routes.get(i);

                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // Every point map must carry parseable "lat" and "lng" strings. A missing key
                    // or a non-number throws here and ends this callback before the counter step.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }
                lineOptions.addAll(points);
                lineOptions.width(12);
                lineOptions.color(Color.BLUE);
                lineOptions.geodesic(true);
            }
            // Drawing polyline in the Google Map
            try {
                // If every route fails to parse, or none come back, lineOptions is still null
                // here. The catch swallows the resulting error, or a null mMap, so the counter
                // below still advances and the chain does not stall.
                mMap.addPolyline(lineOptions);
            } catch (Exception ex) {

            }
            // Route downloads run one at a time: each parse starts the download for the next URL
            // in locationUrlList, so executeCounter is the index of the URL just handled, and the
            // chain stops once it reaches the list size.
            executeCounter = executeCounter + 1;
            if (executeCounter < locationUrlList.size())
                new DownloadTask().execute(locationUrlList.get(executeCounter));

        }
    }


    /**
     * Rounds half up to two decimals through Math.round. For example, 12.3456 becomes 1234.56,
     * then 1235, then 12.35, returned as "12.35". String.valueOf drops trailing zeros, so 12.5
     * comes back as "12.5".
     */
    public static String round(double value, int places) {
        double tempval = Math.round(Double.valueOf(value) * 100);
        tempval = tempval / 100;
        return String.valueOf(tempval);
    }


    /**
     * Lines up rows of input.get(1) and input.get(2) with input.get(0) by material group, so index
     * m in every output list refers to the same group. For example, groups [A, B] against [B, C]
     * give [the B row, a default KPIModel]. Input must hold at least three lists; otherwise get
     * throws before the try.
     */
    public ArrayList<ArrayList<KPIModel>> getSortedList(ArrayList<ArrayList<KPIModel>> input) {
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        // A null material group in list1 throws inside the loop. The catch then returns shorter,
        // partly filled lists whose positions no longer cover all of list1.
        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                        flag = true;
                        // listSec has exactly m entries at this point, so add(m, ...) appends. The
                        // first match wins, and later rows with the same group are ignored.
                        listSec.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                // A blank KPIModel keeps the positions aligned when a group has no counterpart.
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                        flag = true;
                        listThird.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {

        }

        // list1 is returned as the same object that came in, not a new list.
        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    /**
     * Same alignment as getSortedList, keyed on getZzone instead of material group.
     */
    public ArrayList<ArrayList<KPIModel>> getSortedListZone(ArrayList<ArrayList<KPIModel>> input) {
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (kpiModel1.getZzone().equals(kpiModel2.getZzone())) {
                        flag = true;
                        listSec.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (kpiModel1.getZzone().equals(kpiModel2.getZzone())) {
                        flag = true;
                        listThird.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {

        }

        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    /**
     * Pairing key is area when AreaRgValue is "location" and offTab is 0, and material group
     * otherwise. Both values stay fixed for the whole call, so every row uses the same key.
     */
    public ArrayList<ArrayList<KPIModel>> getSortedListTerritory(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    // AreaRgValue starts as "location", so on tab 0 this is the area branch unless
                    // the field has been changed.
                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    /**
     * Same layout as getSortedListTerritory. When AreaRgValue is "location" and offTab is 0, rows
     * are paired by area.
     */
    public ArrayList<ArrayList<KPIModel>> getSortedState(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getArea())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getArea())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    /**
     * Pairing key is getVkbur when SoRgValue is "location" and offTab is 0, and material group
     * otherwise.
     */
    public ArrayList<ArrayList<KPIModel>> getSortedListSo(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    /**
     * Same layout as getSortedListSo. When SoRgValue is "location" and offTab is 0, rows are
     * paired by getVkbur.
     */
    public ArrayList<ArrayList<KPIModel>> getSortedListSalesOfficeBoards(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets ExpandableListView expand and collapse the group as usual.
        return false;
    }

    @Override
    public void onMarkerDrag(Marker arg0) {

    }

    @Override
    public void onMarkerDragEnd(Marker arg0) {

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    @Override
    public void onConnectionSuspended(int arg0) {

    }

}
