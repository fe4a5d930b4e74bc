/*
 * Shows one day's visit plan as an expandable list of beat, activity and ad hoc customer groups,
 * and lets the user open, edit or act on each entry. With a "date" extra the rows come from the
 * server: initData calls getData, which calls getManageBeatPlanActivity, whose response reaches
 * updateUi. Without that extra, initData reads the rows from a local table keyed by a calendar
 * model. Either way setDataInUi sorts the rows into groups and picks an adapter by the "isdisable"
 * extra. Child clicks start other screens whose OK results reload the list, the date buttons
 * relaunch this screen for another day, and the inner adapter's call and navigation buttons fetch
 * customer details through APICall and hand them to PhoneCall.
 */
package com.zendator.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.zendator.models.report.customerinfo.CustomerInfoReportResponse;
import com.zendator.models.response.ManageBeatMainModel;
import com.zendator.models.response.ManageBeatModel;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.network.GsonRequest;
import com.zendator.ui.adapters.ManagesBeatActivityPlanAdapter;
import com.zendator.ui.fragments.BeatActivityPlanFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends the app's base activity so it can use its progress dialog, its getData/updateUi request
 * cycle and its fragment hooks. It is also the list's own child and group click listener.
 */
public class EditBeatPlanActivity extends EverestBaseActivity implements ExpandableListView.OnChildClickListener ,ExpandableListView.OnGroupClickListener
{
    private ExpandableListView mExpandableListView;
    /**
     * Raw rows from the last server response; they are converted into mListBeatActivityPlan before
     * display.
     */
    private ArrayList<ManageBeatModel> manageBeatModels;
    /**
     * The groups actually shown. The adapters, onChildClick, the edit menu action and
     * onSaveInstanceState all index into this same list, so it must be rebuilt before any adapter
     * is attached.
     */
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    /**
     * Flat list of plan rows for the day. It is either replaced by the local table query or
     * cleared and refilled from the server response, and then grouped by setDataInUi.
     */
    private ArrayList<BeatActivityPlanModel> mListBeatActivityPlan=new ArrayList<>();
    /**
     * Request code for BeatTaskActivity; an OK result makes onActivityResult reload the plan
     * through initData.
     */
    public static final int REQUEST_CODE_BEAT=100;
    /**
     * Request code for CreateActivityActivity, handled the same way as REQUEST_CODE_BEAT.
     */
    public static final int REQUEST_CODE_ACTIVITY=101;
    public MenuItem edit;
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * The day being shown. It comes from the "date" extra in "/Date(millis)/" form or from the
     * calendar model's date, and onChildClick compares it with DateTimeUtil.getCurrentDate to
     * decide whether a pending item may be edited.
     */
    private String mServerDate;
    private ObjectOfOneDayPlan mOneDayplanObj;
    private EverestAppApplication mEverestAppApplication;
    private String mDate;
    private boolean mIsAuthorize;
    /**
     * Only null versus non-null matters. Non-null means read-only mode: the adapter from
     * ManagesBeatActivityPlanAdapter is used and the edit menu item is hidden. Null means the
     * inner edit adapter is used.
     */
    private String isDisable;
    private EditBeatActivityPlanAdapter editBeatActivityPlanAdapter;
    private ImageView calendar_bt,prevBt,nextBt;
    public Context context;
    private ProgressDialog progressDialog;
    private  LoginModel mLoginModel;
    CalenderMainModel mCalenderMainModel;
    /**
     * Creator and visit date from the most recent server row. They stay empty on the local-table
     * path, so onChildClick supplies fallbacks there.
     */
    private String mCreatedBy="",mVisitDate="";

