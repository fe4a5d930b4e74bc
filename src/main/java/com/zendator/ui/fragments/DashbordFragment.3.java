package com.zendator.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.CalenderListModel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetModel;
import com.zendator.services.ServiceForPullAllCalender;
import com.zendator.ui.activities.BeatVistActivityMonitoringActivity;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.fragments.customerfrags.SoldToPartySalesTrendFragment;
import com.zendator.ui.fragments.reports.ActivityReportFragment;
import com.zendator.ui.fragments.reports.BoardsRPSDReportFragment;
import com.zendator.ui.fragments.reports.CustomerAccountStatementReportFragment;
import com.zendator.ui.fragments.reports.CustomerInfoReportFragment;
import com.zendator.ui.fragments.reports.CustomerInvoiceFragment;
import com.zendator.ui.fragments.reports.CustomersVisitReportFragment;
import com.zendator.ui.fragments.reports.DailyCollectionLineGraphFragment;
import com.zendator.ui.fragments.reports.DeviationReportFragment;
import com.zendator.ui.fragments.reports.DispatchPendingReportFragment;
import com.zendator.ui.fragments.reports.EdsTdsLineGraphFragment;
import com.zendator.ui.fragments.reports.PendingDispatchSoNewFragment;
import com.zendator.ui.fragments.reports.PendingSoFragment;
import com.zendator.ui.fragments.reports.PriceTrendsLineGraphFragment;
import com.zendator.ui.fragments.reports.SalesTrendsLineGraphFragment;
import com.zendator.ui.fragments.reports.ShipToCustomerSalesFragment;
import com.zendator.ui.fragments.reports.ShipToPartySalesTrendReportFragment;
import com.zendator.ui.fragments.reports.TakeOffSummaryReport;
import com.zendator.ui.fragments.reset_unlockpassword.ResetndUnLockPassword;
import com.zendator.utils.DateTimeUtil;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;

