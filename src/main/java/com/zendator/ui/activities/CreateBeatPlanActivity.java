/*
 * Builds a one-day plan of beats, activities and ad hoc customers for the date passed in the
 * launching intent, or, when the isedit extra is present, reworks an existing plan whose groups
 * arrive in the editlist extra. onCreate sets up views and adapters in initUi, preloads an edited
 * plan with initDataForEdit, loads the beat and activity catalogues in initData, and then fills
 * the two spinners. Spinner picks and customer search results are added to parallel pairs of lists
 * that back the manage list views and the expandable summary. Submit writes a calendar row and
 * plan rows, or in edit mode records and deletes removed entries before inserting new ones, and
 * starts DbSync_CsrfService. Static counters, one pair per listed activity code and shared by
 * every instance of the class, number the displayed activity names and the saved activity row ids;
 * they are reset only at the end of the two submit methods.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IDeleteActivityMangeList;
import com.zendator.interfaces.IDeleteBeatMangeList;
import com.zendator.interfaces.IDeleteCustomerMangeList;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.ui.adapters.ExpandableBeatAdapter;
import com.zendator.ui.adapters.ManageActivityAdapter;
import com.zendator.ui.adapters.ManageBeatAdapter;
import com.zendator.ui.adapters.ManageCustomerAdapter;
import com.zendator.ui.fragments.BeatActivityPlanFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Utils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates or edits the beat plan for a selected date
 */
public class CreateBeatPlanActivity extends EverestBaseActivity implements View.OnClickListener, IDeleteBeatMangeList, IDeleteActivityMangeList, IDeleteCustomerMangeList {


  // static
    private static Spinner mSpinnerActivity;
    //  UI Elements
    private ListView mListViewBeat, mListViewCustomer, mListViewActivity;
    /**
     * Beat picker backed by mBeatlist, where spinner position equals list index because
     * setSpinnerData puts the placeholder at index 0. Its listener adds each newly chosen beat to
     * mBeatManageList and beatNameList in one step.
     */
    private Spinner mSpinnerBeat;
    /**
     * Tapping this text opens CustomerSearchActivity with request code 1. The chosen customer
     * comes back through onActivityResult and is added only if its customer number is not already
     * in mCustomerlist.
     */
    private TextView mTvCustomerSearch;
    /**
     * Shows the plan date. Both submit paths store this text, not mDateSelected, as the date of
     * the calendar row and of every plan row, so a date chosen in the picker changes what is
     * saved.
     */
    private TextView tvDate;
    /**
     * One button for both modes: onClick sends it to onEditSubmitClicke when isedit is set and to
     * onSubmitClick otherwise. On SDK N and above it is hidden after a submit, and also when the
     * toolbar moves to the Home state.
     */
    private Button mButtonSubmit;
    /**
     * Raw date extra as received in initData. Later picks in the date dialog update only tvDate,
     * so this field can differ from the date that is saved.
     */
    String mDateSelected;
    /**
     * Last customer returned by the search screen, read from the selected_cus extra in
     * onActivityResult.
     */
    CustomerSetModel customerSetModel;
    /**
     * Login data read once in onCreate. The submit paths fetch the login response again from the
     * application rather than using this field.
     */
    LoginModel mLoginModel;
    //  Adapter
    private ManageActivityAdapter manageActivityAdapter;
    /**
     * Renders mBeatManageList. Its delete callback is this activity's onDeleteBeat, which removes
     * by the same position from the beat list and from beatNameList.
     */
    private ManageBeatAdapter manageBeatAdapter;
    /**
     * Renders mCustomerlist and calls back onDeleteCutomer. It is bound to the customer list view
     * only when customers are loaded for edit or a search result arrives, not in setAdapterValues.
     */
    private ManageCustomerAdapter manageCustomerAdapter;
    /**
     * Expandable summary built on listHeader and beatDataMap. After each change to a name list,
     * the code calls set_listDataChild or notifyDataSetChanged so the summary redraws.
     */
    private ExpandableBeatAdapter mBeatExAdapter;
    /**
     * Expandable view for the summary. Its group click listener, set in initUi, keeps empty
     * Customer or Activity groups from expanding.
     */
    private ExpandableListView mBeatExLV;

    //  List
    private ArrayList<BeatSetModel> mBeatManageList;
    /**
     * Activities picked in this session, with one entry per pick including repeats of the same
     * code. In edit mode the loaded plan's activities are cleared from it, so at edit submit it
     * holds only new picks.
     */
    private ArrayList<ActivitySetModel> mActivityManageList;
    /**
     * Beat catalogue loaded in initData. setSpinnerData inserts a placeholder at index 0, so real
     * beats start at position 1.
     */
    private ArrayList<BeatSetModel> mBeatlist;
    /**
     * Activity catalogue sorted by code in initData, with the same placeholder-at-index-0
     * convention. The placeholder's name is rewritten after the first activity pick.
     */
    private ArrayList<ActivitySetModel> mActivitylist;
    private ArrayList<ActivitySetModel> mDummyLastAttempt;
    private ArrayList<ActivitySetModel> mDummyLastAttemptManage;
    /**
     * Ad hoc customers, kept index-aligned with customerNameList for onDeleteCutomer and unique by
     * customer number through isCustomerAdded.
     */
    private ArrayList<CustomerSetModel> mCustomerlist;
    private int prefix = 0;
    /**
     * Group titles of the expandable summary. Index 0 is Customer and index 1 is Activity, the
     * order the group click listener in initUi relies on.
     */
    private ArrayList<String> listHeader = new ArrayList<>();
    /**
     * Maps a group title (Beat, Activity or Customer) to its name list. The map holds the list
     * objects themselves, so later removals from a name list are visible after
     * notifyDataSetChanged without a new put.
     */
    private HashMap<String, ArrayList<String>> beatDataMap = new HashMap<>();
    /**
     * Beat names in the order beats were added, kept index-aligned with mBeatManageList so that
     * onDeleteBeat can remove both entries by one position.
     */
    private ArrayList<String> beatNameList = new ArrayList<>();
    /**
     * Display names for the Activity group. In edit mode the front of this list holds the loaded
     * plan's names without suffixes, and new picks follow with counter suffixes; onDeleteActivity
     * depends on that layout.
     */
    private ArrayList<String> activityNameList = new ArrayList<>();
    /**
     * Customer names, one per entry in mCustomerlist and in the same order, so onDeleteCutomer can
     * remove both by one position.
     */
    private ArrayList<String> customerNameList = new ArrayList<>();
    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();


    /**
     * Two static counters for each listed activity code. The plain one (one, two, tw20, th30,
     * fo40, sixZeroone, sixNineone and so on) numbers the names shown for repeated picks. The
     * Other one supplies the suffix of saved activity row ids. Because they are static, they
     * outlive this activity instance and carry into the next launch until a submit zeroes them.
     * Example: two picks of code 70002 raise two to 2 and show suffixes 1 and 2; at submit
     * Othertwo goes from 0 to 1 to 2, giving ids that end in _1 and _2.
     */
    public static int Otherone =0, one=0, two=0, Othertwo=0, three=0, Otherthree=0, four=0,Otherfour=0,five=0, Otherfive=0, six=0,Othersix=0,seven=0,Otherseven=0;
    public static int eight=0,Othereight=0,nine=0,Othernine=0,ten=0,Otherten=0,eleven=0,Othereleven=0,twelve=0,Othertwelve=0;
    public static int thirteen=0,Otherthirteen=0,fourteen=0,Otherfourteen=0,fifteen=0,Otherfifteen=0,sixteen=0,Othersixteen=0,seventeen=0,Otherseventeen=0;
    /**
     * The id partner of tw26 is OtherOthertwentysix. Use that name when working on the 70026
     * branches in initDataForEdit and in both submit paths.
     */
    public static int eighteen=0,Othereighteen=0,nin19=0,Otherninteen=0,tw20=0,Othertwenty=0,tw21=0,Othertwentyone=0,tw22=0,Othertwentytwo=0,tw23=0,Othertwentythree=0,
            tw24=0,Othertwentyfour=0,tw25=0,Othertwentyfive=0,tw26=0,OtherOthertwentysix=0,tw27=0,Othertwentyseven=0,tw28=0,Othertwentyeight=0,tw29=0,Othertwentynine=0;
    public static int th30=0,Otherthirty=0,th31=0,Other31=0,th32=0,Other32=0,th33=0,Other33=0,th34=0,Other34=0,th35=0,Other35=0,th36=0,Other36=0,th37=0,Other37=0,th38=0,Other38=0,th39=0,Other39=0;
    /**
     * Other41 is the only id counter without a display partner. Code 70041 has id branches in both
     * submit methods but no branch in the activity spinner or in initDataForEdit.
     */
    public static int fo40=0, Other40 = 0,Other41 = 0;
    public static int sixZeroone=0,OthersixZeroone=0,sixZerotwo=0,OthersixZerotwo=0,sixZerothree=0,OthersixZerothree=0,sixZerofour=0,OthersixZerofour=0,sixZerofive=0,OthersixZerofive=0;
    public static int sixNineone = 0,OthersixNineZeroOne=0,sixNinetwo = 0,OthersixNineZerotwo=0,sixNinethree=0,OthersixNineZerothree=0,sixNinefour=0,OthersixNineZerofour=0,sixNinefive=0,OthersixNineZerofive=0;
    /**
     * Written only by DuplicatesTesting; no other shown method reads it.
     */
    static int count=0;

    //  Toolbar
    Toolbar toolBr;

    //  Drawer
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Application object that holds the login response and every table helper used here to load
     * catalogues and to save and delete plan rows.
     */
    private EverestAppApplication mEverestAppApplication;
    /**
     * Self reference set first in onCreate. It is passed to the three manage adapters and used as
     * the Context for the sync service intent.
     */
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * Identifiers of entries the user removed: beat names, activity codes and customer numbers.
     * Only onEditSubmitClicke reads them, to record and delete saved rows, so in a new plan they
     * simply accumulate.
     */
    private ArrayList<String> mBeatDeleteList, mActivityDeleteList, mCustomerDeleteList;
    /**
     * Non-null means edit mode. The value is also passed to every adapter in initUi and picks the
     * submit path in onClick.
     */
    private String isedit;
    /**
     * Plan groups passed in as editlist. initDataForEdit rebuilds the lists from them, and
     * onEditSubmitClicke takes the calendar id from their first row.
     */
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    /**
     * The typeedit extra. When it matches Edit Plan, that becomes the toolbar title, which
     * onKeyDown and onOptionsItemSelected test to choose default back handling.
     */
    private String TypeFrom;
    public ArrayList<String> o;