    /**
     * Binds the views and date-navigation handlers first, then sets up the action bar and loads
     * data. initUi hides the buttons bound here and updateUi writes into noPlanTv, so these
     * bindings must come before initUi and initData run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_beat_plan);
        mEverestBaseActivity = this;
        mEverestAppApplication=getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Bound here, ahead of initData, because updateUi writes the "No Plan for the day" message
        // into it when the server returns no rows.
        noPlanTv=(TextView) findViewById(R.id.noplanTv);
        calendar_bt = (ImageView) findViewById(R.id.calendar_bt);
        // Picking a date in the dialog reopens this screen for that day in read-only mode.
        calendar_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment date = new DatePickerFragment();
                date.show(getSupportFragmentManager(), "datePicker");
                date.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int month, int day) {
                        Log.e("Calendar", "Date: " + day+"/" + month + "/"+year);
                        // DatePicker months are zero-based, so one is added. For example, day 5
                        // with month index 2 becomes "5/3/" followed by the year, which then
                        // matches the dd/MM/yyyy pattern below.
                        String dateString = ""+day+"/"+(month + 1)+"/"+ year;
                        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {
                            date = df.parse(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // SimpleDateFormat parses a date with no time as midnight in the device's
                        // default time zone, so the epoch value here is the start of the picked
                        // day in milliseconds.
                        long epoch = date.getTime();
                        // Wraps the millisecond value as "/Date(millis)/", the same form this
                        // screen reads from its own "date" extra.
                        String StringDate = "/Date(" + epoch + ")/";
                        try
                        {
                            // The screen is relaunched rather than refreshed in place. The one-day
                            // plan object is carried over so setActionBar and the server request
                            // still have a plan name, and this instance finishes so the back stack
                            // does not grow with each date change.
                            Intent intent = new Intent(EditBeatPlanActivity.this, EditBeatPlanActivity.class);
                            intent.putExtra("onedayplanobj", (ObjectOfOneDayPlan) getIntent().getParcelableExtra("onedayplanobj"));
                            // Any non-null value switches the new screen into read-only mode; only
                            // null versus non-null is checked.
                            intent.putExtra("isdisable", "true");
                            intent.putExtra("date", StringDate);
                            startActivity(intent);
                            finish();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        nextBt = (ImageView) findViewById(R.id.nextDate_bt);
        nextBt.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Converts the current "date" extra back to text, which must come out as
                // dd/MM/yyyy for the parse below to succeed.
                String date1=Helper.getDate(getIntent().getStringExtra("date"));
                String dateString=""+date1;
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try
                {
                    date = df.parse(dateString);
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }
                // If the current date cannot be parsed, the click does nothing.
                if (date == null) return;
                long epoch = date.getTime();
                // Adds one day as 24 × 60 × 60 × 1000 = 86,400,000 ms. For example, a start of
                // 1,000,000,000 ms moves to 1,086,400,000 ms.
                long tomorrow=epoch+(24*60*60*1000);
                String StringDate="/Date("+tomorrow+")/";
                try
                {
                    Intent intent = new Intent(EditBeatPlanActivity.this, EditBeatPlanActivity.class);
                    intent.putExtra("onedayplanobj", (ObjectOfOneDayPlan) getIntent().getParcelableExtra("onedayplanobj"));
                    intent.putExtra("isdisable", "true");
                    intent.putExtra("date","/Date("+tomorrow+")/");
                    startActivity(intent);
                    finish();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        prevBt = (ImageView) findViewById(R.id.prevDate_bt);
        prevBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same steps as the next-day handler, but one day is subtracted.
                String date1=Helper.getDate(getIntent().getStringExtra("date"));
                String dateString=""+date1;
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try {
                    date = df.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date == null) return;
                long epoch = date.getTime();
                // Subtracts 86,400,000 ms; 1,086,400,000 ms becomes 1,000,000,000 ms.
                long yesterday=epoch-(24*60*60*1000);
                String StringDate="/Date("+yesterday+")/";
                try
                {
                    Intent intent = new Intent(EditBeatPlanActivity.this, EditBeatPlanActivity.class);
                    intent.putExtra("onedayplanobj", (ObjectOfOneDayPlan) getIntent().getParcelableExtra("onedayplanobj"));
                    intent.putExtra("isdisable", "true");
                    intent.putExtra("date", "/Date(" + yesterday + ")/");
                    startActivity(intent);
                    finish();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // initUi runs before initData and each has its own catch, so a failure in the action bar
        // setup does not stop the list from loading.
        try
        {
            initUi();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            initData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
     /**
      * Message view for an empty server result, bound in onCreate.
      */
     TextView noPlanTv;
     /**
      * Loads the day's rows from one of two sources depending on the intent. With a "date" extra
      * it starts a server request, and the list is filled later in updateUi. Otherwise it reads
      * the calendar model's rows from the local table and draws them at once. It is also called
      * again from onActivityResult to refresh the list.
      */
     private void initData()
    {
        try
        {
            // Cached once per load; onChildClick reads it to choose between the manager and
            // non-manager rules.
            mIsAuthorize=isAuthorize();
          mExpandableListView=(ExpandableListView)findViewById(R.id.expendableListView);
            mExpandableListView.setOnChildClickListener(this);
            mExpandableListView.setOnGroupClickListener(this);

            // getExtras() must be non-null here. A launch with no extras at all throws, and the
            // outer catch then leaves the list empty.
            mServerDate=getIntent().getExtras().getString("date");
            isDisable=getIntent().getExtras().getString("isdisable");

            // Server path. The plan object supplies the plan name that the request URL needs.
            if(mServerDate!=null)
            {
                try {
                    mOneDayplanObj = getIntent().getParcelableExtra("onedayplanobj");
                    ((TextView)findViewById(R.id.tvDate)).setText(DateTimeUtil.getDateForShowinManageBeat(mServerDate));
                    // Starts the asynchronous fetch. The list is drawn only when updateUi gets the
                    // response.
                    getData(Event.MANAGE_BEAT_PLAN_ACTIVITY);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else {

                // Local path. The calendar model's id is the key for the table query and its date
                // becomes mServerDate.
                try {
                    mCalenderMainModel = getIntent().getExtras().getParcelable("beatPlanObj");
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
                ((TextView)findViewById(R.id.tvDate)).setText(mCalenderMainModel.getDate());

                if (mCalenderMainModel != null) {
                    mDate = mCalenderMainModel.getId();
                    mServerDate = mCalenderMainModel.getDate();

                }
                try {
                    // The table query replaces the whole row list for that calendar id and the
                    // list is regrouped right away, with no network call.
                    mListBeatActivityPlan = mEverestAppApplication.mBeatActivtyOneDayPlanTable.getAllData_beatPlan(mDate);
                    setDataInUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }



    }

    /**
     * Turns the flat row list into groups. There is one group per distinct beat code, then one
     * "Activity" group and one "Customer" group when they have rows. Rows without a beat, activity
     * or customer code are dropped. It then attaches the read-only or edit adapter to the list
     * view.
     */
    private void setDataInUi()
    {
        if(mListBeatActivityPlan!=null)
        {
            expendListGroupLevels=new ArrayList<>();
            ArrayList<String> activityCodeList=new ArrayList<>();
            ArrayList<String> customerCodeList=new ArrayList<>();
            ArrayList<BeatActivityPlanModel> activityList=new ArrayList<>();
            ArrayList<BeatActivityPlanModel> customerList=new ArrayList<>();
            ArrayList<String> beatPlanList=new ArrayList<>();

            ArrayList<String> beatCOdes=new ArrayList<>();

            HashMap<String,ArrayList<BeatActivityPlanModel>> hashMap=new HashMap<>();
            // First pass: records each distinct non-null beat code once and gives it an empty
            // bucket in the map, so the second pass can add rows without creating buckets.
            for(int i=0;i<mListBeatActivityPlan.size();i++)
                    {


                        if(beatCOdes==null||!beatCOdes.contains(mListBeatActivityPlan.get(i).getBeat_code()))
                        {

                            if(mListBeatActivityPlan.get(i).getBeat_code()!=null)
                            {
                                beatCOdes.add(mListBeatActivityPlan.get(i).getBeat_code());
                                try {
                                    hashMap.put(mListBeatActivityPlan.get(i).getBeat_code(), new ArrayList<BeatActivityPlanModel>());
                                }catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }


                        }




                    }






                  // Second pass: each row goes to exactly one place. Rows with a beat code go to
                  // that beat's bucket. Rows without one go to the activity list if they have an
                  // activity code, or otherwise to the customer list if they have a customer code.
                  for(BeatActivityPlanModel beatActivityPlanModel1:mListBeatActivityPlan)
                  {
                      Log.d("Rohit", "Exact1)=="+beatActivityPlanModel1.getActivity_name());
                      if(beatActivityPlanModel1.getBeat_code()==null||beatActivityPlanModel1.getBeat_code().isEmpty())
                      { String result="",result3;
                          if(beatActivityPlanModel1.getActivity_code()==null||beatActivityPlanModel1.getActivity_code().isEmpty())
                          {

                              // A row with no beat, activity or customer code is left out of every
                              // group.
                              if(beatActivityPlanModel1.getCustomer_code()!=null&&!beatActivityPlanModel1.getCustomer_code().isEmpty())
                              {
                                  customerList.add(beatActivityPlanModel1);
                              }



                          }
                          else
                          {




                          // Replace the last "_" of the id with a space and keep the part after the "_" before it
                          int pos = beatActivityPlanModel1.getId().lastIndexOf("_");
                          // Worked example: an id "P_walk_3" has its last underscore at index 6,
                          // giving "P_walk" + " 3" = "P_walk 3". The last underscore of that
                          // string is at index 1, so "walk 3" becomes the shown name. The id needs
                          // at least one underscore, because with none the substring call throws
                          // and the caller's catch ends the regrouping.
                          result3 =beatActivityPlanModel1.getId().substring(0, pos);
                          result =" "+beatActivityPlanModel1.getId().substring(pos+1);
                          result3=result3+result;
                          int pos1 = result3.lastIndexOf("_");
                          String resultcoming = result3.substring(pos1+1);
                          Log.d("Rohit", "Final Result == "+resultcoming);
                          // Overwrites the row's activity name in place, so the rows shared with
                          // mListBeatActivityPlan keep the derived name from now on.
                          beatActivityPlanModel1.setActivity_name(resultcoming);

                          activityList.add(beatActivityPlanModel1);
                      }
                      }
                      else
                      {

                          // Beat codes are distinct, so at most one bucket matches and each beat
                          // row is added once.
                          for(int j=0;j<beatCOdes.size();j++)
                          {
                              if(beatCOdes.get(j)!=null)
                              {
                                  if(beatCOdes.get(j).equals(beatActivityPlanModel1.getBeat_code()))
                                  {
                                      hashMap.get(beatActivityPlanModel1.getBeat_code()).add(beatActivityPlanModel1);
                                  }
                              }
                          }
                      }


                  }








              // HashMap iteration order is unspecified, so beat groups appear in no fixed order.
              // They are always added before the "Activity" and "Customer" groups.
              for (HashMap.Entry<String, ArrayList<BeatActivityPlanModel>> entry : hashMap.entrySet())
              {

                  try {
                      String key = entry.getKey();
                      ArrayList<BeatActivityPlanModel> values = entry.getValue();
                      BeatActivityExpendListGroupLevel beatActivityExpendListGroupLevel = new BeatActivityExpendListGroupLevel();
                      beatActivityExpendListGroupLevel.setmGroupName(key);
                      beatActivityExpendListGroupLevel.setmBeatActivityPlanList(values);
                      beatActivityExpendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Beat);
                      expendListGroupLevels.add(beatActivityExpendListGroupLevel);
                  }
                  catch (Exception e)
                  {
                      e.printStackTrace();

                  }
              }





              // The activity group is added only when it has rows, so the list never shows an
              // empty "Activity" header.
              if(!activityList.isEmpty())
              {
                  try {
                      BeatActivityExpendListGroupLevel beatActivityExpendListGroupLevel = new BeatActivityExpendListGroupLevel();
                      beatActivityExpendListGroupLevel.setmGroupName("Activity");

                      for (int j = 0; j < activityList.size(); j++) {

                      }
                      beatActivityExpendListGroupLevel.setmBeatActivityPlanList(activityList);
                      beatActivityExpendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Actvity);
                      expendListGroupLevels.add(beatActivityExpendListGroupLevel);
                  }
                  catch (Exception e)
                  {
                      e.printStackTrace();
                  }
              }








              // Likewise, the "Customer" group exists only when there are ad hoc customer rows,
              // and it is always placed last.
              if(!customerList.isEmpty()) {
                  try {
                      BeatActivityExpendListGroupLevel beatActivityExpendListGroupLevel = new BeatActivityExpendListGroupLevel();
                      beatActivityExpendListGroupLevel.setmGroupName("Customer");

                      beatActivityExpendListGroupLevel.setmBeatActivityPlanList(customerList);
                      beatActivityExpendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Customer);
                      expendListGroupLevels.add(beatActivityExpendListGroupLevel);
                  }
                  catch (Exception e)
                  {
                      e.printStackTrace();
                  }
              }






            // Read-only mode uses the shared adapter. Edit mode uses the inner adapter, whose
            // customer rows also offer call and navigation buttons.
            if(isDisable!=null)
            {
                try
                {
                    ManagesBeatActivityPlanAdapter mManagesBeatActivityPlanAdapter = new ManagesBeatActivityPlanAdapter(expendListGroupLevels, mEverestBaseActivity, mEverestAppApplication);
                    mExpandableListView.setAdapter(mManagesBeatActivityPlanAdapter);
                    mManagesBeatActivityPlanAdapter.notifyDataSetChanged();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else {
                try
                {
                    editBeatActivityPlanAdapter = new EditBeatActivityPlanAdapter(expendListGroupLevels, mEverestBaseActivity);
                    mExpandableListView.setAdapter(editBeatActivityPlanAdapter);
                    editBeatActivityPlanAdapter.notifyDataSetChanged();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets up the action bar. Any "source" extra hides all three date-navigation buttons, because
     * date changes are only offered when the screen is not opened from a named source.
     */
    private void initUi()
    {
        try
        {
            setActionBar();
            if(getIntent().getStringExtra("source")!=null)
            {
                nextBt.setVisibility(View.GONE);
                prevBt.setVisibility(View.GONE);
                calendar_bt.setVisibility(View.GONE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Picks the title from the intent. Without "source" the title is the plan name followed by " -
     * Visit Plan", or just "Visit Plan" when the name is empty. With "source" the title is that
     * text and the up button is enabled.
     */
    private void setActionBar()
    {
        String source=getIntent().getStringExtra("source");

        if(source==null)
        {
            // Without a "source" extra the "onedayplanobj" extra is required, and its name must be
            // non-null for the isEmpty check below.
            mOneDayplanObj = getIntent().getParcelableExtra("onedayplanobj");

            if(!mOneDayplanObj.getName().isEmpty())
            {
                String planname=mOneDayplanObj.getName();
                getSupportActionBar().setTitle(planname + " - Visit Plan");
            }
            else getSupportActionBar().setTitle("Visit Plan");
        }
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
        {
            getSupportActionBar().setTitle(source);
            if(Build.VERSION.SDK_INT==8.1){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            else
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

            }
        }
        else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.M)
        {
            // On API 23 and below the source title gets the default up indicator.
            getSupportActionBar().setTitle(source);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

        }







    }

    /**
     * Opens the tapped entry. Activity rows go to CreateActivityActivity and beat or customer rows
     * go to BeatTaskActivity. Whether the screen opens for viewing, for editing or not at all
     * depends on the mode, the manager flag, the row's done flags and, in edit mode, whether the
     * shown day is today. It always returns true, so the click counts as handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList();
        // Read-only mode: every entry that does open is opened with isDisplayView true.
        if(isDisable!=null)
        {



            // Group types are compared through their toString text, so the "Activity" group takes
            // this branch and beat and customer groups take the other one.
            if (expendListGroupLevels.get(groupPosition).getBaCtype().toString().equals(BeatActivityExpendListGroupLevel.BACtype.Actvity.toString())) {
                try {
                    Intent intent = new Intent(this, CreateActivityActivity.class);
                    Log.d("Postion=", "Group Position = " + groupPosition);
                    Log.d("Postion=", "Child Position = " + childPosition);

                    // childPosition indexes straight into the group's row list. This matches the
                    // adapters, which show the rows in list order.
                    BeatActivityPlanModel beatActivityPlanModel = expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().get(childPosition);
                    intent.putExtra("beatedititem", beatActivityPlanModel);
                    intent.putExtra("date", mServerDate);
                    intent.putExtra("beat_planid", beatActivityPlanModel.getId());
                    // Manager rule: finished activities open for viewing and unfinished ones only
                    // show a toast.
                    if (mIsAuthorize)           // Is Manager
                    {
                        if (beatActivityPlanModel.isActivity_status())      // If Already Done
                        {
                            try {
                                intent.putExtra("isDisplayView", true);
                                startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED);
                        }
                    } else {
                        // Non-manager rule is the reverse: finished activities are blocked and
                        // unfinished ones open for viewing.
                        if (beatActivityPlanModel.isActivity_status()) {
                            ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED);
                        } else {
                            intent.putExtra("isDisplayView", true);
                            startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            else
            {
                try
                {



                    // Beat and customer rows share BeatTaskActivity; the "groupname" extra is the
                    // group type's text, such as "Beat" or "Customer", so that screen can tell
                    // them apart.
                    Intent intent = new Intent(this, BeatTaskActivity.class);
                    BeatActivityPlanModel beatActivityPlanModel1 = expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().get(childPosition);
                    intent.putExtra("groupname", expendListGroupLevels.get(groupPosition).getBaCtype().toString());
                    intent.putExtra("beatedititem", beatActivityPlanModel1);
                    intent.putExtra("date", mServerDate);
                    intent.putExtra("beat_planid", beatActivityPlanModel1.getId());
                    // mCommonId holds the server's beat visit number on the server path. This
                    // extra is sent only in read-only mode.
                    intent.putExtra("beat_ID_NEW", beatActivityPlanModel1.getmCommonId());
                    intent.putExtra("mVisitDate", mVisitDate);
                    intent.putExtra("mCreatedBy", mCreatedBy);
                    if (mIsAuthorize)           // Is Manager
                    {
                        // A row counts as done when either its beat-customer flag or its ad hoc
                        // customer flag is set.
                        if (beatActivityPlanModel1.isBeat_customer_status() || beatActivityPlanModel1.isCustomer_status()) {
                            intent.putExtra("isDisplayView", true);
                            startActivityForResult(intent, REQUEST_CODE_BEAT);
                        } else {
                            ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED);
                        }
                    } else {
                        if (beatActivityPlanModel1.isBeat_customer_status() || beatActivityPlanModel1.isCustomer_status()) {
                          ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED);
                        } else {
                            intent.putExtra("isDisplayView", true);
                            startActivityForResult(intent, REQUEST_CODE_BEAT);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        else
        {
            // Edit mode: a manager may edit an unfinished entry only when the shown day equals
            // DateTimeUtil.getCurrentDate(); on other days a date toast is shown. Both strings
            // must use the same format for this match to succeed.
            if (expendListGroupLevels.get(groupPosition).getBaCtype().toString().equals(BeatActivityExpendListGroupLevel.BACtype.Actvity.toString()))
            {
                try
                {
                    Intent intent = new Intent(this, CreateActivityActivity.class);

                    BeatActivityPlanModel beatActivityPlanModel = expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().get(childPosition);
                    intent.putExtra("beatedititem", beatActivityPlanModel);
                    intent.putExtra("date", mServerDate);
                    intent.putExtra("beat_planid", beatActivityPlanModel.getId());
                    if (mIsAuthorize)           // Is Manager
                    {
                        if (beatActivityPlanModel.isActivity_status())      // If Already Done
                        {
                            intent.putExtra("isDisplayView", true);
                            startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
                        } else {
                            if (mServerDate.equals(DateTimeUtil.getCurrentDate())) {
                                intent.putExtra("isDisplayView", false);
                                startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
                            } else {
                                ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED_INVALID_DATE);
                            }

                        }


                    } else {
                        // In edit mode a non-manager sees unfinished activities for viewing only
                        // and is blocked from finished ones.
                        if (beatActivityPlanModel.isActivity_status()) {
                            ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED);
                        } else {

                            intent.putExtra("isDisplayView", true);
                            startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }


            }
            else
            {
                try {
                    Intent intent = new Intent(this, BeatTaskActivity.class);
                    BeatActivityPlanModel beatActivityPlanModel1 = expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().get(childPosition);
                    intent.putExtra("groupname", expendListGroupLevels.get(groupPosition).getBaCtype().toString());
                    intent.putExtra("beatedititem", beatActivityPlanModel1);
                    intent.putExtra("date", mServerDate);
                    intent.putExtra("beat_planid", beatActivityPlanModel1.getId());
                    intent.putExtra("mVisitDate", mVisitDate);
                    intent.putExtra("mCreatedBy", mCreatedBy);

                    {
                        // The local-table path never fills mVisitDate or mCreatedBy, so the shown
                        // day and the logged-in user's name are sent instead. These later puts
                        // replace the empty values written just above.
                        if(StringUtils.isNullOrEmpty(mVisitDate))
                        intent.putExtra("mVisitDate", mServerDate);
                        if(StringUtils.isNullOrEmpty(mCreatedBy))
                        intent.putExtra("mCreatedBy", mLoginModel.getAuthName());
                    }

                    // Same pattern as for activities. A manager can view finished entries and can
                    // edit unfinished ones only on today's date. A non-manager can view only
                    // unfinished entries.
                    if (mIsAuthorize)           // Is Manager
                    {
                        if (beatActivityPlanModel1.isBeat_customer_status() || beatActivityPlanModel1.isCustomer_status()) {
                            intent.putExtra("isDisplayView", true);
                            startActivityForResult(intent, REQUEST_CODE_BEAT);
                        } else {
                            if (mServerDate.equals(DateTimeUtil.getCurrentDate())) {
                                intent.putExtra("isDisplayView", false);
                                startActivityForResult(intent, REQUEST_CODE_BEAT);
                            } else {
                                ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED_INVALID_DATE);
                            }
                        }
                    } else {
                        if (beatActivityPlanModel1.isBeat_customer_status() || beatActivityPlanModel1.isCustomer_status()) {
                            ToastUtils.showToast(mEverestBaseActivity, AppConstants.DONT_PROCEED);
                        } else {
                            intent.putExtra("isDisplayView", true);
                            startActivityForResult(intent, REQUEST_CODE_BEAT);
                        }

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }


        return true;
    }

    static int x=0;
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_beat_plan_activity, menu);
        return true;
    }

    /**
     * Runs before the menu is shown. The edit item is hidden in read-only mode and also whenever
     * the title is "Home", which is the title after the fragment has been swapped in.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        edit = menu.findItem(R.id.edit);
        if(isDisable!=null)
        {
            edit.setVisible(false);
        }
        else
        {
            edit.setVisible(true);
        }
        // A title check after the mode check, so "Home" hides the item even in edit mode.
        if(getSupportActionBar().getTitle().equals("Home"))
        {
            edit.setVisible(false);
        }
        return true;
    }


    /**
     * The edit item opens CreateBeatPlanActivity. Any other item, including the up button, is
     * resolved by the current title: the edit-plan title swaps in the plan fragment, "Home" goes
     * to the dashboard, and any other title falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.edit)
        {
            try
            {
                Intent i = new Intent(this, CreateBeatPlanActivity.class);
                i.putExtra("isedit", "isedit");
                for (int j = 0; j < expendListGroupLevels.size(); j++) {

                }
                // Passes the whole current group list, so the editor starts from exactly what this
                // screen shows.
                i.putParcelableArrayListExtra("editlist", expendListGroupLevels);
                i.putExtra("date", mServerDate);
                i.putExtra("typeedit", "Edit Plan");
                // Request code 1: an OK result from the editor closes this screen in
                // onActivityResult.
                startActivityForResult(i, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            x = 0;
            return true;
        }
        else if(getSupportActionBar().getTitle().equals(getResources().getString(R.string.title_activity_edit_beat_plan)))
        {
            // Switches the screen to its "Home" state: the title changes, the edit item is hidden
            // and BeatActivityPlanFragment is loaded into the edit container without a back-stack
            // entry.
            getSupportActionBar().setTitle("Home");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            edit.setVisible(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            replaceFragment(new BeatActivityPlanFragment(), null, false, false);
            return true;
        }
        else if(getSupportActionBar().getTitle().equals("Home"))
        {
            // From the "Home" state the dashboard is started and this screen finishes.
            edit.setVisible(false);

            startActivityForResult(new Intent(getApplicationContext(), DashboardActivity.class), 0);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Beat and activity screens that return OK trigger a full reload through initData, which
     * fetches from the server again or rereads the table. Request code 1 closes this screen. Any
     * other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BEAT:
                if (resultCode == RESULT_OK) {
                    initData();
                }
                break;
            case REQUEST_CODE_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    initData();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    private boolean isAuthorize()
    {
        if (getFragment() instanceof BeatActivityPlanFragment)
        {
            return true;
        }
        return true;
    }

    /**
     * Receives the plan response, which is routed here from the request's deliverResponse, and
     * rebuilds the row list from it. Each server row becomes exactly one beat, activity or ad hoc
     * customer entry, and setDataInUi then regroups and redraws the list. On failure a String
     * response is shown as a toast.
     */
    @Override
    public void updateUi(boolean isSuccess, int requestType, Object response)
    {
        super.updateUi(isSuccess, requestType, response);
        Log.d("response", " "+response);
        // The progress dialog opened in getManageBeatPlanActivity is closed first, whatever the
        // outcome.
        mEverestBaseActivity.removeProgressDialog();
        if (isSuccess)
        {
            if(response instanceof ManageBeatMainModel)
            {
                try {
                    // If the response has no "d" wrapper, this throws, the error is logged and
                    // manageBeatModels keeps its earlier value.
                    manageBeatModels = ((ManageBeatMainModel) response).getD().getResults();
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
                Log.d("response", " manageBeatModels "+(manageBeatModels!=null?manageBeatModels.size():0));
                // Cleared before refilling so repeated responses do not add duplicate rows.
                mListBeatActivityPlan.clear();
                if(manageBeatModels!=null&&manageBeatModels.size()>0)
                {
                    try {
                        for (ManageBeatModel manageBeatModel : manageBeatModels) {
                            BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
                            // The row is classified by the first matching field. A beat name wins
                            // over an activity, which wins over an ad hoc customer. An activity
                            // value of "0" does not count as an activity. Each branch sets that
                            // kind's status flag, which the inner adapter shows as done.
                            if (!StringUtils.isNullOrEmpty(manageBeatModel.getBeatName())) {
                                beatActivityPlanModel.setBeat_customer_status(true);
                                // The beat name is used as both code and name, so setDataInUi
                                // groups server rows by beat name.
                                beatActivityPlanModel.setBeat_code(manageBeatModel.getBeatName());
                                beatActivityPlanModel.setBeat_name(manageBeatModel.getBeatName());
                                beatActivityPlanModel.setBeat_customer_code(manageBeatModel.getCustomer());
                                beatActivityPlanModel.setBeat_customer_name(manageBeatModel.getCustomer());
                            } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAcitivity()) && !manageBeatModel.getAcitivity().equals("0")) {
                                beatActivityPlanModel.setActivity_status(true);
                                beatActivityPlanModel.setActivity_name(manageBeatModel.getAcitivity());
                                beatActivityPlanModel.setActivity_code(manageBeatModel.getAcitivity());
                            } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAdhCust())) {
                                beatActivityPlanModel.setCustomer_status(true);
                                beatActivityPlanModel.setCustomer_code(manageBeatModel.getAdhCust());
                                beatActivityPlanModel.setCustomer_name(manageBeatModel.getAdhCust());
                                beatActivityPlanModel.setCustomer_lat(manageBeatModel.getLat());
                                beatActivityPlanModel.setCustomer_long(manageBeatModel.getLong());
                                beatActivityPlanModel.setCustomer_phone(manageBeatModel.getTelf1());
                                beatActivityPlanModel.setCustomer_phone2(manageBeatModel.getTelf2());
                            }
                            // Overwritten for every row, so after the loop they hold the values
                            // from the last row.
                            mCreatedBy = manageBeatModel.getCreatedBy();
                            mVisitDate = manageBeatModel.getVisitDate();
                            beatActivityPlanModel.setDate(manageBeatModel.getVisitDate());
                            beatActivityPlanModel.setCal_id(manageBeatModel.getCalId());
                            // The server's beat visit number becomes the shared id that
                            // onChildClick sends as "beat_ID_NEW".
                            beatActivityPlanModel.setmCommonId(manageBeatModel.getBeatVNum());
                            beatActivityPlanModel.setId(manageBeatModel.getBpid());
                            mListBeatActivityPlan.add(beatActivityPlanModel);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // An empty result still runs setDataInUi below, so the list is rebuilt empty.
                    ToastUtils.showToast(mEverestBaseActivity, getResources().getString(R.string.item_found));
                    // The message is written here, and setDataInUi below still runs on the empty
                    // list, so the previous groups are replaced.
                    noPlanTv.setText("No Plan for the day");
                    noPlanTv.setTextColor(Color.parseColor(Helper.DARKORANGE));
                }

                try {
                    setDataInUi();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
        else {
            // Only String failures are shown; other failure payloads are ignored here.
            if (response instanceof String) {
                ToastUtils.showToast(mEverestBaseActivity, String.valueOf(response));
            }
        }
    }

    /**
     * Builds and queues the one-day plan request. The shown day, converted for the server, is used
     * as both the start and the end of the range, together with the plan name. mOneDayplanObj must
     * be set first, which initData does.
     */
    private void getManageBeatPlanActivity()
    {
        String managesBeatPlanActivityUrl = IWebServices.getManageBeatPlanActivityUrl1(DateTimeUtil.getDateForSendToServer(mServerDate),DateTimeUtil.getDateForSendToServer(mServerDate),mOneDayplanObj.getName());
        try
        {
            // A progress dialog that cannot be shown in the current state is skipped; the request
            // is still sent.
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        // Errors go to the shared error listener tagged with this event. A successful response is
        // passed to updateUi on the main thread.
        GsonObjectRequest<ManageBeatMainModel> request = new GsonObjectRequest<ManageBeatMainModel>(managesBeatPlanActivityUrl, null, ManageBeatMainModel.class, new EverestErrorListener(this, Event.MANAGE_BEAT_PLAN_ACTIVITY)) {
            @Override
            protected void deliverResponse(ManageBeatMainModel response) {
                updateUi(true, Event.MANAGE_BEAT_PLAN_ACTIVITY, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic authentication: "name:password" is Base64-encoded, with NO_WRAP keeping
                // the header value free of line breaks.
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);

    }
    /**
     * Entry point for data loads. With no network it shows a toast and sends nothing. Only the
     * MANAGE_BEAT_PLAN_ACTIVITY event starts a request here.
     */
    @Override
    public void getData(int requestType)
    {
        super.getData(requestType);
        if (mEverestBaseActivity != null)
        {
            if (!ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity))
            {
                ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getString(R.string.error_internet));
                return;
            }
            else if(requestType==Event.MANAGE_BEAT_PLAN_ACTIVITY)
            {
                getManageBeatPlanActivity();
            }
        }
    }
    public void getManBeatPlan(){
        progressDialog = ProgressDialog.show(EditBeatPlanActivity.this, "", "loading..", true);
        try {
            final String managesBeatPlanActivityUrl = IWebServices.getManageBeatPlanActivityUrl1(DateTimeUtil.getDateForSendToServer(mServerDate),DateTimeUtil.getDateForSendToServer(mServerDate),mOneDayplanObj.getName());
            String url = managesBeatPlanActivityUrl ;
            final String creds = String.format("%s:%s", mLoginModel.getAuthName().trim(), mLoginModel.getAuthPassword().trim());
            final String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Authorization", auth);
            params.put("Accept", "application/json");
            GsonRequest myReq = new GsonRequest<ManageBeatMainModel>(url, ManageBeatMainModel.class, params,
                    new Response.Listener<ManageBeatMainModel>() {
                        @Override
                        public void onResponse(ManageBeatMainModel manageBeatMainModel) {
                            updateUi(true, Event.MANAGE_BEAT_PLAN_ACTIVITY, manageBeatMainModel);
                            progressDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                        }
                    }
            );
            RequestManager.addRequest(myReq);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This two-argument overload is the persistable variant of state saving. It stores the current
     * groups under "states" next to whatever the base class saves.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle bundle) {
        super.onSaveInstanceState(outState, bundle);
        if(outState!=null)
        outState.putParcelableArrayList("states",expendListGroupLevels);
    }





    /**
     * Edit-mode adapter over the same group list that the activity builds. Beat and activity rows
     * show a name with a done or pending label. Customer rows also show call and navigation
     * buttons, which look the customer up through APICall.
     */
    public class EditBeatActivityPlanAdapter extends BaseExpandableListAdapter
    {
        private Context mContext;
        ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;private HashMap<String, ArrayList<BeatActivityPlanModel>> listHashMap;

        public EditBeatActivityPlanAdapter(ArrayList<BeatActivityExpendListGroupLevel> pExpendListGroupLevels, Context pmContext) {
            mContext = pmContext;
            expendListGroupLevels = pExpendListGroupLevels;
        }

        @Override
        public int getGroupCount() {
            // Both ternaries return the list size as is, because a size is never negative.
            return expendListGroupLevels.size() > 0 ? expendListGroupLevels.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().size() > 0 ? expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return expendListGroupLevels.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().get(childPosition);
        }

        /**
         * Ids are plain positions and hasStableIds is false, so the list view does not expect ids
         * to survive a rebuild.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Each call inflates a new header view instead of reusing convertView.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.adapter_editbeatactivity_group, null);
            ((TextView) v.findViewById(R.id.tvHeader)).setText(expendListGroupLevels.get(groupPosition).getmGroupName());
            return v;
        }

        /**
         * Shared by every row binding and overwritten on each call.
         */
        ArrayList<BeatActivityPlanModel> childList;

        /**
         * Builds one row from a new view each time. The label and status text depend on the group
         * type. For customer rows the child position is written into the hidden txt_add view, and
         * the click handlers parse it back to find the row.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {

            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            childList = expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList();
            // Keep this row's own list; childList is overwritten whenever another row is bound
            final ArrayList<BeatActivityPlanModel> rowChildList = childList;
            View v = li.inflate(R.layout.adapter_editbeatactivity_child, null);
            TextView tvHeader = ((TextView) v.findViewById(R.id.tvHeader));
            TextView tv_title = (TextView) v.findViewById(R.id.tvTitle);
            TextView tvDone = ((TextView) v.findViewById(R.id.tvDone));

            LinearLayout ll_nav_call = (LinearLayout) v.findViewById(R.id.ll_nav_call);
            final TextView txt_mobileNo = (TextView) v.findViewById(R.id.txt_mobileNo);
            final TextView txt_navigation = (TextView) v.findViewById(R.id.txt_navigation);
            final TextView txt_add = (TextView) v.findViewById(R.id.txt_add);
            // Both buttons read the position back from txt_add and look up that row's customer
            // code. For example, the row at position 2 stores "2", and a tap calls APICall with
            // rowChildList.get(2)'s customer code.
            txt_mobileNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APICall(rowChildList.get(Integer.parseInt(txt_add.getText().toString())).getCustomer_code(), "call");
                }
            });
            txt_navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APICall(rowChildList.get(Integer.parseInt(txt_add.getText().toString())).getCustomer_code(), "navigation");

                }
            });
            // Beat rows show the beat customer's name and hide the call and navigation buttons,
            // because only ad hoc customers can be looked up from this row.
            if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Beat))
            {
                tvHeader.setText(childList.get(childPosition).getBeat_customer_name());
                txt_mobileNo.setVisibility(View.GONE);
                txt_navigation.setVisibility(View.GONE);
                // A done row gets the done text and color. A pending row only changes its text, so
                // it keeps the layout's default color.
                if (childList.get(childPosition).isBeat_customer_status())
                {
                    tvDone.setText(mContext.getResources().getString(R.string.done));
                    tvDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
                }
                else
                {
                    tvDone.setText(mContext.getResources().getString(R.string.pending));
                }

            }
            else if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Actvity))
            {

                // Activity rows show the name derived in setDataInUi and relabel the title as an
                // activity name.
                tvHeader.setText(childList.get(childPosition).getActivity_name());
                txt_mobileNo.setVisibility(View.GONE);
                txt_navigation.setVisibility(View.GONE);
                tv_title.setText(mContext.getResources().getString(R.string.activity_name));
                if (childList.get(childPosition).isActivity_status())
                {
                    tvDone.setText(mContext.getResources().getString(R.string.done));
                    tvDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
                }
                else
                {
                    tvDone.setText(mContext.getResources().getString(R.string.pending));
                }
            }
            else
                {
                    tvHeader.setText(childList.get(childPosition).getCustomer_name());
                    // Only customer rows store their position, so only they can use the call and
                    // navigation handlers.
                    txt_add.setText("" + childPosition);
                    ll_nav_call.setVisibility(View.VISIBLE);
                    if (childList.get(childPosition).isCustomer_status()) {
                        tvDone.setText(mContext.getResources().getString(R.string.done));
                        tvDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
                    } else {
                        tvDone.setText(mContext.getResources().getString(R.string.pending));
                    }
                }
            return v;
        }

        /**
         * All rows are selectable, so every child tap reaches onChildClick.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Same steps as replaceFragment, but it targets the back-press container. It is used by
     * onKeyDown when the back key switches the screen to its "Home" state.
     */
    public void replaceFragmentBackPress(Fragment fragment, Bundle args, boolean addToBackStack, boolean isAnimation)
    {
        if(args != null)
        {
            fragment.setArguments(args);
        }
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment prevFragment = getSupportFragmentManager().findFragmentById(R.id.chngeFragBackEdit);
        // If the fragment already in the container has the same tag, ignoring case, the method
        // returns without committing. Repeated presses therefore do not stack copies. Tags are
        // class simple names, so any fragment of the same class counts as a match.
        if(prevFragment == null || !((prevFragment.getTag()).equalsIgnoreCase(tag)))
        {
            fragmentTransaction.replace(R.id.chngeFragBackEdit, fragment, tag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Retained fragments survive configuration changes instead of being recreated with the
            // activity.
            fragment.setRetainInstance(true);
        }
        else
        {
            return;
        }
        // Only added to the back stack on request; both callers here pass false.
        if(addToBackStack)
        {
            fragmentTransaction.addToBackStack(tag);
        }
        try
        {
            // After state has been saved a plain commit throws, so the transaction is committed
            // allowing state loss instead.
            if (getSupportFragmentManager().isStateSaved())
            {
                fragmentTransaction.commitAllowingStateLoss();
            }
            else
            {
                fragmentTransaction.commit();
            }
        }
        catch (Exception e)
        {
            // A failed plain commit is retried allowing state loss, so the fragment still appears.
            e.printStackTrace();
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Loads a fragment into the edit container. The options menu uses it to show
     * BeatActivityPlanFragment when the screen enters its "Home" state.
     */
    @Override
    public void replaceFragment(Fragment fragment, Bundle args, boolean addToBackStack, boolean isAnimation)
    {
        if(args != null)
        {
            fragment.setArguments(args);
        }
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment prevFragment = getSupportFragmentManager().findFragmentById(R.id.chngeFragEdit);
        if(prevFragment == null || !((prevFragment.getTag()).equalsIgnoreCase(tag)))
        {
            fragmentTransaction.replace(R.id.chngeFragEdit, fragment, tag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragment.setRetainInstance(true);
        }
        else
        {
            return;
        }
        if(addToBackStack)
        {
            fragmentTransaction.addToBackStack(tag);
        }
        try
        {
            if (getSupportFragmentManager().isStateSaved())
            {
                fragmentTransaction.commitAllowingStateLoss();
            }
            else
            {
                fragmentTransaction.commit();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * On API 24 and up, the title decides the action. "Home" or "Today Plan" finishes, and "Beat
     * Plan" or the edit title swaps in the fragment as "Home". Any other title goes back. The
     * key is consumed in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                if(Build.VERSION.SDK_INT==8.1)
                    super.onBackPressed();
                else
                if(getSupportActionBar().getTitle().equals("Home")||getSupportActionBar().getTitle().equals("Today Plan"))
                {
                    // From "Home" or "Today Plan" the back key closes the screen after hiding the
                    // edit item. The edit item must already exist, which it does once the menu has
                    // been prepared.
                    edit.setVisible(false);
                    finish();
                }
                else if(getSupportActionBar().getTitle().equals("Beat Plan")||getSupportActionBar().getTitle().equals(getResources().getString(R.string.title_activity_edit_beat_plan)))
                {
                    // Mirrors the menu's edit-title action, but uses the back-press container for
                    // the fragment.
                    getSupportActionBar().setTitle("Home");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeButtonEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
                    replaceFragmentBackPress(new BeatActivityPlanFragment(), null, false, false);
                    edit.setVisible(false);

                }
                else
                {
                    super.onBackPressed();
                }
            }
            else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.M){
                // Below API 24 the title is not checked and back behaves as usual.
                super.onBackPressed();
            }

            // The back key is consumed in every branch, so the system never handles it again.
            return true;
        }
        // Any other key is left to the default handling.
        return false;
    }


    /**
     * Looks up one customer's details by code and passes the first result to PhoneCall with the
     * requested action, either "call" or "navigation". A progress dialog covers the request and is
     * closed on both success and error.
     */
    public void APICall(final String Cutomer_Code,final String Call_Type){
        final String managesReportUrl = IWebServices.getSingleCustomerInfoReportURL(Cutomer_Code);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Single Customer Info report url ", "" + managesReportUrl);

        // No separate error listener is passed. Failures are handled by the deliverError override
        // below, which closes the dialog and shows a toast.
        GsonObjectRequest<CustomerInfoReportResponse> request = new GsonObjectRequest<CustomerInfoReportResponse>(managesReportUrl, null, CustomerInfoReportResponse.class, null) {
            @Override
            protected void deliverResponse(CustomerInfoReportResponse response) {
                mEverestBaseActivity.removeProgressDialog();
                // An empty result shows the "item found" message instead of starting an action.
                if(response!=null&&!response.getD().getResults().isEmpty()){
                    PhoneCall(response.getD().getResults().get(0),Call_Type);

                }else{
                    ToastUtils.showToast(EditBeatPlanActivity.this, getString(R.string.item_found));
                }

            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(EditBeatPlanActivity.this, getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Unlike getManageBeatPlanActivity, the name and password are trimmed before
                // encoding, so surrounding spaces are not sent.
                String creds = String.format("%s:%s", mLoginModel.getAuthName().trim(), mLoginModel.getAuthPassword().trim());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };

        RequestManager.addRequest(request);
    }
    /**
     * Method to call another app facility, enabling users to take actions based on service
     */
    public void PhoneCall(CustomerInfoModel model,String Call_Type) {


        // For calls, Telf1 takes priority over TelNumber whenever both are filled. For example,
        // TelNumber "111" and Telf1 "222" dial "222". Both fields must be non-null for the equals
        // checks.
        if(Call_Type.equals("call")){
            String number_1="";
            if (!model.getTelNumber().equals(""))
                number_1=model.getTelNumber();
            if (!model.getTelf1().equals(""))
                number_1=model.getTelf1();
            if (number_1.equals(""))
                ToastUtils.showToast(EditBeatPlanActivity.this, "Phone number is not available!");
            else{

                // ACTION_DIAL only opens the dialer with the number filled in, and the user places
                // the call, so no call permission is needed.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + number_1));
                startActivity(call);
            }
        }


        else{

            // Any Call_Type other than "call" starts navigation, which needs both coordinates.
            if(model.getLat()!=null&&model.getLong()!=null){
                // Builds a navigation URI from "latitude,longitude" and sends it only to the Maps
                // package, so turn-by-turn navigation starts directly.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+model.getLat()+","+model.getLong());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
            else{
                ToastUtils.showToast(EditBeatPlanActivity.this, "Latitude and Longitude is not available!");
            }






        }

    }

    /**
     * Returns false so the list view still expands and collapses groups on tap.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return false;
    }
}
