/*
 * Supplies filtered PlantSetModel rows to an autocomplete list. The filter keeps each model whose
 * toString contains the typed text, matching case exactly. publishResults clears the one
 * suggestions list and refills it, and getCount and getView read that list. A row click sends only
 * the position and text to the IItemClickListener. plantSetModelList hands out that same live
 * list, so anything holding it sees every later filter result.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetModel;

import java.util.ArrayList;

public class CustomAdapterSourceOfSupply extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Searched on every filter pass and never modified here. If it is null, every pass yields no
     * rows.
     */
    private ArrayList<PlantSetModel> originalList;
    private ArrayList<PlantSetModel> suggestions = new ArrayList<>();
    private IItemClickListener iItemClickListener;

    public CustomAdapterSourceOfSupply(Context context, ArrayList<PlantSetModel> originalList,IItemClickListener iItemClickListener) {
        this.context = context;
        this.originalList = originalList;
        this.iItemClickListener=iItemClickListener;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_autotext, null);
            holder = new ViewHolder();
            holder.autoText = (TextView) convertView.findViewById(R.id.autoText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row keeps its ViewHolder. Only the text, the position tag and the click
        // listener are rebound on each call.
        holder.autoText.setText(suggestions.get(i).toString());
        holder.autoText.setTag(i);
        holder.autoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag();
                // The position comes from the view's tag and is looked up in suggestions when the
                // click happens, so it refers to the rows currently shown.
                iItemClickListener.itemClick(position,suggestions.get(position).toString());
            }
        });
        return convertView;

    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * This is the same object that publishResults clears and refills, not a copy. A reference
     * taken now therefore reflects later filter passes.
     */
    public  ArrayList<PlantSetModel> plantSetModelList()
    {
        return suggestions;
    }

    private Filter filter = new CustomFilter();

    private class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // Starts empty, so a null constraint or null source yields no rows.
            ArrayList<PlantSetModel> filtered = new ArrayList<>();
            if (originalList != null && constraint != null) {
                for (int i = 0; i < originalList.size(); i++) {
                    // The match is case-sensitive, so typing "plant" does not match a model whose
                    // text is "Plant A".
                    if(originalList.get(i).toString().contains(constraint)) {
                        filtered.add(originalList.get(i));
                    }
                }
            }

            // Assign the data to the FilterResults
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling the existing list keeps it the same object, so the reference
            // from plantSetModelList stays current. A null values field leaves the list empty.
            suggestions.clear();
            if (results.values != null) {
                suggestions.addAll((ArrayList<PlantSetModel>) results.values);
            }
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    private static class ViewHolder {
        TextView autoText;
    }

    public  interface IItemClickListener
    {
        /**
         * Only the position within the current suggestions and the row text are passed, not the
         * model.
         */
        void itemClick(int position,String selectedString);
    }
}