public class DashbordFragment extends EverestBaseFragment implements
        GoogleMap.OnMarkerDragListener, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemSelectedListener, OnMapReadyCallback,
        RadioGroup.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ExpandableListView.OnGroupClickListener,
        LocationListener, GoogleMap.OnMarkerClickListener, GpsStatus.Listener, BeatListener {


    private View mView;
    ExpandableLinearLayout kpi_allIndia_container;
    ExpandableLinearLayout kpi_allIndia_container_new;
    LinearLayout kpiSoContainer, kpiterritoryContainer,kpiSoContainerNew, kpiterritoryContainerNew;
    RelativeLayout territoryHeader,territoryHeaderNew;
    LinearLayout soHeader;
    LinearLayout soHeaderNew;
    LinearLayout kpiZoneContainer, kpiZoneContainerNew;
    RelativeLayout zoneheader,zoneheaderNew;
    LinearLayout emg_container, emg_container_new;
    RelativeLayout emg_header, emg_header_new;

    Spinner divisionSpinner;
    private ArrayList<String> divisionList = new ArrayList<>();

    private String division = "";
    private String usrid = "";
    String UserRole;
    private LoginModel loginModel;
    EverestAppApplication EverestAppApplication;
    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;
    private CalenderListModel mCalenderListModel;




    /**
     * Rebuilds the calendar list from the table, then opens the beat plan editor for the row whose
     * stored date string equals date. If no row matches, only a toast is shown.
     */
    private void getTodayPlan(String date) {

        Intent editBeatPlanIntent = new Intent(getActivity(),
                EditBeatPlanActivity.class);

        // Must run before getCalenderModel, which reads mCalenderListModel.
        mCalenderListModel = tempData();

        Bundle bundle = new Bundle();

        Log.d("DASHLOG", "formated Date "+DateTimeUtil.getCurrentDate());

        bundle.putParcelable("beatPlanObj", getCalenderModel(date));
        editBeatPlanIntent.putExtras(bundle);
        editBeatPlanIntent.putExtra("source", "Today Plan");
        // The match is exact string equality, so date must use the same format as the stored
        // getDate() values, or this is always null.
        if (getCalenderModel(date) == null) {

            Toast.makeText(getActivity(), "Please Sync Calender Data First From Beat & Activity Plan", Toast.LENGTH_LONG).show();
        } else {

            getActivity().startActivity(editBeatPlanIntent);
        }

    }

    /**
     * Copies every stored calendar row into a new list and parses each row's date string into its
     * Date field. The rows themselves are changed in place.
     */
    private CalenderListModel tempData() {
        ArrayList<CalenderMainModel> listModels = new ArrayList<>();
        for (CalenderMainModel calenderMainModel : mEverestAppApplication.mCalenderMainTable.getAllDataCalenderNMain()) {
            calenderMainModel.setDate_date(DateTimeUtil.convertStringIntoDate(calenderMainModel.getDate()));
            listModels.add(calenderMainModel);
        }
        CalenderListModel calenderListModel = new CalenderListModel();
        calenderListModel.setArrCalenderMainModels(listModels);
        return calenderListModel;
    }

    /**
     * Returns the first row whose date string equals date, or null when none does or the list is
     * empty.
     */
    private CalenderMainModel getCalenderModel(String date) {
        for (CalenderMainModel mCalenderMainModel : mCalenderListModel.getArrCalenderMainModels()) {
            if (date.equals(mCalenderMainModel.getDate())) {
                return mCalenderMainModel;
            }
        }
        return null;
    }


    /**
     * Splits the login division on single spaces and appends one display name per code. For
     * example, "10 20" adds "Roofing" and "Boards" and leaves division unchanged. "30" adds
     * "Panels" and sets division to "30".
     */
    private void setDivisionByUser(String divisionByUser) {
        Log.d("DASHLOG", "division:  " + divisionByUser);
        // Two spaces in a row give an empty part, which maps to an empty entry.
        String[] parts = divisionByUser.split(" ");
        if (parts.length > 1) {
            for (int i = 0; i < parts.length; i++) {
                // Entries are appended and the list is never cleared here, so a second call adds
                // duplicates.
                divisionList.add(getDivName(parts[i]));
            }
        } else {
            divisionList.add(getDivName(divisionByUser));
            // division is only set when there is a single code.
            division = divisionByUser;
        }
    }


    /**
     * Maps a division code to its display name. Any code other than 10, 20 or 30 gives an empty
     * string, which still shows up as a spinner entry.
     */
    public String getDivName(String divisionCode) {
        if (divisionCode.equalsIgnoreCase("10")) {
            return "Roofing";
        } else if (divisionCode.equalsIgnoreCase("20")) {
            return "Boards";
        } else if (divisionCode.equalsIgnoreCase("30")) {
            return "Panels";
        } else return "";
    }

    private void initUi(View view) {


        // The cast requires the host to be a DashboardActivity; any other host throws
        // ClassCastException.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        EverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = EverestAppApplication.getmLoginResponse();
        usrid = loginModel.getUserId();

        UserRole = loginModel.getUserRole();

        divisionSpinner = (Spinner) view.findViewById(R.id.divisionSpinner);
        // The list must be filled before the adapter is built so the spinner shows the entries on
        // first layout.
        setDivisionByUser(loginModel.getDivision());
        ArrayAdapter divisionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, divisionList);
        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        divisionSpinner.setAdapter(divisionAdapter);
        // This fragment receives the division selection callbacks.
        divisionSpinner.setOnItemSelectedListener(this);
        // Show the app version name
        try {
            ((TextView) mView.findViewById(R.id.mVersionName)).setText(String.valueOf(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only gets logged; the version label keeps whatever text the layout
            // gave it.
            e.printStackTrace();
        }
    }

    /**
     * The map fragment is registered with the activity's platform fragment manager, not this
     * fragment's. It is removed here so that inflating the layout again does not meet a
     * MapFragment already registered under the same id.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MapFragment f = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        // commit() is asynchronous, so the removal happens after this method returns.
        if (f != null)
            getActivity().getFragmentManager().beginTransaction().remove(f).commit();
    }

    @Override
    public void onClick(View v) {
        // No arguments are ever passed; every destination starts from a null bundle.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.customerinfo_bt:
                replaceFragment(new CustomerInfoReportFragment(), bundle, false, false);
                break;
            case R.id.customervisit_bt:
                replaceFragment(new CustomersVisitReportFragment(), bundle, false, false);
                break;
            case R.id.customerinvoice_bt:
                replaceFragment(new CustomerInvoiceFragment(), bundle, false, false);
                break;
            case R.id.createbeat_bt:

                createBeatEvent();
                break;
            case R.id.managebeat_bt:
                replaceFragment(new BeatActivityManageFragment(), bundle, false, false);
                break;
            case R.id.createorder_bt:
                // Sales order creation needs the division set table to be filled by the background
                // load. Until it has at least one row, the user only gets a toast.
                if (EverestAppApplication.mDivisionSetTable.getAllDataSet().getResult().size() > 0) {
                    replaceFragment(new SalesOrderCreateFragment(), bundle, false, false);
                } else
                    Toast.makeText(getActivity(), "Data is still loading in the background please try after some time", Toast.LENGTH_SHORT).show();
                break;
            case R.id.manageorder_bt:
                replaceFragment(new SalesOrderManageFragment(), bundle, false, false);
                break;
            case R.id.customeraccount_bt:

                // The host activity chooses which fragment to show from the class name in the
                // "fragment" extra.
                startActivity(new Intent(getActivity(), CustomerAcountStatment.class).putExtra("fragment", CustomerAccountStatementReportFragment.class
                        .getName()));
                break;
            case R.id.customerReport_bt:
                startActivity(new Intent(getActivity(), CustomerAcountStatment.class).putExtra("fragment", ShipToPartySalesTrendReportFragment.class
                        .getName()));
                break;
            case R.id.closeorder_bt:
                // Same background-load guard as order creation.
                if (EverestAppApplication.mDivisionSetTable.getAllDataSet().getResult().size() > 0) {
                    replaceFragment(new SalesOrderCloseFragment(), bundle, false, false);
                } else
                    Toast.makeText(getActivity(), "Data is still loading in the background please try after some time", Toast.LENGTH_SHORT).show();
                break;
            case R.id.activityreport_bt:
                replaceFragment(new ActivityReportFragment(), bundle, false, false);
                break;
            case R.id.beatvisitreport_bt:
                replaceFragment(new ExpenseCreateFragment(), bundle, false, false);
                break;
            case R.id.otsreport_bt:
                replaceFragment(new TakeOffSummaryReport(), bundle, false, false);
                break;
            case R.id.deviationreport_bt:
                replaceFragment(new DeviationReportFragment(), bundle, false, false);
                break;
            case R.id.addmoreimg_bt:
                showImageChhoseDialog();
                break;
            case R.id.layout_know_customer:
                // Each of the following entries refreshes the location before navigating.
                updateLocationOnClick();
                startActivity(new Intent(getActivity(), CustomerActivity.class));
                break;

            case R.id.layout_eds_tds_header:
                updateLocationOnClick();
                replaceFragment(new EdsTdsLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_daily_collection_header:
                updateLocationOnClick();
                replaceFragment(new DailyCollectionLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_price_trend_header:
                updateLocationOnClick();
                replaceFragment(new PriceTrendsLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_sales_trend_header:
                updateLocationOnClick();
                replaceFragment(new SalesTrendsLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_offtake_header:
                updateLocationOnClick();
                replaceFragment(new SoldToPartySalesTrendFragment(), bundle, false, false);
                break;

            case R.id.layout_offtake_shipparty:
                updateLocationOnClick();
                replaceFragment(new ShipToCustomerSalesFragment(), bundle, false, false);
                break;

            case R.id.pending_so_bt:
                updateLocationOnClick();
                replaceFragment(new PendingSoFragment(), bundle, false, false);
                break;
            case R.id.pending_so_bt_1:
                updateLocationOnClick();
                replaceFragment(new DispatchPendingReportFragment(), bundle, false, false);
                break;
            case R.id.boards_rpsd_report_bt:
                updateLocationOnClick();
                replaceFragment(new BoardsRPSDReportFragment(), bundle, false, false);
                break;
            case R.id.pending_dispatch_bt:
                updateLocationOnClick();
                replaceFragment(new PendingDispatchSoNewFragment(), bundle, false, false);
                break;
            case R.id.layout_beat_management:
                updateLocationOnClick();
                startActivity(new Intent(getActivity(), BeatVistActivityMonitoringActivity.class));
                break;
            case R.id.resUnlockPAs:
                updateLocationOnClick();
                replaceFragment(new ResetndUnLockPassword(), bundle, false, false);
                break;

            default:
                // Nothing to do
        }
    }

    /**
     * Checks that the first country has states and that the first of those states has cities
     * before starting the calendar pull. Only the first country and the first state are looked at.
     */
    private void createBeatEvent() {

        ArrayList<CountrySetModel> countrySetModelArrayList = mEverestAppApplication.mCountrySetTable.getAllDataOfCountrySet().getResult();

        ArrayList<StateSetModel> stateSetModelArrayList = new ArrayList<>();
        // With no countries, the state list stays empty and the city check below fails, so only
        // the toast is shown.
        if (countrySetModelArrayList.size() > 0) {
            stateSetModelArrayList = mEverestAppApplication.mStateSetTable.getAllDataOfStateSetByCountry(countrySetModelArrayList.get(0).getLand1()).getResult();
        }
        System.out.println("One::::");
        ArrayList citySetModelArrayList = new ArrayList<>();
        if (stateSetModelArrayList.size() > 0) {
            citySetModelArrayList = mEverestAppApplication.mCitySetTable.getAllDataOfCitySetByState(stateSetModelArrayList.get(0).getLand1(), stateSetModelArrayList.get(0).getBland()).getResult();
        }
        System.out.println("Two::::");
        if (citySetModelArrayList.size() > 0) {

            // The progress dialog is shown before the service starts. This method does not dismiss
            // it.
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            // The "FromDash" extra tells the service the request came from the dashboard.
            getActivity().startService(new Intent(getActivity(), ServiceForPullAllCalender.class).putExtra("FromDash", "FromDash"));
            System.out.println("Three::::");
        } else {
            Toast.makeText(getActivity(), "Data is still loading in the background please try after some time", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clears the board KPI drill-down from the given level downwards and hides the headers of the
     * cleared levels. 10 clears everything including the all-India container. 1 starts from zone,
     * 2 from territory, 3 from SO, and 9 clears only the emg container. Any other value does
     * nothing.
     */
    public void refreshBoardKpiContainer(int levelType) {

        if (levelType == 10) {
            if (kpi_allIndia_container_new.getChildCount() > 1) {
                // Removes from the last index down to 1, so indexes stay valid and child 0 is
                // kept. For example, with 4 children, indexes 3, 2 and 1 are removed.
                for (int i = kpi_allIndia_container_new.getChildCount(); i > 1; i--) {
                    kpi_allIndia_container_new.removeViewAt(i - 1);
                }
            }

            if (kpiZoneContainerNew.getChildCount() > 1) {
                for (int i = kpiZoneContainerNew.getChildCount(); i > 1; i--) {
                    kpiZoneContainerNew.removeViewAt(i - 1);
                }
            }
            zoneheaderNew.setVisibility(View.GONE);

            if (kpiterritoryContainerNew.getChildCount() > 1) {
                for (int i = kpiterritoryContainerNew.getChildCount(); i > 1; i--) {
                    kpiterritoryContainerNew.removeViewAt(i - 1);
                }
            }
            territoryHeaderNew.setVisibility(View.GONE);

            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    // Unlike the other containers, the first pass removes every child including
                    // index 0. The remaining passes do nothing, so this container ends empty.
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }

        // Same as level 10, except the all-India container is left as it is.
        if (levelType == 1) {
            if (kpiZoneContainerNew.getChildCount() > 1) {
                for (int i = kpiZoneContainerNew.getChildCount(); i > 1; i--) {
                    kpiZoneContainerNew.removeViewAt(i - 1);
                }
            }
            zoneheaderNew.setVisibility(View.GONE);

            if (kpiterritoryContainerNew.getChildCount() > 1) {
                for (int i = kpiterritoryContainerNew.getChildCount(); i > 1; i--) {
                    kpiterritoryContainerNew.removeViewAt(i - 1);
                }
            }
            territoryHeaderNew.setVisibility(View.GONE);

            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }

        // Keeps zone; clears territory, SO and emg.
        if (levelType == 2) {
            if (kpiterritoryContainerNew.getChildCount() > 1) {
                for (int i = kpiterritoryContainerNew.getChildCount(); i > 1; i--) {
                    kpiterritoryContainerNew.removeViewAt(i - 1);
                }
            }
            territoryHeaderNew.setVisibility(View.GONE);

            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }
        // Keeps zone and territory; clears SO and emg.
        if (levelType == 3) {
            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }
        // This is the only level that also clears a container holding exactly one child, because
        // the check is > 0.
        if (levelType == 9) {
            if (emg_container_new.getChildCount() > 0) {

                emg_container_new.removeAllViews();

            }
            emg_header_new.setVisibility(View.GONE);
        }

    }

    /**
     * Same level rules as refreshBoardKpiContainer, applied to the non-board containers and
     * headers. A change to one usually needs the same change in the other.
     */
    public void refreshKpiContainer(int levelType) {

        if (levelType == 10) {
            if (kpi_allIndia_container.getChildCount() > 1) {
                // Removes from the end, keeping child 0. For example, with 3 children, indexes 2
                // and 1 are removed.
                for (int i = kpi_allIndia_container.getChildCount(); i > 1; i--) {
                    kpi_allIndia_container.removeViewAt(i - 1);
                }
            }

            if (kpiZoneContainer.getChildCount() > 1) {
                for (int i = kpiZoneContainer.getChildCount(); i > 1; i--) {
                    kpiZoneContainer.removeViewAt(i - 1);
                }
            }
            zoneheader.setVisibility(View.GONE);

            if (kpiterritoryContainer.getChildCount() > 1) {
                for (int i = kpiterritoryContainer.getChildCount(); i > 1; i--) {
                    kpiterritoryContainer.removeViewAt(i - 1);
                }
            }
            territoryHeader.setVisibility(View.GONE);

            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    // Empties the container, including child 0, on the first pass.
                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }

        // Clears zone, territory, SO and emg but leaves the all-India container.
        if (levelType == 1) {
            if (kpiZoneContainer.getChildCount() > 1) {
                for (int i = kpiZoneContainer.getChildCount(); i > 1; i--) {
                    kpiZoneContainer.removeViewAt(i - 1);
                }
            }
            zoneheader.setVisibility(View.GONE);

            if (kpiterritoryContainer.getChildCount() > 1) {
                for (int i = kpiterritoryContainer.getChildCount(); i > 1; i--) {
                    kpiterritoryContainer.removeViewAt(i - 1);
                }
            }
            territoryHeader.setVisibility(View.GONE);

            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }

        // Keeps zone; clears territory, SO and emg.
        if (levelType == 2) {
            if (kpiterritoryContainer.getChildCount() > 1) {
                for (int i = kpiterritoryContainer.getChildCount(); i > 1; i--) {
                    kpiterritoryContainer.removeViewAt(i - 1);
                }
            }
            territoryHeader.setVisibility(View.GONE);

            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }
        // Keeps zone and territory; clears SO and emg.
        if (levelType == 3) {
            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }
        if (levelType == 9) {
            // Here a single child is also removed, because the check is > 0 rather than > 1.
            if (emg_container.getChildCount() > 0) {

                emg_container.removeAllViews();
            }
            emg_header.setVisibility(View.GONE);
        }

    }
}