    /**
     * Pairwise scan of the arguments that returns true at the first i < j pair where input[i] is
     * non-null and equals input[j]. A null at i is skipped, and a null at j is passed to equals,
     * which returns false for it. The cost is quadratic, and every compared element is printed to
     * standard output. Example: (a, b, a) prints its way to i = 0, j = 2 and returns true; (a, b)
     * returns false.
     */
    private static <T> boolean checkForDuplicates(T... input) {
        for (int i = 0; i < input.length; i++) {
            System.out.println("One--------------" + input[i]);
            for (int j = i + 1; j < input.length; j++) {
                System.out.println("Two--------------" + input[j]);
                if (input[i] != null && input[i].equals(input[j])) {
                    System.out.println("Yes Duplicates i ="+input[i] + "  j ="+input[j]);
                    return true;
                }
            }
        }
        return false;
    }


    private static void findDuplicatesUsingHashMap(int[] arr) {
        Map<Integer, Integer> countMap = new HashMap<>();

        for (int element : arr) {
            if (countMap.get(element) == null) {
                countMap.put(element, 1);
            } else {
                int count  = countMap.get(element);
                count++;
                countMap.put(element, count);
            }
        }

        for(Map.Entry<Integer, Integer> entry : countMap.entrySet()) {

            if(entry.getValue() > 1) {
                entry.getKey();
            }
        }
    }
    /**
     * Keeps the first occurrence of each element, compared by equals, and preserves the input
     * order. Because contains rescans the result each time, the cost grows quadratically. Example:
     * [a, b, a, c] gives [a, b, c]. Null elements are kept once, and a null list throws when the
     * loop starts.
     */
    public static <T> ArrayList<T> removeDuplicates(ArrayList<T> data) {
        ArrayList<T> result = new ArrayList<>();
        for (T temp : data) {
            if (!result.contains(temp)) {
                result.add(temp);
            }
        }
        return result;
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_beat_plan);
        // Must be set before initUi, which passes this reference into the three manage adapters.
        mEverestBaseActivity = this;

        // accessing the login data
        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();

        // getExtras must be non-null here, or onCreate throws before any view is set up. A null
        // isedit means a new plan; any value means edit mode. The date extra is read later in
        // initData.
        isedit = getIntent().getExtras().getString("isedit");
        TypeFrom = getIntent().getExtras().getString("typeedit");

        // initUi has to run before initDataForEdit and setAdapterValues, because it creates the
        // manage lists, the delete lists, the adapters and the expandable list they all use.
        initUi();

        try
        {
            // A missing typeedit extra leaves TypeFrom null. The exception from matches is caught,
            // so the create-plan title set by setActionBar inside initUi stays.
            if(TypeFrom.matches("Edit Plan"))
               getSupportActionBar().setTitle(TypeFrom);
        }
            catch (Exception ee)
                {
                    ee.printStackTrace();
                }
        if (isedit != null) {
            // Edit mode hides the calendar icon, so the saved date can only be the one from the
            // date extra.
            findViewById(R.id.imgCalIcon).setVisibility(View.GONE);
            expendListGroupLevels = getIntent().getExtras().getParcelableArrayList("editlist");
            // Runs before initData, so it uses only the lists and adapters created in initUi, not
            // the beat or activity catalogues.
            initDataForEdit();
            // Each manage adapter receives the loaded groups, then all three are refreshed so the
            // loaded entries draw with that status.
            manageBeatAdapter.setDeleteStatusList(expendListGroupLevels);
            manageCustomerAdapter.setDeleteStatusList(expendListGroupLevels);
            manageActivityAdapter.setDeleteStatusList(expendListGroupLevels);
            manageBeatAdapter.notifyDataSetChanged();
            manageCustomerAdapter.notifyDataSetChanged();
            manageActivityAdapter.notifyDataSetChanged();
        }
        try {
            // Loads the date and both catalogues. If anything before its inner try fails, such as
            // reading the date, the exception lands here and the catalogues stay unloaded;
            // setSpinnerData then catches its own failure.
            initData();    // To initialize the data from previous class
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spinners are filled only after initData, because the placeholder is inserted into the
        // loaded catalogues.
        setSpinnerData();
        // Binding comes last, so the beat and activity manage lists already hold any entries
        // loaded for edit.
        setAdapterValues();


    }

