/*
 * Shows the user's beat plans on a calendar and opens a screen to create or edit the plan for a
 * tapped date. When the view is first built, every row of the app's calendar table is loaded into
 * a list model. That list is handed to the calendar fragment as an argument and is also kept here
 * so taps can be matched against it. A tap on a date that already has a plan opens the editor. A
 * tap on a date with no plan opens the create screen if a date check passes, and otherwise shows a
 * message. An OK result from either screen rebuilds the calendar from fresh table data.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.CalenderListModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.ui.activities.CreateBeatPlanActivity;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;
import com.pelvarel.utils.ToastUtils;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BeatActivityPlanFragment extends EverestBaseFragment {
    /**
     * Cached across onCreateView calls, so the layout is inflated and initUi runs only the first
     * time the view is asked for.
     */
    private View mView;
    EverestAppApplication mEverestAppApplication;
    EverestBaseActivity mEverestBaseActivity;
    private CaldroidSampleCustomFragment caldroidFragment;
    private boolean undo = false;
    /**
     * Produces the string keys that taps are matched against model.getDate(), so a plan is found
     * only when its stored date string has this same pattern.
     */
    final SimpleDateFormat formatter = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
    /**
     * Request codes that tell onActivityResult which screen returned; both are handled the same
     * way there.
     */
    private static final int CreateBeatPlanRequestCode = 100;
    private static final int EditBeatPlanRequestCode = 200;
    /**
     * Snapshot of the table taken in setCalenderInit; it is replaced only when initUi runs again,
     * so rows changed elsewhere stay unseen until then.
     */
    private CalenderListModel mCalenderListModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EverestBaseActivity; this cast sits outside the try, so any other
        // host throws ClassCastException here.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        try {
            if (mView == null) {
                mView = inflater.inflate(R.layout.fragment_beat_activity_plan, container, false);
                initUi(mView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mView;
    }

    /**
     * setCalenderInit must run before the transaction so the arguments and listener are on the
     * calendar fragment before it is attached. Each call builds a new calendar fragment and
     * replaces the one in R.id.calendar1.
     */
    private void initUi(View view) {
        caldroidFragment = new CaldroidSampleCustomFragment();
        setCalenderInit();
        setCustomResourceForDates();

        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, caldroidFragment);
        t.commit();
    }


    private void setCalenderInit() {
        final Calendar cal = Calendar.getInstance();

        // Setup Caldroid
        Bundle args = new Bundle();
        // Calendar.MONTH counts from 0, while the calendar arguments count from 1; for March, get
        // returns 2 and 3 is stored.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", true);
        // The same model goes to the calendar as "data" and stays in the field for the tap
        // lookups, so the calendar and the lookups work from one snapshot.
        mCalenderListModel = tempData();
        args.putParcelable("data", mCalenderListModel);

        caldroidFragment.setArguments(args);

        final CaldroidListener listener = new CaldroidListener() {

            @Override
            public void onSelectDate(Date date, View view) {
                try {
                    Toast.makeText(getActivity(), formatter.format(date), Toast.LENGTH_SHORT).show();

                    if (isPlanIsCrreatedYet(formatter.format(date))) {
                        CalenderMainModel mCalenderMainModel = getCalenderModel(formatter.format(date));
                        // Both lookups scan the same list with the same equality test, so a true
                        // result above yields a model here; the null branch only returns.
                        if (mCalenderMainModel != null) {
                            try {
                                if (Build.VERSION.SDK_INT >= 24) {
                                    if (Build.VERSION.SDK_INT == 8.1) {
                                        Intent mIntent = new Intent(getActivity(), EditBeatPlanActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The editor receives the whole plan model as a parcelable
                                        // under "beatPlanObj", along with a "source" string naming
                                        // the caller.
                                        bundle.putParcelable("beatPlanObj", mCalenderMainModel);
                                        mIntent.putExtras(bundle);
                                        mIntent.putExtra("source", "Beat Plan");
                                        startActivityForResult(mIntent, EditBeatPlanRequestCode);
                                    } else {
                                        Intent mIntent = new Intent(getActivity(), EditBeatPlanActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("beatPlanObj", mCalenderMainModel);
                                        mIntent.putExtras(bundle);
                                        mIntent.putExtra("source", "Beat Plan");
                                        startActivityForResult(mIntent, EditBeatPlanRequestCode);
                                        getActivity().finish();
                                    }
                                } else if (Build.VERSION.SDK_INT <= 23) {
                                    Intent mIntent = new Intent(getActivity(), EditBeatPlanActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("beatPlanObj", mCalenderMainModel);
                                    mIntent.putExtras(bundle);
                                    mIntent.putExtra("source", "Beat Plan");
                                    startActivityForResult(mIntent, EditBeatPlanRequestCode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            return;
                        }
                    } else {
                        // Only dates that DateTimeUtil.isDateIsLesserThanCurrenDate accepts open
                        // the create screen. Any other date shows the msg_not_able_to_enter
                        // string.
                        if (DateTimeUtil.isDateIsLesserThanCurrenDate(date)) {
                            try {
                                if (Build.VERSION.SDK_INT >= 24) {
                                    if (Build.VERSION.SDK_INT == 8.1) {
                                        Intent mIntent = new Intent(mEverestBaseActivity, CreateBeatPlanActivity.class);
                                        // The create screen gets only the formatted date string,
                                        // in the same pattern used for the lookup keys.
                                        mIntent.putExtra("date", formatter.format(date));
                                        startActivityForResult(mIntent, CreateBeatPlanRequestCode);
                                    } else {
                                        Intent mIntent = new Intent(mEverestBaseActivity, CreateBeatPlanActivity.class);
                                        mIntent.putExtra("date", formatter.format(date));
                                        startActivityForResult(mIntent, CreateBeatPlanRequestCode);
                                        getActivity().finish();
                                    }
                                } else if (Build.VERSION.SDK_INT <= 23) {
                                    Intent mIntent = new Intent(mEverestBaseActivity, CreateBeatPlanActivity.class);
                                    mIntent.putExtra("date", formatter.format(date));
                                    startActivityForResult(mIntent, CreateBeatPlanRequestCode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.msg_not_able_to_enter));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onChangeMonth(int month, int year) {
                String text = "month: " + month + " year: " + year;
            }

            @Override
            public void onLongClickDate(Date date, View view) {
            }

            @Override
            public void onCaldroidViewCreated() {
                android.widget.Button leftButton = caldroidFragment.getLeftArrowButton();
            }

        };
        // Setup listener
        caldroidFragment.setCaldroidListener(listener);

    }


    private void setCustomResourceForDates() {
    }

    private CalenderListModel tempData() {
        // Reads every row from the calendar table and parses each string date into a Date set on
        // that same model, so the rows are changed in place. An empty table gives an empty list,
        // and then every tap takes the create path.
        ArrayList<CalenderMainModel> arrCalenderMainModels = new ArrayList<>();
        List<CalenderMainModel> arrMainTableData = mEverestAppApplication.mCalenderMainTable.getAllDataCalenderNMain();
        for (CalenderMainModel model : arrMainTableData) {
            model.setDate_date(DateTimeUtil.convertStringIntoDate(model.getDate()));
            arrCalenderMainModels.add(model);
        }
        CalenderListModel mCalenderListModel = new CalenderListModel();
        mCalenderListModel.setArrCalenderMainModels(arrCalenderMainModels);
        return mCalenderListModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CreateBeatPlanRequestCode:
            case EditBeatPlanRequestCode:
                // Only RESULT_OK rebuilds the calendar. A cancelled create or edit leaves the
                // current snapshot and calendar as they are.
                if (resultCode == Activity.RESULT_OK) {
                    // Reuses the cached view; initUi reloads the table and swaps in a new calendar
                    // fragment, so a new plan shows up and can be matched on the next tap.
                    initUi(mView);
                }
                break;
            default:
                break;
        }

    }

    private boolean isPlanIsCrreatedYet(String date) {
        // Linear scan that stops at the first row whose date string equals the key. An empty list
        // gives false.
        boolean isCreated = false;
        for (CalenderMainModel model : this.mCalenderListModel.getArrCalenderMainModels()) {
            if (date.equals(model.getDate())) {
                isCreated = true;
                return isCreated;
            }
        }
        return isCreated;
    }

    private CalenderMainModel getCalenderModel(String date) {
        // Returns the first matching row. If two rows share a date string, only the earlier one is
        // ever opened for editing.
        CalenderMainModel calenderMainModel = null;
        for (CalenderMainModel model : this.mCalenderListModel.getArrCalenderMainModels()) {
            if (date.equals(model.getDate())) {
                calenderMainModel = model;
                return calenderMainModel;
            }
        }
        return calenderMainModel;
    }


    public void replaceFragment(Fragment mFragment, Bundle bundle, boolean isBackStack, boolean isCache) {

        // The simple class name serves both as the fragment's tag and as its back-stack entry
        // name.
        String backStateName = mFragment.getClass().getSimpleName();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (bundle != null) {
            mFragment.setArguments(bundle);
        }
        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        // The replacement goes ahead when the container is empty or holds a fragment with a
        // different tag. It returns without change when a fragment with the same tag is already
        // shown; for example, replacing with a BeatActivityPlanFragment while one tagged
        // "BeatActivityPlanFragment" is displayed does nothing.
        if (currentFragment != null && !currentFragment.getTag().equalsIgnoreCase(backStateName)) {
        } else if (currentFragment == null) {
        } else
            return;
        transaction.replace(R.id.container, mFragment, backStateName);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Asks the fragment manager to keep this fragment instance across configuration changes of
        // the host.
        mFragment.setRetainInstance(true);
        // With isBackStack set, pressing Back pops this transaction and restores the previous
        // fragment in R.id.container.
        if (isBackStack)
            transaction.addToBackStack(backStateName);
        try {
            // commit throws IllegalStateException once the activity has saved its state, so
            // commitAllowingStateLoss is used then. It still applies the change, but it can be lost
            // if the activity is later restored.
            if (getActivity().getSupportFragmentManager().isStateSaved()) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
