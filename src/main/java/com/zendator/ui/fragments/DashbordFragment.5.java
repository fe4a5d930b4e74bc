package com.zendator.ui.fragments;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zendator.R;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.kpi.KPIModel;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Dashboard fragment that builds KPI tiles for zone, area/state and material-group views. Each
 * tile shows achievement/target and a bar for up to three period lists. Methods ending in "Boards"
 * fill the *New containers and request getBoardsSalesKPI. The others fill the original containers
 * and request getKPI.
 */
public class DashbordFragment extends EverestBaseFragment implements
        GoogleMap.OnMarkerDragListener, View.OnClickListener,
        View.OnTouchListener,AdapterView.OnItemSelectedListener,OnMapReadyCallback,
        RadioGroup.OnCheckedChangeListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ExpandableListView.OnGroupClickListener, LocationListener,
        GoogleMap.OnMarkerClickListener, GpsStatus.Listener,BeatListener {



    private View mView;
    private String TAG = "DashBoardFragment";

    /**
     * Outer list index used by the location-mode territory click to read the selected area.
     */
    int largeIndex = 0;

    /**
     * When this equals "location" (case-insensitive), territory tiles are titled by area and
     * respond to clicks. Any other value titles them by material group and makes the click do
     * nothing.
     */
    String AreaRgValue = "location";

    RelativeLayout territoryHeader,territoryHeaderNew;

    private String monthTo="",monthFrom="",fsYear="",State="",zone="";

    LinearLayout emg_container,emg_container_new;

    String tempYear = "",tempMonthFrom = "",tempMonthTo="";
    String tempYearBoard = "",tempMonthFromBoard = "",tempMonthToBoard="";

    int kpiCallCount = 0,kpimonthcount = 0,kpiCallCountBoard = 0,kpimonthcountBoard = 0;
    private ArrayList<ArrayList<KPIModel>> listOfListglobal = new ArrayList<>();

    private ArrayList<ArrayList<KPIModel>> listOfListglobalBoards = new ArrayList<>();

    public void addZoneBoards(final String zoneNa, ArrayList<ArrayList<KPIModel>> zoneList){
        Log.d("KPI_BUG","In zone");
        TextView zon = (TextView) mView.findViewById(R.id.zone_title_tv_new);
        zon.setText(zoneNa + " - Zone");

        ArrayList<LinearLayout> llArray = new ArrayList<>();
        setZoneList(zoneList);
        int incAll = 0;
        // The row count comes from the first period list alone. Every other list must have at
        // least n entries, or get(i) throws. An empty outer list throws before anything is drawn.
        int n = getZoneList().get(incAll).size();

        // Totals over all zones, one entry per period list
        double sumTarget[] = new double[]{0,0,0};
        // Both sum arrays hold exactly three slots, so the zone list may carry at most three
        // period lists. A fourth list throws ArrayIndexOutOfBoundsException here, and nothing
        // catches it.
        double sumAchievement[] = new double[]{0,0,0};
        for (int j = 0; j < getZoneList().size(); j++) {
            ArrayList<KPIModel> kpiobjList = getZoneList().get(j);
            for (int i = 0; i < n; i++) {

                // Null achievement and target are overwritten with "0" on the model objects
                // themselves. Every entry below index n is patched, so the tile loop below never
                // reaches its null-target branch for these rows.
                if(kpiobjList.get(i).getAchievement()==null){
                    kpiobjList.get(i).setAchievement("0");
                }
                if(kpiobjList.get(i).getTarget()==null){
                    kpiobjList.get(i).setTarget("0");
                }

                sumAchievement[j] += Double.parseDouble(kpiobjList.get(i).getAchievement());
                sumTarget[j] += Double.parseDouble(kpiobjList.get(i).getTarget());
            }
        }

        LinearLayout ll = createTile("All India",
                round(sumAchievement[0],3) + "/" +  round(sumTarget[0],3), round(sumAchievement[1],3) + "/" + round(sumTarget[1],3), round(sumAchievement[2],3) + "/" + round(sumTarget[2],3),
                (int) getProgress("" + sumTarget[0], "" + sumAchievement[0]),
                (int) getProgress("" + sumTarget[1], "" + sumAchievement[1]),
                (int) getProgress("" + sumTarget[2], "" + sumAchievement[2]), "G", "G", "G");
        // "All India" is added straight to the container before the zone tiles are sorted, so it
        // always stays first.
        kpiZoneContainerNew.addView(ll);


        for (int i = 0; i < n; i++) {
            String target[] = new String[3];
            String achievement[] = new String[3];
            String zzone = null;
            final String clr[] = new String[]{null, null, null};
            for (int j = 0; j < getZoneList().size(); j++) {
                ArrayList<KPIModel> kpiobjList = getZoneList().get(j);
                KPIModel obj = kpiobjList.get(i);
                if (obj.getTarget() != null) {
                    if (zzone == null) {
                        // The title is taken from the first period list that has a target. Later
                        // lists never replace it.
                        zzone = obj.getZzone();
                    }
                    target[j] = obj.getTarget();
                    if (obj.getColor() != null) {
                        clr[j] = obj.getColor();
                    } else {
                        // A missing color is shown as "R". The territory and EMG builders below
                        // pass null colors through unchanged.
                        clr[j] = "R";
                    }
                    achievement[j] = obj.getAchievement();
                } else {
                    target[j] = "0";
                    clr[j] = "R";
                    achievement[j] = "0";
                }
            }

            String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
            String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
            String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

            final int k = i;

            int bar1 = (int) getProgress(roundOff(target[0]), roundOff(achievement[0]));
            int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
            int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));

            String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


            ll = createTile(zzone, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
            // The id is the row index before sorting. After sorting, a tile's position in the
            // container no longer matches its id. The click handler uses the captured k, so clicks
            // still reach the right row.
            ll.setId(k);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(DashbordFragment.this.TAG, "index: " + k);
                    refreshBoardKpiContainer(2);

                    // The zone name is read from the first period list at the clicked row, not
                    // from the tile's title.
                    zone = getZoneList().get(0).get(k).getZzone();
                    resetParam(1);
                    // Counters, period copies and the result list are reset before
                    // getBoardsSalesKPI is called. The call therefore starts from zero counters,
                    // the current period and an empty list.
                    kpiCallCountBoard = 0;
                    kpimonthcountBoard = 0;
                    tempYearBoard = fsYear;
                    tempMonthFromBoard = monthFrom;
                    tempMonthToBoard = monthTo;
                    listOfListglobalBoards = new ArrayList<>();
                    getBoardsSalesKPI(zone, 2);

                }
            });
            llArray.add(ll);

        }
        // Tiles are ordered by the text of the first TextView inside the first child
        // RelativeLayout. This assumes createTile's layout shape. Any other child type causes a
        // ClassCastException. The comparison is case-sensitive String.compareTo.
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            kpiZoneContainerNew.addView(ll1);
        }


    }
    public void addTerritory(final String area, ArrayList<ArrayList<KPIModel>> area_kpilistofList){

        territoryHeader.setVisibility(View.VISIBLE);

        ArrayList<LinearLayout> llArray = new ArrayList<>();
        TextView terriroty = (TextView) mView.findViewById(R.id.area_title_tv);

        int incAll = 0;
        int n = area_kpilistofList.get(incAll).size();
        LinearLayout ll;

        // The container is never cleared here. Each call appends another set of tiles after the
        // existing ones.
        terriroty.setText("Area/State " + area);
        for (int i = 0; i < n; i++) {
            // Any exception in a row stops the whole loop. Rows built before it are still sorted
            // and shown, and later rows are skipped. More than three period lists lands here on
            // the fourth list.
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < area_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = area_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {
                        if (AreaRgValue.equalsIgnoreCase("location")) {
                            // Unlike the zone title, this is overwritten by each later list with a
                            // target. The last such list wins. If no list has a target, the title
                            // is null.
                            area_mgrp = obj.getArea();
                        } else {
                            area_mgrp = obj.getMaterialGrp();
                        }
                        target[j] = obj.getTarget();
                        clr[j] = obj.getColor();

                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;

                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "index: " + k);
                        // AreaRgValue is checked at click time, not when the tile was built. A
                        // tile built in location mode stops responding once the mode changes.
                        if (AreaRgValue.equalsIgnoreCase("location")) {
                            refreshKpiContainer(3);
                            // The area comes from the list at largeIndex, while titles were built
                            // from all lists.
                            State = area_kpilistofList.get(largeIndex).get(k).getArea();
                            resetParam(2);
                            kpiCallCount = 0;
                            kpimonthcount = 0;
                            tempMonthFrom = monthFrom;
                            tempMonthTo = monthTo;
                            tempYear = fsYear;
                            // The getKPI counters, period copies and result list are reset before
                            // the request, as in the board handler.
                            listOfListglobal = new ArrayList<>();
                            getKPI(State, 7);


                        }
                    }
                });
                llArray.add(ll);

            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            kpiterritoryContainer.addView(ll1);
        }


    }
    public void addTerritoryBoards(final String area, ArrayList<ArrayList<KPIModel>> area_kpilistofList){
        Log.d("KPI_BUG","In terriortory");
        territoryHeaderNew.setVisibility(View.VISIBLE);


        ArrayList<LinearLayout> llArray = new ArrayList<>();
        TextView terriroty = (TextView) mView.findViewById(R.id.area_title_tv_new);

        int incAll = 0;
        int n = area_kpilistofList.get(incAll).size();
        LinearLayout ll;

        terriroty.setText("Area/State " + area);
        for (int i = 0; i < n; i++) {
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < area_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = area_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {

                        // The title is always the area here, whatever AreaRgValue holds.
                        area_mgrp = obj.getArea();

                        target[j] = obj.getTarget();
                        clr[j] = obj.getColor();

                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;

                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("JDOE", "index: " + k + " large index: "+largeIndex);
                        refreshBoardKpiContainer(3);
                        // The area is always read from the first period list. largeIndex only
                        // appears in the log.
                        State = area_kpilistofList.get(0).get(k).getArea();
                        Log.d("KKP","selection "+State);
                        resetParam(2);
                        // The board counters, period copies and board result list are reset before
                        // the request, matching the zone tile handler.
                        kpiCallCountBoard = 0;
                        kpimonthcountBoard = 0;

                        tempMonthFromBoard = monthFrom;
                        tempMonthToBoard = monthTo;
                        tempYearBoard = fsYear;
                        listOfListglobalBoards = new ArrayList<>();
                        // A board request is issued on every click, with no location-mode check.
                        getBoardsSalesKPI(State, 7);



                    }
                });
                llArray.add(ll);

            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            kpiterritoryContainerNew.addView(ll1);
        }
    }

    /**
     * Builds non-clickable material-group tiles into emg_container. It uses the same row rules as
     * addTerritory: the first list sets the row count, at most three lists are used, and the first
     * failing row ends the loop.
     */
    private void addEmg(String emg, ArrayList<ArrayList<KPIModel>> mgrp_kpilistofList){
        ArrayList<LinearLayout> llArray = new ArrayList<>();

        int incAll = 0;
        int n_mgrp = mgrp_kpilistofList.get(incAll).size();
        LinearLayout ll;


        for (int i = 0; i < n_mgrp; i++) {
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < mgrp_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = mgrp_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {
                        // Both branches take the material group, so the title does not depend on
                        // AreaRgValue.
                        if (AreaRgValue.equalsIgnoreCase("location")) {
                            area_mgrp = obj.getMaterialGrp();
                        } else {
                            area_mgrp = obj.getMaterialGrp();
                        }
                        target[j] = obj.getTarget();

                        clr[j] = obj.getColor();
                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;
                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                llArray.add(ll);
            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;

            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            emg_container.addView(ll1);
        }

    }
    /**
     * Board variant of addEmg that fills emg_container_new. Its tiles have no click handler.
     */
    private void addEmgBoards(String emg, ArrayList<ArrayList<KPIModel>> mgrp_kpilistofList){
        Log.d("KPI_BUG","In mgrp");
        ArrayList<LinearLayout> llArray = new ArrayList<>();

        int incAll = 0;
        int n_mgrp = mgrp_kpilistofList.get(incAll).size();
        LinearLayout ll;


        for (int i = 0; i < n_mgrp; i++) {
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < mgrp_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = mgrp_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {

                            area_mgrp = obj.getMaterialGrp();

                        target[j] = obj.getTarget();

                        clr[j] = obj.getColor();
                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;
                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                llArray.add(ll);
            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;

            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            emg_container_new.addView(ll1);
        }
    }


    /**
     * None of the builders clear these containers. Callers that redraw must remove old tiles
     * first.
     */
    LinearLayout kpiZoneContainerNew, kpiterritoryContainer, kpiterritoryContainerNew;



}
