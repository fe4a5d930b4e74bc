/*
 * Shows a list of beat visit records, passed in the intent as a serialized list, in a vertical
 * recycler view. The first record supplies the person name in the title and the area, zone and
 * head names in the header. An empty or missing list gives an adapter with no data and a toast
 * instead of a header. filter narrows what the adapter shows by a text query, while visitList
 * itself stays unchanged.
 */
package com.zendator.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.beatreport.VisitBeatModel;
import com.zendator.ui.adapters.BeatPendingVisitReportDetailAdapter;
import com.pelvarel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BeatVistReportDetailActivity  extends EverestBaseActivity
{
	BeatVistReportDetailActivity mEverestBaseActivity;
    EverestAppApplication mEverestAppApplication;
    private RecyclerView recyclerView;
    ArrayList<VisitBeatModel> visitList ;
    BeatPendingVisitReportDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_so_recyclar_view_layout);
        mEverestBaseActivity=this;
        mEverestAppApplication= getEverestApplication();
        // A cast from Serializable; the extras bundle must exist, but a missing "mylist" key gives
        // null, which is handled below.
        visitList = (ArrayList<VisitBeatModel>) getIntent().getExtras().getSerializable("mylist");
        recyclerView =  findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Null is checked first, so size() is never called on a missing list.
        if(visitList!=null && visitList.size()!=0 && !visitList.isEmpty() )
        {
            setActionBar(visitList.get(0).getSPERSON_NAME());
            setHeaderValue();
            mAdapter = new BeatPendingVisitReportDetailAdapter(mEverestAppApplication, visitList);
            recyclerView.setAdapter(mAdapter);
        }else{
            // The adapter is still set in the empty case so the view has one, and filter can later
            // call updateList on it.
            mAdapter = new BeatPendingVisitReportDetailAdapter(mEverestAppApplication, null);
            recyclerView.setAdapter(mAdapter);

            ToastUtils.showToast(mEverestAppApplication, mEverestAppApplication.getString(R.string.item_found));
        }


    }



    /**
     * Reads only the first record, so the header shows its values even when later records differ;
     * the area line is the area followed by the zone in parentheses.
     */
    private void setHeaderValue() {
        findViewById(R.id.headerInfoLay).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_area)).setText(visitList.get(0).getAREA()+" ("+visitList.get(0).getZZONE()+")");
        ((TextView)findViewById(R.id.tv_zonal_head)).setText(visitList.get(0).getZONAL_HEAD());
        ((TextView)findViewById(R.id.tv_state_head)).setText(visitList.get(0).getSTATE_HEAD());
    }


    private void setActionBar(String s)
    {
    	if(s!=null){
    		// The small tags passed through fromHtml render the title in a smaller font; a null
    		// name drops the suffix and leaves the generic title.
    		getSupportActionBar().setTitle(Html.fromHtml("<small>Beat Visit Details- "+s+"</small>"));
    	}else{
    		getSupportActionBar().setTitle(Html.fromHtml("<small>Beat Visit Details </small>"));
    	}
        
       
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    	
    }
    /**
     * Each call filters the full visitList, so successive queries do not narrow each other.
     * Only the field values are lowercased, so a case-insensitive match needs a lowercase query.
     * An empty query matches every record.
     */
    void filter(String query){
    	List<VisitBeatModel> item = new ArrayList<VisitBeatModel>();
    			
    			for (VisitBeatModel model : visitList) 
    	    {
    	        // Only VKBUR and NAME1 are searched, each as a substring match.
    	        if (model.getVKBUR().toLowerCase().contains(query) || model.getNAME1()
    	        		.toLowerCase().contains(query)) 
    	        {
    	        	item.add(model);
    	        }
    	    }
    	  mAdapter.updateList(item);
    }
}
