/*
 * Lists the pending sales-order records handed over in the "mylist" extra and lets the user narrow
 * them from the action-bar search box. onCreate reads the list, sets up a linear RecyclerView and
 * binds it through DispatchPendingReportDetailAdapter, showing a toast first when the list is null
 * or empty. Each change of the search text runs filter over the full original list. filter keeps
 * the records whose sales office or zone contains the text, ignoring case, and passes the matches
 * to the adapter's updateList, so clearing the text shows every record again.
 */
package com.zendator.ui.activities;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.salesorder.PendingSoModel;
import com.zendator.ui.adapters.DispatchPendingReportDetailAdapter;
import com.pelvarel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DispatchPendingReportDetailActivity extends EverestBaseActivity {

    EverestAppApplication mEverestAppApplication;
    DispatchPendingReportDetailActivity mEverestBaseActivity;
    ArrayList<PendingSoModel> pendingSoList;
    DispatchPendingReportDetailAdapter mAdapter;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_so_recyclar_view_layout);
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();

        setActionBar();

        // The extra must be a Serializable list of PendingSoModel, and because the raw cast is
        // unchecked, other element types fail only when the items are read.
        pendingSoList = (ArrayList) getIntent().getExtras().getSerializable("mylist");
        Log.d("PAREEK", "size in adpter " + pendingSoList.size());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Both branches set the same adapter, and the empty case only adds the toast, so filter
        // always has an adapter to update.
        if (pendingSoList == null || pendingSoList.isEmpty()) {
            ToastUtils.showToast(mEverestAppApplication, mEverestAppApplication.getString(R.string.item_found));
            mAdapter = new DispatchPendingReportDetailAdapter(mEverestAppApplication, pendingSoList);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter = new DispatchPendingReportDetailAdapter(mEverestAppApplication, pendingSoList);
            recyclerView.setAdapter(mAdapter);


        }


    }

    private void setActionBar() {
        // Html.fromHtml renders the title through the small tag, so it shows in a smaller font.
        getSupportActionBar().setTitle(Html.fromHtml("<small>Dispatch Pending Details</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView;
        searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint("Search for Sales office");
        // Ties the search view to this activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText.toString());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed with no further action, because the list already matches
                // the typed text.
                return true;
            }
        });
        return true;
    }

    void filter(String text){
        List<PendingSoModel> temp = new ArrayList();
        // Both the query and the fields are lower-cased, so "North" matches a zone "NORTH ZONE".
        // An empty query matches every record, because every string contains "".
        String query = text.toLowerCase();
        for(PendingSoModel d: pendingSoList){
            // Matches are added in the original list order.
            if(d.getSALES_OFFC().toLowerCase().contains(query) || d.getZONE1().toLowerCase().contains(query)){
                temp.add(d);
            }
        }
    //update recyclerview
    mAdapter.updateList(temp);
    }
}
