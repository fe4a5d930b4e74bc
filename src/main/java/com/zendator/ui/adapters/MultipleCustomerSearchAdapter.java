/*
 * Binds a list of CustomerSetModel entries to checkable rows that show name, code, city and
 * office, and keeps each entry's selection flag in step with its checkbox. getView inflates a row
 * only when no recycled view is given, and stores its widgets in a ViewHolder kept as the view's
 * tag. The constructor keeps the list passed in rather than a copy, so ticking a box changes the
 * caller's objects, and getCustomerList returns that same list with the flags set.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;

import java.util.ArrayList;

public class MultipleCustomerSearchAdapter extends BaseAdapter 
{
	/**
	 * These are the rows shown, in order, and getView positions index straight into this list.
	 * setCustomerList swaps it without redrawing, so callers must call notifyDataSetChanged
	 * afterwards.
	 */
	private ArrayList<CustomerSetModel> filteredData;
	private Context mContext;
	
	
	
	public MultipleCustomerSearchAdapter(ArrayList<CustomerSetModel> fData,Context mContext) {
		this.filteredData = fData;	
		this.mContext = mContext;
		
	}

	@Override
	public int getCount() {
		int size = 0;
		if (filteredData.size()>0) {
			size = filteredData.size();
			
			
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's widgets so that a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder
   	{
   		TextView mCustomerName;
   		TextView mCustomerCode;
   		TextView mLocation;
   		TextView mOffice;
   		CheckBox mCheckBox;
   	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
	
	
		final ViewHolder finalHolder;
		if(convertView==null)
		{
			// mContext must be an Activity, because any other Context fails this cast with a
			// ClassCastException.
			LayoutInflater inflater =((Activity)mContext).getLayoutInflater();
			convertView =inflater.inflate(R.layout.customerselect_list_multiple_view, parent,false);
			
			finalHolder = new ViewHolder();
			finalHolder.mCustomerName =(TextView)convertView.findViewById(R.id.tvCusname);
			finalHolder.mCustomerCode =(TextView)convertView.findViewById(R.id.tvCuscode);
			finalHolder.mLocation =(TextView)convertView.findViewById(R.id.tvCuslocation);
			finalHolder.mOffice =(TextView)convertView.findViewById(R.id.tvCusOffice);
			finalHolder.mCheckBox = (CheckBox)convertView.findViewById(R.id.customer_check);
			convertView.setTag(finalHolder);
		}
		else
		{
			finalHolder = (ViewHolder)convertView.getTag();
		}

	
			
			finalHolder.mCustomerName.setText(filteredData.get(position).getName1());
			finalHolder.mCustomerCode.setText(filteredData.get(position).getKunnr());
			finalHolder.mLocation.setText(filteredData.get(position).getCustCity());
			finalHolder.mOffice.setText(filteredData.get(position).getVkbur());
			// The box is set from the model before the listener is attached. The listener reacts
			// to clicks, not to check changes, so this setChecked call never writes back into the
			// model.
			if(filteredData.get(position).getIsSelected())
			{
				finalHolder.mCheckBox.setChecked(true);
			}
			else
			{
				finalHolder.mCheckBox.setChecked(false);
			}
			// A new listener is attached on every bind, so a recycled row writes to the entry at
			// its current position and not to the one it showed before.
			finalHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// By the time onClick runs the box has already toggled, so isChecked gives the
					// new state. For example, clicking an unchecked box stores true.
					if(finalHolder.mCheckBox.isChecked())
					{
						filteredData.get(position).setIsSelected(true);
					}
					else
					{
						filteredData.get(position).setIsSelected(false);
					}
					
				}
			});
		
		return convertView;
	}
	
	public ArrayList<CustomerSetModel> getCustomerList() {
		return filteredData;
	}
	
	public void setCustomerList(ArrayList<CustomerSetModel> filteredData) {
		this.filteredData = filteredData;
	}

	
}
