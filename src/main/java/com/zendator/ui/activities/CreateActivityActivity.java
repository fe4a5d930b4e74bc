package com.zendator.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IEnablePager;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.dbModels.ActivtyModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.EventMeetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.zendator.ui.adapters.CreateActivityPagerAdapter;
import com.zendator.ui.fragments.CreateActivityAttendeesFragment;
import com.zendator.ui.widgets.PagerSlidingTabStrip;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Hosts the tabbed pages of one planned activity (event): general, attendees, competitor
 * info and images. Started from a day's plan with the plan row ("beatedititem"), its id
 * ("beat_planid") and "isDisplayView". Pages share the entered models through the getters and
 * setters here. While the general page of a new activity is not saved, the other pages stay
 * closed; saving the attendees (or the competitor info) completes the activity with RESULT_OK.
 */
public class CreateActivityActivity extends EverestBaseActivity implements IEnablePager, ViewPager.OnPageChangeListener {

    EverestAppApplication mEverestAppApplication;
    CreateActivityPagerAdapter mAdapter;
    PagerSlidingTabStrip mTabs;
    private ViewPager viewPager;

    TextView mTvActivityName, mTvDate, mTvTime;

    private BeatActivityPlanModel beatActivityPlanModel;
    private String mBeatPlanId = "";
    private boolean mIsDisplayview;
    /**
     * Type written on the competitor stock rows of this activity.
     */
    private String mStrBeatOrActivity = BeatActivityExpendListGroupLevel.BACtype.Actvity.toString();
    private boolean mIsGeneralSubmitted = false;
    private boolean mIsAttendeesRefreshed = false;

    private ArrayList<ActivitySetModel> mActivityList;
    private ActivitySetModel mActivitySetModel;
    private ActivtyModel activityModel;
    private ActivtyModel activtyAutoFilledModel;
    private EventMeetModel eventMeetModel;
    private EventMeetModel eventMeetModel_comp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_activity);
        mEverestAppApplication = getEverestApplication();
        initUi();
        initData();
    }

    private void initUi() {
        beatActivityPlanModel = getIntent().getExtras().getParcelable("beatedititem");
        mBeatPlanId = getIntent().getExtras().getString("beat_planid");
        mIsDisplayview = getIntent().getExtras().getBoolean("isDisplayView");
        if (getIntent().getExtras().getString("groupname") != null) {
            mStrBeatOrActivity = getIntent().getExtras().getString("groupname");
        }
        mActivityList = mEverestAppApplication.mActivitySetTable.getAllDataOfActivitySet().getResult();

        mTabs = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        mTvActivityName = (TextView) findViewById(R.id.tvActivityName);
        mTvDate = (TextView) findViewById(R.id.tvDate);
        mTvTime = (TextView) findViewById(R.id.tvTime);

        mAdapter = new CreateActivityPagerAdapter(this, getSupportFragmentManager(), 4);
        viewPager.setAdapter(mAdapter);
        // All pages stay alive, so what is typed on one page is kept while another is shown.
        viewPager.setOffscreenPageLimit(3);
        mTabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        setActionBar();
    }

    private void initData() {
        if (beatActivityPlanModel != null) {
            mTvActivityName.setText(beatActivityPlanModel.getActivity_name());
        }
        mTvDate.setText(DateTimeUtil.getCurrentDate());
        mTvTime.setText(DateTimeUtil.getCurrentTime());
    }

    private void setActionBar() {
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_create_activity));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onSubmitGeneral(boolean _isSubmitted) {
        mIsGeneralSubmitted = _isSubmitted;
        mIsAttendeesRefreshed = false;
    }

    @Override
    public void onSubmitAttendees(boolean _isSubmitted) {
        if (_isSubmitted) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSubmitCOmpetitor(boolean _isSubmitted) {
        if (_isSubmitted) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position > 0 && !mIsDisplayview && !mIsGeneralSubmitted) {
            ToastUtils.showToast(this, getString(R.string.create_activity_general_first));
            viewPager.setCurrentItem(0);
        } else if (position == 1 && !mIsDisplayview && !mIsAttendeesRefreshed) {
            // The attendees page depends on the saved activity type (competitor info or not).
            mIsAttendeesRefreshed = true;
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CreateActivityAttendeesFragment && fragment.getView() != null) {
                    ((CreateActivityAttendeesFragment) fragment).refreshView();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public BeatActivityPlanModel getBeatActivityPlanModel() {
        return beatActivityPlanModel;
    }

    /**
     * The "beat_planid" extra, else the plan row's id.
     */
    public String getmBeatPlanId() {
        if (mBeatPlanId == null || mBeatPlanId.isEmpty()) {
            return beatActivityPlanModel.getId();
        }
        return mBeatPlanId;
    }

    public boolean ismIsDisplayview() {
        return mIsDisplayview;
    }

    public String getmStrBeatOrActivity() {
        return mStrBeatOrActivity;
    }

    public PagerSlidingTabStrip getmTabs() {
        return mTabs;
    }

    public ArrayList<ActivitySetModel> getmActivityList() {
        return mActivityList;
    }

    public ActivitySetModel getmActivitySetModel() {
        return mActivitySetModel;
    }

    public void setmActivitySetModel(ActivitySetModel mActivitySetModel) {
        this.mActivitySetModel = mActivitySetModel;
    }

    public ActivtyModel getActivityModel() {
        return activityModel;
    }

    public void setActivityModel(ActivtyModel activityModel) {
        this.activityModel = activityModel;
    }

    public ActivtyModel getActivtyAutoFilledModel() {
        return activtyAutoFilledModel;
    }

    public void setActivtyAutoFilledModel(ActivtyModel activtyAutoFilledModel) {
        this.activtyAutoFilledModel = activtyAutoFilledModel;
    }

    public EventMeetModel getEventMeetModel() {
        return eventMeetModel;
    }

    public void setEventMeetModel(EventMeetModel eventMeetModel) {
        this.eventMeetModel = eventMeetModel;
    }

    public void setEventMeetModel_comp(EventMeetModel eventMeetModel_comp) {
        this.eventMeetModel_comp = eventMeetModel_comp;
    }
}
