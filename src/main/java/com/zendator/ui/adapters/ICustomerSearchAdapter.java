/*
 * Backs a searchable customer list. getView shows the name, code, city and office of each
 * ICustomerModel in filteredData, and reports a tapped row to the ICustomerSelect listener.
 * ItemFilter narrows the full list mCustomerList to customers whose name contains the typed text,
 * ignoring case, and publishes the matches as the new filteredData. Both lists start as the same
 * list object, and setItemList resets both to the list it is given.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.androidquery.AQuery;
import com.zendator.R;
import com.zendator.interfaces.ICustomerSelect;
import com.zendator.models.icustomer.ICustomerModel;

import java.util.ArrayList;
import java.util.List;

public class ICustomerSearchAdapter extends BaseAdapter implements Filterable {

    private ArrayList<ICustomerModel> mCustomerList;
    private ArrayList<ICustomerModel> filteredData;
    private Context mContext;
    private ItemFilter mFilter = new ItemFilter();
    private ICustomerSelect iCustomerSelect;;

    public ICustomerSearchAdapter(ArrayList<ICustomerModel> customerList, Context mContext) {
        this.mCustomerList = customerList;
        // Same object as mCustomerList until the first filter result replaces it.
        this.filteredData = mCustomerList;
        this.mContext = mContext;
    }

    public void setICustomerSelect(ICustomerSelect iCustomerSelect) {
        this.iCustomerSelect = iCustomerSelect;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = infalInflater.inflate(R.layout.beat_customer_search_list_item, null);
        }

        AQuery aQuery = new AQuery(rootView);
        aQuery.id(R.id.tvCusname).text(filteredData.get(position).getName1());
        aQuery.id(R.id.tvCuscode).text(filteredData.get(position).getICustomerCode());
        aQuery.id(R.id.tvCuslocation).text(filteredData.get(position).getCity());
        aQuery.id(R.id.tvCusOffice).text(filteredData.get(position).getVkbur());
        // getRowColor must hold a colour string that Color.parseColor accepts, such as #FFFFFF;
        // otherwise parseColor throws.
        rootView.setBackgroundColor(Color.parseColor(filteredData.get(position).getRowColor()));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads filteredData at tap time, so the listener gets the item at this position
                // in the list shown then. The listener must be set before rows are tapped.
                iCustomerSelect.onICustomerSelect(filteredData.get(position));
            }
        });

        return rootView;
    }
    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public ArrayList<ICustomerModel> getCustomerList() {
        return filteredData;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the view.
     */
    public void setItemList(ArrayList<ICustomerModel> mFiltereList) {
        this.filteredData = mFiltereList;
        this.mCustomerList = mFiltereList;
    }

    private class ItemFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty constraint matches every name, since any string contains the empty string.
            String filterString = constraint.toString();
            FilterResults results = new FilterResults();
            // Filters the full list, not the previous result, so shortening the text widens the
            // matches again. For example, North Depot matches both nor and DEP.
            final List<ICustomerModel> list = mCustomerList;
            int count = list.size();
            final ArrayList<ICustomerModel> nlist = new ArrayList<ICustomerModel>(count);
            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getName1();
                if (filterableString.toLowerCase().contains(filterString.toLowerCase())) {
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
            // Runs on the UI thread after performFiltering, which Filter runs on a worker thread.
            filteredData = (ArrayList<ICustomerModel>) results.values;
            Log.d("check", "constraint " + constraint);
            Log.d("check", "results.values " + results.values);
            notifyDataSetChanged();
        }
    }
}
