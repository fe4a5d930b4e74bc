/*
 * Shows the orders held in PendingSoFragment's static detailList and lets the user narrow them by
 * status from the options menu. Each status item toggles its checked state and adds or removes
 * matching status texts in params. populateData then rebuilds the shown list from list and params.
 * Tapping a row opens ManageSalesOrderActivity in display-only mode for that order. The fragment
 * must have set detailList before this screen starts; an empty list only produces a toast.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zendator.R;
import com.zendator.models.salesorder.manageorder.ManageOrderListModel;
import com.zendator.ui.adapters.PendingSOAdapter;
import com.zendator.ui.fragments.reports.PendingSoFragment;
import com.pelvarel.utils.ToastUtils;

import java.util.ArrayList;

public class PendingSoActivity extends EverestBaseActivity {
    ListView pendindSoLv;
    PendingSOAdapter adapter;
    /**
     * Replaced in onCreate by the very list object held in PendingSoFragment.detailList.
     */
    ArrayList<ManageOrderListModel> list = new ArrayList<ManageOrderListModel>();
    /**
     * Status texts of the checked filters, compared ignoring case in populateData. The same status
     * can be present more than once.
     */
    ArrayList<String> params = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendingso);
        setActionBar();
        pendindSoLv = (ListView) findViewById(R.id.pendingsolv);
        list = PendingSoFragment.detailList;
        // With no orders the adapter is never created. The menu paths then touch it only when list
        // is non-empty, or through populateData's null check.
        if (list.size() > 0) {
            adapter = new PendingSOAdapter(PendingSoActivity.this, list);
            pendindSoLv.setAdapter(adapter);
        } else {
            ToastUtils.showToast(PendingSoActivity.this, "No CP Pending Found");
        }

        pendindSoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(PendingSoActivity.this, ManageSalesOrderActivity.class);
                // Passes the order number from getVbeln, with flags that open the order read-only,
                // and request code 92.
                ManageOrderListModel salesOrderModel = (ManageOrderListModel) adapter.getItem(position);
                if (salesOrderModel != null) {

                    intent.putExtra("sales_order_ID", ((ManageOrderListModel) adapter.getItem(position)).getVbeln());
                    intent.putExtra("is_sales_order_editable", false);
                    intent.putExtra("displayonly", true);

                    startActivityForResult(intent, 92);

                }
            }
        });

    }

    private void setActionBar() {
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + "Approval Pending Details" + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pending_so_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        super.onOptionsItemSelected(item);
        // The base handler runs first but its result is ignored. This method returns true for
        // every item, whether or not it handled it.
        switch (item.getItemId()) {


            // Shows the full list again without unchecking items or clearing params. The next
            // toggle that calls populateData reapplies every status still checked.
            case R.id.action_all:


                if (list.size() > 0) {
                    adapter.setItemList(list);
                    adapter.notifyDataSetChanged();

                }
                break;

            // Each single-status item works the same way. Unchecking removes its text and always
            // refreshes the list; checking adds it and refreshes only when list has orders.
            case R.id.action_approved:
                if (item.isChecked()) {
                    item.setChecked(false);
                    params.remove("Approved");
                    populateData();
                } else {
                    item.setChecked(true);
                    params.add("Approved");
                    if (list.size() > 0) {
                        populateData();
                    }
                }
                break;

            // Completed covers two statuses, Delivered and Invoiced, which are added and removed
            // together.
            case R.id.action_complete:
                if (item.isChecked()) {
                    item.setChecked(false);
                    params.remove("Delivered");
                    params.remove("Invoiced");
                    if (list.size() > 0) {
                        populateData();
                    }

                } else {
                    item.setChecked(true);
                    params.add("Delivered");
                    params.add("Invoiced");
                    if (list.size() > 0) {
                        populateData();
                    }
                }
                break;

            case R.id.action_cpending:
                if (item.isChecked()) {
                    item.setChecked(false);
                    params.remove("C/Pending");
                    populateData();
                } else {
                    item.setChecked(true);
                    params.add("C/Pending");
                    if (list.size() > 0) {
                        populateData();
                    }
                }
                break;

            case R.id.action_epending:
                if (item.isChecked()) {
                    item.setChecked(false);
                    params.remove("E/Pending");
                    populateData();
                } else {
                    item.setChecked(true);
                    params.add("E/Pending");
                    if (list.size() > 0) {
                        populateData();
                    }
                }
                break;

            // Checking Pending adds four pending statuses to params, but it shows every order
            // whose status is neither Delivered nor Invoiced instead of calling populateData.
            // Approved and Rejected orders therefore stay shown until another toggle runs
            // populateData.
            case R.id.action_pending:
                if (item.isChecked()) {
                    item.setChecked(false);
                    // remove drops one copy at a time. After checking both C/Pending and Pending,
                    // unchecking Pending still leaves one "C/Pending" in params, so those orders
                    // stay in the filtered list.
                    params.remove("E/Pending");
                    params.remove("S/Pending");
                    params.remove("Z/Pending");
                    params.remove("C/Pending");
                    populateData();
                } else {
                    item.setChecked(true);
                    params.add("E/Pending");
                    params.add("S/Pending");
                    params.add("Z/Pending");
                    params.add("C/Pending");
                    ArrayList<ManageOrderListModel> finallist = new ArrayList<ManageOrderListModel>();

                    if (list.size() > 0) {

                        for (ManageOrderListModel manageOrderListModel : list) {
                            if (!(manageOrderListModel.getStatusText().equalsIgnoreCase("Delivered") || manageOrderListModel.getStatusText().equalsIgnoreCase("Invoiced"))) {
                                finallist.add(manageOrderListModel);
                            }
                        }
                        adapter.setItemList(finallist);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            case R.id.action_rejected:
                if (item.isChecked()) {
                    item.setChecked(false);
                    params.remove("Rejected");
                    populateData();
                } else {
                    item.setChecked(true);
                    params.add("Rejected");
                    if (list.size() > 0) {
                        populateData();
                    }
                }
                break;

            case R.id.action_spending:
                if (item.isChecked()) {
                    item.setChecked(false);
                    params.remove("S/Pending");
                    populateData();
                } else {
                    item.setChecked(true);
                    params.add("S/Pending");
                    if (list.size() > 0) {
                        populateData();
                    }
                }
                break;

            case R.id.action_zpending:
                if (item.isChecked()) {
                    item.setChecked(false);
                    params.remove("Z/Pending");
                    populateData();
                } else {
                    item.setChecked(true);
                    params.add("Z/Pending");
                    if (list.size() > 0) {
                        populateData();
                    }
                }
                break;

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Returns a new list of the orders in main whose status text equals status, ignoring case, in
     * main's order. An empty main gives an empty list.
     */
    public ArrayList<ManageOrderListModel> populateListData(String status, ArrayList<ManageOrderListModel> main) {
        ArrayList<ManageOrderListModel> temp = new ArrayList<ManageOrderListModel>();
        for (ManageOrderListModel manageOrderListModel : main) {
            if (manageOrderListModel.getStatusText().equalsIgnoreCase(status)) {
                temp.add(manageOrderListModel);
            }
        }
        return temp;
    }

    /**
     * Reached from the home item as well as from the back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * With no statuses checked, shows the whole list. Otherwise it keeps list order and adds an
     * order once if any entry in params matches it, even a status that is in params twice.
     * For example, params ["Approved"] shows only the Approved orders.
     */
    public void populateData() {
        ArrayList<ManageOrderListModel> temp = new ArrayList<ManageOrderListModel>();
        if (params.size() > 0) {
            for (ManageOrderListModel manageOrderListModel : list) {
                for (String s : params) {
                    if (manageOrderListModel.getStatusText().equalsIgnoreCase(s)) {
                        temp.add(manageOrderListModel);
                        break;
                    }
                }
            }
        } else {
            // temp becomes list itself rather than a copy, so with no filters the adapter receives
            // the shared list object.
            temp = list;
        }

        // The adapter is null when list was empty in onCreate.
        if (adapter != null) {
            adapter.setItemList(temp);
            adapter.notifyDataSetChanged();
        }
    }

}
