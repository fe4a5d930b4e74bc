/*
 * Hosts a tabbed view pager of task pages for one beat or customer plan item passed in through the
 * launching intent. It also shows a header with that item's code and name plus the current date
 * and time. onCreate must run initUi before initData, because initData reads the group name and
 * plan model that initUi pulls from the extras. Public getters and setters hold state shared with
 * code that reaches the activity: the beat model, stock update list, checklist, display-only flag,
 * visit date and creator. The pager adapter is one such holder, since it is built with a reference
 * to this activity.
 */
package com.zendator.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.BeatModel;
import com.zendator.models.dbModels.ChecklistModel;
import com.zendator.models.dbModels.EILStockUpdateModel;
import com.zendator.ui.adapters.BeatTaskPagerAdapter;
import com.zendator.ui.widgets.PagerSlidingTabStrip;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class BeatTaskActivity extends EverestBaseActivity implements ViewPager.OnPageChangeListener
{	
	EverestBaseActivity mEverestBaseActivity;
	EverestAppApplication mEverestAppApplication;
	BeatTaskPagerAdapter mAdapter;
	PagerSlidingTabStrip mTabs;

	TextView mTvCustomerCode,mTvCustomerName,mTvDate,mTvTime;
	
	LoginModel mLoginModel;
	/**
	 * These start as empty strings, but initUi overwrites them from the intent, so they become
	 * null when the matching extras are absent.
	 */
	String mStrBeatOrActivity="", mBeatID="";
	BeatActivityPlanModel beatActivityPlanModel;
	public BeatModel mBeatModel=new BeatModel();
	private ArrayList<EILStockUpdateModel> mArrEilStockUpdateModels = new ArrayList<>();

	private ViewPager viewPager;
	private ChecklistModel mCheckListModel;
	private String mVisitDate = "";
	private String mCreatedBy = "";
	private boolean mIsDisplayview;

	public ViewPager getViewPager() {
		return viewPager;
	}
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beat_task);
		mEverestBaseActivity=this;
		mEverestAppApplication = this.getEverestApplication();
		initUi();
		initData();
	}
		
	public String getmStrBeatOrActivity() {
		return mStrBeatOrActivity;
	}

	public void setmStrBeatOrActivity(String mStrBeatOrActivity) {
		this.mStrBeatOrActivity = mStrBeatOrActivity;
	}
	
	public ArrayList<EILStockUpdateModel> getmArrEilStockUpdateModels() {
		return mArrEilStockUpdateModels;
	}

	public void setmArrEilStockUpdateModels(ArrayList<EILStockUpdateModel> mArrEilStockUpdateModels) {
		this.mArrEilStockUpdateModels = mArrEilStockUpdateModels;
	}

	public BeatModel getmBeatModel() {
		return mBeatModel;
	}

	public void setmBeatModel(BeatModel mBeatModel) {
		this.mBeatModel = mBeatModel;
	}

	private void initUi() {
		// getStringExtra returns null when a key is missing, while the getExtras() calls below
		// need the intent to carry an extras bundle at all.
		mBeatID = getIntent().getStringExtra("beat_ID_NEW");
		mVisitDate = getIntent().getStringExtra("mVisitDate");
		mCreatedBy = getIntent().getStringExtra("mCreatedBy");
		beatActivityPlanModel=getIntent().getExtras().getParcelable("beatedititem");
		mStrBeatOrActivity=getIntent().getExtras().getString("groupname");
		mIsDisplayview = getIntent().getExtras().getBoolean("isDisplayView");
		mTabs = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
	    viewPager = (ViewPager) findViewById(R.id.pager);
		// The adapter is given the plan item and this activity, and it is attached to the pager
		// before the tab strip is bound to that pager.
		mAdapter=new BeatTaskPagerAdapter(beatActivityPlanModel,this, getSupportFragmentManager(),5);

	    viewPager.setAdapter(mAdapter);

		mTvCustomerCode=(TextView)findViewById(R.id.tvCustomerCode);
		mTvCustomerName=(TextView)findViewById(R.id.tvCustomerName);
		mTvDate=(TextView)findViewById(R.id.tvDate);
		mTvTime=(TextView)findViewById(R.id.tvTime);

	    mLoginModel = mEverestAppApplication.getmLoginResponse();
	    // Keeps up to three pages on each side of the current one alive, so their state survives
	    // tab switches within that range.
	    viewPager.setOffscreenPageLimit(3);
	    mTabs.setViewPager(viewPager);
	    setActionBar();
	    viewPager.addOnPageChangeListener(this);
	}
	private void initData() 
	{
		// Beat items show the beat customer fields and Customer items show the plain customer
		// fields; any other group name leaves both header fields untouched.
		if(mStrBeatOrActivity.equals(BeatActivityExpendListGroupLevel.BACtype.Beat.toString())){
			mTvCustomerCode.setText(beatActivityPlanModel.getBeat_customer_code());
			mTvCustomerName.setText(beatActivityPlanModel.getBeat_customer_name());
		}else if(mStrBeatOrActivity.equals(BeatActivityExpendListGroupLevel.BACtype.Customer.toString())){
			mTvCustomerCode.setText(beatActivityPlanModel.getCustomer_code());
			mTvCustomerName.setText(beatActivityPlanModel.getCustomer_name());
		
		}
		
		
		// The header date and time are the device's current moment, not the visit date passed in
		// through the intent.
		mTvDate.setText(DateTimeUtil.getCurrentDate());
		mTvTime.setText(DateTimeUtil.getCurrentTime());


	}
	private void setActionBar()
    {
		getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_beat_task));  
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);	

	}
		

	/**
	 * Registered as the page listener in initUi, but all three callbacks are empty, so page
	 * changes have no side effect here.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {

			
	}

	@Override
	public void onPageScrollStateChanged(int state) {

			
	}
	public BeatActivityPlanModel getBeatActivityPlanModel() {
		return beatActivityPlanModel;
	}

	/**
	 * An empty or missing beat_ID_NEW extra falls back to the plan item's own id, so callers get
	 * an id whenever the plan model is present.
	 */
	public String getBeatID() {
		if(StringUtils.isNullOrEmpty(mBeatID)){
			return beatActivityPlanModel.getId();
		}else{
			return mBeatID;
		}

	}
	public boolean ismIsDisplayview() {
		return mIsDisplayview;
	}

	public ChecklistModel getmCheckListModel() {
		return mCheckListModel;
	}

	public void setmCheckListModel(ChecklistModel mCheckListModel) {
		this.mCheckListModel = mCheckListModel;
	}

	public String getVisitDate() {
		return mVisitDate;
	}

	public String getCreatedBY() {
		return mCreatedBy;
	}
}
