/*
 * Backs a list of beats on a beat plan screen, showing each beat's name with a delete control that
 * reports the tapped position to an IDeleteBeatMangeList callback. setList must run before the
 * list binds. The status list from setDeleteStatusList is read only in edit mode, and the callback
 * from setInterfaceBeat only when the control is tapped.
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
import com.zendator.interfaces.IDeleteBeatMangeList;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetModel;

import java.util.ArrayList;

public class ManageBeatAdapter extends BaseAdapter
{

    private ArrayList<BeatSetModel> mBeatList;
    private Context mContext;
    private IDeleteBeatMangeList iDeleteBeatMangeList;
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    /**
     * Any non-null value turns on edit mode; only the delete control's visibility depends on it.
     */
    private String isedit;

    public ManageBeatAdapter( String isEdit, Context context )
    {
        this.mContext = context;
        this.isedit = isEdit;
    }

    public void setDeleteStatusList( ArrayList<BeatActivityExpendListGroupLevel> statusList)
    {
        expendListGroupLevels = statusList;
    }

    public void setList( ArrayList<BeatSetModel> mBeatList )
    {
        this.mBeatList = mBeatList;
    }

    public void setInterfaceBeat( IDeleteBeatMangeList iDeleteBeatMangeList )
    {
        this.iDeleteBeatMangeList = iDeleteBeatMangeList;
    }

    @Override
    public int getCount()
    {
        // Throws NullPointerException if setList has not been called.
        return mBeatList.size() > 0 ? mBeatList.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        return mBeatList.get( position );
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
            convertView = inflater.inflate( R.layout.beat_create_plan_list_item, null );
        }
        ((TextView) convertView.findViewById( R.id.tvTitle )).setText( mBeatList.get( position ).getBeatname() );
        RelativeLayout deleteButton = (RelativeLayout) convertView.findViewById( R.id.imgViewDelete );
        if ( isedit != null )
        {
            // The beat name, not a code field, is what gets compared against each plan entry's
            // beat code.
            if ( isDeletable( mBeatList.get( position ).getBeatname() ) )
            {
                deleteButton.setVisibility( View.GONE );
            }
            else
            {
                deleteButton.setVisibility( View.VISIBLE );
            }
        }

        // Reset on each bind so the captured position belongs to the row now shown.
        deleteButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                iDeleteBeatMangeList.onDeleteBeat( position );
            }
        } );
        return convertView;
    }

    /**
     * Returns the beat customer status of a matching plan entry, or false when nothing matches; a
     * null status list throws.
     */
    private boolean isDeletable( String beatName )
    {

        boolean statusFlag = false;
        for(BeatActivityExpendListGroupLevel expendListGroupLevel: expendListGroupLevels) {
            for(BeatActivityPlanModel beatActivityPlanModel : expendListGroupLevel.getmBeatActivityPlanList()) {
              if(beatActivityPlanModel.getBeat_code() != null) {
                  if(beatActivityPlanModel.getBeat_code().equals( beatName )){
                      statusFlag = beatActivityPlanModel.isBeat_customer_status();
                  }
                  // Leaves the inner loop after the first entry in each group with a non-null beat
                  // code, matched or not, so only that entry per group is compared. For example,
                  // if a group's entries have codes B1 then B2, a beat named B2 never gets B2's
                  // status from that group.
                  break;
              }
            }
        }
        return statusFlag;
    }
}
