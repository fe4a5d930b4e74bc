/*
 * Lists RPSDReportModel rows and filters them with a case-insensitive search over office, group
 * and description. mList keeps the full set and filteredData holds the rows on screen. Both start
 * as the same list, and each filter pass builds a new filteredData from mList. Android's Filter
 * runs performFiltering on a worker thread and publishResults on the UI thread, where the shown
 * list is swapped and the view is told to redraw.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.RPSDReportModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RPSDReportAdapter extends BaseAdapter implements Filterable
{
	/**
	 * This must be an Activity, because getView casts it to one.
	 */
	Context mContext;
	/**
	 * This is the full, unfiltered source that each filter pass searches. setItemList replaces it
	 * only with a non-null list.
	 */
	ArrayList<RPSDReportModel> mList;
	/**
	 * This is the subset currently shown, and every count, item and position lookup goes through
	 * it.
	 */
	private ArrayList<RPSDReportModel> filteredData;
	/**
	 * A single filter instance is reused for every getFilter call.
	 */
	private ItemFilter mFilter = new ItemFilter();

	public RPSDReportAdapter(Context mContext, ArrayList<RPSDReportModel> mList) 
	{
		this.mContext = mContext;
		this.filteredData = mList;
		this.mList = mList;
	}
	
	public Filter getFilter() {
		return mFilter;
	}

	@Override
	public int getCount() 
	{
		// Counts the rows shown, not the full list, and treats null as zero.
		return filteredData == null ? 0 : filteredData.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	public static class ViewHolder
	{
		TextView mSalesOffice;
		TextView mMaterialGroup;
		TextView mMaterialDes;
		TextView mRate;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
			convertView = inflater.inflate(R.layout.rpsd_report_item, parent,false);
			
			holder = new ViewHolder();			
			holder.mMaterialDes=(TextView)convertView.findViewById(R.id.tv_mat_des);
			holder.mMaterialGroup = (TextView)convertView.findViewById(R.id.tv_mat_grp);
			holder.mSalesOffice=(TextView)convertView.findViewById(R.id.tv_sales_office);
			holder.mRate=(TextView)convertView.findViewById(R.id.tv_rpsd_rate);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		// Each bind restores the white background, makes the rate and group bold and the other two
		// fields normal, so a recycled row carries no leftover style.
		convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		holder.mRate.setTypeface(null,Typeface.BOLD);
		holder.mMaterialDes.setTypeface(null,Typeface.NORMAL);
		holder.mSalesOffice.setTypeface(null,Typeface.NORMAL);
		holder.mMaterialGroup.setTypeface(null,Typeface.BOLD);

		
		if(mList != null)
		{
			// The row is read from filteredData, because position counts within the filtered set.
			RPSDReportModel model = filteredData.get(position);
			if(model != null)
			{
				// A value rejected by StringUtils.isNullOrEmpty clears the field, so the recycled
				// row's old text does not remain.
				if(!StringUtils.isNullOrEmpty(model.getVkbur()))
					holder.mSalesOffice.setText(model.getVkbur());
				else
					holder.mSalesOffice.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getMatkl()))
					holder.mMaterialGroup.setText(model.getMatkl());
				else
					holder.mMaterialGroup.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getWgbez()))
					holder.mMaterialDes.setText(model.getWgbez());
				else
					holder.mMaterialDes.setText("");
				
				if(!StringUtils.isNullOrEmpty(model.getKbetr()))
					holder.mRate.setText(model.getKbetr());
				else
					holder.mRate.setText("");
			}
		}

		return convertView;
	}
	
	/**
	 * A null argument leaves mList as it was but sets filteredData to null. getCount then reports
	 * zero rows until the next filter pass rebuilds the shown list from mList.
	 */
	public void setItemList(ArrayList<RPSDReportModel> mList) {
		if (mList != null) {
			this.mList = mList;
		}
		filteredData = mList;
	}
	

	private class ItemFilter extends Filter 
	{
		protected FilterResults performFiltering(CharSequence constraint) 
		{
			// constraint must not be null; a null office, group or description is searched as
			// empty text.
			String filterString = constraint.toString();

			FilterResults results = new FilterResults();

			final List<RPSDReportModel> list = mList;

			int count = list.size();
			// The capacity is the full count, which is the most rows that can match.
			final ArrayList<RPSDReportModel> nlist = new ArrayList<RPSDReportModel>(count);

			for (int i = 0; i < count; i++) 
			{
				String sOffice = list.get(i).getVkbur() == null ? "" : list.get(i).getVkbur();
				String mGroup= list.get(i).getMatkl() == null ? "" : list.get(i).getMatkl();
				String mDes = list.get(i).getWgbez() == null ? "" : list.get(i).getWgbez();

						// A row matches when the lowercased constraint appears anywhere in any of
						// the three fields. For the constraint "Ab", an office of "XAB1" matches.
						// An empty constraint matches every row, since any string contains "".
						if (sOffice.toLowerCase().contains(filterString.toLowerCase())
								|| mGroup.toLowerCase().contains(filterString.toLowerCase())
								|| mDes.toLowerCase().contains(filterString.toLowerCase()))
							{
								nlist.add(list.get(i));
							}
								
			}

			results.values = nlist;
			results.count = nlist.size();
			return results;
		}

		public ArrayList<RPSDReportModel> getItemList() 
		{
			return filteredData;
		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) 
		{
			// Replaces the shown list with the new matches and redraws. mList is left as it is, so
			// a later, wider search can bring rows back.
			filteredData = (ArrayList<RPSDReportModel>) results.values;
			notifyDataSetChanged();
		}

	}
}