    /**
     * Rebuilds the screen state from the editlist groups by branching on each group's type. Beat
     * groups add each distinct beat code once; activity groups add names and pre-advance the
     * static counters; customer groups reload full customer records from the ad hoc customer
     * table. The group types are compared through their enum names as strings.
     */
    private void initDataForEdit() {

        // Beat codes already handled. A beat saved as one row per customer appears many times in a
        // group; for example, three rows for one beat still add it only once.
        ArrayList<String> setIds = new ArrayList<>();
        for (final BeatActivityExpendListGroupLevel expendListGroupLevel : expendListGroupLevels) {
            if (expendListGroupLevel.getBaCtype().toString().equals(BeatActivityExpendListGroupLevel.BACtype.Beat.toString())) {
                for (final BeatActivityPlanModel beatActivityPlanModel : expendListGroupLevel.getmBeatActivityPlanList()) {

                    if (!setIds.contains(beatActivityPlanModel.getBeat_code())) {
                        // Rows without a beat code are skipped entirely, so they add no beat and
                        // no name.
                        if (beatActivityPlanModel.getBeat_code() != null) {
                            final BeatSetMainModel setns = mEverestAppApplication.mBeatSetTable.getDataByBeat(beatActivityPlanModel.getBeat_code());
                                // Every beat returned for the code joins the manage list, but only
                                // one name is added below. onDeleteBeat removes by one shared
                                // index from both lists.
                                mBeatManageList.addAll(setns.getResult());
                                setIds.add(beatActivityPlanModel.getBeat_code());
                                beatNameList.add(beatActivityPlanModel.getBeat_code());
                        }
                    }
                }
            } else if (expendListGroupLevel.getBaCtype().toString().equals(BeatActivityExpendListGroupLevel.BACtype.Actvity.toString())) {
                for (final BeatActivityPlanModel beatActivityPlanModel : expendListGroupLevel.getmBeatActivityPlanList()) {
                    // Catalogue entries for the row's activity code are looked up and added here,
                    // but the whole manage list is cleared after this group's loop.
                    final ActivitySetMainModel setns = mEverestAppApplication.mActivitySetTable.getDataByActivityCode(beatActivityPlanModel.getActivity_code());
                    mActivityManageList.addAll(setns.getResult());
                    // Loaded names are stored as saved, with no counter suffix, unlike names built
                    // by the spinner listener.
                    activityNameList.add(beatActivityPlanModel.getActivity_name());




                    // Each listed code pre-advances its display counter and copies the value to
                    // its id counter, so starting from zeroed counters both equal the number of
                    // loaded rows with that code. Example: a plan with two 70001 rows leaves one
                    // and Otherone at 2; a new 70001 pick then shows suffix 3 and is saved with id
                    // suffix _3. String.matches compares against the whole string as a regular
                    // expression, and these digit-only patterns match only the identical code.
                    if (beatActivityPlanModel.getActivity_code().matches("70001")) {
                        Otherone = ++one;
                    }

                    if (beatActivityPlanModel.getActivity_code().matches("70002")) {
                        Othertwo = ++two;
                    }

                    if (beatActivityPlanModel.getActivity_code().matches("70003")) {
                        Otherthree = ++three;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70004")) {
                        Otherfour = ++four;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70005")) {
                        Otherfive = ++five;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70006")) {
                        Othersix = ++six;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70007")) {
                        Otherseven = ++seven;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70008")) {
                        Othereight = ++eight;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70009")) {
                        Othernine = ++nine;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70010")) {
                        Otherten = ++ten;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70011")) {
                        Othereleven = ++eleven;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70012")) {
                        Othertwelve = ++twelve;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70013")) {
                        Otherthirteen = ++thirteen;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70014")) {
                        Otherfourteen = ++fourteen;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70015")) {
                        Otherfifteen = ++fifteen;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70016")) {
                        Othersixteen = ++sixteen;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70017")) {
                        Otherseventeen = ++seventeen;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70018")) {
                        Othereighteen = ++eighteen;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70019")) {
                        Otherninteen = ++nin19;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70020")) {
                        Othertwenty = ++tw20;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70021")) {
                        Othertwentyone = ++tw21;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70022")) {
                        Othertwentytwo = ++tw22;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70023")) {
                        Othertwentythree = ++tw23;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70024")) {
                        Othertwentyfour = ++tw24;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70025")) {
                        Othertwentyfive = ++tw25;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70026")) {
                        OtherOthertwentysix = ++tw26;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70027")) {
                        Othertwentyseven = ++tw27;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70028")) {
                        Othertwentyeight = ++tw28;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70029")) {
                        Othertwentynine = ++tw29;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70030")) {
                        Otherthirty = ++th30;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70031")) {
                        Other31 = ++th31;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70032")) {
                        Other32 = ++th32;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70033")) {
                        Other33 = ++th33;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70034")) {
                        Other34 = ++th34;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70035")) {
                        Other35 = ++th35;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70036")) {
                        Other36 = ++th36;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70037")) {
                        Other37 = ++th37;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70038")) {
                        Other38 = ++th38;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70039")) {
                        Other39 = ++th39;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("70040")) {
                        Other40 = ++fo40;
                    }
                    // The 60001 to 60005 and 69001 to 69005 codes follow the same pattern, each
                    // with its own counter pair.
                    if (beatActivityPlanModel.getActivity_code().matches("60001")) {
                        OthersixZeroone = ++sixZeroone;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("60002")) {
                        OthersixZerotwo = ++sixZerotwo;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("60003")) {
                        OthersixZerothree = ++sixZerothree;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("60004")) {
                        OthersixZerofour = ++sixZerofour;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("60005")) {
                        OthersixZerofive = ++sixZerofive;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("69001")) {
                        OthersixNineZeroOne = ++sixNineone;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("69002")) {
                        OthersixNineZerotwo = ++sixNinetwo;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("69003")) {
                        OthersixNineZerothree = ++sixNinethree;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("69004")) {
                        OthersixNineZerofour = ++sixNinefour;
                    }
                    if (beatActivityPlanModel.getActivity_code().matches("69005")) {
                        OthersixNineZerofive = ++sixNinefive;
                    }

                }

                // Put once the group's names are all added. The map already holds this same list
                // object if earlier code stored it.
                beatDataMap.put("Activity", activityNameList);
                // Clearing leaves the loaded activities only in activityNameList. As a result,
                // edit submit inserts only new picks, and onDeleteActivity must offset its index
                // by the number of loaded names.
                mActivityManageList.clear();
            } else if (expendListGroupLevel.getBaCtype().toString().equals(BeatActivityExpendListGroupLevel.BACtype.Customer.toString())) {
                for (final BeatActivityPlanModel beatActivityPlanModel : expendListGroupLevel.getmBeatActivityPlanList()) {
                    // Customers are looked up by customer code in the ad hoc customer table, and
                    // each full record joins mCustomerlist.
                    final CustomerSetMainModel setns = mEverestAppApplication.mCustomerSetAdhocTable.getAllDataOfCostomerSet_Customer_Code(beatActivityPlanModel.getCustomer_code());
                    mCustomerlist.addAll(setns.getResult());
                    // One name is added per returned customer, keeping customerNameList
                    // index-aligned with mCustomerlist.
                    for (final CustomerSetModel customerSetModel : setns.getResult()) {
                        customerNameList.add(customerSetModel.getName1());
                    }
                }
                beatDataMap.put("Customer", customerNameList);
                }
            }

            // The customer list view gets its adapter here because setAdapterValues binds only the
            // beat and activity lists.
            manageCustomerAdapter.setList(mCustomerlist);
            manageCustomerAdapter.setIDeleteCustomer(this);
            mListViewCustomer.setAdapter(manageCustomerAdapter);
            manageCustomerAdapter.notifyDataSetChanged();

            // Hands the rebuilt map, with whichever of the Beat, Activity and Customer keys were
            // filled, to the summary adapter.
            mBeatExAdapter.set_listDataChild(beatDataMap);
            mBeatExAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the activity and beat manage lists and the expandable summary. It runs last in
     * onCreate, after edit data and catalogues are loaded, so the first draw already shows loaded
     * entries.
     */
    private void setAdapterValues() {
        //Adapter from beat management list
        manageActivityAdapter.setList(mActivityManageList);
        mListViewActivity.setAdapter(manageActivityAdapter);

        manageBeatAdapter.setList(mBeatManageList);
        mBeatExAdapter.set_listDataHeader(listHeader);
        //Set adapter from beat management list
        mListViewBeat.setAdapter(manageBeatAdapter);
        mBeatExLV.setAdapter(mBeatExAdapter);
    }

    /**
     * Inserts a placeholder at index 0 of both catalogues and installs the two selection
     * listeners, which treat position 0 as no choice. The whole setup is in one try, so a missing
     * catalogue stops the remaining setup and is only logged.
     */
    private void setSpinnerData() {

        try {

            // The placeholder beat carries only the default spinner text. ArrayAdapter draws each
            // item with toString, so BeatSetModel decides what the spinner shows.
            BeatSetModel data = new BeatSetModel();
            data.setBeatname(AppConstants.DEFAULT_SPINNER_ITEM);
            mBeatlist.add(0, data);

            //  BeatSetAdapter object
            ArrayAdapter<BeatSetModel> arrayadapter_list = new ArrayAdapter<BeatSetModel>(CreateBeatPlanActivity.this, android.R.layout.simple_spinner_item, mBeatlist);
            arrayadapter_list.setDropDownViewResource(R.layout.spinner_dropdown_custom);
            mSpinnerBeat.setAdapter(arrayadapter_list);
            mSpinnerBeat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // position 0 is the placeholder item
                    if (position != 0) {
                        // Beats are unique by name, so picking a beat already in the plan does
                        // nothing. The beat spinner is not reset to 0, so choosing the same item
                        // again does not fire this listener.
                        if (!isBeatAdded(mBeatlist.get(position).getBeatname())) {
                            mBeatManageList.add(mBeatlist.get(position));
                            Log.d("Priam:::", "mBeatManageList =====" + mBeatlist.get(position));
                            manageBeatAdapter.notifyDataSetChanged();

                            // The name is added in the same step as the manage entry, which keeps
                            // the two lists aligned for onDeleteBeat.
                            beatNameList.add(mBeatlist.get(position).getBeatname());
                            beatDataMap.put("Beat", beatNameList);
                            mBeatExAdapter.set_listDataChild(beatDataMap);
                            mBeatExAdapter.notifyDataSetChanged();
                            // Re-attaching the adapter makes the expandable list rebuild its
                            // groups after the Beat key is put.
                            mBeatExLV.setAdapter(mBeatExAdapter);
                            mBeatExAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Placeholder activity at index 0. After the first pick, its name is replaced with the
            // Choosen Activities text, which becomes the spinner's resting label.
            ActivitySetModel dataset = new ActivitySetModel();
            dataset.setAct_name(AppConstants.DEFAULT_SPINNER_ITEM);
            mActivitylist.add(0, dataset);
            mDummyLastAttempt.add(0, dataset);
            Log.d("Priam", "List ==" + mActivitylist);

            for (ActivitySetModel s : mActivitylist) {
                System.out.println("Values ===" + s.getAct_num());
            }

            //  BeatSetAdapter object
            final ArrayAdapter<ActivitySetModel> activityAdapter = new ArrayAdapter<ActivitySetModel>(CreateBeatPlanActivity.this, android.R.layout.simple_spinner_item, mActivitylist);
            activityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
            mSpinnerActivity.setAdapter(activityAdapter);
            // Starting at 0 means any selection report for position 0, including the first one,
            // adds nothing.
            mSpinnerActivity.setSelection(0);
            activityAdapter.notifyDataSetChanged();
            mSpinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    {
                        // position 0 is the placeholder item
                        if (position != 0) {
                            // Both branches do the same add and numbering. A code already in the
                            // plan is added again as a separate entry with the next suffix; only
                            // this first branch also resets prefix.
                            if (!isActivityAdded(mActivitylist.get(position).getAct_num())) {

                                // For the codes listed below, each pick adds one entry to the
                                // manage list and one to activityNameList, in the same order.
                                // onDeleteActivity removes the matching entry from both lists.
                                mActivityManageList.add(mActivitylist.get(position));
                                manageActivityAdapter.notifyDataSetChanged();

                                // each activity code has its own counter used to number the displayed name
                                if (mActivitylist.get(position).getAct_num().matches("70001")) {
                                    ++one;
                                    Log.d("Method ", "Method one Executing___");
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + one);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70002")) {

                                    ++two;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + two);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70003")) {

                                    ++three;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + three);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70004")) {

                                    ++four;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + four);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70005")) {

                                    ++five;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + five);
                                }


                                if (mActivitylist.get(position).getAct_num().matches("70006")) {

                                    ++six;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + six);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70007")) {

                                    ++seven;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + seven);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70008")) {

                                    ++eight;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + eight);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70009")) {

                                    ++nine;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + nine);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70010")) {

