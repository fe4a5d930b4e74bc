/*
 * Shows a list of ManageOrderListModel orders, one row each, with six text fields, and writes
 * blank text for any value the emptiness check rejects. Rows are recycled through a ViewHolder
 * kept in the view tag. Each bind resets the row's colour and type style before filling it in. A
 * static helper turns a server date string of the form /Date(millis)/ into text in the app's date
 * pattern.
 */
package com.zendator.ui.adapters;

import android.annotation.SuppressLint;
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
import com.zendator.models.salesorder.manageorder.ManageOrderListModel;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PendingSOAdapter extends BaseAdapter 
{
	/**
	 * This must be an Activity, because getView casts it to one to get its LayoutInflater.
	 */
	Context mContext;
	ArrayList<ManageOrderListModel> mList;
	
	public PendingSOAdapter(Context mContext, ArrayList<ManageOrderListModel> mList) 
	{
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() 
	{
		
		// A null list counts as empty, so the view asks for no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	public static class ViewHolder
	{
		
		TextView soNo;
		TextView mShipToPartyName;
		TextView mShipToPartyCode;
		TextView msoff;
		TextView mwt;
		TextView status;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
			convertView = inflater.inflate(R.layout.pending_so_item, parent,false);
			
			holder = new ViewHolder();
			holder.soNo = (TextView)convertView.findViewById(R.id.msoNo);
			holder.mShipToPartyCode = (TextView)convertView.findViewById(R.id.mCustomerCode);
			holder.mShipToPartyName = (TextView)convertView.findViewById(R.id.mShipToPartyName);
			holder.msoff = (TextView)convertView.findViewById(R.id.msoff);
			holder.mwt = (TextView)convertView.findViewById(R.id.mwt);
			holder.status = (TextView)convertView.findViewById(R.id.mstatus);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		// A recycled row may come back with any style, so each bind sets a white background and
		// normal type on all six fields before the text is written.
		convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		holder.soNo.setTypeface(null,Typeface.NORMAL);
		holder.mShipToPartyCode.setTypeface(null,Typeface.NORMAL);
		holder.mShipToPartyName.setTypeface(null,Typeface.NORMAL);
		holder.msoff.setTypeface(null,Typeface.NORMAL);
		holder.mwt.setTypeface(null,Typeface.NORMAL);
		holder.status.setTypeface(null,Typeface.NORMAL);

		
		if(mList != null)
		{
			ManageOrderListModel model = mList.get(position);
			if(model != null)
			{
				// Each field is cleared when StringUtils.isNullOrEmpty rejects the value, so a
				// recycled row never keeps the previous order's text.
				if(!StringUtils.isNullOrEmpty(model.getVbeln()))
					holder.soNo.setText(model.getVbeln());
				else
					holder.soNo.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getKunnr()))
					holder.mShipToPartyCode.setText(model.getKunnr());
				else
					holder.mShipToPartyCode.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getName1()))
					holder.mShipToPartyName.setText(model.getName1());
				else
					holder.mShipToPartyName.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getVkbur()))
					holder.msoff.setText(model.getVkbur());
				else
					holder.msoff.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getWeight()))
					holder.mwt.setText(model.getWeight());
				else
					holder.mwt.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getStatusText()))
					holder.status.setText(model.getStatusText());
				else
					holder.status.setText("");

			}
		}

		return convertView;
	}
	
	/**
	 * This replaces the list reference only, so the caller must call notifyDataSetChanged to
	 * redraw.
	 */
	public void setItemList(ArrayList<ManageOrderListModel> mList) {
		this.mList = mList;
	}
	
	public ArrayList<ManageOrderListModel> getItemList() {
		return mList;
	}
	/**
	 * Strips the /Date( and )/ wrappers, parses what is left as epoch milliseconds and formats it
	 * with constants.DATE_FORMATTER_STYLE. For /Date(1500000000000)/ the number 1500000000000 is
	 * parsed. A null input, or one with anything else left inside (an offset such as +0530),
	 * throws inside the try, and the method then returns an empty string.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String convertServerDateToNormal(String msDate) 
	{
		String strDate = "";
		try 
		{
			msDate = msDate.replace("/Date(", "");
			msDate = msDate.replace(")/", "");
			java.util.Date parsedDate = new Date();
			// trim removes surrounding spaces, which Long.parseLong would reject.
			parsedDate.setTime(Long.parseLong(msDate.trim()));
			SimpleDateFormat objSDF = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
			strDate = objSDF.format(parsedDate);

		} 
		catch (Exception exception) 
		{
			exception.printStackTrace();
		}
		return strDate;
	}
}
