/*
 * Lists activity report rows, each showing month, responsible person, activity name, planned and
 * actual values from an ActivityMainModel. getView inflates a row once, caches its five text views
 * in a ViewHolder stored as the view's tag, and reuses them on later binds. setItemList swaps the
 * list and getItemList returns it. The list may be null, in which case the count is zero.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.activityreport.ActivityMainModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class ActivityReportAdapter extends BaseAdapter
{
	Context mContext;
	ArrayList<ActivityMainModel> mList; 
	
	/**
	 * The context must be an Activity, because getView casts it to get a layout inflater.
	 */
	public ActivityReportAdapter(Context con, ArrayList<ActivityMainModel> Alist)
	{
		this.mContext = con;
		this.mList = Alist;
	}
	
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	 {
		ViewHolder holder;
		if (convertView == null) {

			// Inflating against parent with attachToRoot false applies the row's layout params
			// without adding the row to the list.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.activity_report_list_item, parent, false);

			holder = new ViewHolder();
			
			holder.mMonth = (TextView)convertView.findViewById(R.id.mMonth);
			holder.mPersonResponsible = (TextView)convertView.findViewById(R.id.mPersonResponsible);
			holder.mActivityName = (TextView)convertView.findViewById(R.id.mActivityName);
			holder.mPlanned = (TextView)convertView.findViewById(R.id.mPlanned);
			holder.mActual = (TextView)convertView.findViewById(R.id.mActual);

			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Background and typefaces are reset on each bind so that a recycled row starts from the
		// same plain look.
		convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		holder.mMonth.setTypeface(null, Typeface.NORMAL);
		holder.mPersonResponsible.setTypeface(null, Typeface.NORMAL);
		holder.mActivityName.setTypeface(null, Typeface.NORMAL);
		holder.mPlanned.setTypeface(null, Typeface.NORMAL);
		holder.mActual.setTypeface(null, Typeface.NORMAL);
		
		if(mList !=null)
           {
           ActivityMainModel item = mList.get(position);
           if(item !=null)
           {
        	   
        	   // Null or empty fields are written as empty text rather than skipped, so a recycled
        	   // row cannot keep the previous item's value.
        	   if(!StringUtils.isNullOrEmpty(item.getMonth()))
        		   holder.mMonth.setText(item.getMonth());
        	   else
        		   holder.mMonth.setText("");
        	   if(!StringUtils.isNullOrEmpty(item.getSperson()))
        		   holder.mPersonResponsible.setText(item.getSperson());
        	   else
        		   holder.mPersonResponsible.setText("");
        	   
        	   if(!StringUtils.isNullOrEmpty(item.getName()))
        		   holder.mActivityName.setText(item.getName());
        	   else
        		   holder.mActivityName.setText("");
        	   
        	   if(!StringUtils.isNullOrEmpty(item.getPlanned()))
        		   holder.mPlanned.setText(item.getPlanned());
        	   else
        		   holder.mPlanned.setText("");
        	   
        	   if(!StringUtils.isNullOrEmpty(item.getActual()))
        		   holder.mActual.setText(item.getActual());
        	   else
        		   holder.mActual.setText("");
           }
		}
		return convertView;
	}
	
	/**
	 * A null argument clears the list.
	 */
	public void setItemList(ArrayList<ActivityMainModel> mList)
	{
		this.mList = mList;
	}
	
	public ArrayList<ActivityMainModel> getItemList()
	{
		return this.mList;
	}

	/**
	 * Static, so it holds no reference to the adapter; one instance lives in each row's tag.
	 */
	public static class ViewHolder 
	{
		TextView mMonth;
		TextView mPersonResponsible;
		TextView mActivityName;
		TextView mPlanned;
		TextView mActual;
	}

	
}
