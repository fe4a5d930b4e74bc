package com.zendator.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.services.LocationService;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.CustomerInfoActivity;
import com.zendator.ui.activities.PlanRouteActivity;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class DashbordFragment extends EverestBaseFragment implements GoogleMap.OnMarkerDragListener,
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener,
        OnMapReadyCallback, RadioGroup.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ExpandableListView.OnGroupClickListener, LocationListener
        , GoogleMap.OnMarkerClickListener, GpsStatus.Listener, BeatListener {


    private String TAG = "DashBoardFragment";

    /**
     * Months in financial-year order, with index 0 as April and index 11 as March.
     */
    private String[] months2 = {"Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb", "Mar"};


    private String fsYear = "";
    private String monthTo = "";
    private String monthFrom = "";
    private EverestAppApplication mEverestAppApplication;
    private ArrayList<CustomerSetModel> mCustomerSetList;

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i(TAG, "marker clicked");
        try {
            // The tag is expected to be a comma-separated string. If it has more than one field,
            // the plan name and user id are taken from positions 1 and 2. A null tag or a short
            // list throws and ends in the catch below.
            String values[] = ((String) marker.getTag()).split(",");
            String head = values[0];
            // The first space-separated token of the snippet must be a dd/MM/yyyy date; it is
            // parsed further down.
            String s = marker.getSnippet().split(" ")[0];
            String userId = "", planName = "";
            Log.e("Marker", "Date: " + s);
            if (values.length > 1) {
                planName = values[1];
                userId = values[2];
            }
            // "member" is tested before "route", so a tag containing both opens the plan route
            // screen.
            if (((String) marker.getTag()).contains("member")) {
                Intent i = new Intent(getActivity(), PlanRouteActivity.class);
                i.putExtra("isdisable", "true");
                ObjectOfOneDayPlan obj = new ObjectOfOneDayPlan();
                obj.setName(planName);
                obj.setCustomers(userId);
                i.putExtra("onedayplanobj", obj);
                String date = "";
                i.putExtra("userid", userId);
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int myear = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                int mMonth = myear + 1;
                if (mDay > 9) {
                    if (mMonth > 9) {
                        date = mYear + "-" + mMonth + "-" + mDay;
                    } else {
                        date = mYear + "-0" + mMonth + "-" + mDay;
                    }
                } else {
                    if (mMonth > 9) {
                        date = mYear + "-" + mMonth + "-0" + mDay;
                    } else {
                        date = mYear + "-0" + mMonth + "-0" + mDay;
                    }
                }
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // This parses in the device time zone, so the value is local midnight of that day
                // in epoch milliseconds. It is wrapped as "/Date(<ms>)/" for both the "date" extra
                // and DateTimeUtil.getDateForServer.
                long date22 = sdf.parse(s).getTime();
                String stringFormatedDate = "/Date(" + date22 + ")/";
                i.putExtra("date", stringFormatedDate);
                i.putExtra("mapdate", DateTimeUtil.getDateForServer(stringFormatedDate));
                getActivity().startActivity(i);
            } else if (((String) marker.getTag()).contains("route")) {
                marker.showInfoWindow();
            } else {

                // Only customers whose set entry has U_name "CDOM" go to CustomerActivity. Any
                // other tag, including one not found in the set, opens CustomerInfoActivity.
                if (isCustomer(marker.getTag())) {
                    startActivity(new Intent(getActivity(), CustomerActivity.class).putExtra("customer", (String) marker.getTag()).putExtra("NAME", marker.getTitle()));
                } else {
                    startActivity(new Intent(getActivity(), CustomerInfoActivity.class).putExtra("customer", (String) marker.getTag()));

                }
            }
        } catch (Exception e) {
            Log.i(TAG, "Error: " + e.getMessage());
        }
        // Returning false lets the map run its default marker behaviour (centring the camera and
        // showing the info window) after the handling above.
        return false;
    }

    /**
     * Reloads the whole customer set on every call and replaces mCustomerSetList with it. Kunnr is
     * compared case-insensitively with the tag's string form.
     */
    private boolean isCustomer(Object tag) {

        mCustomerSetList = mEverestAppApplication.mCustomerSetTable
                .getAllDataOfCostomerSet().getResult();

        String cusomter = tag.toString();
        for (CustomerSetModel customerSetModel : mCustomerSetList) {
            if (customerSetModel.getKunnr().equalsIgnoreCase(cusomter)) {
                if (customerSetModel.getU_name().equalsIgnoreCase("CDOM")) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Builds one dashboard tile with a title bar, a fiscal-year row and progress bars. It reads
     * the fsYear, monthFrom and monthTo fields, so those must be set before calling. Any failure
     * is logged and a partial or null layout is returned rather than thrown.
     */
    public LinearLayout createTile(String title, String visit, String productProtfolio, String target, int potentialPrecent, int visitedPrecent, int targetPrecent, String status, String tartgetPrcentColor, String visitedPrecentColor) {
        LinearLayout trend = null;

        try {

            trend = new LinearLayout(getActivity());
            trend.setOrientation(LinearLayout.VERTICAL);

            final float scale = getContext().getResources().getDisplayMetrics().density;
            int width = 0;
            int initialHeight = 0;
            int padding = 0;
            if (Helper.isTablet(getActivity())) {
                // This converts dp to pixels, rounding to nearest. For example, 110 dp at density
                // 2.0 gives 220.5, which truncates to 220, so the tile is 440 x 220, or 440 x 275
                // for a single month.
                width = (int) (130 * scale + 0.5f);
                initialHeight = (int) (160 * scale + 0.5f);
                padding = (int) (30 * scale + 0.5f);

            } else {

                width = (int) (110 * scale + 0.5f);
                initialHeight = (int) (140 * scale + 0.5f);
                padding = (int) (25 * scale + 0.5f);
            }


            LinearLayout.LayoutParams lparams;
            // monthFrom and monthTo are compared as strings, so "1" and "01" count as different
            // months. A single-month tile is a quarter taller to fit the extra row added further
            // down.
            if (!monthFrom.equals(monthTo)) {
                lparams = new LinearLayout.LayoutParams(width + width, width);
                lparams.setMargins(20, 50, 20, 20);
                trend.setBackgroundResource(R.drawable.tile_bg_red);
                trend.setLayoutParams(lparams);
            } else {
                lparams = new LinearLayout.LayoutParams(width + width, width + (width / 4));
                lparams.setMargins(20, 50, 20, 20);
                trend.setBackgroundResource(R.drawable.tile_bg_red);
                trend.setLayoutParams(lparams);
            }

            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(15, 15, 0, 0);
            LinearLayout fsYearsLayout = new LinearLayout(getActivity());
            fsYearsLayout.setOrientation(LinearLayout.HORIZONTAL);
            fsYearsLayout.setLayoutParams(lparams);

            TextView fsYearTextView = new TextView(getActivity());
            fsYearTextView.setText("" + fsYear);
            fsYearTextView.setTextSize(10f);


            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(15, 0, 0, 0);
            LinearLayout fsYears2Layout = new LinearLayout(getActivity());
            fsYears2Layout.setOrientation(LinearLayout.HORIZONTAL);
            fsYears2Layout.setLayoutParams(lparams);

            TextView fsYear2TextView = new TextView(getActivity());
            // fsYear must be a numeric string. Otherwise NumberFormatException jumps to the catch
            // and the tile returns with only the children added so far.
            int year = Integer.parseInt(fsYear);
            fsYear2TextView.setText("" + (year - 1));

            fsYear2TextView.setTextSize(10f);


            TextView fsYear2TextView2 = new TextView(getActivity());
            year = Integer.parseInt(fsYear);
            // This uses the same wrap as the month label: monthFrom "1" is shown as "Mar" of the
            // year before fsYear, so the year label drops by one too.
            if (Integer.parseInt(monthFrom) == 1) {
                fsYear2TextView2.setText("" + (year - 1));
            } else {
                fsYear2TextView2.setText("" + year);
            }

            fsYear2TextView2.setTextSize(10f);


            LinearLayout notGraphLayout = new LinearLayout(getActivity());
            notGraphLayout.setOrientation(LinearLayout.HORIZONTAL);
            // notGraphLayout takes the params built for fsYears2Layout (left margin 15). This
            // assignment has to stay before lparams is reassigned below.
            notGraphLayout.setLayoutParams(lparams);


            TextView monthTextView = new TextView(getActivity());
            int months = Integer.parseInt(monthFrom);
            Log.d("RAVI", "month" + months);
            if (months == 1) {
                months = 11;
            } else {
                months = months - 1 - 1;
            }
            Log.d("RAVI", " dec month" + months);
            // months2 starts at April, so the index is shifted: monthFrom "2" gives index 0
            // ("Apr"), "3" gives 1 ("May"), and "1" wraps to 11 ("Mar"). Only "1" to "13" land
            // inside the array; anything else throws and leaves a partly built tile.
            monthTextView.setText(months2[months]);
            monthTextView.setTextSize(10f);


            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(0, -5, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 10, 10, 1);
            fsYearTextView.setLayoutParams(params);
            fsYear2TextView.setLayoutParams(params);


            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            RelativeLayout head = new RelativeLayout(getActivity());
            head.setBackgroundColor(Color.parseColor(Helper.PEACH));
            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding);


            lparams.setMargins(0, 0, 0, 0);
            head.setLayoutParams(lparams);


            RelativeLayout.LayoutParams timeline_title_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeline_title_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            TextView porf_port = new TextView(getActivity());
            porf_port.setGravity(Gravity.CENTER_HORIZONTAL);
            porf_port.setText(title);
            porf_port.setTextColor(Color.WHITE);
            RelativeLayout porf_potLayout = new RelativeLayout(getActivity());
            RelativeLayout porf_potLayout2 = new RelativeLayout(getActivity());
            lparams = new LinearLayout.LayoutParams(initialHeight, padding);
            lparams.setMargins(10, 1, 10, 1);
            porf_potLayout.setLayoutParams(lparams);
            porf_potLayout2.setLayoutParams(lparams);

            RelativeLayout visit_target_layout = new RelativeLayout(getActivity());
            visit_target_layout.setLayoutParams(lparams);
            // The three progress bars share this instance. The three holder layouts above share
            // the previous one, so a later edit to either instance changes every view that uses
            // it.
            lparams = new LinearLayout.LayoutParams(initialHeight, padding);
            lparams.setMargins(0, 1, 0, 0);


            ProgressBar visitProgreesBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
            // With a maximum of 100, the percent arguments map straight to bar fill; ProgressBar
            // clamps values outside 0 to 100.
            visitProgreesBar.setMax(100);
            visitProgreesBar.setProgress(potentialPrecent);

            ProgressBar salesAchProgreesBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
            salesAchProgreesBar.setMax(100);
            salesAchProgreesBar.setProgress(visitedPrecent);


            ProgressBar skuLevelProgreesBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
            skuLevelProgreesBar.setMax(100);
            skuLevelProgreesBar.setProgress(targetPrecent);
            Drawable drawableurdu = null;
            int colorEnd = 0;
            if (visitedPrecentColor.equalsIgnoreCase("R")) {
                Drawable[] layoutsred = new Drawable[]{getResources().getDrawable(R.drawable.red), getResources().getDrawable(R.drawable.brown), getResources().getDrawable(R.drawable.peach),
                        getResources().getDrawable(R.drawable.darkbrown), getResources().getDrawable(R.drawable.rosy), getResources().getDrawable(R.drawable.orange), getResources().getDrawable(R.drawable.lightpeach)};

                // nextInt(6) only reaches the first six of the seven shades, so each call can give
                // the tile a different colour.
                int urduselect = rnd.nextInt(6);
                drawableurdu = layoutsred[urduselect];
                colorEnd = Color.parseColor(Helper.DARKRED);

            } else if (visitedPrecentColor.equalsIgnoreCase("G")) {
                Drawable[] layoutsgreen = new Drawable[]{getResources().getDrawable(R.drawable.greenprogress),
                        getResources().getDrawable(R.drawable.darkgreen), getResources().getDrawable(R.drawable.blue),
                        getResources().getDrawable(R.drawable.coolblue), getResources().getDrawable(R.drawable.coolgreen),
                        getResources().getDrawable(R.drawable.turquoise), getResources().getDrawable(R.drawable.coolturquoise)};

                int urduselect = rnd.nextInt(6);
                drawableurdu = layoutsgreen[urduselect];
                colorEnd = Color.parseColor(Helper.DARKGREEN);
            } else if (visitedPrecentColor.equalsIgnoreCase("Y")) {
                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.yellow),
                        getResources().getDrawable(R.drawable.muddy), getResources().getDrawable(R.drawable.orange),
                        getResources().getDrawable(R.drawable.coolturquoise), getResources().getDrawable(R.drawable.lightpeach)};

                // nextInt(4) only reaches the first four of the five shades.
                int urduselect = rnd.nextInt(4);
                drawableurdu = layouts[urduselect];
                colorEnd = Color.parseColor(Helper.YELLOW);
            }

            Drawable drawablevisited = null;

            if (tartgetPrcentColor.equalsIgnoreCase("R")) {
                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.red), getResources().getDrawable(R.drawable.brown), getResources().getDrawable(R.drawable.peach),
                        getResources().getDrawable(R.drawable.darkbrown), getResources().getDrawable(R.drawable.rosy), getResources().getDrawable(R.drawable.orange), getResources().getDrawable(R.drawable.lightpeach)};

                int urdu = rnd.nextInt(6);
                drawablevisited = layouts[urdu];
                colorEnd = Color.parseColor(Helper.DARKRED);
            } else if (tartgetPrcentColor.equalsIgnoreCase("G")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.greenprogress),
                        getResources().getDrawable(R.drawable.darkgreen), getResources().getDrawable(R.drawable.blue),
                        getResources().getDrawable(R.drawable.coolblue), getResources().getDrawable(R.drawable.coolgreen),
                        getResources().getDrawable(R.drawable.turquoise), getResources().getDrawable(R.drawable.coolturquoise)};

                int urdu = rnd.nextInt(6);
                drawablevisited = layouts[urdu];
                colorEnd = Color.parseColor(Helper.DARKGREEN);
            } else if (tartgetPrcentColor.equalsIgnoreCase("Y")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.yellow),
                        getResources().getDrawable(R.drawable.muddy), getResources().getDrawable(R.drawable.orange),
                        getResources().getDrawable(R.drawable.coolturquoise), getResources().getDrawable(R.drawable.lightpeach)};
                int urdu = rnd.nextInt(4);
                drawablevisited = layouts[urdu];
                colorEnd = Color.parseColor(Helper.YELLOW);
            }


            Drawable drawablePotential = null;
            if (status.equalsIgnoreCase("R")) {
                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.red), getResources().getDrawable(R.drawable.brown), getResources().getDrawable(R.drawable.peach),
                        getResources().getDrawable(R.drawable.darkbrown), getResources().getDrawable(R.drawable.rosy), getResources().getDrawable(R.drawable.orange), getResources().getDrawable(R.drawable.lightpeach)};

                int urdu = rnd.nextInt(6);
                drawablePotential = layouts[urdu];
                colorEnd = Color.parseColor(Helper.DARKRED);
            } else if (status.equalsIgnoreCase("G")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.greenprogress),
                        getResources().getDrawable(R.drawable.darkgreen), getResources().getDrawable(R.drawable.blue),
                        getResources().getDrawable(R.drawable.coolblue), getResources().getDrawable(R.drawable.coolgreen),
                        getResources().getDrawable(R.drawable.turquoise), getResources().getDrawable(R.drawable.coolturquoise)};

                int urdu = rnd.nextInt(6);
                drawablePotential = layouts[urdu];
                colorEnd = Color.parseColor(Helper.DARKGREEN);
            } else if (status.equalsIgnoreCase("Y")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.yellow),
                        getResources().getDrawable(R.drawable.muddy), getResources().getDrawable(R.drawable.orange),
                        getResources().getDrawable(R.drawable.coolturquoise), getResources().getDrawable(R.drawable.lightpeach)};

                int urdu = rnd.nextInt(4);
                drawablePotential = layouts[urdu];
                colorEnd = Color.parseColor(Helper.YELLOW);
            }


            // Colour codes cross over: status colours the bar showing potentialPrecent, and
            // tartgetPrcentColor colours the bar showing visitedPrecent. A code other than R, G or
            // Y leaves its drawable null.
            visitProgreesBar.setProgressDrawable(drawablePotential);
            visitProgreesBar.setMinimumHeight(20);
            visitProgreesBar.setIndeterminate(false);
            visitProgreesBar.setLayoutParams(lparams);


            salesAchProgreesBar.setProgressDrawable(drawablevisited);
            salesAchProgreesBar.setMinimumHeight(20);
            salesAchProgreesBar.setIndeterminate(false);
            salesAchProgreesBar.setLayoutParams(lparams);

            // visitedPrecentColor picks the drawable for the bar that shows targetPrecent.
            skuLevelProgreesBar.setProgressDrawable(drawableurdu);
            skuLevelProgreesBar.setMinimumHeight(20);
            skuLevelProgreesBar.setIndeterminate(false);
            skuLevelProgreesBar.setLayoutParams(lparams);

            RelativeLayout.LayoutParams potential_port_SO_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            potential_port_SO_params.addRule(RelativeLayout.CENTER_IN_PARENT);

            RelativeLayout.LayoutParams target_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            target_params.addRule(RelativeLayout.CENTER_IN_PARENT);

            RelativeLayout.LayoutParams visit_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            visit_params.addRule(RelativeLayout.CENTER_IN_PARENT);

            TextView potential_port_SO_header = new TextView(getActivity());
            potential_port_SO_header.setGravity(Gravity.CENTER);
            potential_port_SO_header.setLayoutParams(potential_port_SO_params);
            potential_port_SO_header.setText(visit);
            potential_port_SO_header.setTextColor(Color.DKGRAY);
            potential_port_SO_header.setTextSize(12f);
            porf_potLayout.addView(visitProgreesBar);
            porf_potLayout.addView(potential_port_SO_header, potential_port_SO_params);

            TextView visit_header = new TextView(getActivity());
            visit_header.setGravity(Gravity.CENTER_HORIZONTAL);
            visit_header.setText(productProtfolio);
            visit_header.setTextColor(Color.DKGRAY);
            visit_header.setTextSize(12f);
            porf_potLayout2.addView(salesAchProgreesBar);
            porf_potLayout2.addView(visit_header, visit_params);


            TextView taget_header = new TextView(getActivity());
            taget_header.setGravity(Gravity.CENTER_HORIZONTAL);
            taget_header.setLayoutParams(params);
            taget_header.setText(target);
            taget_header.setTextColor(Color.DKGRAY);
            taget_header.setTextSize(12f);
            visit_target_layout.addView(skuLevelProgreesBar);
            visit_target_layout.addView(taget_header, target_params);

            LinearLayout.LayoutParams button_parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            button_parmas.setMargins(5, 0, 10, -5);

            LinearLayout buttonLayout = new LinearLayout(getActivity());
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            buttonLayout.setLayoutParams(button_parmas);
            buttonLayout.addView(fsYear2TextView2);
            buttonLayout.addView(monthTextView);


            head.addView(porf_port, timeline_title_params);
            trend.addView(head);
            fsYearsLayout.addView(fsYearTextView);
            trend.addView(fsYearsLayout);
            fsYearsLayout.addView(porf_potLayout);

            // This condition must match the height choice at the top. The second row only exists
            // for a single-month tile, which is the one given the extra height.
            if (monthFrom.equals(monthTo)) {
                fsYears2Layout.addView(buttonLayout);

                fsYears2Layout.addView(porf_potLayout2);

                trend.addView(fsYears2Layout);
            }
            notGraphLayout.addView(fsYear2TextView);
            notGraphLayout.addView(visit_target_layout);
            trend.addView(notGraphLayout);


        } catch (Exception e) {
            Log.e(TAG, "error create Tile: " + e.getMessage());

        }
        return trend;
    }

    public void fillYears() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Log.i(TAG, "currentYear: " + currentYear + "  month: " + month);
        // Before April the financial year started in the previous calendar year
        int startYear;
        // Calendar.MONTH is zero-based, so a value above 2 means April or later.
        if (month > 2) {
            startYear = currentYear;
        } else {
            startYear = currentYear - 1;
        }
        // This adds years from startYear down to currentYear - 4. In February 2024 that gives 2023
        // to 2020 (four entries); in May 2024 it gives 2024 to 2020 (five). Each call appends to
        // years, so a second call leaves duplicates.
        for (int i = startYear; i > currentYear - 5; i--) {
            Log.i(TAG, "currentYear: " + currentYear);
            years.add("" + i);
        }
        // topYear always ends up equal to startYear, the first entry added to years.
        if (month > 2) {
            topYear = currentYear;
        } else {
            topYear = currentYear - 1;
        }
    }

    private int topYear;
    private ArrayList<String> years = new ArrayList<>();

    private LoginModel loginModel;

    /**
     * loginModel must be assigned before this runs. The role check is case-insensitive, and every
     * role except "BU Head" starts LocationService.
     */
    void updateLocationOnClick() {
        if (!loginModel.getUserRole().equalsIgnoreCase("BU Head"))
            getActivity().startService(new Intent(getActivity(), LocationService.class));
    }

}
