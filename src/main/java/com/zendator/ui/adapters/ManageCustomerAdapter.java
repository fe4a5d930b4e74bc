/*
 * Backs a list of customers on a beat plan screen, showing each customer's name through AQuery and
 * a delete control that reports the tapped position to an IDeleteCustomerMangeList callback. In
 * edit mode the control is hidden for customers whose matching plan entry has a true customer
 * status. Binding and the status lookup each catch and print any exception instead of letting it
 * reach the list.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.zendator.R;
import com.zendator.interfaces.IDeleteCustomerMangeList;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;

import java.util.ArrayList;

public class ManageCustomerAdapter extends BaseAdapter
{

    private ArrayList<CustomerSetModel> mCustomerList;
    private Context mContext;
    private IDeleteCustomerMangeList iDeleteCustomerMangeList;
    private String isedit;
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;

    public ManageCustomerAdapter( String isEdit, Context context )
    {
        this.mContext = context;
        this.isedit = isEdit;
    }

    public void setDeleteStatusList(ArrayList<BeatActivityExpendListGroupLevel> statusList ){
        expendListGroupLevels = statusList;
    }

    public void setList( ArrayList<CustomerSetModel> mCustomerList )
    {
        this.mCustomerList = mCustomerList;
    }

    public void setIDeleteCustomer( IDeleteCustomerMangeList iDeleteCustomerMangeList )
    {
        this.iDeleteCustomerMangeList = iDeleteCustomerMangeList;
    }

    @Override
    public int getCount()
    {
        // Unlike getView, this is outside any try block, so a list never set through setList
        // throws here.
        return mCustomerList.size() > 0 ? mCustomerList.size() : 0;
    }

    @Override
    public Object getItem( int position )
    {
        return mCustomerList.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
        try
        {
            if ( convertView == null )
            {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                convertView = inflater.inflate( R.layout.beat_create_plan_list_item, null );
            }

            // A new AQuery wraps the row on each bind; it is used only to set the title text.
            AQuery aQuery = new AQuery( convertView );
            String cName = mCustomerList.get( position ).getName1();
            aQuery.id( R.id.tvTitle ).text( cName );
            RelativeLayout deleteButton = (RelativeLayout) convertView.findViewById( R.id.imgViewDelete );
            if ( isedit != null )
            {
                // The customer number from getKunnr, not the displayed name, is compared with the
                // customer codes of the plan entries.
                if ( isDeletable(mCustomerList.get( position ).getKunnr()))
                {
                    deleteButton.setVisibility( View.GONE );
                }
                else
                {
                    deleteButton.setVisibility( View.VISIBLE );
                }
            }

            deleteButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    iDeleteCustomerMangeList.onDeleteCutomer( position );
                }
            } );
        }catch (Exception e){
            // Any failure during binding is only printed. The row is returned as far as it was
            // built, and it is still null if inflation itself failed.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Returns the customer status of a matching plan entry, or false; a null status list is caught
     * and printed, which also gives false.
     */
    private boolean isDeletable( String cmapare )
    {

        boolean statusFlag = false;
        try
        {
            for ( BeatActivityExpendListGroupLevel expendListGroupLevel : expendListGroupLevels )
            {
                for ( BeatActivityPlanModel beatActivityPlanModel : expendListGroupLevel.getmBeatActivityPlanList() )
                {
                    if ( beatActivityPlanModel.getCustomer_code() != null )
                    {
                        if ( beatActivityPlanModel.getCustomer_code().equals( cmapare ) )
                        {
                            statusFlag = beatActivityPlanModel.isCustomer_status();
                        }
                        // Only the first entry with a non-null customer code in each group is
                        // compared, because the loop breaks after it whether or not it matched.
                        break;
                    }
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return statusFlag;
    }
}
