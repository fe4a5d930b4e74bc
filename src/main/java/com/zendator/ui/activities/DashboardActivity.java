/*
 * Hosts the main screen: a navigation drawer built from a two-level menu model, and one fragment
 * container whose current fragment decides the options menu, which filter screen opens and where
 * results go. A drawer tap is turned into a fragment, an activity launch or a service start by
 * getFragmentOnMenuItemClick, and displayView then shows that fragment and sets the title.
 * onCreate registers a local close receiver, a local "dashbord_receiver" receiver and a
 * screen-lock receiver, and onDestroy unregisters all three. Filter screens are opened with
 * startActivityForResult, and onActivityResult passes their extras to whichever fragment is
 * showing. A profile photo picked from the gallery or taken with the camera is decoded, shown in
 * the drawer header and stored as a string preference.
 */
package com.zendator.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.SpinnerCustomerModel;
import com.zendator.models.beatimage.ImageUploadData;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.location.TeamMemberModel;
import com.zendator.parsers.LoginParser;
import com.zendator.recievers.LockScreenReceiver;
import com.zendator.services.ServiceForPullAllCalender;
import com.zendator.services.WeeklyIntentService;
import com.zendator.services.WeeklyService;
import com.zendator.ui.adapters.DashbordSliderAdapter;
import com.zendator.ui.fragments.BeatActivityManageFragment;
import com.zendator.ui.fragments.BeatActivityPlanFragment;
import com.zendator.ui.fragments.CreateSalesOrderItemDetailsFragment;
import com.zendator.ui.fragments.DashbordFragment;
import com.zendator.ui.fragments.ExpenseCreateFragment;
import com.zendator.ui.fragments.ExpenseManageFragment;
import com.zendator.ui.fragments.SalesOrderCloseFragment;
import com.zendator.ui.fragments.SalesOrderCreateFragment;
import com.zendator.ui.fragments.SalesOrderManageFragment;
import com.zendator.ui.fragments.customerfrags.SoldToPartySalesTrendFragment;
import com.zendator.ui.fragments.reports.ActivityReportFragment;
import com.zendator.ui.fragments.reports.BeatActivityReportFragment;
import com.zendator.ui.fragments.reports.CustomerAccountStatementReportFragment;
import com.zendator.ui.fragments.reports.CustomerBalanceReportFragment;
import com.zendator.ui.fragments.reports.CustomerInfoReportFragment;
import com.zendator.ui.fragments.reports.CustomerInvoiceFragment;
import com.zendator.ui.fragments.reports.CustomersVisitReportFragment;
import com.zendator.ui.fragments.reports.DeviationReportFragment;
import com.zendator.ui.fragments.reports.PendingDispatchSoNewFragment;
import com.zendator.ui.fragments.reports.PendingSoFragment;
import com.zendator.ui.fragments.reports.ShipToCustomerSalesFragment;
import com.zendator.ui.fragments.reports.ShipToPartySalesTrendReportFragment;
import com.zendator.ui.fragments.reports.TakeOffSummaryReport;
import com.zendator.ui.models.Dashboard.SliderFirstLevelModel;
import com.zendator.ui.models.Dashboard.SliderModel;
import com.zendator.ui.models.Dashboard.SliderParentLevelModel;
import com.zendator.utils.ComplexPreferences;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.SharedPrefHandler;
import com.zendator.utils.constants;
import com.zendator.views.CustomImageView;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own listener for the drawer's group and child clicks and for the customer
 * filter spinner, so all of these callbacks arrive in the methods below.
 */