                                    ++ten;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + ten);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70011")) {

                                    ++eleven;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + eleven);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70012")) {

                                    ++twelve;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + twelve);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70013")) {

                                    ++thirteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + thirteen);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70014")) {

                                    ++fourteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + fourteen);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70015")) {

                                    ++fifteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + fifteen);
                                }


                                if (mActivitylist.get(position).getAct_num().matches("70016")) {

                                    ++sixteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixteen);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70017")) {

                                    ++seventeen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + seventeen);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70018")) {

                                    ++eighteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + eighteen);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70019")) {

                                    ++nin19;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + nin19);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70020")) {

                                    ++tw20;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw20);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70021")) {

                                    ++tw21;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw21);
                                }


                                if (mActivitylist.get(position).getAct_num().matches("70022")) {

                                    ++tw22;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw22);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70023")) {

                                    ++tw23;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw23);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70024")) {

                                    ++tw24;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw24);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70025")) {

                                    ++tw25;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw25);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70026")) {

                                    ++tw26;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw26);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70027")) {

                                    ++tw27;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw27);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70028")) {

                                    ++tw28;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw28);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70029")) {

                                    ++tw29;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw29);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70030")) {

                                    ++th30;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th30);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70031")) {

                                    ++th31;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th31);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70032")) {

                                    ++th32;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th32);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70033")) {

                                    ++th33;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th33);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70034")) {

                                    ++th34;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th34);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70035")) {

                                    ++th35;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th35);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70036")) {

                                    ++th36;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th36);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70037")) {

                                    ++th37;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th37);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70038")) {

                                    ++th38;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th38);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70039")) {

                                    ++th39;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th39);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70040")) {

                                    ++fo40;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + fo40);
                                }

                                // The 600xx and 690xx codes have their own counters. A code with
                                // no branch here, 70041 included, is still added to the manage
                                // list but gets no display name.
                                if (mActivitylist.get(position).getAct_num().matches("60001")) {

                                    ++sixZeroone;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZeroone);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("60002")) {

                                    ++sixZerotwo;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerotwo);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("60003")) {

                                    ++sixZerothree;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerothree);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("60004")) {

                                    ++sixZerofour;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerofour);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("60005")) {

                                    ++sixZerofive;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerofive);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69001")) {

                                    ++sixNineone;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNineone);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69002")) {

                                    ++sixNinetwo;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinetwo);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("69003")) {

                                    ++sixNinethree;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinethree);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69004")) {

                                    ++sixNinefour;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinefour);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69005")) {

                                    ++sixNinefive;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinefive);
                                }


                                // Puts the same list object again and passes the map to the
                                // adapter so the new name appears in the Activity group.
                                beatDataMap.put("Activity", activityNameList);
                                mBeatExAdapter.set_listDataChild(beatDataMap);
                                mBeatExAdapter.notifyDataSetChanged();

                                // Renaming the shared placeholder changes the label the spinner
                                // shows at rest. mDummyLastAttempt holds the same object, so it
                                // sees the same name.
                                mActivitylist.get(0).setAct_name("Choosen Activities");
                                // Resetting to 0 lets the same activity be picked again, because a
                                // spinner does not report a reselection of its current item.
                                mSpinnerActivity.setSelection(0);
                                prefix = 0;
                            } else {


                                // Repeat pick of a code already in the plan: it is added again as
                                // its own entry and takes the next counter value as its suffix,
                                // exactly as in the first branch.
                                mActivityManageList.add(mActivitylist.get(position));
                                manageActivityAdapter.notifyDataSetChanged();

                                if (mActivitylist.get(position).getAct_num().matches("70001")) {
                                    ++one;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + one);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70002")) {

                                    ++two;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + two);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70003")) {

                                    ++three;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + three);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70004")) {

                                    ++four;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + four);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70005")) {

                                    ++five;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + five);
                                }


                                if (mActivitylist.get(position).getAct_num().matches("70006")) {

                                    ++six;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + six);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70007")) {

                                    ++seven;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + seven);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70008")) {

                                    ++eight;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + eight);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70009")) {

                                    ++nine;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + nine);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70010")) {

                                    ++ten;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + ten);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70011")) {

                                    ++eleven;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + eleven);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70012")) {

                                    ++twelve;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + twelve);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70013")) {

                                    ++thirteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + thirteen);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70014")) {

                                    ++fourteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + fourteen);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70015")) {

                                    ++fifteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + fifteen);
                                }


                                if (mActivitylist.get(position).getAct_num().matches("70016")) {

                                    ++sixteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixteen);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70017")) {

                                    ++seventeen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + seventeen);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70018")) {

                                    ++eighteen;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + eighteen);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70019")) {

                                    ++nin19;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + nin19);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70020")) {

                                    ++tw20;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw20);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70021")) {

                                    ++tw21;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw21);
                                }


                                if (mActivitylist.get(position).getAct_num().matches("70022")) {

                                    ++tw22;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw22);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70023")) {

                                    ++tw23;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw23);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70024")) {

                                    ++tw24;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw24);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70025")) {

                                    ++tw25;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw25);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70026")) {

                                    ++tw26;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw26);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70027")) {

                                    ++tw27;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw27);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70028")) {

                                    ++tw28;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw28);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70029")) {

                                    ++tw29;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + tw29);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70030")) {

                                    ++th30;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th30);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70031")) {

                                    ++th31;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th31);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70032")) {

                                    ++th32;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th32);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70033")) {

                                    ++th33;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th33);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70034")) {

                                    ++th34;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th34);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70035")) {

                                    ++th35;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th35);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70036")) {

                                    ++th36;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th36);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70037")) {

                                    ++th37;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th37);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70038")) {

                                    ++th38;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th38);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("70039")) {

                                    ++th39;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + th39);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("70040")) {

                                    ++fo40;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + fo40);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("60001")) {

                                    ++sixZeroone;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZeroone);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("60002")) {

                                    ++sixZerotwo;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerotwo);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("60003")) {

                                    ++sixZerothree;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerothree);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("60004")) {

                                    ++sixZerofour;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerofour);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("60005")) {

                                    ++sixZerofive;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixZerofive);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69001")) {

                                    ++sixNineone;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNineone);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69002")) {

                                    ++sixNinetwo;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinetwo);
                                }
                                if (mActivitylist.get(position).getAct_num().matches("69003")) {

                                    ++sixNinethree;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinethree);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69004")) {

                                    ++sixNinefour;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinefour);
                                }

                                if (mActivitylist.get(position).getAct_num().matches("69005")) {

                                    ++sixNinefive;
                                    activityNameList.add(mActivitylist.get(position).getAct_name() + " " + sixNinefive);
                                }


                                // The same refresh as the first branch, so repeated picks appear
                                // in the summary immediately.
                                beatDataMap.put("Activity", activityNameList);
                                mBeatExAdapter.set_listDataChild(beatDataMap);
                                mBeatExAdapter.notifyDataSetChanged();

                                mActivitylist.get(0).setAct_name("Choosen Activities");
                                mSpinnerActivity.setSelection(0);
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } catch (Exception ee) {
            // Any exception during setup, for example a null catalogue after initData failed, is
            // logged and leaves the spinners only partly set up.
            ee.printStackTrace();
        }

    }

    public boolean DuplicatesTesting(String listactivity) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String a : o) {
            if (a.matches(listactivity)) {
                count += 1;
                if (listactivity.matches("70001"))
                    one = one;
                if (listactivity.matches("70002"))
                    two = two;
                if (listactivity.matches("70003"))
                    three = three;
                if (listactivity.matches("70004"))
                    four += 1;
                if (listactivity.matches("70005"))
                    five += 1;
                if (listactivity.matches("70006"))
                    six += 1;
                if (listactivity.matches("70007"))
                    seven += 1;
                if (listactivity.matches("70008"))
                    eight += 1;
                if (listactivity.matches("70009"))
                    nine += 1;
                if (listactivity.matches("70010"))
                    ten += 1;
                if (listactivity.matches("70011"))
                    eleven += 1;
                if (listactivity.matches("70012"))
                    twelve += 1;
                if (listactivity.matches("70013"))
                    thirteen += 1;
                if (listactivity.matches("70014"))
                    fourteen += 1;
                if (listactivity.matches("70015"))
                    fifteen += 1;
                if (listactivity.matches("70016"))
                    sixteen += 1;
                if (listactivity.matches("70017"))
                    seventeen += 1;
                return true;
            } else {
                count = 101;
                if (listactivity.matches("70001"))
                    one = one;
                if (listactivity.matches("70002"))
                    two = two;
                if (listactivity.matches("70003"))
                    three = three;
                if (listactivity.matches("70004"))
                    four += 1;
                if (listactivity.matches("70005"))
                    five += 1;
                if (listactivity.matches("70006"))
                    six += 1;
                if (listactivity.matches("70007"))
                    seven += 1;
                if (listactivity.matches("70008"))
                    eight += 1;
                if (listactivity.matches("70009"))
                    nine += 1;
                if (listactivity.matches("70010"))
                    ten += 1;
                if (listactivity.matches("70011"))
                    eleven += 1;
                if (listactivity.matches("70012"))
                    twelve += 1;
                if (listactivity.matches("70013"))
                    thirteen += 1;
                if (listactivity.matches("70014"))
                    fourteen += 1;
                if (listactivity.matches("70015"))
                    fifteen += 1;
                if (listactivity.matches("70016"))
                    sixteen += 1;
                if (listactivity.matches("70017"))
                    seventeen += 1;

                return false;
            }
        }
        return false;
    }


    public boolean Duplicates(String listactivity) {

        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String a : o) {
            System.out.println("List Size===" + o);
            if (map.containsKey(listactivity)) {
                map.put(listactivity, map.get(listactivity));
                return true;

            } else {

                return false;
            }

        }


        for (Map.Entry m : map.entrySet()) {
            return true;
        }

        return false;

    }

    /**
     * Initialize UI components
     */
    private void initUi() {
        // Finds the views and registers click handlers. The remaining setup is inside a try, so a
        // failure there leaves later fields such as the lists and adapters null.
        mTvCustomerSearch = (TextView) findViewById(R.id.tvCustomerSearch);
        mListViewBeat = (ListView) findViewById(R.id.listViewManageBeat);
        mListViewActivity = (ListView) findViewById(R.id.listViewManageActivity);
        mListViewCustomer = (ListView) findViewById(R.id.listViewManageCustomer);
        mSpinnerBeat = (Spinner) findViewById(R.id.spinnerBeat);
        mSpinnerActivity = (Spinner) findViewById(R.id.spinnerActivity);
        tvDate = (TextView) findViewById(R.id.tvDate);
        mButtonSubmit = (Button) findViewById(R.id.btnSubmit);
        mTvCustomerSearch.setOnClickListener(this);

        // Header order makes group 0 Customer and group 1 Activity. The group click listener below
        // and beatDataMap's keys depend on these exact strings.
        listHeader.add("Customer");
        listHeader.add("Activity");
        try {
            // The summary adapter gets isedit and the shared listHeader and beatDataMap, which the
            // activity keeps changing in place.
            mBeatExAdapter = new ExpandableBeatAdapter(isedit, this, listHeader, beatDataMap);
            findViewById(R.id.imgCalIcon).setOnClickListener(this);

            //      Set Toolbar Title and Button Visibilities
            setActionBar();

            // list declaration
            mBeatManageList = new ArrayList<>();
            // The manage lists are created here, before initDataForEdit fills them and
            // setAdapterValues binds them.
            mActivityManageList = new ArrayList<>();
            mDummyLastAttempt = new ArrayList<>();
            //Dummy for manage Activity
            mDummyLastAttemptManage = new ArrayList<>();

            //BeatSetAdapter object
            manageBeatAdapter = new ManageBeatAdapter(isedit, mEverestBaseActivity);
            // All three manage adapters receive isedit, and the activity as their context.
            manageCustomerAdapter = new ManageCustomerAdapter(isedit, mEverestBaseActivity);
            manageActivityAdapter = new ManageActivityAdapter(isedit, mEverestBaseActivity);

            // The activity receives the delete callbacks. The beat adapter and the summary adapter
            // report beat deletes, and the summary adapter also reports customer deletes.
            manageBeatAdapter.setInterfaceBeat(this);
            mBeatExAdapter.setInterfaceBeat(this);
            mBeatExAdapter.setiDeleteBeatMangeList(this);
            mBeatExAdapter.setIDeleteCustomer(this);
            // Activity deletes from the activity adapter arrive through setiDeleteBeatMangeList.
            // This activity implements the beat, activity and customer delete interfaces.
            manageActivityAdapter.setiDeleteBeatMangeList(this);
            mButtonSubmit.setOnClickListener(this);


            mCustomerlist = new ArrayList<>();

            // The delete lists start empty for each instance. Only onEditSubmitClicke reads them.
            mBeatDeleteList = new ArrayList<>();
            mActivityDeleteList = new ArrayList<>();
            mCustomerDeleteList = new ArrayList<>();

            mBeatExLV = (ExpandableListView) findViewById(R.id.lvExpBeat);
            mBeatExLV.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                    // empty groups consume the click so they cannot expand
                    if (groupPosition == 0) {
                        // Returning true consumes the click, so an empty Customer or Activity
                        // group cannot expand. Other groups fall through to the default handling.
                        if (customerNameList.isEmpty()) {
                            return true;
                        }
                    } else if (groupPosition == 1) {
                        if (activityNameList.isEmpty()) {
                            return true;
                        }
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Initialize all the data from previous class
     */
    private void initData() {

        // Reads the date extra, parses it with DateTimeUtil and shows it. date4j months run from 1
        // while getDateToDisplay gets the same month value the Android date picker passes
        // (zero-based), hence getMonth() - 1; for example, a month value of 3 becomes 2.
        Bundle bundle;
        String date;
        bundle = this.getIntent().getExtras();
        date = bundle.getString("date");
        // Parsing and display happen before the inner try. Any failure here propagates to
        // onCreate's catch and skips loading both catalogues.
        DateTime dt = DateTimeUtil.convertStringIntoDate(date);
        mDateSelected = date;
        tvDate.setText(DateTimeUtil.getDateToDisplay(dt.getYear(), dt.getMonth() - 1, dt.getDay()));
        try {
            // getting list of all available beat from table
            mBeatlist = mEverestAppApplication.mBeatSetTable.getAllDataOfBeatSetHavingCustomers(mEverestAppApplication).getResult();

            // getting list of all available Activity from table
            mActivitylist = mEverestAppApplication.mActivitySetTable.getAllDataOfActivitySet().getResult();
            // Sorted by plain string order of the codes; for example, 60001 sorts before 69001,
            // which sorts before 70001. An exception inside the comparator, such as a null code,
            // is caught below and only logged.
            Collections.sort(mActivitylist, new Comparator<ActivitySetModel>() {
                @Override
                public int compare(ActivitySetModel lhs, ActivitySetModel rhs) {
                    return lhs.getAct_num().compareTo(rhs.getAct_num());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Click event
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCalIcon: {
                // Picking a date only rewrites tvDate. That text is what both submit paths store
                // as the plan date.
                final DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(getSupportFragmentManager(), "datePicker");
                datePickerFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(final DatePicker view, final int year, final int month, final int dayOfMonth) {
                        try {
                            tvDate.setText(DateTimeUtil.getDateToDisplay(year, month, dayOfMonth));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            }
            case R.id.tvCustomerSearch: {
                //For customer beat select
                Intent customerSearch = new Intent(this, CustomerSearchActivity.class);
                // The beat flag in the data extra tells the search screen how it was opened.
                // Request code 1 is the only code onActivityResult handles.
                customerSearch.putExtra("data", "beat");
                startActivityForResult(customerSearch, 1);
                break;
            }
            case R.id.btnSubmit: {

                // isedit alone selects the path. The edit path updates the existing calendar row,
                // and the new-plan path creates one.
                if (isedit != null) {
                    onEditSubmitClicke();
                } else {
                    onSubmitClick();
                }
            }

            break;
        }

    }


    /**
     * Saves a new plan: one calendar row, then plan rows for every beat customer, every picked
     * activity and every ad hoc customer, all with the new calendar id and tvDate's text. Example:
     * two beats with three and four customers, two activities and one ad hoc customer give 7 + 2 +
     * 1 = 10 rows, with planCount ending at 10. Afterwards it zeroes the counters and moves on
     * according to the SDK level.
     */
    private void onSubmitClick() {

        try {
            final LoginModel loginModel = mEverestAppApplication.getmLoginResponse();

            // create Unique Id for Calender Table
            final String calenderTableId = Utils.getUniqueId(loginModel.getUserId(), "cal");

            // The calendar row carries the displayed date, the user id as sap id, and the id
            // generated just above, which every plan row below references.
            final CalenderMainModel calenderMainModel = new CalenderMainModel();
            calenderMainModel.setDate(tvDate.getText().toString());
            calenderMainModel.setSap_id(loginModel.getUserId());
            calenderMainModel.setId(calenderTableId);

            // The three has-flags are set only for non-empty lists; otherwise the model keeps its
            // default.
            if (mActivityManageList.size() > 0) {
                calenderMainModel.setIsHasActivity(true);
            }

            if (mBeatManageList.size() > 0) {
                calenderMainModel.setIsHasBeat(true);
            }


            if (mCustomerlist.size() > 0) {
                calenderMainModel.setIsHAsCustomer(true);
            }

            try {
                // The calendar insert and the service start share a catch, so a failed insert
                // still lets the plan rows below be written. The sync service is started before
                // those rows are inserted.
                mEverestAppApplication.mCalenderMainTable.insert(calenderMainModel);
                startService(new Intent(mEverestBaseActivity, DbSync_CsrfService.class));
            } catch (final Exception ee) {
                ee.printStackTrace();
            }

            int planCount = 0;
            // Beats expand to their customers from the customer set table, matched by beat name.
            // Both beat code and beat name are stored as that name, which is what initDataForEdit
            // later looks up as the beat code.
            for (final BeatSetModel beatSetModel : mBeatManageList) {
                final CustomerSetMainModel setns = mEverestAppApplication.mCustomerSetTable.getAllDataOfCostomerSet_beat(beatSetModel.getBeatname());
                for (final CustomerSetModel customerSetModel : setns.getResult()) {
                    final BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
                    // planCount gives each row in this submit a different seed for getUniqueId and
                    // runs across all three loops.
                    final String beatplanSetId = Utils.getUniqueId(loginModel.getUserId(), "plan_" + planCount);
                    beatActivityPlanModel.setId(beatplanSetId);
                    beatActivityPlanModel.setCal_id(calenderTableId);
                    beatActivityPlanModel.setDate(tvDate.getText().toString());
                    beatActivityPlanModel.setBeat_code(beatSetModel.getBeatname());
                    beatActivityPlanModel.setBeat_name(beatSetModel.getBeatname());
                    beatActivityPlanModel.setBeat_customer_code(customerSetModel.getKunnr());
                    beatActivityPlanModel.setBeat_customer_name(customerSetModel.getName1());
                    boolean isSaved = mEverestAppApplication.mBeatActivtyOneDayPlanTable.insert(beatActivityPlanModel);
                    Log.d("DBRESULT", "beat insert or not " + isSaved);
                    planCount++;
                }
            }

            // Activity rows get a readable id made of user id, activity name and a per-code suffix
            // from the Other counters. The getUniqueId value built here is only logged.
            for (ActivitySetModel activitySetModel : mActivityManageList) {
                final BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
                final String beatplanSetId = Utils.getUniqueId(loginModel.getUserId(), "plan_" + planCount);

                // Example: with Otherone at 0, two 70001 entries are saved with ids ending _1 and
                // _2. Each activity matches at most one branch, because each branch compares the
                // whole code.
                if (activitySetModel.getAct_num().matches("70001")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + (activitySetModel.getAct_name()) + "_" + ++Otherone);
                }
                if (activitySetModel.getAct_num().matches("70002")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + (activitySetModel.getAct_name()) + "_" + ++Othertwo);
                }
                if (activitySetModel.getAct_num().matches("70003")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherthree);
                }
                if (activitySetModel.getAct_num().matches("70004")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfour);
                }
                if (activitySetModel.getAct_num().matches("70005")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfive);
                }


                if (activitySetModel.getAct_num().matches("70006")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othersix);
                }
                if (activitySetModel.getAct_num().matches("70007")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherseven);
                }

                if (activitySetModel.getAct_num().matches("70008")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othereight);
                }
                if (activitySetModel.getAct_num().matches("70009")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othernine);
                }

                if (activitySetModel.getAct_num().matches("70010")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherten);
                }
                if (activitySetModel.getAct_num().matches("70011")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othereleven);
                }

                if (activitySetModel.getAct_num().matches("70012")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwelve);
                }
                if (activitySetModel.getAct_num().matches("70013")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherthirteen);
                }

                if (activitySetModel.getAct_num().matches("70014")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfourteen);
                }
                if (activitySetModel.getAct_num().matches("70015")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfifteen);
                }

                if (activitySetModel.getAct_num().matches("70016")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othersixteen);
                }
                if (activitySetModel.getAct_num().matches("70017")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherseventeen);
                }

                if (activitySetModel.getAct_num().matches("70018")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othereighteen);
                }
                if (activitySetModel.getAct_num().matches("70019")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherninteen);
                }

                if (activitySetModel.getAct_num().matches("70020")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwenty);
                }
                if (activitySetModel.getAct_num().matches("70021")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyone);
                }


                if (activitySetModel.getAct_num().matches("70022")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentytwo);
                }
                if (activitySetModel.getAct_num().matches("70023")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentythree);
                }

                if (activitySetModel.getAct_num().matches("70024")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyfour);
                }
                if (activitySetModel.getAct_num().matches("70025")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyfive);
                }

                if (activitySetModel.getAct_num().matches("70026")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OtherOthertwentysix);
                }
                if (activitySetModel.getAct_num().matches("70027")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyseven);
                }

                if (activitySetModel.getAct_num().matches("70028")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyeight);
                }
                if (activitySetModel.getAct_num().matches("70029")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentynine);
                }

                if (activitySetModel.getAct_num().matches("70030")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherthirty);
                }
                if (activitySetModel.getAct_num().matches("70031")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other31);
                }
                if (activitySetModel.getAct_num().matches("70032")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other32);
                }

                if (activitySetModel.getAct_num().matches("70033")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other33);
                }
                if (activitySetModel.getAct_num().matches("70034")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other34);
                }

                if (activitySetModel.getAct_num().matches("70035")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other35);
                }
                if (activitySetModel.getAct_num().matches("70036")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other36);
                }

                if (activitySetModel.getAct_num().matches("70037")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other37);
                }
                if (activitySetModel.getAct_num().matches("70038")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other38);
                }

                if (activitySetModel.getAct_num().matches("70039")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other39);
                }
                if (activitySetModel.getAct_num().matches("70040")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other40);
                }
                // 70041 uses Other41, which only these id branches advance.
                if (activitySetModel.getAct_num().matches("70041")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other41);
                }

                if (activitySetModel.getAct_num().matches("60001")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZeroone);
                }
                if (activitySetModel.getAct_num().matches("60002")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerotwo);
                }
                if (activitySetModel.getAct_num().matches("60003")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerothree);
                }
                if (activitySetModel.getAct_num().matches("60004")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerofour);
                }
                if (activitySetModel.getAct_num().matches("60005")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerofive);
                }
                // 69001 69005
                if (activitySetModel.getAct_num().matches("69001")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZeroOne);
                }
                if (activitySetModel.getAct_num().matches("69002")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerotwo);
                }
                if (activitySetModel.getAct_num().matches("69003")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerothree);
                }
                if (activitySetModel.getAct_num().matches("69004")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerofour);
                }
                if (activitySetModel.getAct_num().matches("69005")) {

                    beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerofive);
                }

                beatActivityPlanModel.setCal_id(calenderTableId);
                beatActivityPlanModel.setDate(tvDate.getText().toString());
                beatActivityPlanModel.setActivity_code(activitySetModel.getAct_num());
                beatActivityPlanModel.setActivity_name((activitySetModel.getAct_name()));
                Log.d("Priam", "Local Name ===" + activitySetModel.getAct_num());
                Log.d("Priam", "Cal ID ===" + calenderTableId);
                Log.d("Priam", "beat_plan_id  ===" + beatplanSetId);
                Log.d("Priam", "Get Name ===" + activitySetModel.getAct_name());
                boolean isSaved = mEverestAppApplication.mBeatActivtyOneDayPlanTable.insert(beatActivityPlanModel);
                Log.d("DBRESULT", "activity insert or not " + isSaved);
                planCount++;

            }

            // Ad hoc customer rows fill only the customer code and name, plus the shared calendar
            // id and date.
            for (final CustomerSetModel adhocCustomerSetModel : mCustomerlist) {
                final BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
                final String beatplanSetId = Utils.getUniqueId(loginModel.getUserId(), "plan_" + planCount);
                beatActivityPlanModel.setId(beatplanSetId);
                beatActivityPlanModel.setCal_id(calenderTableId);
                beatActivityPlanModel.setDate(tvDate.getText().toString());
                beatActivityPlanModel.setCustomer_code(adhocCustomerSetModel.getKunnr());
                beatActivityPlanModel.setCustomer_name(adhocCustomerSetModel.getName1());
                boolean isSaved = mEverestAppApplication.mBeatActivtyOneDayPlanTable.insert(beatActivityPlanModel);
                Log.d("DBRESULT", "customer insert or not " + isSaved);
                planCount++;
            }



            // Clear All Counter
            one = 0;
            // Zeroing the static display and id counters stops numbering from carrying into the
            // next plan, since they outlive this instance. The zeroing must come after the insert
            // loops, which read the Other counters for ids.
            two = 0;
            three = 0;
            four = 0;
            five = 0;
            six = 0;
            seven = 0;
            seven = 0;
            eight = 0;
            nine = 0;
            ten = 0;
            eleven = 0;
            twelve = 0;
            thirteen = 0;
            fourteen = 0;
            fifteen = 0;
            sixteen = 0;
            seventeen = 0;
            eighteen = 0;
            nin19 = 0;
            tw20 = 0;
            tw21 = 0;
            tw22 = 0;
            tw23 = 0;
            tw24 = 0;
            tw25 = 0;
            tw26 = 0;
            tw27 = 0;
            tw28 = 0;
            tw29 = 0;
            th30 = 0;
            th31 = 0;
            th32 = 0;
            th33 = 0;
            th34 = 0;
            th35 = 0;
            th36 = 0;
            th37 = 0;
            th38 = 0;
            th39 = 0;
            fo40 = 0;
            sixZeroone = 0;
            sixZerotwo = 0;
            sixZerothree = 0;
            sixZerofour = 0;
            sixZerofive = 0;
            sixNineone = 0;
            sixNinetwo = 0;
            sixNinethree = 0;
            sixNinefour = 0;
            sixNinefive = 0;
            OthersixZeroone = 0;
            OthersixZerotwo = 0;
            OthersixZerothree = 0;
            OthersixZerofour = 0;
            OthersixZerofive = 0;
            OthersixNineZeroOne = 0;
            OthersixNineZerotwo = 0;
            OthersixNineZerothree = 0;
            OthersixNineZerofour = 0;
            OthersixNineZerofive = 0;
            // Clearing the manage list also means a second submit from this screen inserts no
            // activities again, while beats and customers stay listed.
            mActivityManageList.clear();
            Otherone = 0;
            Othertwo = 0;
            Otherthree = 0;
            Otherfour = 0;
            Otherfive = 0;
            Othersix = 0;
            Otherseven = 0;
            Othereight = 0;
            Othernine = 0;
            Otherten = 0;
            Othereleven = 0;
            Othertwelve = 0;
            Otherthirteen = 0;
            Otherfourteen = 0;
            Otherfifteen = 0;
            Othersixteen = 0;
            Otherseventeen = 0;
            Othereighteen = 0;
            Otherninteen = 0;
            Othertwenty = 0;
            Othertwentyone = 0;
            Othertwentytwo = 0;
            Othertwentythree = 0;
            Othertwentyfour = 0;
            Othertwentyfive = 0;
            OtherOthertwentysix = 0;
            Othertwentyseven = 0;
            Othertwentyeight = 0;
            Othertwentynine = 0;
            Otherthirty = 0;
            Other31 = 0;
            Other32 = 0;
            Other33 = 0;
            Other34 = 0;
            Other35 = 0;
            Other36 = 0;
            Other37 = 0;
            Other38 = 0;
            Other39 = 0;
            Other40 = 0;
            Other41 = 0;



            // On SDK N and above the activity stays open: the title becomes Home, the submit
            // button hides and BeatActivityPlanFragment replaces the content of chngeFrag. On M
            // and below it returns RESULT_OK and finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT == 8.1) {

                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {

                    setResult(RESULT_OK, new Intent());

                    // The Home title is the state that onKeyDown and onOptionsItemSelected later
                    // test to leave for the dashboard.
                    getSupportActionBar().setTitle("Home");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeButtonEnabled(true);

                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

                    mButtonSubmit.setVisibility(View.GONE);

                    //for Navigation Beat Activity Plan
                    replaceFragment(new BeatActivityPlanFragment(), null, false, false);
                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                setResult(RESULT_OK, new Intent());
                finish();
            }

        } catch (Exception e) {
            // A failure anywhere in the submit is logged, and the steps after the failing one,
            // including the counter reset and navigation, are skipped.
            e.printStackTrace();
        }

    }

    /**
     * Set Toolbar Title And Button
     */
    private void setActionBar() {
        // Sets the create-plan title that onKeyDown and onOptionsItemSelected compare against, and
        // enables the up button. The white back arrow is applied only on SDK N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT == 8.1) {
                getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_create_beat_plan));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            } else {
                getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_create_beat_plan));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);

                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_create_beat_plan));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

    }

    /**
     * Removes a beat from the plan
     */
    @Override
    public void onDeleteBeat(final int position) {
        // Removes the same index from mBeatManageList and beatNameList, so the two must stay
        // aligned. The beat name is queued so that edit submit can record and delete its saved
        // rows; a new-plan submit never reads the queue.
        mBeatDeleteList.add(mBeatManageList.get(position).getBeatname());
        mBeatManageList.remove(position);
        manageBeatAdapter.notifyDataSetChanged();
        beatNameList.remove(position);
        mBeatExAdapter.notifyDataSetChanged();
    }


    /**
     * Removes an activity from the plan
     */
    @Override
    public void onDeleteActivity(int position) {
        try {
            // In edit mode the loaded names sit at the front of activityNameList while the manage
            // list holds only new picks, so the size difference equals the number of those loaded
            // names. Example: 3 loaded names plus 2 new picks of listed codes give 5 names and 2
            // entries, an offset of 3; deleting position 1 removes name index 4.
            int offset = activityNameList.size() - mActivityManageList.size();
            // The activity code is queued for edit submit, which records and deletes the saved
            // rows with that code under this calendar id.
            mActivityDeleteList.add(mActivityManageList.get(position).getAct_num());
            mActivityManageList.remove(position);
            manageActivityAdapter.notifyDataSetChanged();
            activityNameList.remove(offset + position);
            mBeatExAdapter.notifyDataSetChanged();
        } catch (final Exception e) {
            // An out-of-range position or a failed removal is only logged. If the failure comes
            // after the manage-list removal, the two lists can be left out of step.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the customer search is handled. A cancelled search changes
        // nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The selected_cus extra must be present on RESULT_OK; a null customer throws at
                // getKunnr.
                customerSetModel = data.getParcelableExtra("selected_cus");

                // Customers are unique by customer number, so picking one already in the plan is
                // ignored.
                if (!isCustomerAdded(customerSetModel.getKunnr())) {
                    mCustomerlist.add(customerSetModel);
                    manageCustomerAdapter.setList(mCustomerlist);
                    manageCustomerAdapter.setIDeleteCustomer(this);
                    // Re-attaching the adapter on each result also covers new plans, where no
                    // earlier call bound it to the list view.
                    mListViewCustomer.setAdapter(manageCustomerAdapter);

                    manageCustomerAdapter.notifyDataSetChanged();
                    manageCustomerAdapter.notifyDataSetChanged();
                    // The name is added in the same step as the record, keeping customerNameList
                    // aligned with mCustomerlist for onDeleteCutomer.
                    customerNameList.add(customerSetModel.getName1());
                    beatDataMap.put("Customer", customerNameList);
                    mBeatExAdapter.set_listDataChild(beatDataMap);
                    mBeatExAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    @Override
    public void onDeleteCutomer(int position) {
        // Queues the customer number for edit submit and removes the same index from mCustomerlist
        // and customerNameList, which must stay aligned.
        mCustomerDeleteList.add(mCustomerlist.get(position).getKunnr());
        mCustomerlist.remove(position);
        manageCustomerAdapter.notifyDataSetChanged();
        customerNameList.remove(position);
        mBeatExAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan by exact beat name. A null or empty list means the beat is not added.
     */
    private boolean isBeatAdded(String s) {
        if (null != mBeatManageList && !mBeatManageList.isEmpty()) {
            for (BeatSetModel beat : mBeatManageList) {
                if (beat.getBeatname().equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan by exact customer number, with the same null and empty handling as isBeatAdded.
     */
    private boolean isCustomerAdded(String s) {
        if (null != mCustomerlist && !mCustomerlist.isEmpty()) {
            for (CustomerSetModel cust : mCustomerlist) {
                if (cust.getKunnr().equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares activity codes. Any exception, such as a null code in the list, is logged and
     * reported as not added.
     */
    private boolean isActivityAdded(String s) {
        try {
            if (null != mActivityManageList && !mActivityManageList.isEmpty()) {
                for (ActivitySetModel activity : mActivityManageList) {
                    if (activity.getAct_num().equals(s)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies the edits to the saved plan: it updates the calendar flags, records and deletes
     * removed entries, then inserts beats and ad hoc customers not yet stored and every newly
     * picked activity. Deletions run before inserts, so a beat removed and then picked again is
     * deleted and re-inserted instead of being skipped by isBeatExist.
     */
    private void onEditSubmitClicke() {
        final LoginModel loginModel = mEverestAppApplication.getmLoginResponse();
        // The calendar id is taken from the first row of the first loaded group. If there is no
        // loaded row, calId keeps its initial value for every lookup and insert below.
        String calId = "";
        if (null != expendListGroupLevels && expendListGroupLevels.size() > 0) {
            if (null != expendListGroupLevels.get(0).getmBeatActivityPlanList() && expendListGroupLevels.get(0).getmBeatActivityPlanList().size() > 0) {
                calId = expendListGroupLevels.get(0).getmBeatActivityPlanList().get(0).getCal_id();
            }
        }
        boolean isActivitiesUpdated = false;
        boolean isBeatUpdated = false;
        boolean isCustomerUpdated = false;

        // The flags reflect the lists as they stand now. Activities count only new picks, because
        // the loaded ones were cleared from the manage list.
        if (mActivityManageList.size() > 0) {
            isActivitiesUpdated = true;
        }
        if (mBeatManageList.size() > 0) {
            isBeatUpdated = true;
        }
        if (mCustomerlist.size() > 0) {
            isCustomerUpdated = true;
        }
        mEverestAppApplication.mCalenderMainTable.updateBeatPlan(calId, isActivitiesUpdated, isBeatUpdated, isCustomerUpdated);
        // The sync service is started before the deletions and inserts below run.
        startService(new Intent(mEverestBaseActivity, DbSync_CsrfService.class));


        // For each removed beat, every saved row id is first recorded in the deleted table and
        // only then are the rows deleted, so the ids are read while the rows still exist.
        for (String beat : mBeatDeleteList) {
            for (final BeatActivityPlanModel beatActivityPlanModel : mEverestAppApplication.mBeatActivtyOneDayPlanTable.getAllData_beatPlan(calId, beat)) {
                mEverestAppApplication.mDeletedBeatActivityTable.insert(beatActivityPlanModel.getId());
            }
            mEverestAppApplication.mBeatActivtyOneDayPlanTable.deleteBeat(beat, calId);
        }

        // The same record-then-delete sequence for removed activity codes, and below for removed
        // customer numbers.
        for (String activity : mActivityDeleteList) {
            for (final BeatActivityPlanModel beatActivityPlanModel : mEverestAppApplication.mBeatActivtyOneDayPlanTable.getAllData_beatPlan_activity(calId, activity)) {
                mEverestAppApplication.mDeletedBeatActivityTable.insert(beatActivityPlanModel.getId());
            }
            mEverestAppApplication.mBeatActivtyOneDayPlanTable.deleteActivity(activity, calId);
        }

        for (String customer : mCustomerDeleteList) {
            for (final BeatActivityPlanModel beatActivityPlanModel : mEverestAppApplication.mBeatActivtyOneDayPlanTable.getAllData_beatPlan_adhoc(calId, customer)) {
                mEverestAppApplication.mDeletedBeatActivityTable.insert(beatActivityPlanModel.getId());
            }
            mEverestAppApplication.mBeatActivtyOneDayPlanTable.deleteCustomer(customer, calId);
        }

        int planCount = 0;
        for (final BeatSetModel beatSetModel : mBeatManageList) {
            final CustomerSetMainModel setns = mEverestAppApplication.mCustomerSetTable.getAllDataOfCostomerSet_beat(beatSetModel.getBeatname());


            // Beats already saved under this calendar are skipped, so loaded beats still in the
            // list are not written twice.
            if (!mEverestAppApplication.mBeatActivtyOneDayPlanTable.isBeatExist(beatSetModel.getBeatname(), calId)) {
                for (final CustomerSetModel customerSetModel : setns.getResult()) {
                    final BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
                    final String beatplanSetId = Utils.getUniqueId(loginModel.getUserId(), "plan_" + planCount);
                    beatActivityPlanModel.setId(beatplanSetId);
                    beatActivityPlanModel.setCal_id(calId);
                    beatActivityPlanModel.setDate(tvDate.getText().toString());
                    beatActivityPlanModel.setBeat_code(beatSetModel.getBeatname());
                    beatActivityPlanModel.setBeat_name(beatSetModel.getBeatname());
                    beatActivityPlanModel.setBeat_customer_code(customerSetModel.getKunnr());
                    beatActivityPlanModel.setBeat_customer_name(customerSetModel.getName1());
                    mEverestAppApplication.mBeatActivtyOneDayPlanTable.insert(beatActivityPlanModel);
                    planCount++;
                }
            }
        }


        // Every entry is inserted without an existence check. After initDataForEdit cleared the
        // loaded activities, the list holds only picks made in this session.
        for (ActivitySetModel activitySetModel : mActivityManageList) {
            final BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
            final String userId =loginModel.getUserId();
            Utils.getUniqueId(userId, "plan_" + planCount);

            // Id suffixes continue from the loaded count seeded in initDataForEdit. Example: one
            // loaded 70001 row sets Otherone to 1, so a new 70001 pick is saved with suffix _2.
            if (activitySetModel.getAct_num().matches("70001")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + (activitySetModel.getAct_name()) + "_" + ++Otherone);
            }
            if (activitySetModel.getAct_num().matches("70002")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + (activitySetModel.getAct_name()) + "_" + ++Othertwo);
            }
            if (activitySetModel.getAct_num().matches("70003")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherthree);
            }
            if (activitySetModel.getAct_num().matches("70004")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfour);
            }
            if (activitySetModel.getAct_num().matches("70005")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfive);
            }


            if (activitySetModel.getAct_num().matches("70006")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othersix);
            }
            if (activitySetModel.getAct_num().matches("70007")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherseven);
            }

            if (activitySetModel.getAct_num().matches("70008")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othereight);
            }
            if (activitySetModel.getAct_num().matches("70009")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othernine);
            }

            if (activitySetModel.getAct_num().matches("70010")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherten);
            }
            if (activitySetModel.getAct_num().matches("70011")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othereleven);
            }

            if (activitySetModel.getAct_num().matches("70012")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwelve);
            }
            if (activitySetModel.getAct_num().matches("70013")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherthirteen);
            }

            if (activitySetModel.getAct_num().matches("70014")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfourteen);
            }
            if (activitySetModel.getAct_num().matches("70015")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherfifteen);
            }

            if (activitySetModel.getAct_num().matches("70016")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othersixteen);
            }
            if (activitySetModel.getAct_num().matches("70017")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherseventeen);
            }

            if (activitySetModel.getAct_num().matches("70018")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othereighteen);
            }
            if (activitySetModel.getAct_num().matches("70019")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherninteen);
            }

            if (activitySetModel.getAct_num().matches("70020")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwenty);
            }
            if (activitySetModel.getAct_num().matches("70021")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyone);
            }


            if (activitySetModel.getAct_num().matches("70022")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentytwo);
            }
            if (activitySetModel.getAct_num().matches("70023")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentythree);
            }

            if (activitySetModel.getAct_num().matches("70024")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyfour);
            }
            if (activitySetModel.getAct_num().matches("70025")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyfive);
            }

            if (activitySetModel.getAct_num().matches("70026")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OtherOthertwentysix);
            }
            if (activitySetModel.getAct_num().matches("70027")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyseven);
            }

            if (activitySetModel.getAct_num().matches("70028")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentyeight);
            }
            if (activitySetModel.getAct_num().matches("70029")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Othertwentynine);
            }

            if (activitySetModel.getAct_num().matches("70030")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Otherthirty);
            }
            if (activitySetModel.getAct_num().matches("70031")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other31);
            }
            if (activitySetModel.getAct_num().matches("70032")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other32);
            }

            if (activitySetModel.getAct_num().matches("70033")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other33);
            }
            if (activitySetModel.getAct_num().matches("70034")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other34);
            }

            if (activitySetModel.getAct_num().matches("70035")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other35);
            }
            if (activitySetModel.getAct_num().matches("70036")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other36);
            }

            if (activitySetModel.getAct_num().matches("70037")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other37);
            }
            if (activitySetModel.getAct_num().matches("70038")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other38);
            }

            if (activitySetModel.getAct_num().matches("70039")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other39);
            }
            if (activitySetModel.getAct_num().matches("70040")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other40);
            }
            if (activitySetModel.getAct_num().matches("70041")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++Other41);
            }

            if (activitySetModel.getAct_num().matches("60001")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZeroone);
            }
            if (activitySetModel.getAct_num().matches("60002")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerotwo);
            }
            if (activitySetModel.getAct_num().matches("60003")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerothree);
            }
            if (activitySetModel.getAct_num().matches("60004")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerofour);
            }
            if (activitySetModel.getAct_num().matches("60005")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixZerofive);
            }
            // 69001 69005
            if (activitySetModel.getAct_num().matches("69001")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZeroOne);
            }
            if (activitySetModel.getAct_num().matches("69002")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerotwo);
            }
            if (activitySetModel.getAct_num().matches("69003")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerothree);
            }
            if (activitySetModel.getAct_num().matches("69004")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerofour);
            }
            if (activitySetModel.getAct_num().matches("69005")) {

                beatActivityPlanModel.setId(loginModel.getUserId() + "_" + activitySetModel.getAct_name() + "_" + ++OthersixNineZerofive);
            }




            beatActivityPlanModel.setCal_id(calId);
            beatActivityPlanModel.setDate(tvDate.getText().toString());
            beatActivityPlanModel.setActivity_code(activitySetModel.getAct_num());
            beatActivityPlanModel.setActivity_name(activitySetModel.getAct_name());

            mEverestAppApplication.mBeatActivtyOneDayPlanTable.insert(beatActivityPlanModel);
            planCount++;

        }

        for (final CustomerSetModel adhocCustomerSetModel : mCustomerlist) {
            // Ad hoc customers already saved under this calendar are skipped. New ones get a
            // getUniqueId id seeded by planCount.
            if (!mEverestAppApplication.mBeatActivtyOneDayPlanTable.isCustomerExist(adhocCustomerSetModel.getKunnr(), calId)) {
                final BeatActivityPlanModel beatActivityPlanModel = new BeatActivityPlanModel();
                final String beatplanSetId = Utils.getUniqueId(loginModel.getUserId(), "plan_" + planCount);
                beatActivityPlanModel.setId(beatplanSetId);
                beatActivityPlanModel.setCal_id(calId);
                beatActivityPlanModel.setDate(tvDate.getText().toString());
                beatActivityPlanModel.setCustomer_code(adhocCustomerSetModel.getKunnr());
                beatActivityPlanModel.setCustomer_name(adhocCustomerSetModel.getName1());
                mEverestAppApplication.mBeatActivtyOneDayPlanTable.insert(beatActivityPlanModel);
                planCount++;
            }
        }

        // This mirrors the reset after a new-plan submit. It must follow the insert loops, which
        // used the Other counters for ids, and it zeroes the static counters before the next
        // plan is built.
        one = 0;
        two = 0;
        three = 0;
        four = 0;
        five = 0;
        six = 0;
        seven = 0;
        seven = 0;
        eight = 0;
        nine = 0;
        ten = 0;
        eleven = 0;
        twelve = 0;
        thirteen = 0;
        fourteen = 0;
        fifteen = 0;
        sixteen = 0;
        seventeen = 0;
        eighteen = 0;
        nin19 = 0;
        tw20 = 0;
        tw21 = 0;
        tw22 = 0;
        tw23 = 0;
        tw24 = 0;
        tw25 = 0;
        tw26 = 0;
        tw27 = 0;
        tw28 = 0;
        tw29 = 0;
        th30 = 0;
        th31 = 0;
        th32 = 0;
        th33 = 0;
        th34 = 0;
        th35 = 0;
        th36 = 0;
        th37 = 0;
        th38 = 0;
        th39 = 0;
        fo40 = 0;
        sixZeroone = 0;
        sixZerotwo = 0;
        sixZerothree = 0;
        sixZerofour = 0;
        sixZerofive = 0;
        sixNineone = 0;
        sixNinetwo = 0;
        sixNinethree = 0;
        sixNinefour = 0;
        sixNinefive = 0;
        OthersixZeroone = 0;
        OthersixZerotwo = 0;
        OthersixZerothree = 0;
        OthersixZerofour = 0;
        OthersixZerofive = 0;
        OthersixNineZeroOne = 0;
        OthersixNineZerotwo = 0;
        OthersixNineZerothree = 0;
        OthersixNineZerofour = 0;
        OthersixNineZerofive = 0;
        mActivityManageList.clear();
        Otherone = 0;
        Othertwo = 0;
        Otherthree = 0;
        Otherfour = 0;
        Otherfive = 0;
        Othersix = 0;
        Otherseven = 0;
        Othereight = 0;
        Othernine = 0;
        Otherten = 0;
        Othereleven = 0;
        Othertwelve = 0;
        Otherthirteen = 0;
        Otherfourteen = 0;
        Otherfifteen = 0;
        Othersixteen = 0;
        Otherseventeen = 0;
        Othereighteen = 0;
        Otherninteen = 0;
        Othertwenty = 0;
        Othertwentyone = 0;
        Othertwentytwo = 0;
        Othertwentythree = 0;
        Othertwentyfour = 0;
        Othertwentyfive = 0;
        OtherOthertwentysix = 0;
        Othertwentyseven = 0;
        Othertwentyeight = 0;
        Othertwentynine = 0;
        Otherthirty = 0;
        Other31 = 0;
        Other32 = 0;
        Other33 = 0;
        Other34 = 0;
        Other35 = 0;
        Other36 = 0;
        Other37 = 0;
        Other38 = 0;
        Other39 = 0;
        Other40 = 0;
        Other41 = 0;

        // Same SDK split as the new-plan submit: on N and above the screen switches to the plan
        // fragment with a Home title, and on M and below it finishes with RESULT_OK.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (android.os.Build.VERSION.SDK_INT == 8.1) {

                setResult(RESULT_OK, new Intent());
                finish();
            } else {

                setResult(RESULT_OK, new Intent());
                mButtonSubmit.setVisibility(View.GONE);
                getSupportActionBar().setTitle("Home");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);

                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
                //for Navigation Beat Activity Plan
                replaceFragment(new BeatActivityPlanFragment(), null, false, false);
            }
        } else if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Handles the back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK N and above the back key follows the toolbar title. Home leaves for
        // DashboardActivity, the create-plan title switches to the plan fragment under a Home
        // title, and Edit Plan uses default back handling. Any other title does nothing. Every
        // back press returns true, so nothing further handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT == 8.1) {
                    super.onBackPressed();
                } else {

                    if (getSupportActionBar().getTitle().equals("Home")) {
                        mButtonSubmit.setVisibility(View.GONE);

                        // Finishing right after starting the dashboard takes this screen out of
                        // the back stack.
                        startActivityForResult(new Intent(getApplicationContext(), DashboardActivity.class), 0);
                        finish();
                        return true;
                    } else if (getSupportActionBar().getTitle().equals(getResources().getString(R.string.title_activity_create_beat_plan))) {
                        // Same transition as after a submit on SDK N and above, so a second back
                        // press reaches the Home branch.
                        getSupportActionBar().setTitle("Home");
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setHomeButtonEnabled(true);

                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

                        //for Navigation Beat Activity Plan
                        replaceFragment(new BeatActivityPlanFragment(), null, false, false);

                        mButtonSubmit.setVisibility(View.GONE);
                        return true;
                    } else if (getSupportActionBar().getTitle().equals("Edit Plan")) {
                        super.onBackPressed();
                    }
                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                super.onBackPressed();
            }

            // Reached for every back press not returned earlier, so the back key is always
            // consumed.
            return true;
        } else

        {
            // Other keys are not consumed and go on to the default handling.
            return false;
        }

    }

    /**
     * Works like replaceFragment but targets the chngeFragBack container. isfirstLaunch is not
     * read.
     */
    public void replaceFragmentBackPress(Fragment fragment, Bundle bundle, boolean addToBackstack, boolean isfirstLaunch) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        String backStateName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.chngeFragBack);
        // Skips the transaction when the container already holds a fragment tagged with the same
        // class simple name, so repeated calls do not stack copies.
        if (currentFragment != null && currentFragment.getTag().equalsIgnoreCase(backStateName)) {
            return;
        }
        transaction.replace(R.id.chngeFragBack, fragment, backStateName);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragment.setRetainInstance(true);
        if (addToBackstack) {
            transaction.addToBackStack(backStateName);
        }
        try {
            // Once the fragment manager has saved state, a plain commit throws
            // IllegalStateException, so commitAllowingStateLoss is used. The catch retries with it
            // for any other commit failure.
            if (getSupportFragmentManager().isStateSaved()) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, boolean addToBackstack, boolean isfirstLaunch) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        String backStateName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.chngeFrag);
        // If the current fragment in chngeFrag has the same tag, nothing changes. For example, a
        // second back press that tries to show BeatActivityPlanFragment again is ignored.
        if (currentFragment != null && currentFragment.getTag().equalsIgnoreCase(backStateName)) {
            return;
        }
        transaction.replace(R.id.chngeFrag, fragment, backStateName);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Retained fragments are kept across configuration changes instead of being recreated.
        fragment.setRetainInstance(true);
        if (addToBackstack) {
            transaction.addToBackStack(backStateName);
        }
        try {
            // Same commit choice as in replaceFragmentBackPress: allow state loss once state is
            // saved, and fall back to it on any commit failure.
            if (getSupportFragmentManager().isStateSaved()) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, is routed by the current title with the
        // same transitions as onKeyDown. The method always returns true, so no item reaches the
        // superclass.
        if (getSupportActionBar().getTitle().equals(getResources().getString(R.string.title_activity_create_beat_plan))) {
            getSupportActionBar().setTitle("Home");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            mButtonSubmit.setVisibility(View.GONE);
            replaceFragment(new BeatActivityPlanFragment(), null, false, false);
            return true;
        }
        if (getSupportActionBar().getTitle().equals("Home")) {
            mButtonSubmit.setVisibility(View.GONE);
            startActivityForResult(new Intent(getApplicationContext(), DashboardActivity.class), 0);
            finish();
            return true;
        }
        if (getSupportActionBar().getTitle().equals("Edit Plan")) {
            // In edit mode the up arrow behaves like the back key and runs the default back
            // handling.
            onBackPressed();
        }
        return true;
    }

    private void setToggel() {
    }
}
