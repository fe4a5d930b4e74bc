/*
 * Shows a beat report list where each row has a visit date, a type label, a customer or activity
 * name, and a Done/Pending status for a BeatResponseModel. getView classifies each row as beat,
 * activity or ad-hoc customer. As a side effect it writes that classification into the model's
 * status code, so the list's models change as rows are bound. Row views are cached in a ViewHolder
 * tag, and the list can be null or swapped through setReportList.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.beatreport.BeatResponseModel;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AdapterBeatReport extends BaseAdapter
{
	private Context mContext;
	private ArrayList<BeatResponseModel> mList;
	
	 /**
	  * Read only by the constructor, so changing it afterwards does not change the formatter.
	  */
	 public String DATE_FORMAT = "dd-MMM-yyyy";
	 SimpleDateFormat sdf=null;
	
	public AdapterBeatReport(Context con,ArrayList<BeatResponseModel> mList)	
	{
		this.mContext = con;
		this.mList = mList;
		// One formatter per adapter; the pattern gives a two-digit day, an abbreviated month name
		// and a four-digit year.
		sdf=	new SimpleDateFormat(DATE_FORMAT);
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

			convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.adapter_beat_report,
					parent, false);
			holder = new ViewHolder();
			holder.date 			= (TextView) convertView.findViewById(R.id.tvDate);
		    holder.customerName 	   = (TextView) convertView.findViewById(R.id.tvCusname);
			holder.type 		   = (TextView) convertView.findViewById(R.id.tvBeatName);
            holder.status  		   = (TextView) convertView.findViewById(R.id.tvDone);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(mList !=null && mList.get(position)!=null)
		{
		
	    
	      // Any failure while parsing or formatting the server date string is caught and leaves
	      // the date blank instead of failing the bind.
	      try
	      {
		    if(!StringUtils.isNullOrEmpty(mList.get(position).getVisitDate()))
		    		holder.date.setText(sdf.format(DateTimeUtil.convertServerStringIntoDate_json(mList.get(position).getVisitDate())));
		    	else
		    	    holder.date.setText("");
	      	}
	        catch (Exception e)
	      	{
	    	e.printStackTrace();
	    	holder.date.setText("");
	      	}
	    
		    
		    // Classification order: a non-empty beat name wins, then a non-empty activity other
		    // than "0", then a non-empty ad-hoc customer. A row with none of these gets a blank
		    // type and name.
		    if(!StringUtils.isNullOrEmpty(mList.get(position).getBeatName()))
		    	{
		    	  holder.type.setText("Beat ("+mList.get(position).getBeatName()+")");
		    	  
		    	  	if(!StringUtils.isNullOrEmpty(mList.get(position).getmCustomerName()))
			    		holder.customerName.setText(mList.get(position).getmCustomerName());
					else
					    holder.customerName.setText(" ");
		    	  
		    	  // The status code is set only for rows that have been bound, and it is rewritten
		    	  // on every bind.
		    	  mList.get(position).setStatus_CODE(BeatActivityExpendListGroupLevel.BACtype.Beat.toString());
		    	}
		    else
		    	if(!StringUtils.isNullOrEmpty(mList.get(position).getAcitivity()) && !mList.get(position).getAcitivity().equalsIgnoreCase("0"))
			   {
		    		// Activity "0" means no activity: such a row is an ad-hoc customer (below).
		    		holder.type.setText("Activity");
		    		if(!StringUtils.isNullOrEmpty(mList.get(position).getmActivityName()))
				    	holder.customerName.setText(mList.get(position).getmActivityName());
						else
						  holder.customerName.setText(" ");
		    		
		    		mList.get(position).setStatus_CODE(BeatActivityExpendListGroupLevel.BACtype.Actvity.toString());
			   } 
		    	else
		    		if(!StringUtils.isNullOrEmpty(mList.get(position).getAdhCust()))
			    	   {
		    			  holder.type.setText("Ad-hoc Customer");
		    			  
		    			  if(!StringUtils.isNullOrEmpty(mList.get(position).getmCustomerName()))
			    		          holder.customerName.setText(mList.get(position).getmCustomerName());
				             else
				            		holder.customerName.setText(" ");
		    			  
		    			  mList.get(position).setStatus_CODE(BeatActivityExpendListGroupLevel.BACtype.Customer.toString());
			    	   }
		    else
		    {
		    	holder.type.setText(" ");
		    	holder.customerName.setText(" ");
		    }
		  
		  // Only "D", in any case, counts as Done and turns green; any other value, or an empty or
		  // null one, shows Pending in black.
		  if(!StringUtils.isNullOrEmpty(mList.get(position).getVstatus()))
		    	{
		    		if(!mList.get(position).getVstatus().equalsIgnoreCase("D"))
		    		{
		    			holder.status.setText("Pending");
		    			holder.status.setTextColor(Color.BLACK);
		    		}
		    		else
		    		{
		    			holder.status.setText("Done");
		    			holder.status.setTextColor(Color.parseColor("#2F9937"));
		    		}
		    	}
		  else
		  {
			  holder.status.setText("Pending");
			  holder.status.setTextColor(Color.BLACK);
		  }
		}
		return convertView;
	}
	
	public ArrayList<BeatResponseModel> getReportList(){
		return this.mList;
	}
	
	/**
	 * Takes the new list by reference; the list view needs notifyDataSetChanged to redraw with it.
	 */
	public void setReportList(ArrayList<BeatResponseModel> mList){
		this.mList = mList;
	}
	
	public static class ViewHolder 
	{
		TextView date;
		TextView customerName;
		TextView type;
		TextView status;
	}
}
