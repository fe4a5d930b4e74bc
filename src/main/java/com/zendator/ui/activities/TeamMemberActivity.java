/*
 * Lists a team's members and lets the user pick one member, a member's whole team or a member's
 * route for today, then returns that choice to the calling screen as an activity result. onCreate
 * reads the members from the "teamlist" extra, gives each a timestamp built from its last date and
 * time, sorts them, filters them through getSubordinates by the static role and shows them in a
 * swipe-menu list. Tapping a non-EMPL member that has a user id fetches that member's team and
 * opens a nested TeamMemberActivity for it, which filters by the role set during the tap. Each
 * screen copies a nested screen's result into its own result and finishes, so a pick made at any
 * depth travels back up the whole chain.
 */
package com.zendator.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.location.TeamMemberModel;
import com.zendator.models.location.TeamResponse;
import com.zendator.network.GsonRequest;
import com.zendator.ui.adapters.TeamListAdapter;
import com.zendator.utils.constants;
import com.zendator.utils.swipemenulistview.SwipeMenu;
import com.zendator.utils.swipemenulistview.SwipeMenuCreator;
import com.zendator.utils.swipemenulistview.SwipeMenuItem;
import com.zendator.utils.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.maps.model.LatLng;
import com.pelvarel.volley.ext.RequestManager;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TeamMemberActivity extends EverestBaseActivity {

    /**
     * Static, so a nested instance started from getMyTeam sees the credentials and the role set by
     * the instance that started it; userName and password are refreshed from the login model in
     * each onCreate, while role is assigned only when a row is tapped.
     */
    public static String userName;
    public static String password;
    public static String role;
    SwipeMenuListView teamListView;
    EverestAppApplication mEverestAppApplication;

    TeamListAdapter adapter;
    ArrayList<TeamMemberModel> list;
    /**
     * The members actually shown. The swipe handler indexes this list by row position, so it must
     * hold the same list, in the same order, as the adapter.
     */
    ArrayList<TeamMemberModel> finalList = new ArrayList<>();
    public String TAG = "TeamMemberActivity";
    private LoginModel loginModel;
    private ProgressDialog progressDialog;
    private TeamMemberActivity mEverestBaseActivity;


    /**
     * Needs a login model from the application and a serialized member list under "teamlist".
     * Timestamps are set before sorting and filtering, and the adapter gets the list only after
     * getSubordinates has reordered it.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teammember_activity);
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        userName = loginModel.getUserId();
        password = loginModel.getAuthPassword();
        teamListView = (SwipeMenuListView) findViewById(R.id.team_lv);
        // The adapter starts with a null list and receives finalList only at the end of onCreate.
        adapter = new TeamListAdapter(TeamMemberActivity.this, null);
        teamListView.setAdapter(adapter);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                Log.d("TEAMDBG", "get view "+menu.getViewType());
                // Every row gets three swipe items: index 0 for the member's own location, index 1
                // for his team's (not for EMPL members) and index 2 for his route of today.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        TeamMemberActivity.this);
                // set item background

                openItem.setBackground(getResources().getDrawable(R.color.m_theme_color));
                // set item width
                openItem.setWidth(dp2px(75));
                // set item title
                openItem.setTitle("Location");
                // set item title color and fontsize
                openItem.setTitleColor(Color.WHITE);
                openItem.setTitleSize(12);
                // add to menu
                menu.addMenuItem(openItem);

                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(
                        TeamMemberActivity.this);
                // set item background
                editItem.setBackground(getResources().getDrawable(R.color.coolgreen));
                // set item width
                editItem.setWidth(dp2px(75));
                // set item title
                editItem.setTitle("Team Location");
                editItem.setTitleColor(Color.WHITE);
                // set item title fontsize
                editItem.setTitleSize(12);

                // add to menu
                menu.addMenuItem(editItem);

                // All three items are dp2px(75) wide, so a fully swiped row reveals 225 dp of
                // buttons.
                SwipeMenuItem routeItem = new SwipeMenuItem(TeamMemberActivity.this);
                routeItem.setBackground(getResources().getDrawable(R.color.m_theme_color));
                routeItem.setWidth(dp2px(75));
                routeItem.setTitle("Route");
                routeItem.setTitleColor(Color.WHITE);
                routeItem.setTitleSize(12);
                menu.addMenuItem(routeItem);

            }
        };

        // set creator
        teamListView.setMenuCreator(creator);

        // The extra is cast to ArrayList, so the caller must put a serializable ArrayList of
        // TeamMemberModel; getMyTeam does this for nested screens.
        list = (ArrayList<TeamMemberModel>) getIntent().getSerializableExtra("teamlist");
        // Copies the members into finalList, which starts empty, so the sorting below works on
        // this activity's own list.
        for (int i = 0; i < list.size(); i++) {

            TeamMemberModel model = list.get(i);
            finalList.add(model);
        }
        for (TeamMemberModel model : finalList) {
            // Builds "dd/MM/yyyy HH:mm" text from the two fields. A null or empty last date gives
            // text that starts with a space, which fails to parse and yields a timestamp of 0.
            model.setTimeStamp(getTimeStamp(getDate(model.getLastDate()) + " " + getTime(model.getLastTime())));
        }
        // Collections.sort is stable, so after the second sort by name the role order from this
        // first sort survives only among members with equal names.
        Collections.sort(finalList, new Comparator<TeamMemberModel>() {
            @Override
            public int compare(TeamMemberModel model1, TeamMemberModel model2) {
                return model1.getRole().compareTo(model2.getRole());// To compare string values
            }
        });
        Collections.sort(finalList, new Comparator<TeamMemberModel>() {
            @Override
            public int compare(TeamMemberModel model1, TeamMemberModel model2) {
                return model1.getName().compareTo(model2.getName());// To compare string values
            }
        });
        // Keeps only the roles visible to the current role and moves the group's head role to the
        // front; see getSubordinates for the rules.
        finalList=getSubordinates(role,finalList);

        adapter.setmList(finalList);
        adapter.notifyDataSetChanged();
        // Listeners are attached only after the adapter has finalList, because the swipe handler
        // reads finalList by position.
        implementation();

    }

    private void implementation() {
        teamListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                TeamMemberModel item = (TeamMemberModel) parent.getItemAtPosition(position);
                Log.e("TeamM", "position: " + position);
                // A member with a user id and a role other than EMPL, in any case, opens as a
                // nested team screen. Any other member, including one with a null id, is returned
                // at once as the single selected member.
                if (item.getIUsrid() != null && !item.getRole().equalsIgnoreCase("EMPL")) {
                    getMyTeam(item.getIUsrid(), true);
                    // This runs after the request is queued but before its response can arrive,
                    // because Volley delivers responses later on the main thread. The nested
                    // screen's onCreate reads this role to filter the fetched team.
                    role = item.getRole();

                } else {
                    // islist false and isroute false tell the receiver to read selected_I_cus as
                    // one TeamMemberModel; onActivityResult reads the same keys.
                    Intent intent = new Intent();
                    intent.putExtra("selected_I_cus", item);
                    intent.putExtra("islist", false);
                    intent.putExtra("isroute", false);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });

        teamListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                Log.e("TeamM", "position: " + position + " index: " + index);
                // Reads finalList rather than the adapter, relying on both holding the same order.
                TeamMemberModel model = finalList.get(position);
                if (index == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selected_I_cus", model);
                    intent.putExtra("islist", false);
                    intent.putExtra("isroute", false);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (index == 1) {
                    // Every menu has three items, so index 1 asks for the member's whole team (none
                    // for EMPL members) and returns it as a list; his route is index 2 below.
                    if (menu.getMenuItems().size() > 1) {
                        // A member without a user id gets no request either, so this swipe does
                        // nothing for them.
                        if (model.getIUsrid() != null && !model.getRole().equalsIgnoreCase("EMPL")) {
                            // false makes getMyTeam return the fetched team as this screen's
                            // result instead of opening a nested screen.
                            getMyTeam(model.getIUsrid(), false);
                        }
                    } else {
                        // Builds today's date as yyyy-MM-dd in the same way as the index 2 branch
                        // below.
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int d = c.get(Calendar.DAY_OF_MONTH);
                        // Calendar.MONTH counts from 0, so January comes back as 0 and must be
                        // raised to 1 before formatting.
                        month++;
                        String day = "";
                        if (d > 9) {
                            if (month > 9) {
                                day = year + "-" + month + "-" + d;
                            } else {
                                day = year + "-" + "0" + month + "-" + d;
                            }
                        } else {
                            if (month > 9) {
                                day = year + "-" + month + "-" + "0" + d;
                            } else {
                                day = year + "-" + "0" + month + "-" + "0" + d;
                            }
                        }
                        getRoute(model.getIUsrid(), day);
                    }

                } else if (index == 2) {
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int d = c.get(Calendar.DAY_OF_MONTH);
                    month++;
                    String day = "";
                    // Pads month and day to two digits: month 3 with day 5 gives "-03-05", and
                    // month 11 with day 20 gives "-11-20".
                    if (d > 9) {
                        if (month > 9) {
                            day = year + "-" + month + "-" + d;
                        } else {
                            day = year + "-" + "0" + month + "-" + d;
                        }
                    } else {
                        if (month > 9) {
                            day = year + "-" + month + "-" + "0" + d;
                        } else {
                            day = year + "-" + "0" + month + "-" + "0" + d;
                        }
                    }
                    // getRoute finishes this screen only if the server returns points; otherwise a
                    // toast is shown and the list stays open.
                    getRoute(model.getIUsrid(), day);
                }
                return false;
            }
        });
    }

    /**
     * Parses "dd/MM/yyyy HH:mm" text into epoch milliseconds in the device's default time zone.
     */
    public long getTimeStamp(String s) {

        DateFormat formatter;
        Date date = null;
        // A fresh formatter is built on each call; it parses leniently by default, so an
        // out-of-range field such as minute 75 rolls over into the next hour instead of failing.
        formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Parse errors are caught here, so callers never see an exception; date then stays null
        // and the method returns 0.
        try {
            date = formatter.parse(s);
            Log.e("TeamMemberActivity", "s: " + s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long timeStamp = date != null ? date.getTime() : 0;
        Log.e("TeamMemberActivity", "timestamp: " + timeStamp);
        return timeStamp;
    }

    /**
     * Builds "HH:mm" from digits at fixed offsets: the hour starts at index 2 and the minutes
     * follow the letter after it. For "PT10H30M" the hour slice "10" has no letter, so the minutes
     * come from index 5, giving "10:30". For "PT9H5M" the slice "9H" holds a letter, so the hour
     * becomes "09" and the minutes come from index 4. The input must be at least 6 characters
     * long, or 7 for a two-digit hour, or substring throws.
     */
    public String getTime(String s) {
        String hour = s.substring(2, 4);
        String min = "";
        int j;
        boolean status = false;
        for (j = 0; j < hour.length(); j++) {
            if (Character.isLetter(hour.charAt(j))) {
                hour = "0" + s.substring(2, 3);
                status = true;
            }
        }
        if (status) {
            min = s.substring(4, 6);
        } else {
            min = s.substring(5, 7);
        }

        int i;
        String time = "";
        // Only the last character of the minute slice decides the result. In "5M" that character
        // is a letter, so the single digit is zero-padded and "PT9H5M" becomes "09:05".
        for (i = 0; i < min.length(); i++) {
            if (Character.isLetter(min.charAt(i))) {
                if (status) {
                    time = hour + ":" + "0" + s.substring(4, 5);
                } else {
                    time = hour + ":" + "0" + s.substring(5, 6);
                }
            } else {
                time = hour + ":" + min;
            }

        }
        return time;
    }


    /**
     * Treats the text inside the first pair of parentheses as epoch milliseconds and formats it as
     * dd/MM/yyyy in the default time zone. Splitting "/Date(86400000)/" gives s[1] = "86400000".
     * Null or empty input returns an empty string, and input without parentheses throws because
     * s[1] does not exist.
     */
    public static String getDate(String date) {
        String strDate = "";
        if (date != null && !date.isEmpty()) {
            String[] s = date.split("\\(|\\)");
            Log.i("ComplaintAdapter", "Date: " + date + "s0 :" + s[0] + " s1 :" + s[1]);
            // Creates a Timestamp from the Long contained by the String
            Timestamp time = new Timestamp(Long.valueOf(s[1]));
            SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
            strDate = formater.format(time);
        }
        return strDate;
    }

    /**
     * Type is compared ignoring case, and member roles exactly. BUSS or BU head keeps ZONE, BUSS,
     * BU head and STAT; ZONE or Zonal Head keeps STAT, ZONE and EMPL; STAT or State Head keeps
     * EMPL and STAT. Head-role members (BUSS, ZONE or STAT) are inserted at index 0, so they lead
     * in the reverse of their input order. Any other Type returns an empty list.
     */
    public ArrayList<TeamMemberModel> getSubordinates(String Type, ArrayList<TeamMemberModel> list) {
        ArrayList<TeamMemberModel> mylist = new ArrayList<>();
        if (Type.equalsIgnoreCase("BUSS")||Type.equalsIgnoreCase("BU head")) {
            for (TeamMemberModel model : list) {
                if ((model.getRole().equals("ZONE") || model.getRole().equals("BUSS")||model.getRole().equals("BU head")||model.getRole().equals("STAT"))) {
                    if(model.getRole().equalsIgnoreCase("BUSS")) {
                        mylist.add(0, model);
                    }else {
                        mylist.add(model);
                    }
                }
            }
        }
        if (Type.equalsIgnoreCase("ZONE")||Type.equalsIgnoreCase("Zonal Head")) {
            for (TeamMemberModel model : list) {
                if ((model.getRole().equals("STAT") || model.getRole().equals("ZONE") || model.getRole().equals("EMPL"))) {
                    if(model.getRole().equalsIgnoreCase("ZONE")) {
                        mylist.add(0, model);
                    }else {
                        mylist.add(model);
                    }
                }
            }

            // Roles [EMPL a, ZONE b, STAT c] become [b, a, c]; because a STAT member is kept,
            // getEMPL is not called.
            boolean status = false;
            for (TeamMemberModel model : mylist) {
                if (model.getRole().equalsIgnoreCase("STAT")) {
                    status = true;
                }
            }
            if (!status) {
                mylist = getEMPL(mylist, list);
            }
        }


        if (Type.equalsIgnoreCase("STAT")||Type.equalsIgnoreCase("State Head")) {
            for (TeamMemberModel model : list) {
                if ((model.getRole().equals("EMPL") || model.getRole().equals("STAT"))) {
                    if(model.getRole().equalsIgnoreCase("STAT")) {
                        mylist.add(0, model);
                    }else {
                        mylist.add(model);
                    }
                }
            }
        }


        return mylist;
    }

    /**
     * Scales dp by the screen density, so 75 dp at a density of 2.0 gives 150 px; the cast drops
     * any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Fetches the team of emplid, using Basic auth built from the trimmed static userName and
     * password. A non-empty result opens a nested TeamMemberActivity under TEAMLOCATION when
     * isNotForLocation is true, or becomes this screen's result as a list when it is false. An
     * empty result or an error only closes the progress dialog and leaves the screen as it was.
     */
    public void getMyTeam(String emplid, final boolean isNotForLocation) {

        // Kept in a field so that either listener can dismiss it.
        progressDialog = ProgressDialog.show(this, "", "loading..", true);

        String url = IWebServices.getMyteamURL(emplid);

        // NO_WRAP keeps the encoded credentials on one line, as an HTTP header value requires.
        String basicauth = "Basic " + Base64.encodeToString((userName.trim() + ":" + password.trim()).getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", basicauth);
        headers.put("Accept", "application/json");
        GsonRequest<TeamResponse> request = new GsonRequest<>(url, TeamResponse.class, headers, new com.android.volley.Response.Listener<TeamResponse>() {
            @Override
            public void onResponse(TeamResponse response) {
                if (response.getD().getResults().size() > 0) {
                    if (isNotForLocation) {
                        Intent intent = new Intent(TeamMemberActivity.this, TeamMemberActivity.class);
                        intent.putExtra("teamlist", response.getD().getResults());
                        // The nested screen's result comes back here through onActivityResult
                        // under TEAMLOCATION.
                        startActivityForResult(intent, constants.TEAMLOCATION);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("selected_I_cus", response.getD().getResults());
                        intent.putExtra("islist", true);
                        intent.putExtra("isroute", false);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }
                progressDialog.dismiss();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        RequestManager.addRequest(request);
    }

    /**
     * Returns list itself, not a copy. Only when list has no member whose role is exactly "EMPL"
     * does it append every mainlist member whose role is EMPL in any case, so a member with role
     * "empl" in mainlist gets added.
     */
    public ArrayList<TeamMemberModel> getEMPL(ArrayList<TeamMemberModel> list, ArrayList<TeamMemberModel> mainlist) {
        boolean status = false;
        for (TeamMemberModel model : list) {
            if (model.getRole().equals("EMPL")) {
                status = true;
            }
        }
        if (!status) {
            for (TeamMemberModel model : mainlist) {
                if (model.getRole().equalsIgnoreCase("EMPL")) {
                    list.add(model);
                }
            }
        }

        return list;
    }

    /**
     * Handles only RESULT_OK with TEAMLOCATION; cancelled results and other request codes are
     * ignored and this screen stays open. selected_I_cus is copied as a list or as one member
     * according to islist. A route result from getRoute carries neither key, so it is passed on
     * with islist false, a null member and its points.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == constants.TEAMLOCATION) {
                Intent intent = new Intent();
                boolean islist = data.getBooleanExtra("islist", false);
                if (islist) {
                    intent.putExtra("selected_I_cus", (ArrayList<TeamMemberModel>) data.getSerializableExtra("selected_I_cus"));
                } else {
                    intent.putExtra("selected_I_cus", (TeamMemberModel) data.getSerializableExtra("selected_I_cus"));
                }
                if (data.getBooleanExtra("isroute", false)) {
                    intent.putExtra("isroute", true);
                    intent.putExtra("points", (ArrayList<TeamMemberModel>) data.getSerializableExtra("points"));
                } else {
                    intent.putExtra("isroute", false);
                }
                intent.putExtra("islist", islist);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * Fetches the points recorded for emplid on date (yyyy-MM-dd) and returns them under "points"
     * with isroute true. The Basic auth here uses the login model's auth name, whereas getMyTeam
     * uses the user id kept in userName. An empty result shows a toast and keeps the screen open.
     */
    public void getRoute(String emplid, String date) {
        progressDialog = ProgressDialog.show(this, "", "loading..", true);

        String url = IWebServices.getRouteURL(emplid, date);

        String basicauth = "Basic " + Base64.encodeToString((loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", basicauth);
        headers.put("Accept", "application/json");
        GsonRequest<TeamResponse> request = new GsonRequest<>(url, TeamResponse.class, headers, new com.android.volley.Response.Listener<TeamResponse>() {
            @Override
            public void onResponse(TeamResponse response) {
                if (response.getD().getResults().size() > 0) {
                    ArrayList<LatLng> list = new ArrayList<>();
                    for (TeamMemberModel model : response.getD().getResults()) {
                        if (!model.getLatitude().isEmpty() && !model.getLongitude().isEmpty()) {
                            list.add(new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude())));
                        }

                    }
                    // routelist is the same list object as the response results, so the timestamps
                    // set in the next loop are part of what is returned.
                    ArrayList<TeamMemberModel> routelist = response.getD().getResults();
                    for (TeamMemberModel model : response.getD().getResults()) {
                        model.setTimeStamp(getTimeStamp(getDate(model.getLastDate()) + " " + getTime(model.getLastTime())));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("points", routelist);
                    intent.putExtra("isroute", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(TeamMemberActivity.this, "location not found", Toast.LENGTH_SHORT).show();
                }
                Log.i(TAG, "in response success list size: " + response.getD().getResults().size());
                progressDialog.dismiss();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "in response error : " + error.getMessage());
                Toast.makeText(TeamMemberActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        RequestManager.addRequest(request);
    }

}
