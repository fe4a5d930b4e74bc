/*
 * Shows customers in a searchable list and reports a tapped customer through ICustomerSelect.
 * mCustomerList holds the full set and filteredData holds the rows on screen; both start as the
 * same list. ItemFilter always searches mCustomerList, so each new query starts from every
 * customer rather than narrowing the previous result. publishResults then swaps in the matches and
 * refreshes the list. setICustomerSelect must be called before any row is tapped.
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
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a searchable list of customers.
 */
public class CustomerSearchAdapter extends BaseAdapter implements Filterable {
    private ICustomerSelect iCustomerSelect;
    private ItemFilter mFilter = new ItemFilter();
    private ArrayList<CustomerSetModel> mCustomerList;
    private ArrayList<CustomerSetModel> filteredData;
    private Context mContext;

    public CustomerSearchAdapter(ArrayList<CustomerSetModel> CustomerSetModels,
                                 Context context) {
        mCustomerList = CustomerSetModels;
        filteredData = CustomerSetModels;
        this.mContext = context;
    }

    public void setICustomerSelect(ICustomerSelect iCustomerSelect)
    {
        this.iCustomerSelect = iCustomerSelect;
    }

    @Override
    public int getCount() {
        // Equivalent to filteredData.size(); a null filteredData throws here.
        return filteredData.size() > 0 ? filteredData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Only a missing view is inflated; a recycled one is refilled below, and a new AQuery
        // wrapper is made on every bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.beat_customer_search_list_item, null);
        }
        AQuery aq = new AQuery(convertView);
        aq.id(R.id.tvCusname).text(filteredData.get(position).getName1());
        aq.id(R.id.tvCuscode).text(filteredData.get(position).getKunnr());
        aq.id(R.id.tvCuslocation).text(filteredData.get(position).getCustCity());
        aq.id(R.id.tvCusOffice).text(filteredData.get(position).getVkbur());
        // The row colour comes from the model through Color.parseColor, which throws
        // IllegalArgumentException on a colour string it does not recognise.
        convertView.setBackgroundColor(Color.parseColor(filteredData.get(position).getRowColour()));

        // The position is captured, but the model is looked up in filteredData at tap time, so the
        // list current at the tap decides which customer is sent.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCustomerSelect.onCustomerSelect(filteredData.get(position));
            }
        });
        return convertView;


    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Runs on a worker thread. The query is trimmed and matched case-insensitively, and an
            // empty query matches every customer because any string contains "".
            String filterString = constraint.toString().trim();

            FilterResults results = new FilterResults();

            final List<CustomerSetModel> list = mCustomerList;

            int count = list.size();
            final ArrayList<CustomerSetModel> nlist = new ArrayList<CustomerSetModel>(count);

            for (int i = 0; i < count; i++) {
                // A customer matches when the query occurs anywhere in getName1 or in the trimmed
                // getKunnr: query "10" matches code "1001" and also any name containing "10".
                if (list.get(i).getName1().toLowerCase().contains(filterString.toLowerCase()) ||
                        list.get(i).getKunnr().toLowerCase().trim().contains(filterString.toLowerCase())) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so filteredData is replaced only there.
            filteredData = (ArrayList<CustomerSetModel>) results.values;

            Log.d("check", "constraint " + constraint);
            Log.d("check", "results.values " + results.values);

            notifyDataSetChanged();
        }
    }

    public ArrayList<CustomerSetModel> getCustomerList() {
        return filteredData;
    }

    public void setCustomerList(ArrayList<CustomerSetModel> filteredData) {
        // Replaces only the displayed rows; the filter still searches the list given to the
        // constructor, and no refresh is triggered here.
        this.filteredData = filteredData;
    }
}
