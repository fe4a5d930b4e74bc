/*
 * Binds item search results to list rows, one row per ItemSearchModel showing material code,
 * description, group and old material code over a per-item background color. Rows are recycled
 * through a ViewHolder stored in the view's tag. setItemList swaps the backing list, and the
 * caller must then notify the adapter before the list shows the new rows.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.salesorder.itemdetails.ItemSearchModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class ItemSearchListAdapter extends BaseAdapter
{

    /**
     * Held by reference, not copied; a null list makes getCount report zero rows.
     */
    ArrayList<ItemSearchModel> mList;
    Context mContext;

    public ItemSearchListAdapter( Context context, ArrayList<ItemSearchModel> list )
    {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount()
    {

        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem( int position )
    {
        return mList.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View view, ViewGroup group )
    {
        ViewHolder holder = null;
        if ( view == null )
        {
            // The context given to the constructor must be an Activity, because it is cast here to
            // get its inflater; any other Context throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            view = inflater.inflate( R.layout.item_search_row, group, false );
            holder = new ViewHolder();
            holder.materialCode = (TextView) view.findViewById( R.id.material_code );
            // Bold typefaces are set only when a row is first inflated, because they stay on the
            // view when it is recycled.
            holder.materialCode.setTypeface( Typeface.DEFAULT_BOLD );
            holder.materialDesc = (TextView) view.findViewById( R.id.material_desc );
            holder.materialGroup = (TextView) view.findViewById( R.id.material_group );
            holder.materialGroup.setTypeface( Typeface.DEFAULT_BOLD );
            holder.oldMaterialCode = (TextView) view.findViewById( R.id.old_material_code );
            holder.oldMaterialCode.setTypeface( Typeface.DEFAULT_BOLD );
            view.setTag( holder );
        } else
        {
            holder = (ViewHolder) view.getTag();
        }

        ItemSearchModel item = mList.get( position );

        if ( !StringUtils.isNullOrEmpty( item.getMatnr() ) )
        {
            holder.materialCode.setText( item.getMatnr() );
        } else
        {
            // Each field is cleared when the item's value is empty, because a recycled row still
            // holds the previous item's text.
            holder.materialCode.setText( "" );
        }

        if ( !StringUtils.isNullOrEmpty( item.getMaktx() ) )
        {
            holder.materialDesc.setText( item.getMaktx() );
        } else
        {
            holder.materialDesc.setText( "" );
        }

        if ( !StringUtils.isNullOrEmpty( item.getExtwg() ) )
        {
            holder.materialGroup.setText( item.getExtwg() );
        } else
        {
            holder.materialGroup.setText( "" );
        }

        if ( !StringUtils.isNullOrEmpty( item.getBismt() ) )
        {
            // Only a non-empty old code gets the label prefix; for example, "A12" shows as "Old
            // Material Code: A12".
            holder.oldMaterialCode.setText( "Old Material Code: " + item.getBismt() );
        } else
        {
            holder.oldMaterialCode.setText( "" );
        }

        // getRowColor must return a string that Color.parseColor accepts, such as "#RRGGBB";
        // anything else makes it throw IllegalArgumentException and the row fails to bind.
        view.setBackgroundColor( Color.parseColor(item.getRowColor()) );
        return view;
    }


    /**
     * Swaps the rows shown; positions from earlier getView calls then refer to the new list.
     */
    public void setItemList( ArrayList<ItemSearchModel> list )
    {
        mList = list;
    }

    public ArrayList<ItemSearchModel> getItemList()
    {
        return mList;
    }

    public static class ViewHolder
    {
        TextView materialCode, materialDesc, materialGroup, oldMaterialCode;
    }
}