public class DashboardActivity extends EverestBaseActivity implements AdapterView.OnItemClickListener,
	ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
	AdapterView.OnItemSelectedListener
{

	private TextView mTvUserName;
	private TextView mTvSapId;
	private TextView mTvSalesOrg;
	private TextView mTvSalesZone;
	private TextView mTvSalesOffice;

	private CustomImageView mUserImage;
	private ExpandableListView mDrawerList;
	public static ArrayList<ImageUploadData> syncImageList;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	DashbordSliderAdapter mAdapter;
	Context mContext;

	/**
	 * Assigned only when onCreateOptionsMenu inflates the manage or close sales order menu. The
	 * reset action and setCustomerFilterList use it, so that menu must have been created before
	 * either runs.
	 */
	Spinner mCustFilterSpinner;
	private EverestBaseActivity mEverestBaseActivity;
	private EverestAppApplication mEverestAppApplication;

	private static final String TAG = "DashboardActivity";
	/**
	 * Request code for the camera capture. onActivityResult tells it apart from PICK_IMAGE_REQUEST
	 * and from the filter request codes in its switch by this value.
	 */
	private static final int CAMERA_REQUEST = 1888;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Destination for a gallery picture copied in onActivityResult. onCreate puts it on external
	 * storage when that is mounted, and in the app's files directory otherwise.
	 */
	private File mFileTemp;
	/**
	 * Points at the file the camera app writes to. It is saved in onSaveInstanceState and read
	 * back in onCreate, so grabImage can still find the picture if the activity was recreated
	 * while the camera was in front.
	 */
	private Uri mImageUri;
	private TextView mDeviceId;

	private int PICK_IMAGE_REQUEST = 1887;
	SliderModel mSliderModel;
	LoginModel mLoginModel;
	/**
	 * Storage state read once, when the activity object is built. onCreate's choice of temp photo
	 * location uses this snapshot, not a fresh reading.
	 */
	String state = android.os.Environment.getExternalStorageState();

	private ComplexPreferences mComplexPreferences;
	/**
	 * True when the launching intent carries "fromLogin". In that case onResume returns early and
	 * skips the "Exited" check that would send the user to MPinActivity.
	 */
	boolean fromLogin = false;
	private BroadcastReceiver mReceiver;
	DashbordLocalReciever mDashbordLocalReciever;

	/**
	 * Set when the refresh group starts WeeklyService. DashbordLocalReciever reads it to decide
	 * whether to remove the progress dialog and show the success toast.
	 */
	private boolean mIsProgressBar = false;

	LocalBroadcastManager mLocalBroadcastManager;
	/**
	 * Set only by the close broadcast. onDestroy checks it and, when it is true, does not write
	 * the "Exited" flag, so a finish triggered by that broadcast does not force the PIN screen
	 * next time.
	 */
	boolean fromBeat = false;
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Registered only on the local broadcast manager, and only for this action. Any sender
			// in the app can therefore close the dashboard without the exit dialog.
			if (intent.getAction().equals("com.everest.action.close"))
			{
				fromBeat = true;
				DashboardActivity.this.finish();
			}
		}
	};
	String distChannel;

	public String getDistChannel() {
		return distChannel;
	}

	public void setDistChannel(String distChannel) {
		this.distChannel = distChannel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The order of steps matters: preferences and the application object are fetched first,
		// because initUi and the receivers below use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);
		mContext = this;
		mEverestAppApplication = getEverestApplication();
		mEverestBaseActivity = this;
		mComplexPreferences = mEverestAppApplication.getComplexPreference();
		if (savedInstanceState != null)
		{
			// Restores the camera output URI that onSaveInstanceState stored, so a camera result
			// that arrives after recreation still reaches grabImage.
			mImageUri = savedInstanceState.getParcelable("image_uri");
		}

		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.everest.action.close");

		// This receiver is paired with the unregisterReceiver call in onDestroy on the same
		// LocalBroadcastManager instance.
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mFilter);
		// initUi builds the drawer header, and building the header assigns mLoginModel. The weekly
		// refresh check below depends on that field, so initUi must run first.
		initUi(savedInstanceState);
		setLocalReciever();
		registerLockEvent();
		fromLogin = getIntent().getBooleanExtra("fromLogin", false);

		// The weekly refresh only runs for a logged-in session. If "weekly_time" was never stored,
		// WeeklyIntentService starts at once when the network is up. Otherwise it starts only when
		// DateTimeUtil reports that more than a week has passed since that stored time.
		if (mLoginModel != null)
		{

			String sysTime = DateTimeUtil.getCurrentTimeStamp();
			String value = mComplexPreferences.getObject("weekly_time", String.class);

			if (StringUtils.isNullOrEmpty(value))
			{
				if (ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity))
				{
					SharedPrefHandler.getInstance(this).putString("intentservices", "");
					// The zero-delay Timer runs startService on the timer's own background thread,
					// not inside onCreate itself.
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							startService(new Intent(DashboardActivity.this, WeeklyIntentService.class));
						}
					}, 0);
				}
			}
			else
			{
				// The value compared here is the timestamp that DashbordLocalReciever writes after
				// each refresh. For example, a time stored on the previous refresh is compared
				// with sysTime taken a moment ago.
				boolean isDifGreater = DateTimeUtil.getDiffInTimeStamp_Week(sysTime, value);
				if (isDifGreater)
				{
					if (ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity))
					{
						SharedPrefHandler.getInstance(this).putString("intentservices", "");
						Timer timer = new Timer();
						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								startService(new Intent(DashboardActivity.this, WeeklyIntentService.class));
							}
						}, 0);
					}
				}
			}
		}
		// The temp file is needed for the gallery flow. Its location follows the storage state
		// captured when the object was built.
		if (android.os.Environment.MEDIA_MOUNTED.equals(state))
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else
		{
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// A "BeatService" extra equal to "FromService", ignoring case, opens the beat plan
		// fragment. On a fresh start initUi has already shown the dashboard, so this replaces it.
		String fromService = getIntent().getStringExtra("BeatService");
		if (fromService != null)
		{
			try
			{
				if (fromService.equalsIgnoreCase("FromService"))
				{
					replaceFragment(new BeatActivityPlanFragment(), null, false, false);
				}
			}
			catch (Exception e)
			{
				// A failure here is only printed, and the dashboard shown by initUi stays visible.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Screen on, screen off and user-present events go to LockScreenReceiver. It is registered on
	 * the activity context, not the local manager, so onDestroy must unregister it, and there it
	 * is nulled after unregistering.
	 */
	private void registerLockEvent() {
		IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
		mReceiver = new LockScreenReceiver();
		registerReceiver(mReceiver, mIntentFilter);
	}

	/**
	 * Listens for "dashbord_receiver" broadcasts, which drive the refresh and calendar pull flow
	 * in DashbordLocalReciever.
	 */
	private void setLocalReciever()
	{
		mDashbordLocalReciever = new DashbordLocalReciever();

		LocalBroadcastManager.getInstance(this).registerReceiver(mDashbordLocalReciever,
			new IntentFilter("dashbord_receiver"));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A launch straight from login skips the check below, so a stale "Exited" flag from an
		// earlier session does not bounce the user to the PIN screen.
		if (fromLogin)
		{
			return;
		}
		// "Exited" is written as "true" by onDestroy unless the close broadcast ended the
		// activity. When it is set, the user must pass MPinActivity, and this instance finishes.
		if (Helper.getPreferences(this, "Exited") != null
			&& Helper.getPreferences(this, "Exited").equalsIgnoreCase("true"))
		{
			startActivity(new Intent(DashboardActivity.this, MPinActivity.class));
			finish();
		}
	}

	/**
	 * The menu model must exist before the adapter is built from its parent list. The header is
	 * added before setAdapter, which older ListView versions require.
	 */
	private void initUi(Bundle _savedInstanceState)
	{
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.expendableListView);
		mDrawerList.setOnItemClickListener(this);
		mDrawerList.setOnChildClickListener(this);
		mDrawerList.setOnGroupClickListener(this);
		setActionBar();
		mSliderModel = getSliderModel();
		mAdapter = new DashbordSliderAdapter(mSliderModel.getArrParentLevel(), mContext);
		mDrawerList.addHeaderView(getHeaderView());
		mDrawerList.setAdapter(mAdapter);
		setToggel();
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The dashboard is shown only on a fresh start. After recreation the fragment manager
		// restores whatever fragment was in the container.
		if (_savedInstanceState == null)
		{
			displayView(0, 0, false, getFragmentOnMenuItemClick(0), getActionBarTitle(0, 0, false));
		}

		// This will manage expandableListview to have single view expaned
		// at a time.
		mDrawerList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int _groupPosition)
			{
				DashbordSliderAdapter _expandableListAdapter = (DashbordSliderAdapter) mDrawerList.getExpandableListAdapter();
				// The adapter is only null before setAdapter. The guard keeps an early expand
				// event from throwing.
				if (_expandableListAdapter == null)
				{
					return;
				}
				for (int i = 0; i < _expandableListAdapter.getGroupCount(); i++)
				{
					if (i != _groupPosition)
					{
						mDrawerList.collapseGroup(i);
					}
				}

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu _menu)
	{
		// The menu is chosen by the fragment currently in the container, so changing screens needs
		// the menu recreated for the right actions to appear.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

		if (fragment instanceof BeatActivityManageFragment)
		{
			this.getMenuInflater().inflate(R.menu.menu_beat_filter, _menu);
		}
		else if (fragment instanceof BeatActivityReportFragment)
		{
			this.getMenuInflater().inflate(R.menu.menu_beat_report, _menu);
		}
		else if (fragment instanceof SalesOrderManageFragment)
		{
			// The manage and close sales order screens each get a customer spinner with a single
			// placeholder entry. setCustomerFilterList later swaps in the real customer list.
			this.getMenuInflater().inflate(R.menu.manage_so_filter, _menu);
			MenuItem item = _menu.findItem(R.id.customer_filter_spinner);
			mCustFilterSpinner = (Spinner) MenuItemCompat.getActionView(item);
			ArrayList<SpinnerCustomerModel> items = new ArrayList();
			// The placeholder must stay at index 0, because onItemSelected treats position 0 as
			// the "ALL" filter.
			items.add(0, new SpinnerCustomerModel("", "Filter by Customer"));
			ArrayAdapter<SpinnerCustomerModel> mAdapter = new ArrayAdapter<SpinnerCustomerModel>(this,
				R.layout.spinner_item_custom, items);

			mAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);

			mCustFilterSpinner.setAdapter(mAdapter);
			mCustFilterSpinner.setOnItemSelectedListener(this);
		}
		else if (fragment instanceof SalesOrderCloseFragment)
		{
			this.getMenuInflater().inflate(R.menu.manage_so_filter, _menu);
			MenuItem item = _menu.findItem(R.id.customer_filter_spinner);

			MenuItem item2 = _menu.findItem(R.id.menu_overflow);
			// The close screen uses the same menu resource but hides its overflow item, so the
			// status filters are not offered there.
			item2.setVisible(false);
			mCustFilterSpinner = (Spinner) MenuItemCompat.getActionView(item);
			ArrayList<SpinnerCustomerModel> items = new ArrayList();
			items.add(0, new SpinnerCustomerModel("", "Filter by Customer"));
			ArrayAdapter<SpinnerCustomerModel> mAdapter = new ArrayAdapter<SpinnerCustomerModel>(this,
				R.layout.spinner_item_custom, items);

			mAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);

			mCustFilterSpinner.setAdapter(mAdapter);
			mCustFilterSpinner.setOnItemSelectedListener(this);
		}
		else if (fragment instanceof ExpenseManageFragment)
		{
			this.getMenuInflater().inflate(R.menu.menu_beat_filter, _menu);
		}
		// Returns true even when no branch matched, so the menu is still shown, just empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item)
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

		switch (_item.getItemId())
		{
		// The drawer icon is set as the home-as-up indicator in setActionBar, so a tap on it
		// arrives here and opens the drawer.
		case android.R.id.home:
			mDrawerLayout.openDrawer(Gravity.START);
			return true;

		// The status actions only act on the manage screen. Each passes a one-letter status code,
		// and reset passes "ALL".
		case R.id.action_approved:
			if (fragment instanceof SalesOrderManageFragment)
			{
				((SalesOrderManageFragment) fragment).internalFilter("A");
			}
			break;
		case R.id.action_pending:
			if (fragment instanceof SalesOrderManageFragment)
			{
				((SalesOrderManageFragment) fragment).internalFilter("P");
			}
			break;
		case R.id.action_rejected:
			if (fragment instanceof SalesOrderManageFragment)
			{
				((SalesOrderManageFragment) fragment).internalFilter("R");
			}
			break;
		case R.id.action_reset_all:
			if (fragment instanceof SalesOrderManageFragment)
			{
				((SalesOrderManageFragment) fragment).internalFilter("ALL");
			}
			// Reset also moves the spinner back to the placeholder, so the customer filter shown
			// matches the cleared list.
			mCustFilterSpinner.setSelection(0);
			break;

		case R.id.filter:
			if (fragment instanceof SalesOrderManageFragment)
			{
				Intent intent = new Intent(mEverestBaseActivity, SalesOrderFilterActivity.class);
				SalesOrderManageFragment mAllMyFrag = (SalesOrderManageFragment) fragment;
				intent.putExtra("from_date", mAllMyFrag.mFromDateDisplay);
				intent.putExtra("to_date", mAllMyFrag.mToDateDisplay);
				// The two sales order filter launches differ in the "screen" extra, the fragment
				// the dates come from and the request code (95 manage, 65 close).
				intent.putExtra("screen", "manage");
				startActivityForResult(intent, constants.MANAGE_ORDER_FILTER);
			}
			else if (fragment instanceof ExpenseManageFragment)
			{
				Intent intent = new Intent(mEverestBaseActivity, ManageExpenseFilterActivity.class);
				startActivityForResult(intent, constants.MANAGE_EXPENSE_FILTER);
			}
			else if (fragment instanceof SalesOrderCloseFragment)
			{
				Intent intent = new Intent(mEverestBaseActivity, SalesOrderFilterActivity.class);
				SalesOrderCloseFragment mAllMyFrag = (SalesOrderCloseFragment) fragment;
				intent.putExtra("from_date", mAllMyFrag.mFromDateDisplay);
				intent.putExtra("to_date", mAllMyFrag.mToDateDisplay);
				intent.putExtra("screen", "close");
				startActivityForResult(intent, constants.CLOSE_ORDER_FILTER);
			}
			else
			{
				// Any fragment other than the ones above falls back to the beat filter screen.
				Intent intent1 = new Intent(mEverestBaseActivity, ManageBeatFilterActivity.class);
				startActivityForResult(intent1, AppConstants.REQUEST_CODE_BEAT_FILTER);
			}
			break;
		case R.id.report_filter:

			Intent intent1 = new Intent(mEverestBaseActivity, BeatReportActivity.class);
			startActivityForResult(intent1, AppConstants.REQUEST_CODE_REPORT_FILTER);
			break;
		default:
			break;
		}
		// Returning false, even for handled actions, lets the framework continue passing the item
		// to the fragments' own onOptionsItemSelected.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id)
	{

	}

	@Override
	public void onItemSelected(AdapterView<?> _parent, View _view, int _pos, long _id)
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		// Only the manage screen reacts. The close screen's spinner also calls this listener, but
		// selections made there have no effect here.
		if (fragment instanceof SalesOrderManageFragment)
		{
			SalesOrderManageFragment mSalesOrderManageFragment = (SalesOrderManageFragment) fragment;

			if (_pos == 0)
			{
				mSalesOrderManageFragment.filterListByCustomerCode("ALL");
			}
			else
			{
				// For any position other than 0, the adapter item is a SpinnerCustomerModel, and
				// its customer code becomes the filter.
				SpinnerCustomerModel model = (SpinnerCustomerModel) _parent.getAdapter().getItem(_pos);
				mSalesOrderManageFragment.filterListByCustomerCode(model.getmCuustomerCode());
			}

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
	}

	/**
	 * Shows the given fragment and then updates the drawer and title. _childPosition and _isChild
	 * do not change what it does.
	 */
	private void displayView(int _groupPosition, int _childPosition, boolean _isChild, Fragment _fragment, String _title)
	{

		mSliderModel.getArrParentLevel().get(_groupPosition);
		try
		{
			// A failing fragment replace is only printed. The drawer still closes and the title
			// still changes.
			replaceFragment(_fragment, null, false, false);
		}
		catch (Exception _e)
		{
			_e.printStackTrace();
		}

		// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(_groupPosition, true);
		mDrawerList.setSelection(_groupPosition);
		mDrawerLayout.closeDrawer(mDrawerList);
		getSupportActionBar().setTitle(_title);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Any progress dialog shown for a refresh or calendar pull is removed when the activity
		// leaves the foreground.
		mEverestBaseActivity.removeProgressDialog();
	}

	private void setActionBar()
	{
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_drawer);
	}

	private void setToggel()
	{
		// The same string resource is used for both the open and close descriptions. The overrides
		// only call super. The toggle must exist before onPostCreate and onConfigurationChanged
		// use it.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.mipmap.ic_drawer, R.string.app_name,
			R.string.app_name) {
			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView)
			{
				super.onDrawerOpened(drawerView);

			}

			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view)
			{
				super.onDrawerClosed(view);
			}
		};
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Syncing after restore makes the drawer indicator match whether the drawer is currently
		// open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	public void toggleHomeIcon(boolean visible)
	{
		getSupportActionBar().setDisplayShowHomeEnabled(visible);

	}

	@Override
	public boolean onChildClick(ExpandableListView _parent, View _view, int _groupPosition, int _childPosition,
		long _id)
	{
		// Clears the highlight in every group, then marks only the tapped child.
		// notifyDataSetChanged redraws it with its selected icon.
		resetView();
		SliderFirstLevelModel model = mSliderModel.getArrParentLevel().get(_groupPosition).getArrFirstLevelModels()
			.get(_childPosition);

		model.setIsSelected(true);
		mAdapter.notifyDataSetChanged();
		// Some children start an activity or service and fall back to the dashboard fragment. For
		// example, group 3 child 1 opens CustomerActivity while the container shows the dashboard
		// under that child's title.
		displayView(_groupPosition, _childPosition, true, getFragmentOnMenuItemClick(_groupPosition, _childPosition),
			getActionBarTitle(_groupPosition, _childPosition, true));

		return true;
	}

	/**
	 * Groups without children have a null child list and are skipped. Only groups with children
	 * can hold a highlighted entry.
	 */
	private void resetView()
	{

		for (SliderParentLevelModel psm : mSliderModel.getArrParentLevel())
		{

			if (psm.getArrFirstLevelModels() != null)
			{
				for (SliderFirstLevelModel mo : psm.getArrFirstLevelModels())
				{
					mo.setIsSelected(false);
				}
			}
		}

	}

	@Override
	public boolean onGroupClick(ExpandableListView _parent, View _v, int _groupPosition, long _id)
	{
		// Positions follow the order in getSliderModel: 0 is the dashboard, 4 is refresh and 5 is
		// logout. Other groups return false, so the list expands or collapses them as usual.
		switch (_groupPosition)
		{
		case 0:
			displayView(_groupPosition, 0, false, getFragmentOnMenuItemClick(_groupPosition), getActionBarTitle(
					_groupPosition,  0, false));
			return true;
		case 4:

			// Without a network the tap is still consumed but nothing happens. With a network, the
			// dialog stays up until DashbordLocalReciever or onPause removes it.
			if (ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity))
			{
				mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
				mIsProgressBar = true;
				startService(new Intent(this, WeeklyService.class));
			}
			return true;

		case 5:

			// Logout clears the stored login time, marks the status as logged out, commits, and
			// finishes. Unless fromBeat is set, onDestroy also writes the "Exited" flag.
			mComplexPreferences.putObject("login_time", "");
			Helper.setPreferences(this, "login_status", "logged_out");
			mComplexPreferences.commit();
			finish();
			return true;
		default:
			break;

		}
		return false;
	}

	private SliderModel getSliderModel()
	{

		// Each resource array supplies both the child labels and, through getArrFirstLevel, the
		// action bar titles. subCustomers must have at least eight entries, and the other arrays
		// at least two.
		final String[] localArrBeatPlan = mContext.getResources().getStringArray(R.array.subBeatPlan);
		final String[] localArrCustomer = mContext.getResources().getStringArray(R.array.subCustomers);
		final String[] localArrExpense = mContext.getResources().getStringArray(R.array.subExpense);
		final String[] localArrSalesOrder = mContext.getResources().getStringArray(R.array.subSalesOrder);

		ArrayList<SliderFirstLevelModel> arrBeatPlan = new ArrayList<SliderFirstLevelModel>()
		{
			{
				add(new SliderFirstLevelModel(localArrBeatPlan[0], R.mipmap.beat_activityplan,
					R.mipmap.beat_activityplan_sel, false));
				add(new SliderFirstLevelModel(localArrBeatPlan[1], R.mipmap.beat_activityplan_visit,
					R.mipmap.beat_activityplan_visit_sel, false));
			}
		};

		ArrayList<SliderFirstLevelModel> arrExpenses = new ArrayList<SliderFirstLevelModel>()
		{
			{
				add(new SliderFirstLevelModel(localArrExpense[0], R.mipmap.create_expense,
					R.mipmap.create_expense_sel, false));

				add(new SliderFirstLevelModel(localArrExpense[1], R.mipmap.manage_expense,
					R.mipmap.manage_expense_sel, false));
			}
		};
		ArrayList<SliderFirstLevelModel> arrSalesOrder = new ArrayList<SliderFirstLevelModel>()
		{
			{
				add(new SliderFirstLevelModel(localArrSalesOrder[0], R.mipmap.create_order,
					R.mipmap.create_order_sel, false));

				add(new SliderFirstLevelModel(localArrSalesOrder[1], R.mipmap.manage_order,
					R.mipmap.manage_order_sel, false));
			}
		};
		ArrayList<SliderFirstLevelModel> arrCustomer = new ArrayList<SliderFirstLevelModel>()
		{
			{
				add(new SliderFirstLevelModel(localArrCustomer[0], R.mipmap.customer_detail,
					R.mipmap.customer_detail_sel, false));
				add(new SliderFirstLevelModel(localArrCustomer[1], R.mipmap.customer_csa, R.mipmap.customer_csa_sel,
					false));
				add(new SliderFirstLevelModel(localArrCustomer[2], R.mipmap.customer_csa, R.mipmap.customer_csa_sel,
					false));
				add(new SliderFirstLevelModel(localArrCustomer[3], R.mipmap.customer_csa, R.mipmap.customer_csa_sel,
					false));
				add(new SliderFirstLevelModel(localArrCustomer[4], R.mipmap.customer_csa, R.mipmap.customer_csa_sel,
					false));
				add(new SliderFirstLevelModel(localArrCustomer[5], R.mipmap.customer_csa, R.mipmap.customer_csa_sel,
					false));
				add(new SliderFirstLevelModel(localArrCustomer[6], R.mipmap.customer_csa, R.mipmap.customer_csa_sel,
					false));
				add(new SliderFirstLevelModel(localArrCustomer[7], R.mipmap.customer_csa, R.mipmap.customer_csa_sel,
					false));
			}
		};

		// Parents are added in a fixed order: Dashboard, Sales Order, Beat Plan, Customer,
		// Refresh, Logout, Expense, then version. onGroupClick and both getFragmentOnMenuItemClick
		// overloads depend on these indexes.
		ArrayList<SliderParentLevelModel> arrParents = new ArrayList<SliderParentLevelModel>();

		arrParents.add(new SliderParentLevelModel(R.mipmap.home, mContext.getResources().getString(R.string.keyDashbord), null,
			false, null));
		arrParents.add(new SliderParentLevelModel(R.mipmap.sale_order, mContext.getResources().getString(R.string.keySalesOrder),
			localArrSalesOrder, true, arrSalesOrder));
		arrParents.add(new SliderParentLevelModel(R.mipmap.beat_plan, mContext.getResources().getString(R.string.keyBeatPlan),
			localArrBeatPlan, true, arrBeatPlan));
		arrParents.add(new SliderParentLevelModel(R.mipmap.customer, mContext.getResources().getString(R.string.keyCustomer),
				localArrCustomer, true, arrCustomer));
		arrParents.add(new SliderParentLevelModel(R.mipmap.refresh, mContext.getResources().getString(R.string.keyRefresh), null,false, null));
		arrParents.add(new SliderParentLevelModel(R.mipmap.logout, mContext.getResources().getString(R.string.keyLogout), null,false, null));
		arrParents.add(new SliderParentLevelModel(R.mipmap.manage_expense, mContext.getResources().getString(R.string.keyExpense), localArrExpense, true, arrExpenses));
		// If the package lookup fails, version stays null, and string concatenation makes the
		// label end in "null".
		String version = null;
		try
		{
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			version = String.valueOf(pInfo.versionName);
		}
		catch (PackageManager.NameNotFoundException _e)
		{
			_e.printStackTrace();
		}
		arrParents.add(new SliderParentLevelModel(android.R.drawable.ic_dialog_info, "EMARS-" + version, null, false, null));

		return new SliderModel(arrParents);
	}

	private Fragment getFragmentOnMenuItemClick(int _pos)
	{
		mSliderModel.getArrParentLevel().get(_pos);
		// Every top-level group that leads to a screen shows the dashboard fragment.
		if (_pos == 0)
		{
			return new DashbordFragment();

		}
		else
		{
			return new DashbordFragment();
		}

	}

	/**
	 * Maps a parent and child index pair to a screen. Entries that start a service or activity
	 * have no return of their own, so they reach the final line and also show the dashboard.
	 */
	private Fragment getFragmentOnMenuItemClick(int _parentPos, int _firsLevelPos)
	{

		if (_parentPos == 1 && _firsLevelPos == 0)
		{
			return new SalesOrderCreateFragment();
		}
		else if (_parentPos == 1 && _firsLevelPos == 1)
		{
			return new SalesOrderManageFragment();
		}
		else if (_parentPos == 1 && _firsLevelPos == 2)
		{
			return new SalesOrderCloseFragment();
		}
		else if (_parentPos == 2 && _firsLevelPos == 0)
		{
			// For the beat plan child, a progress dialog is shown and the calendar pull service is
			// started with a "FromDash" extra. DashbordLocalReciever removes the dialog when a
			// "pullData" broadcast arrives.
			mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
			startService(new Intent(this, ServiceForPullAllCalender.class).putExtra("FromDash", "FromDash"));
		}
		else if (_parentPos == 2 && _firsLevelPos == 1)
		{
			return new BeatActivityManageFragment();

		}
		else if (_parentPos == 3 && _firsLevelPos == 0)
		{

			// The same CustomerAcountStatment activity hosts different reports. The fragment class
			// name goes in the "fragment" extra.
			startActivity(new Intent(this, CustomerAcountStatment.class).putExtra("fragment",
				ShipToPartySalesTrendReportFragment.class.getName()));

		}
		else if (_parentPos == 3 && _firsLevelPos == 1)
		{
			startActivity(new Intent(this, CustomerActivity.class));
		}
		else if (_parentPos == 3 && _firsLevelPos == 2)
		{
			startActivity(new Intent(this, CustomerAcountStatment.class).putExtra("fragment",
				CustomerAccountStatementReportFragment.class.getName()));
		}
		else if (_parentPos == 3 && _firsLevelPos == 3)
		{
			return new CustomerInvoiceFragment();
		}
		else if (_parentPos == 3 && _firsLevelPos == 4)
		{
			return new CustomersVisitReportFragment();

		}
		else if (_parentPos == 3 && _firsLevelPos == 5)
		{
			return new ActivityReportFragment();

		}
		else if (_parentPos == 3 && _firsLevelPos == 6)
		{
			return new TakeOffSummaryReport();

		}
		else if (_parentPos == 3 && _firsLevelPos == 7)
		{
			return new DeviationReportFragment();

		}
		else if (_parentPos == 6 && _firsLevelPos == 0)
		{
			return new ExpenseCreateFragment();
		}
		else if (_parentPos == 6 && _firsLevelPos == 1)
		{
			return new ExpenseManageFragment();
		}

		return new DashbordFragment();
	}

	private String getActionBarTitle(int _pos, int childPos, boolean _isFirstLevel)
	{
		// For a child, the title is that child's entry in the parent's label array. For example,
		// (1, 1, true) gives the second entry of subSalesOrder. For a group, the title is the
		// group header.
		if (_isFirstLevel)
		{
			return mSliderModel.getArrParentLevel().get(_pos).getArrFirstLevel()[childPos];
		}
		else
		{
			return mSliderModel.getArrParentLevel().get(_pos).getHeader();
		}

	}

	private View getHeaderView()
	{

		// The header is inflated with no parent, then added to the list by initUi.
		LayoutInflater _inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View _view = _inflater.inflate(R.layout.view_header_menu_bar, null);
		mTvUserName = (TextView) _view.findViewById(R.id.tvUserName);
		mTvSapId = (TextView) _view.findViewById(R.id.tvUserSapId);
		mTvSalesOrg = (TextView) _view.findViewById(R.id.tvUserSalesOrg);
		mTvSalesZone = (TextView) _view.findViewById(R.id.tvUserSalesZone);
		mTvSalesOffice = (TextView) _view.findViewById(R.id.tvUserSalesOffice);
		mDeviceId = (TextView) _view.findViewById(R.id.tvdeviceid);

		mUserImage = (CustomImageView) _view.findViewById(R.id.imgViewUser);
		mUserImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A long press on the avatar opens the gallery or camera chooser. Returning false leaves
		// the event unconsumed.
		mUserImage.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View _v)
			{
				showImageSelectDialog();

				return false;
			}
		});

		// A stored "user_pic" string is decoded back into the bitmap that onActivityResult or
		// grabImage saved.
		if (Helper.getPreferences(this, "user_pic") != null && !Helper.getPreferences(this, "user_pic").isEmpty())
		{
			Bitmap bm = Helper.StringToBitMap(Helper.getPreferences(this, "user_pic"));
			mUserImage.setImageBitmap(bm);
		}
		// This assignment is what onCreate's weekly refresh check relies on. Without a login
		// model, the header keeps its layout defaults.
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		if (mLoginModel != null)
		{
			mTvUserName.setText(mLoginModel.getuName());
			mTvSapId.setText(mLoginModel.getSapId());
			// The sales organisation view is hidden, but its text is still filled in.
			mTvSalesOrg.setVisibility(View.GONE);
			mTvSalesOrg.setText(mLoginModel.getSalesOrg());
			mTvSalesZone.setText(mLoginModel.getZone());
			mTvSalesOffice.setText(mLoginModel.getVkbur());
			String deviceId = Helper.getPreferences(this, "deviceid") + " ";
			if (mDeviceId != null)
			{
				mDeviceId.setText(deviceId + " ");
			}
		}
		return _view;

	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data)
	{
		super.onActivityResult(_requestCode, _resultCode, _data);
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		// Filter and selection results are handled only on RESULT_OK. The camera and gallery
		// checks after the switch run separately.
		if (_resultCode == RESULT_OK)
		{
			switch (_requestCode)
			{
			case AppConstants.REQUEST_CODE_BEAT_FILTER:

				// Beat status and creator are passed on only when the beat manage screen is
				// showing.
				String beatstatus = _data.getStringExtra(AppConstants.KEY_MANAGE_BEAT_STATUS);
				String beatCreateBy = _data.getStringExtra(AppConstants.KEY_MANAGE_BEAT_CREATED_BY);
				if (fragment instanceof BeatActivityManageFragment)
				{
					((BeatActivityManageFragment) fragment).getManageBeatUrl(beatstatus, beatCreateBy);
				}
				break;
			case constants.FROM_MANAGE_SALES_ORDER_LIST:
				switchToHomeScreen();
				break;
			case constants.MANAGE_EXPENSE_FILTER:
				String createdBy = _data.getStringExtra(AppConstants.KEY_MANAGE_BEAT_CREATED_BY);
				String status = _data.getStringExtra(AppConstants.KEY_MANAGE_BEAT_STATUS);
				String fromDate = _data.getStringExtra("from_date");
				String toDate = _data.getStringExtra("to_date");

				// All four extras must be non-empty. Otherwise the expense filter result is
				// ignored.
				if (fragment instanceof ExpenseManageFragment)
				{
					if (!StringUtils.isNullOrEmpty(fromDate) && !StringUtils.isNullOrEmpty(toDate))
					{
						if (!StringUtils.isNullOrEmpty(status) && !StringUtils.isNullOrEmpty(createdBy))
						{
							((ExpenseManageFragment) fragment).executeManageExpenseFilter(createdBy, status, fromDate,
								toDate);
						}
					}
				}
				break;
			// Every screen that picked a customer receives the code and name1 of the
			// "selected_cus" parcel. The invoice, sold-to and ship-to screens also show them in
			// the title as small text, for example "1001 - Store".
			case constants.CUSTOMER_SELCTION_CONSTANT_REPORT:

				if (fragment instanceof CustomerBalanceReportFragment)
				{
					ICustomerModel obj = _data.getParcelableExtra("selected_cus");
					if (obj != null)
					{
						((CustomerBalanceReportFragment) fragment).onActivityResultCustom(obj.getICustomerCode(),
							obj.getName1());
					}
				}
				if (fragment instanceof CustomerInfoReportFragment)
				{
					ICustomerModel obj = _data.getParcelableExtra("selected_cus");
					if (obj != null)
					{
						((CustomerInfoReportFragment) fragment).onActivityResultCustom(obj.getICustomerCode(),
							obj.getName1());
					}
				}
				else if (fragment instanceof CustomerAccountStatementReportFragment)
				{
					ICustomerModel obj = _data.getParcelableExtra("selected_cus");
					if (obj != null)
					{
						((CustomerAccountStatementReportFragment) fragment).onActivityResultCustom(
							obj.getICustomerCode(), obj.getName1());
					}
				}
				else if (fragment instanceof CustomerInfoReportFragment)
				{
					ICustomerModel obj = _data.getParcelableExtra("selected_cus");
					if (obj != null)
					{
						((CustomerInfoReportFragment) fragment).onActivityResultCustom(obj.getICustomerCode(),
							obj.getName1());
					}
				}
				if (fragment instanceof CustomerInvoiceFragment)
				{
					ICustomerModel obj = _data.getParcelableExtra("selected_cus");
					if (obj != null)
					{
						getSupportActionBar().setTitle(Html.fromHtml("<small>" + obj.getICustomerCode() + " - " + obj.getName1() + "</small>"));
						((CustomerInvoiceFragment) fragment).onActivityResultCustom(obj.getICustomerCode(),
							obj.getName1());
					}
				}
				if (fragment instanceof SoldToPartySalesTrendFragment)
				{
					ICustomerModel obj = _data.getParcelableExtra("selected_cus");
					if (obj != null)
					{
						getSupportActionBar().setTitle(Html.fromHtml("<small>" + obj.getICustomerCode() + " - " + obj.getName1() + "</small>"));
						((SoldToPartySalesTrendFragment) fragment).onActivityResultCustom(obj.getICustomerCode(),
							obj.getName1());
					}
				}
				if (fragment instanceof ShipToCustomerSalesFragment)
				{
					ICustomerModel obj = _data.getParcelableExtra("selected_cus");
					if (obj != null)
					{
						getSupportActionBar().setTitle(Html.fromHtml("<small>" + obj.getICustomerCode() + " - " + obj.getName1() + "</small>"));
						((ShipToCustomerSalesFragment) fragment).onActivityResultCustom(obj.getICustomerCode(),
							obj.getName1());
					}
				}
				break;
			case constants.TEAMLOCATION:
				// The static map on DashbordFragment is cleared before single or list locating, so
				// only the chosen members stay marked.
				Log.i(TAG, "frag: " + fragment.toString());
				if (fragment instanceof DashbordFragment)
				{

					boolean isList = _data.getBooleanExtra("islist", false);
					
					boolean routTeams = _data.getBooleanExtra("isroute", false);
					// There are three modes. "islist" locates every member in the list. "isroute"
					// redraws a route from the "points" list when it is not empty. Otherwise one
					// member from "selected_I_cus" is located.
					if (isList)
					{
						DashbordFragment.mMap.clear();
						ArrayList<TeamMemberModel> members = (ArrayList<TeamMemberModel>) _data.getSerializableExtra("selected_I_cus");
						for (TeamMemberModel obj : members)
						{
							if (obj != null)
							{
								((DashbordFragment) fragment).locateMember(obj);
							}
						}
					}
					else if(routTeams)
					{
						ArrayList points = (ArrayList) _data.getSerializableExtra("points");
						if (!points.isEmpty())
						{
							((DashbordFragment) fragment).redrawRoute(points);
						}
					}
					else
					{
						DashbordFragment.mMap.clear();
						TeamMemberModel m = (TeamMemberModel) _data.getSerializableExtra("selected_I_cus");
						if (m != null)
						{
							((DashbordFragment) fragment).locateMember(m);
						}
					}
				}
				break;
			case AppConstants.REQUEST_CODE_REPORT_FILTER:

				String from = _data.getStringExtra("from_date");
				String to = _data.getStringExtra("to_date");
				String beat_filter_type = _data.getStringExtra("beat_filter_type");
				if (fragment instanceof BeatActivityReportFragment)
				{
					// The beat report filter URL is built only when the from date, to date and
					// filter type are all present.
					if (!StringUtils.isNullOrEmpty(from) && !StringUtils.isNullOrEmpty(to)
						&& !StringUtils.isNullOrEmpty(beat_filter_type))
						((BeatActivityReportFragment) fragment).executeBeatReportFilterAPI(IWebServices.getBeatReportFilterURL(
							from, to, beat_filter_type));
				}
				break;
			case constants.CLOSE_ORDER_FILTER:
				// With "back_to_home", the app returns to the dashboard unless the close screen is
				// showing and its checkForNullList returns true. For example, a false result on
				// the close screen goes home, and a true result stays.
				if (_data.getBooleanExtra("back_to_home", false))
				{
					if (!(fragment instanceof SalesOrderCloseFragment)
						|| !((SalesOrderCloseFragment) fragment).checkForNullList())
					{
						switchToHomeScreen();
					}
				}
				else
				{
					// "from_date" and "to_date" go to the API call, with null or empty replaced by
					// "". The "_1" variants go to setFromToDate instead.
					String startDate = _data.getStringExtra("from_date");
					String endDate = _data.getStringExtra("to_date");
				
					String customer_code = _data.getStringExtra(AppConstants.CUSTOMER_ID);
					String myPendingStatus = _data.getStringExtra("all_my_pending_status");
					if (fragment instanceof SalesOrderCloseFragment)
					{
						SalesOrderCloseFragment mAllMyFrag = (SalesOrderCloseFragment) fragment;
						mAllMyFrag.setmMyPendingStatus(myPendingStatus);
						mAllMyFrag.setFromToDate(_data.getStringExtra("from_date_1"),_data.getStringExtra("to_date_1"));

						// The pull-refresh flag is cleared before the filter call, so this load is
						// not treated as a pull-to-refresh.
						mAllMyFrag.isPullRefreshLoader = false;
						mAllMyFrag.executeManageOrderFilterAPI(
							StringUtils.isNullOrEmpty(startDate) ? "" : startDate, StringUtils
								.isNullOrEmpty(endDate) ? "" : endDate, StringUtils.isNullOrEmpty(customer_code) ? ""
								: customer_code);
					}
				}
				break;
			case constants.MANAGE_ORDER_FILTER:
				// Works the same way as the close order branch, but for the manage screen.
				if (_data.getBooleanExtra("back_to_home", false))
				{
					if (!(fragment instanceof SalesOrderManageFragment)
						|| !((SalesOrderManageFragment) fragment).checkForNullList())
					{
						switchToHomeScreen();
					}
				}
				else
				{
					String startDate = _data.getStringExtra("from_date");
					String endDate = _data.getStringExtra("to_date");
					String customer_code = _data.getStringExtra(AppConstants.CUSTOMER_ID);
					String myPendingStatus = _data.getStringExtra("all_my_pending_status");
					if (fragment instanceof SalesOrderManageFragment)
					{
						SalesOrderManageFragment mAllMyFrag = (SalesOrderManageFragment) fragment;
						mAllMyFrag.setmMyPendingStatus(myPendingStatus);
						mAllMyFrag.setFromToDate(_data.getStringExtra("from_date_1"),_data.getStringExtra("to_date_1"));

						mAllMyFrag.isPullRefreshLoader = false;
						mAllMyFrag.executeManageOrderFilterAPI(
							StringUtils.isNullOrEmpty(startDate) ? "" : startDate, StringUtils
								.isNullOrEmpty(endDate) ? "" : endDate, StringUtils.isNullOrEmpty(customer_code) ? ""
								: customer_code);
					}
				}
				break;
			default:
				break;
			}

		}
		// The camera wrote its picture to mImageUri, so only the result code is needed here, not
		// the returned intent.
		if ((_requestCode == CAMERA_REQUEST) && (_resultCode == RESULT_OK))
		{

			grabImage();
		}
		if (_requestCode == PICK_IMAGE_REQUEST && _resultCode == RESULT_OK)
		{
			// A gallery result without a content URI leaves the current picture as it is.
			if (_data == null || _data.getData() == null)
			{
				return;
			}

			try
			{

				Uri originalUri = _data.getData();
				// The picked content is copied into mFileTemp. Try-with-resources closes both
				// streams even when the copy fails.
				try (InputStream is = getContentResolver().openInputStream(originalUri);
					FileOutputStream os = new FileOutputStream(mFileTemp))
				{
					Helper.copyStream(is, os);
				}

				Log.i("sid", "Image Path :" + originalUri.getEncodedPath());
				// The sampled decode reads the copied file. The bitmap is stored as a string
				// preference so getHeaderView can show it on the next launch.
				Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mFileTemp.getPath());
				Helper.setPreferences(this, "user_pic", Helper.BitMapToString(bitmap));
				mUserImage.setImageBitmap(bitmap);
				Log.i("sid", "width: " + bitmap.getWidth() + " h: " + bitmap.getHeight());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public String getDistributionChannelValue()
	{
		// Each of these three getters returns "" whenever the create sales order screen is not in
		// the container.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

		if (fragment instanceof SalesOrderCreateFragment)
		{
			return ((SalesOrderCreateFragment) fragment).getDistributionChannelValue();
		}
		return "";
	}

	public String getSourceOfSupplyValue()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		if (fragment instanceof SalesOrderCreateFragment)
		{
			return ((SalesOrderCreateFragment) fragment).getSourceOfSupply();
		}
		return "";
	}

	public String getSOTypeValue()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		if (fragment instanceof SalesOrderCreateFragment)
		{
			return ((SalesOrderCreateFragment) fragment).getSalesOrderType();
		}
		return "";
	}

	public void switchCreateSalesOrderPage(int pos)
	{
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		// The page switch is ignored unless the create screen is showing.
		if (fragment instanceof SalesOrderCreateFragment)
		{
			((SalesOrderCreateFragment) fragment).selectPage(pos);
		}
	}

	public void switchToManageSalesOrder()
	{
		// Opens manage sales order (group 1, child 1) and titles it with the second Sales Order
		// label. The drawer highlight is not changed.
		displayView(1, 1, true, getFragmentOnMenuItemClick(1, 1), getActionBarTitle(1, 1, true));
	}

	public void switchToHomeScreen()
	{
		displayView(0, 0, false, getFragmentOnMenuItemClick(0), getActionBarTitle(0, 0, false));
	}

	public void switchToManageExpense()
	{
		// Group 6 child 1 is Manage Expense in getSliderModel's order.
		displayView(6, 1, true, getFragmentOnMenuItemClick(6, 1), getActionBarTitle(6, 1, true));

	}

	@Override
	public void onBackPressed()
	{
		// super is never called, so back never pops a back stack or closes the activity directly.
		// Leaving is possible only through the exit dialog on the dashboard.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

		if (fragment instanceof CustomersVisitReportFragment)
		{
			((CustomersVisitReportFragment) fragment).onBackPress();
		}
		else if (fragment instanceof PendingSoFragment)
		{
			// The pending screens return true from onBackPress when they are ready to hand control
			// back. Only then is the dashboard shown.
			if(((PendingSoFragment) fragment).onBackPress())
			{
				replaceFragment(new DashbordFragment(), null, false, false);
			}
			
		}
		else if (fragment instanceof PendingDispatchSoNewFragment)
		{
			if(((PendingDispatchSoNewFragment) fragment).onBackPress())
			{
				replaceFragment(new DashbordFragment(), null, false, false);
			}
			
		}
		else if (!(fragment instanceof DashbordFragment))
		{
			replaceFragment(new DashbordFragment(), null, false, false);
		}
		else
		{
			showAlertDialog_exit(mEverestBaseActivity.getResources().getString(R.string.exit), mEverestBaseActivity);
		}
	}

	/**
	 * Show Alert Dialog.
	 */

	public void showAlertDialog_exit(String _message, Activity _activity)
	{
		// Exit finishes the activity and Cancel closes the dialog. Touching outside does not
		// dismiss it, but the back key still can.
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity);

		builder.setTitle("Exit");
		builder.setMessage(_message).setPositiveButton("Exit", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				DashboardActivity.this.finish();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});

		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	public void showSalesOrderDialog(String orderNumber, Activity _activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
		// The title includes the trimmed order number when one is given, and a generic message
		// otherwise.
		builder.setTitle(!StringUtils.isNullOrEmpty(orderNumber) ? "Sales Order '" + orderNumber.trim()
			+ "' Successfully Created." : "Sales Order Successfully Created.");

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
				switchToHomeScreen();
			}
		});

		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be cancelled, so Ok is the only way out, and Ok returns to the
		// dashboard.
		dialog.setCancelable(false);
		dialog.show();
	}

	public void showSalesOrderErrorDialog(String OrderErrorMsg, Activity _activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
		// An empty or null message is replaced by a generic error title. The dialog cannot be
		// cancelled, and Ok only dismisses it.
		builder.setTitle(!StringUtils.isNullOrEmpty(OrderErrorMsg) ? OrderErrorMsg.trim()
			: "Some Internal Error in Sales Order Creation.");

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
			}
		});

		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void setCustomerFilterList(ArrayList<SpinnerCustomerModel> items)
	{

		ArrayList<SpinnerCustomerModel> mItems = new ArrayList<SpinnerCustomerModel>();
		// Putting the placeholder first keeps positions in line with onItemSelected, where 0 means
		// all customers. A null list leaves only the placeholder.
		mItems.add(0, new SpinnerCustomerModel("", "Filter by Customer"));
		if (items != null)
		{
			mItems.addAll(items);
		}
		ArrayAdapter<SpinnerCustomerModel> mAdapter = new ArrayAdapter<SpinnerCustomerModel>(this,
			R.layout.spinner_item_custom, mItems);

		mAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);

		mCustFilterSpinner.setAdapter(mAdapter);
		mCustFilterSpinner.setOnItemSelectedListener(this);
	}

	private File createTemporaryFile(String part, String ext) throws Exception
	{
		// Camera pictures go to a hidden ".temp" folder on external storage, created if needed.
		// createTempFile adds a unique part to the name and throws on failure, which the camera
		// handler turns into a toast.
		File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
		if (!tempDir.exists())
		{
			tempDir.mkdirs();
		}
		return File.createTempFile(part, ext, tempDir);
	}

	public void grabImage()
	{
		this.getContentResolver().notifyChange(mImageUri, null);
		this.getContentResolver();
		Bitmap bitmap;
		try
		{
			// mImageUri is a file URI, so its path is the file path the camera wrote to. Any
			// failure is logged and the current picture stays.
			bitmap = Helper.decodeSampledBitmapFromResource(mImageUri.getPath());
			Helper.setPreferences(this, "user_pic", Helper.BitMapToString(bitmap));
			mUserImage.setImageBitmap(bitmap);
		}
		catch (Exception e)
		{
			Log.d("sid", "Failed to load", e);
		}
	}

	public void showImageSelectDialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chooseimage_dialog);
		dialog.setCanceledOnTouchOutside(false);

		RelativeLayout gallery = (RelativeLayout) dialog.findViewById(R.id.gallery_bt);
		// The gallery option asks for any image type through a chooser. The result arrives under
		// PICK_IMAGE_REQUEST.
		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{

				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

				dialog.dismiss();
			}
		});

		RelativeLayout camera = (RelativeLayout) dialog.findViewById(R.id.camera_bt);
		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File file = null;
				try
				{
					// The temp file is deleted right after creation, so only its unique path is
					// kept for the camera app to write to.
					file = createTemporaryFile("picture", ".jpg");
					file.delete();
				}
				catch (Exception e)
				{
					Log.v("sid", "Can't create file to take picture!");
					ToastUtils.showToast(DashboardActivity.this, "Can't create file to take picture!");
					dialog.dismiss();
					return;
				}
				// mImageUri is set before launching, so onSaveInstanceState and grabImage can find
				// the picture later.
				mImageUri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
				startActivityForResult(intent, CAMERA_REQUEST);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The URI is saved only once a camera launch has set it.
		if (mImageUri != null)
		{
			outState.putParcelable("image_uri", mImageUri);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.e(TAG, "onStop called");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.v("$$$$$$", "In Method: onDestroy()");

		// The lock receiver was registered on the activity context, so it must be unregistered
		// here. Nulling it guards against a second unregister.
		if (mReceiver != null)
		{
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		mLocalBroadcastManager.unregisterReceiver(mDashbordLocalReciever);
		// Unless the close broadcast ended the activity, "Exited" is set, and the next non-login
		// onResume sends the user to MPinActivity.
		if (!fromBeat)
		{
			Helper.setPreferences(this, "Exited", "true");
		}
		Log.e(TAG, "onDestroy called");
	}

	public void refreshItemDetails()
	{
		List<Fragment> fList = getSupportFragmentManager().getFragments();

		// Each item details fragment is detached and attached again to rebuild its view. commit
		// only schedules this, so setCacheValue runs before the rebuild happens.
		for (Fragment f : fList)
		{
			if (f instanceof CreateSalesOrderItemDetailsFragment)
			{
				FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
				trans.detach(f);
				trans.attach(f);
				trans.commit();

				((CreateSalesOrderItemDetailsFragment) f).setCacheValue();
			}
		}
	}

	public static void handleLoginResponse(Object result)
	{
		LoginParser mParser = new LoginParser();
		try
		{
			// The response string is parsed, and one of two console messages is printed depending
			// on whether the admin type is "X". Any parse or null failure is caught and printed.
			LoginModel mLoginResponse = (LoginModel) mParser.parse((String) result);

			if (mLoginResponse.getEadmintype().equalsIgnoreCase("X"))
			{

				System.out.println("UPR..REGISTER_APPCID_2...");

			}
			else
			{
				System.out.println("Niche....REGISTER_APPCID_2....");
			}

		}
		catch (Exception _e)
		{
			_e.printStackTrace();
		}
	}

	/**
	 * Receives the local "dashbord_receiver" broadcast. With a "pullData" extra it stops
	 * {@link com.zendator.services.ServiceForPullAllCalender}; otherwise it stores the
	 * weekly refresh time and starts that service after a short delay.
	 */
	public class DashbordLocalReciever extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context _context, final Intent _intent)
		{
			// A "pullData" extra marks the end of the calendar pull, so the service is stopped and
			// the dialog opened in getFragmentOnMenuItemClick is removed.
			if (_intent.hasExtra("pullData"))
			{
				stopService(new Intent(mEverestBaseActivity, ServiceForPullAllCalender.class));
				mEverestBaseActivity.removeProgressDialog();
			}
			else
			{
				// The current time is stored as "weekly_time". onCreate compares against it to
				// decide when the next weekly refresh is due.
				String sysTime = DateTimeUtil.getCurrentTimeStamp();
				mComplexPreferences.putObject("weekly_time", sysTime);
				mComplexPreferences.commit();
				try
				{
					Log.e(TAG, "Call new Services");

					// mIsProgressBar is set only by a manual refresh, so the dialog removal and
					// success toast happen only on that path.
					if (mIsProgressBar)
					{
						mEverestBaseActivity.removeProgressDialog();
						ToastUtils.showToast(DashboardActivity.this, "All Services Successfully Updated");

					}

					// Start the calendar pull service after a delay
					mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
					Timer timer = new Timer();
					// The task runs on the timer thread three seconds later. An exception from
					// startService there is printed, and the progress dialog stays until onPause.
					timer.schedule(new TimerTask() {
						@Override
						public void run()
						{
							try
							{
								startService(new Intent(DashboardActivity.this, ServiceForPullAllCalender.class));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						}

					}, 3000);

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

		}
	}
}
