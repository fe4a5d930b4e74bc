package com.zendator.ui.fragments;

import android.location.GpsStatus;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zendator.R;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.kpi.KPIModel;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;


public class DashbordFragment extends EverestBaseFragment implements GoogleMap.OnMarkerDragListener,
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener, OnMapReadyCallback,
        RadioGroup.OnCheckedChangeListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,  ExpandableListView.OnGroupClickListener,
        LocationListener, GoogleMap.OnMarkerClickListener, GpsStatus.Listener,BeatListener {



    RadioGroup Zone_RG,Area_RG,So_RG;
    RadioButton zone_location_rb, area_location_rb, so_location_rb;
    LinearLayout kpiZoneContainer;
    ExpandableLinearLayout kpi_allIndia_container,kpi_allIndia_container_new;
    RelativeLayout zoneheader,zoneheaderNew;
    int largeIndex = 0;
    private View mView;
    private String TAG = "DashBoardFragment";
    private String monthTo = "";
    private String monthFrom = "";
    private String matGrp = "";
    private String fsYear = "";
    private String zone = "";
    String tempYear = "";
    String tempMonthFrom = "";
    String tempMonthTo = "";
    String tempYearBoard = "";
    String tempMonthFromBoard = "";
    String tempMonthToBoard = "";
    private boolean flag = false;
    int kpiCallCount = 0;
    int kpimonthcount = 0;
    int kpiCallCountBoard = 0;
    int kpimonthcountBoard = 0;
    private ArrayList<ArrayList<KPIModel>> listOfListglobal = new ArrayList<>();
    private ArrayList<ArrayList<KPIModel>> listOfListglobalBoards = new ArrayList<>();
    private ArrayList<ArrayList<KPIModel>> allIndiaList = new ArrayList<>();
    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    public void refreshRBLocation(int index) {

        // Listeners are detached while the buttons are checked so that onCheckedChanged does not
        // fire for these programmatic changes. Index 10 resets all three levels, 1 resets area and
        // SO, and 2 resets SO only. Any other index does nothing.
        if (index == 10)
        {
            Zone_RG.setOnCheckedChangeListener(null);
            Area_RG.setOnCheckedChangeListener(null);
            So_RG.setOnCheckedChangeListener(null);

            zone_location_rb.setChecked(true);
            area_location_rb.setChecked(true);
            so_location_rb.setChecked(true);

            Zone_RG.setOnCheckedChangeListener(this);
            Area_RG.setOnCheckedChangeListener(this);
            So_RG.setOnCheckedChangeListener(this);
        }

        if (index == 1) {
            Area_RG.setOnCheckedChangeListener(null);
            So_RG.setOnCheckedChangeListener(null);

            area_location_rb.setChecked(true);
            so_location_rb.setChecked(true);

            Area_RG.setOnCheckedChangeListener(this);
            So_RG.setOnCheckedChangeListener(this);
        }

        if (index == 2) {
            So_RG.setOnCheckedChangeListener(null);
            so_location_rb.setChecked(true);
            So_RG.setOnCheckedChangeListener(this);
        }
    }

    // get progress of target vs achievement, clamped to 0..100
    private double getProgress(String ach, String tar) {
        double achieve = Double.parseDouble(ach);
        double a = Double.parseDouble(tar);
        double target = achieve < 1 ? 1 : achieve;
        double b = (a / target * 100);
        b = b > 100 ? 100 : b;
        b = b < 0 ? 0 : b;
        return b;
    }

    public void addAllindia(final String title, ArrayList<ArrayList<KPIModel>> list) {
        final TextView areaTitleTv = mView.findViewById(R.id.area_title_tv);
        ArrayList<LinearLayout> llArray = new ArrayList<>();
        setAllIndiaList(list);
        // The tile count comes from the first inner list. An empty outer list throws here, and
        // every other inner list must hold at least this many models.
        int length = getAllIndiaList().get(0).size();
        Log.e(TAG,"length: "+length);
        for (int i = 0; i < length; i++) {
            // There is one slot per inner list, so at most three inner lists are supported.
            String[] targetArray = new String[3];
            String[] achievementArray = new String[3];
            String[] colorArray = new String[3];
            String matgrp = null;

            for(int index=0;index<allIndiaList.size();index++) {
                KPIModel model = allIndiaList.get(index).get(i);

                if (model.getTarget() != null) {

                    // The title is taken from the last inner list that has a target. If none has a
                    // target, the title stays null.
                    matgrp = model.getMaterialGrp();
                    Log.d("KPI_BUG","title is"+ matgrp);
                    targetArray[index] = model.getTarget();
                    colorArray[index] = model.getColor();
                    achievementArray[index] = model.getAchievement();
                }
                else{ /// check cases if we dont receive any data
                    targetArray[index] = "0";
                    colorArray[index] = "R";
                    achievementArray[index] = "0";
                }
            }
            final int index = i;
           LinearLayout ll = createTile(matgrp, roundOff(achievementArray[0])+"/"+roundOff(targetArray[0]),
                   roundOff(achievementArray[1])+"/"+roundOff(targetArray[1]),
                   roundOff(achievementArray[2])+"/"+roundOff(targetArray[2]),
                   (int) getProgress( roundOff(targetArray[0]),roundOff(achievementArray[0])),
                   (int) getProgress(roundOff(targetArray[1]),roundOff(achievementArray[1])),
                   (int) getProgress(roundOff(targetArray[2]),roundOff(achievementArray[2])),
                   colorArray[0], colorArray[1], colorArray[2]);
            // The id is the position before sorting, so it matches the model column, not the
            // on-screen order.
            ll.setId(i);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "allindia index: " + index);
                    refreshKpiContainer(1);
                    zoneheader.setVisibility(View.VISIBLE);
                    // The material group is looked up at click time from row largeIndex, using
                    // this tile's column index.
                    matGrp = getAllIndiaList().get(largeIndex).get(index).getMaterialGrp();
                    resetParam(10);
                    // The counters are reset and the current period is copied into the temp fields
                    // before the fetch, so the new request starts from a clean state.
                    kpiCallCount = 0;
                    kpimonthcount = 0;

                    tempYear = fsYear;
                    tempMonthFrom = monthFrom;
                    tempMonthTo = monthTo;
                    Log.e(TAG, "allindia index: " + index + "mat grp: " + matGrp);
                    // A fresh list is used so results from the previous drill-down are not mixed
                    // in.
                    listOfListglobal = new ArrayList<>();
                    getKPI(matGrp, 8);
                }
            });
            llArray.add(ll);
        }

        // Tiles are ordered by the text of the first child of their first RelativeLayout child, so
        // this depends on the layout built by createTile. String comparison is case-sensitive, so
        // uppercase titles sort before lowercase ones.
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView a1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView a2 = (TextView)((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return a1.getText().toString().compareTo(a2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll : llArray
                ) {
            kpi_allIndia_container.addView(ll);
        }
    }

    // method to add all India tiles for boards
    public void addAllindiaBoards(final String title, ArrayList<ArrayList<KPIModel>> list) {
        // This mirrors addAllindia, but it uses the board counters, the board temp fields, the
        // board list and kpi_allIndia_container_new.
        Log.d("KPI_BUG","In all India");
        final TextView areaTitleTv = mView.findViewById(R.id.area_title_tv_new);
        ArrayList<LinearLayout> llArray = new ArrayList<>();
        setAllIndiaList(list);
        int length = getAllIndiaList().get(0).size();
        Log.e(TAG,"length: "+length);
        for (int i = 0; i < length; i++) {
            String[] targetArray = new String[3];
            String[] achievementArray = new String[3];
            String[] colorArray = new String[3];
            String matgrp = null;

            for(int index=0;index<allIndiaList.size();index++) {
                KPIModel model = allIndiaList.get(index).get(i);

                if (model.getTarget() != null) {

                    matgrp = model.getMaterialGrp();
                    Log.d("KPI_BUG","title is"+ matgrp);
                    targetArray[index] = model.getTarget();
                    colorArray[index] = model.getColor();
                    achievementArray[index] = model.getAchievement();
                }
                else{ /// check cases if we dont receive any data
                    targetArray[index] = "0";
                    colorArray[index] = "R";
                    achievementArray[index] = "0";
                }
            }
            final int index = i;
            LinearLayout ll = createTile(matgrp, roundOff(achievementArray[0])+"/"+roundOff(targetArray[0]),
                    roundOff(achievementArray[1])+"/"+roundOff(targetArray[1]),
                    roundOff(achievementArray[2])+"/"+roundOff(targetArray[2]),
                    (int) getProgress( roundOff(targetArray[0]),roundOff(achievementArray[0])),
                    (int) getProgress(roundOff(targetArray[1]),roundOff(achievementArray[1])),
                    (int) getProgress(roundOff(targetArray[2]),roundOff(achievementArray[2])),
                    colorArray[0], colorArray[1], colorArray[2]);
            ll.setId(i);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "allindia index: " + index);
                    refreshBoardKpiContainer(1);
                    zoneheaderNew.setVisibility(View.VISIBLE);
                    // The lookup uses row largeIndex at click time, with this tile's column index.
                    matGrp = getAllIndiaList().get(largeIndex).get(index).getMaterialGrp();
                    resetParam(10);
                    kpiCallCountBoard = 0;
                    kpimonthcountBoard = 0;

                    tempYearBoard= fsYear;
                    tempMonthFromBoard= monthFrom;
                    tempMonthToBoard = monthTo;
                    Log.e(TAG, "allindia index: " + index + "mat grp: " + matGrp);
                    listOfListglobalBoards = new ArrayList<>();
                    getBoardsSalesKPI(matGrp, 8);
                }
            });
            llArray.add(ll);
        }

        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView a1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView a2 = (TextView)((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return a1.getText().toString().compareTo(a2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll : llArray
                ) {
            kpi_allIndia_container_new.addView(ll);
        }
    }

    // method to add zone KPI tiles
    public void addZone(String title, ArrayList<ArrayList<KPIModel>> lists) {

        final TextView zoneTitleTv = mView.findViewById(R.id.zone_title_tv);
        zoneTitleTv.setText(title+" - Zone");

        ArrayList<LinearLayout> zoneButtons = new ArrayList<>();
        setZoneList(lists);
        int length = getZoneList().get(0).size();
        // There is one total per inner list, so more than three inner lists would overflow these
        // arrays.
        double[] achievedTotal ={0,0,0};
        double[] targetTotal = {0,0,0};

        for (int i = 0; i < getZoneList().size(); i++) {

            ArrayList<KPIModel> list = getZoneList().get(i);


            for(int index=0;index<length;index++) {

                // Null values are overwritten with "0" in the models themselves, so later reads of
                // these models see "0" instead of null.
                if(list.get(index).getAchievement() == null)
                    list.get(index).setAchievement("0");
                if(list.get(index).getTarget() == null)
                    list.get(index).setTarget("0");

                achievedTotal[i]   = achievedTotal[i]+  Double.parseDouble(list.get(index).getAchievement());
                targetTotal[i] = targetTotal[i] + Double.parseDouble(list.get(index).getTarget());
            }

        }

        // "All India" total tile
        try {
                // The summary tile is added before the sorted zone tiles, so it stays at the top
                // of the container. It shows fixed "G" colors.
                if (flag) {
                    String matgrp ="All India";

                    String tt= round(achievedTotal[0],3)+"/"+round(targetTotal[0],3);
                    String tb= round(achievedTotal[1],3)+"/"+round(targetTotal[1],3);
                    String ao = round(achievedTotal[2],3)+"/"+round(targetTotal[2],3);
                    LinearLayout ll = createTile(matgrp, tt, tb, ao,
                            (int) getProgress( ""+targetTotal[0], ""+achievedTotal[0]),
                            (int) getProgress(""+targetTotal[1],""+achievedTotal[1]),
                            (int) getProgress(""+targetTotal[2],""+achievedTotal[2]),
                            "G","G","G");
                    kpiZoneContainer.addView(ll);

                }
            }catch (Exception e) {
                    e.printStackTrace();
                }

        for (int j = 0; j < length; j++) {

            String[] targetArray = new String[3];
            String[] achievementArray = new String[3];
            String[] colorArray = new String[3];
            String zoneTitle = null;
            //collect all three lists of specific kpi
            for (int i = 0; i < getZoneList().size(); i++) {

                // This reads column j from each inner list, which gives one tile per zone with up
                // to three values.
                KPIModel model = getZoneList().get(i).get(j);

                if(model.getTarget() != null) {
                    if(zoneTitle == null)
                        zoneTitle = model.getZzone();

                    targetArray[i] = model.getTarget();
                    
                    // The totals loop above has already replaced every null target with "0", so
                    // this branch is taken for every model here. The zone title therefore comes
                    // from the first list.
                    if(model.getColor() != null)
                    colorArray[i] = model.getColor();
                    else
                        colorArray[i] = "R";

                    achievementArray[i] = model.getAchievement()   ;
                }
                else{ /// check cases if we dont receive any data
                    targetArray[i] = "0";
                    colorArray[i] = "R";
                    achievementArray[i] = "0"   ;
                }

            }

            final int index = j;

                LinearLayout ll = createTile(zoneTitle, roundOff(achievementArray[0])+"/"+roundOff(targetArray[0]),
                        roundOff(achievementArray[1])+"/"+roundOff(targetArray[1]),
                         roundOff(achievementArray[2])+"/"+roundOff(targetArray[2]),
                        (int) getProgress( roundOff(targetArray[0]),roundOff(achievementArray[0])),
                        (int) getProgress(roundOff(targetArray[1]),roundOff(achievementArray[1])),
                        (int) getProgress(roundOff(targetArray[2]),roundOff(achievementArray[2])),
                        colorArray[0], colorArray[1], colorArray[2]);

            ll.setId(j);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "index: " + index);
                    refreshKpiContainer(2);
                    // The zone is taken from row largeIndex at click time. resetParam(1) and the
                    // counters are cleared before the fetch.
                    zone =getZoneList().get(largeIndex).get(index).getZzone();
                    resetParam(1);
                    kpiCallCount = 0;
                    kpimonthcount = 0;

                    tempYear =  fsYear;
                    tempMonthFrom= monthFrom;
                    tempMonthTo = monthTo;

                    // A fresh list is used so results from the previous zone are not mixed in.
                    listOfListglobal = new ArrayList<>();
                    getKPI(zone, 2);
                }
            });

            zoneButtons.add(ll);
        }

        Collections.sort(zoneButtons, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {

                TextView a1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView a2 = (TextView)((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return a1.getText().toString().compareTo(a2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + zoneButtons);
        for (LinearLayout ll : zoneButtons
                ) {
            kpiZoneContainer.addView(ll);
        }
    }




}
