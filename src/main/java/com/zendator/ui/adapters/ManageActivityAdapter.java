/*
 * Backs a list of activities on a beat plan screen, showing each activity's name with a delete
 * control that reports the tapped position to an IDeleteActivityMangeList callback. Callers set it
 * up through setList, setDeleteStatusList and setiDeleteBeatMangeList. The activity list is needed
 * before getCount runs, the status list only in edit mode, and the callback only when a tap
 * happens. In edit mode, binding also hides the delete control for activities whose plan status is
 * true. It also lowers static per-code counters held on CreateBeatPlanActivity, once per activity
 * object.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.interfaces.IDeleteActivityMangeList;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.zendator.ui.activities.CreateBeatPlanActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ManageActivityAdapter extends BaseAdapter implements View.OnClickListener
{

    private ArrayList<ActivitySetModel> mActivityList;
    private Context mContext;
    private IDeleteActivityMangeList iDeleteActivityMangeList;
    /**
     * Only compared with null: any non-null value turns on edit mode, whatever its text.
     */
    private String isedit;
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    /**
     * Identity-based set, so each ActivitySetModel object is counted once however often its row is
     * rebound while scrolling, while two distinct objects with equal fields are counted
     * separately. It is never cleared, so objects passed again through setList stay marked as
     * counted.
     */
    private Set<ActivitySetModel> mCountedActivities = Collections.newSetFromMap( new IdentityHashMap<ActivitySetModel, Boolean>() );

    public ManageActivityAdapter( String isEdit, Context context )
    {
        this.mContext = context;
        this.isedit = isEdit;
    }

    public void setDeleteStatusList( ArrayList<BeatActivityExpendListGroupLevel> statusList)
    {
        expendListGroupLevels = statusList;
    }

    public void setList( ArrayList<ActivitySetModel> mActivityList )
    {
        this.mActivityList = mActivityList;
    }

    public void setiDeleteBeatMangeList( IDeleteActivityMangeList iDeleteActivityMangeList )
    {
        this.iDeleteActivityMangeList = iDeleteActivityMangeList;
    }

    @Override
    public int getCount()
    {
        // Equivalent to mActivityList.size(); throws NullPointerException if setList has not been
        // called yet.
        return mActivityList.size() > 0 ? mActivityList.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        return mActivityList.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
        if ( convertView == null )
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // Inflated without a parent, so the XML layout_ attributes on the row root are not
            // applied.
            convertView = inflater.inflate( R.layout.beat_create_plan_list_item, null );
        }
        ((TextView) convertView.findViewById( R.id.tvTitle )).setText( mActivityList.get( position ).getAct_name() );
        final RelativeLayout deleteButton = (RelativeLayout) convertView.findViewById( R.id.imgViewDelete );
        // In edit mode each bound row also looks up its status, and adjusts the counters below on
        // its first bind.
        if ( isedit != null )
        {
            // Looked up on every bind, before the counter step, so the control's visibility
            // follows the current status list even for rows already counted.
            boolean isDeletable = isDeletable( mActivityList.get( position ).getAct_num() );

            // matches() takes a regex, but a digits-only pattern compares the whole string
            // exactly, so "70001" matches only "70001". The first bind of such a row lowers the
            // shared static counter on CreateBeatPlanActivity by one, and the codes below follow the
            // same rule for their own counters.
            if ( mCountedActivities.add( mActivityList.get( position ) ) )
            {
            if ( mActivityList.get( position ).getAct_num().matches( "70001" ) )
            {
                CreateBeatPlanActivity.one--;
            }

            if ( mActivityList.get( position ).getAct_num().matches( "70002" ) )
            {
                CreateBeatPlanActivity.two--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70003" ) )
            {
                CreateBeatPlanActivity.three--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70004" ) )
            {
                CreateBeatPlanActivity.four--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70005" ) )
            {
                CreateBeatPlanActivity.five--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70006" ) )
            {
                CreateBeatPlanActivity.six--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70007" ) )
            {
                CreateBeatPlanActivity.seven--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70008" ) )
            {
                CreateBeatPlanActivity.eight--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70009" ) )
            {
                CreateBeatPlanActivity.nine--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70010" ) )
            {
                CreateBeatPlanActivity.ten--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70011" ) )
            {
                CreateBeatPlanActivity.eleven--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70012" ) )
            {
                CreateBeatPlanActivity.twelve--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70013" ) )
            {
                CreateBeatPlanActivity.thirteen--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70014" ) )
            {
                CreateBeatPlanActivity.fourteen--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70015" ) )
            {
                CreateBeatPlanActivity.fifteen--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70016" ) )
            {
                CreateBeatPlanActivity.sixteen--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70017" ) )
            {
                CreateBeatPlanActivity.seventeen--;
            }
            if ( mActivityList.get( position ).getAct_num().matches( "70018" ) )
            {
                CreateBeatPlanActivity.eighteen--;
            }
            }

            // A true status hides the delete control and false shows it; outside edit mode the
            // visibility is left as the layout or the recycled row had it.
            if(isDeletable){
                deleteButton.setVisibility( View.GONE );
            } else {
                deleteButton.setVisibility( View.VISIBLE );
            }
        }

        // A fresh listener is set on each bind, so the captured position matches the row now shown
        // and not the one a recycled view first held.
        deleteButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                System.out.println( "Posititon ===" + position );
                // The callback must be set before any tap; it receives this row's list position.
                iDeleteActivityMangeList.onDeleteActivity( position );
            }
        } );
        return convertView;
    }

    /**
     * Scans every plan entry in every group for a matching activity code and returns that entry's
     * activity status, or false when nothing matches. All entries are checked, so when several
     * match, the last one in group order decides. setDeleteStatusList must have been called first,
     * because a null list throws here.
     */
    private boolean isDeletable( String actNum ) {

        boolean statusFlag = false;
        for(BeatActivityExpendListGroupLevel expendListGroupLevel: expendListGroupLevels) {
            for(BeatActivityPlanModel beatActivityPlanModel : expendListGroupLevel.getmBeatActivityPlanList()) {
                if(beatActivityPlanModel.getActivity_code() != null && beatActivityPlanModel.getActivity_code().equals( actNum )){
                    statusFlag = beatActivityPlanModel.isActivity_status();
                }
            }
        }

        return statusFlag;
    }

    @Override
    public void onClick( View v )
    {

    }
}
