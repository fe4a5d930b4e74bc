/*
 * Lists TakeOffModel rows in a ListView and narrows them with a text filter. The adapter keeps two
 * lists: mList holds every row and is what the filter searches, and filteredData holds the rows on
 * screen and is what getCount, getItem and getView read. Filtering builds a new list from mList on
 * a worker thread and publishes it as filteredData on the UI thread, while setItemList replaces
 * both lists. At construction both fields point to the same list.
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

public class TdsVsEdsReportAdapter extends BaseAdapter implements Filterable {
    /**
     * getView casts this to Activity to reach its layout inflater, so it must be an Activity.
     */
    Context mContext;
    /**
     * Full, unfiltered rows.
     */
    ArrayList<TakeOffModel> mList;
    /**
     * Rows currently shown: either mList itself or the latest filter result.
     */
    private ArrayList<TakeOffModel> filteredData;
    private ItemFilter mFilter = new ItemFilter();

    public static class ViewHolder {
        TextView mCustomerName;
        TextView mExternalMaterialGroup;
        TextView mCurrentMonth;
        TextView mDivision;
        TextView mSalesOffice;
    }

    public TdsVsEdsReportAdapter(Context context, ArrayList<TakeOffModel> filteredData) {
        this.mContext = context;
        this.filteredData = filteredData;
        this.mList = filteredData;
    }

    @Override
    public int getCount() {
        // A null list shows no rows rather than failing.
        return filteredData == null ? 0 : filteredData.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.eds_tds_recyclar_item, parent, false);
            holder = new ViewHolder();

            holder.mCustomerName = (TextView) convertView.findViewById(R.id.tv_customer);
            holder.mExternalMaterialGroup = (TextView) convertView.findViewById(R.id.tv_product);
            holder.mCurrentMonth = (TextView) convertView.findViewById(R.id.tv_month);
            holder.mDivision = (TextView) convertView.findViewById(R.id.tv_division);
            holder.mSalesOffice = (TextView) convertView.findViewById(R.id.tv_sales_office);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Background and typefaces are reset on every bind because a recycled row may carry
        // another row's styling.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        holder.mCustomerName.setTypeface(null, Typeface.NORMAL);
        holder.mExternalMaterialGroup.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentMonth.setTypeface(null, Typeface.NORMAL);
        holder.mSalesOffice.setTypeface(null, Typeface.NORMAL);
        holder.mDivision.setTypeface(null, Typeface.NORMAL);
        // Binding is skipped if mList is null, but the row is read from filteredData, so position
        // refers to the filtered list.
        if (mList != null) {
            TakeOffModel takeOffModel = null;
            takeOffModel = filteredData.get(position);
            if (takeOffModel != null) {
                // Example: CUSTNAME "North Store" with Customer "1001" shows "North Store (1001)".
                // Only Customer gives "1001", only CUSTNAME gives "(North Store)", and neither
                // gives an empty text.
                if (!StringUtils.isNullOrEmpty(takeOffModel.getCUSTNAME()) && !StringUtils.isNullOrEmpty(takeOffModel.getCustomer())) {
                    holder.mCustomerName.setText(takeOffModel.getCUSTNAME() + " (" + takeOffModel.getCustomer() + ")");
                } else if (!StringUtils.isNullOrEmpty(takeOffModel.getCustomer()) && StringUtils.isNullOrEmpty(takeOffModel.getCUSTNAME())) {
                    holder.mCustomerName.setText(takeOffModel.getCustomer());
                } else if (StringUtils.isNullOrEmpty(takeOffModel.getCustomer()) && !StringUtils.isNullOrEmpty(takeOffModel.getCUSTNAME())) {
                    holder.mCustomerName.setText("(" + takeOffModel.getCUSTNAME() + ")");
                } else {
                    holder.mCustomerName.setText("");
                }

                // Each remaining field shows its value or an empty text, so no value from a
                // recycled row stays on screen.
                if (!StringUtils.isNullOrEmpty(takeOffModel.getMatGrp())) {
                    holder.mExternalMaterialGroup.setText(takeOffModel.getMatGrp());
                } else {
                    holder.mExternalMaterialGroup.setText("");
                }

                if (!StringUtils.isNullOrEmpty(takeOffModel.getMonth())) {
                    holder.mCurrentMonth.setText(takeOffModel.getMonth());
                } else {
                    holder.mCurrentMonth.setText("");
                }

                if (!StringUtils.isNullOrEmpty(takeOffModel.getSoloffc())) {
                    holder.mSalesOffice.setText(takeOffModel.getSoloffc());
                } else {
                    holder.mSalesOffice.setText("");
                }

                if (!StringUtils.isNullOrEmpty(takeOffModel.getDivision())) {
                    holder.mDivision.setText(takeOffModel.getDivision());
                } else {
                    holder.mDivision.setText("");
                }
            }
        }
        return convertView;

    }

    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {

        /**
         * A case-insensitive substring match on MatGrp first, then CUSTNAME. Each item is added at
         * most once. The constraint must be non-null, a null MatGrp or CUSTNAME never matches, and
         * an empty constraint matches every item with either value.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString();

            FilterResults results = new FilterResults();

            // The search always runs over mList, so each constraint is checked against all rows,
            // not against the previous result. Example with "pi": a row with MatGrp "PVC Pipe"
            // matches on MatGrp, and a row with MatGrp "Tank" and CUSTNAME "Spire Works" matches
            // on CUSTNAME. A row with "Tank" and "Oak" is left out.
            final List<TakeOffModel> list = mList;

            int count = list.size();
            // Sized to the full count, the most rows a match can keep.
            final ArrayList<TakeOffModel> nlist = new ArrayList<TakeOffModel>(count);

            String filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getCUSTNAME();
                if (list.get(i).getMatGrp() != null && list.get(i).getMatGrp().toLowerCase().contains(filterString.toLowerCase())) {
                    nlist.add(list.get(i));
                } else if (filterableString != null && filterableString.toLowerCase().contains(filterString.toLowerCase())) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filter result replaces the shown list and leaves mList untouched, so later
            // filters still start from every row.
            filteredData = (ArrayList<TakeOffModel>) results.values;
            Log.d("check", "constraint " + constraint);
            Log.d("check", "results.values " + results.values);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument keeps the shown rows but sets mList to null. After that, getView leaves rows
     * unbound and performFiltering throws a NullPointerException at list.size().
     */
    public void setItemList(ArrayList<TakeOffModel> mList) {
        if (mList != null) {
            filteredData = mList;
        }
        this.mList = mList;
    }

    /**
     * Returns the shown, possibly filtered list, not the full one.
     */
    public ArrayList<TakeOffModel> getItemList() {
        return filteredData;
    }
}
