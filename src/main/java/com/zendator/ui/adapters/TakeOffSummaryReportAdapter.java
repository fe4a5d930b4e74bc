/*
 * Shows summary take-off rows, one per model, with sales office, material group and period
 * figures, and filters them by text. Full data is kept in mList and the displayed rows in
 * filteredData. getView, getCount and getItem read filteredData. ItemFilter always searches mList
 * by sales office or material group and then replaces filteredData with the matches. setItemList
 * with null clears the display but keeps the last full data, so a later filter still searches it.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeOffSummaryReportAdapter extends BaseAdapter implements Filterable {

    Context mContext;
    LinearLayout container;
    /**
     * Full data the filter searches; setItemList replaces it only with a non-null list.
     */
    ArrayList<TakeOffModel> mList;

    private ItemFilter mFilter = new ItemFilter();
    /**
     * Rows currently shown; may be null after setItemList(null).
     */
    private ArrayList<TakeOffModel> filteredData;

    public TakeOffSummaryReportAdapter(Context mContext,
                                       ArrayList<TakeOffModel> mList) {
        this.mContext = mContext;
        this.filteredData = mList;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null filteredData counts as empty, so after setItemList(null) the list shows no rows.
        return filteredData == null ? 0 : filteredData.size();
    }

    @Override
    public Object getItem(int position) {
        // Position indexes the displayed list, not the full data.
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
            // The cast requires an Activity context; rows use the summary layout, which has no
            // customer fields.
            view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.emg_report_item, parent, false);
            holder = new ViewHolder();

            holder.mExternalMaterialGroup = (TextView) view.findViewById(R.id.mExternalMaterialGroup_report_takeoff);
            holder.mCurrentMonth = (TextView) view.findViewById(R.id.mCurrentMonth_report_takeoff);
            holder.mCurrentQuater = (TextView) view.findViewById(R.id.mCurrentQuater_report_takeoff);
            holder.mLastQuater = (TextView) view.findViewById(R.id.mLastQuater_report_takeoff);
            holder.mCurrentYear = (TextView) view.findViewById(R.id.mCurrentYear_report_takeoff);
            holder.mLastYear = (TextView) view.findViewById(R.id.mLastYear_report_takeoff);
            holder.mSOffc = (TextView) view.findViewById(R.id.mSalesOffice_report_takeoff);

            // The holder is kept on the view so recycled rows reuse the looked-up TextViews.
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Typefaces are reset on every bind because a recycled row may carry an earlier style.
        holder.mExternalMaterialGroup.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentMonth.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentQuater.setTypeface(null, Typeface.NORMAL);
        holder.mLastQuater.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentYear.setTypeface(null, Typeface.NORMAL);
        holder.mLastYear.setTypeface(null, Typeface.NORMAL);

        // The guard checks mList but reads filteredData; after setItemList(null), mList can stay
        // set while filteredData is null, but getCount then returns 0, so no row is requested.
        if (mList != null) {
            TakeOffModel model = filteredData.get(position);
            if (model != null) {

                // Every field falls back to "" when empty, so recycled rows keep no old text.
                if (!StringUtils.isNullOrEmpty(model.getSoffc()))
                    holder.mSOffc.setText(model.getSoffc());
                else holder.mSOffc.setText("");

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
            String filterString = input.toString();
            FilterResults results = new FilterResults();
            // The filter always starts from the full list, so widening a query restores rows
            // dropped earlier.
            final List<TakeOffModel> list = mList;

            int count = list.size();
            // Pre-sized to the full count, since at most every row can match.
            final ArrayList<TakeOffModel> nlist = new ArrayList<TakeOffModel>(count);

            for (int i = 0; i < count; i++) {

                // A row matches if its sales office or its material group, trimmed, contains the
                // lowercased query; null fields are skipped instead of failing.
                if ((list.get(i).getSoffc() != null && list.get(i).getSoffc().toLowerCase().contains(filterString.toLowerCase()))
                        || (list.get(i).getMatGrp() != null && list.get(i).getMatGrp().toLowerCase().trim().contains(filterString.toLowerCase()))
                ) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread with performFiltering's result; replacing filteredData and
            // notifying redraws only the matching rows.
            filteredData = (ArrayList<TakeOffModel>) results.values;

            Log.d("check", "constraint " + constraint);
            Log.d("check", "results.values " + results.values);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        TextView mExternalMaterialGroup;
        TextView mCurrentMonth;
        TextView mCurrentQuater;
        TextView mLastQuater;
        TextView mCurrentYear;
        TextView mLastYear;
        TextView mSOffc;
    }

    /**
     * refreshing list on new data
     */
    public void setItemList(ArrayList<TakeOffModel> arraylist) {
        // A null list only clears filteredData and keeps the previous mList; a non-null one
        // replaces both and discards any filter. Callers must refresh the view themselves.
        if (arraylist != null)
            mList = arraylist;
        filteredData = arraylist;
    }

    /**
     * Returns the displayed rows, which is null after setItemList(null).
     */
    public ArrayList<TakeOffModel> getItemList() {
        return filteredData;
    }
}
