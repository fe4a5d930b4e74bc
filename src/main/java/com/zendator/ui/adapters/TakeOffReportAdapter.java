/*
 * Shows take-off report rows in a list, one row per model, with a text filter over them. Two lists
 * are kept: mList holds the full data and filteredData holds what is displayed. Both start as the
 * same list, and setItemList resets both. getView, getCount and getItem read filteredData, while
 * ItemFilter always searches mList by customer name or material group and replaces filteredData
 * with the matches. The context must be an Activity, because rows are inflated through its layout
 * inflater.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeOffReportAdapter extends BaseAdapter implements Filterable {

    Context mContext;
    /**
     * Full data set the filter searches; filtering never changes it.
     */
    ArrayList<TakeOffModel> mList;

    private ItemFilter mFilter = new ItemFilter();
    /**
     * Rows currently shown; the same reference as mList until a filter result replaces it.
     */
    private ArrayList<TakeOffModel> filteredData;

    public TakeOffReportAdapter(Context mContext, ArrayList<TakeOffModel> mList) {
        this.mContext = mContext;
        this.filteredData = mList;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return filteredData == null ? 0 : filteredData.size();
    }

    @Override
    public Object getItem(int position) {
        // Position indexes filteredData, so after filtering it refers to the match list, not the
        // full data.
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            // The cast requires the adapter's context to be an Activity.
            view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.take_off_list_item, parent, false);
            holder = new ViewHolder();
            holder.mCustomerCode = (TextView) view.findViewById(R.id.mCustomerCode_report_takeoff);
            holder.mCustomerName = (TextView) view.findViewById(R.id.mCustomerName_report_takeoff);
            holder.mExternalMaterialGroup = (TextView) view.findViewById(R.id.mExternalMaterialGroup_report_takeoff);
            holder.mCurrentMonth = (TextView) view.findViewById(R.id.mCurrentMonth_report_takeoff);
            holder.mCurrentQuater = (TextView) view.findViewById(R.id.mCurrentQuater_report_takeoff);
            holder.mLastQuater = (TextView) view.findViewById(R.id.mLastQuater_report_takeoff);
            holder.mCurrentYear = (TextView) view.findViewById(R.id.mCurrentYear_report_takeoff);
            holder.mLastYear = (TextView) view.findViewById(R.id.mLastYear_report_takeoff);
            // Storing the holder on the view lets recycled rows skip the findViewById lookups.
            view.setTag(holder);


        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Background and typefaces are reset on every bind because a recycled row may carry
        // styling from an earlier use.
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));

        holder.mCustomerCode.setTypeface(null, Typeface.NORMAL);
        holder.mCustomerName.setTypeface(null, Typeface.NORMAL);
        holder.mExternalMaterialGroup.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentMonth.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentQuater.setTypeface(null, Typeface.NORMAL);
        holder.mLastQuater.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentYear.setTypeface(null, Typeface.NORMAL);
        holder.mLastYear.setTypeface(null, Typeface.NORMAL);

        // The guard checks mList but reads filteredData; the constructor and setItemList set both
        // together.
        if (mList != null) {
            TakeOffModel model = filteredData.get(position);
            if (model != null) {
                // Code and name are combined: with kunnr "100" and name1 "Store" the cell shows
                // "100 (Store)", with only the name it shows "(Store)", and with neither it is
                // cleared.
                if (!StringUtils.isNullOrEmpty(model.getKunnr()) && !StringUtils.isNullOrEmpty(model.getName1())) {
                    holder.mCustomerCode.setText(model.getKunnr() + " (" + model.getName1() + ")");
                } else if (!StringUtils.isNullOrEmpty(model.getKunnr()) && StringUtils.isNullOrEmpty(model.getName1())) {
                    holder.mCustomerCode.setText(model.getKunnr());
                } else if (StringUtils.isNullOrEmpty(model.getKunnr()) && !StringUtils.isNullOrEmpty(model.getName1())) {
                    holder.mCustomerCode.setText("(" + model.getName1() + ")");
                } else {
                    holder.mCustomerCode.setText("");
                }
                // Each field below is cleared when empty, so a recycled row never shows an earlier
                // row's value.
                if (!StringUtils.isNullOrEmpty(model.getMatGrp()))
                    holder.mExternalMaterialGroup.setText(model.getMatGrp());
                else holder.mExternalMaterialGroup.setText("");

                if (!StringUtils.isNullOrEmpty(model.getCurrMonth()))
                    holder.mCurrentMonth.setText(model.getCurrMonth());
                else holder.mCurrentMonth.setText("");

                if (!StringUtils.isNullOrEmpty(model.getCurrQuarter()))
                    holder.mCurrentQuater.setText(model.getCurrQuarter());
                else holder.mCurrentQuater.setText("");

                if (!StringUtils.isNullOrEmpty(model.getLastQuarter()))
                    holder.mLastQuater.setText(model.getLastQuarter());
                else holder.mLastQuater.setText("");

                if (!StringUtils.isNullOrEmpty(model.getCurrYear()))
                    holder.mCurrentYear.setText(model.getCurrYear());
                else holder.mCurrentYear.setText("");

                if (!StringUtils.isNullOrEmpty(model.getLastYear()))
                    holder.mLastYear.setText(model.getLastYear());
                else holder.mLastYear.setText("");


            }
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence input) {
            // Both the query and the fields are lowercased, so matching ignores case: the query
            // "cem" matches a row whose matGrp is "CEMENT".
            String filterString = input.toString();
            FilterResults results = new FilterResults();
            // The filter always starts from the full list, so narrowing and then widening a query
            // brings back rows dropped earlier.
            final List<TakeOffModel> list = mList;
            int count = list.size();
            // Pre-sized to the full count, since at most every row can match.
            final ArrayList<TakeOffModel> nlist = new ArrayList<TakeOffModel>(count);
            String filterableString;


            for (int i = 0; i < count; i++) {

                filterableString = list.get(i).getName1();
                String matGrp = list.get(i).getMatGrp();

                // A row matches if either its material group or its name contains the query; a
                // null field is skipped instead of failing.
                if ((matGrp != null && matGrp.toLowerCase().contains(filterString.toLowerCase())) || (filterableString != null && filterableString.toLowerCase().contains(filterString.toLowerCase()))) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering; swapping filteredData and notifying
            // redraws the list with only the matches.
            filteredData = (ArrayList<TakeOffModel>) results.values;

            Log.d("check", "constraint " + constraint);
            Log.d("check", "results.values " + results.values);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        TextView mCustomerCode;
        TextView mCustomerName;
        TextView mExternalMaterialGroup;
        TextView mCurrentMonth;
        TextView mCurrentQuater;
        TextView mLastQuater;
        TextView mCurrentYear;
        TextView mLastYear;
    }

    /**
     * refreshing list on new data
     */
    public void setItemList(ArrayList<TakeOffModel> arraylist) {
        filteredData = arraylist;
        mList = arraylist;
    }

    /**
     * Returns the displayed list, which after filtering holds only the matches.
     */
    public ArrayList<TakeOffModel> getItemList() {
        return filteredData;
    }
}
