/*
 * Supplies filtered LorrySetModel rows to an autocomplete list. The filter keeps each model whose
 * toString contains the typed text, ignoring case, and publishes the matches as the rows that
 * getCount and getView read. Each row is a single TextView from adapter_autotext, and its click
 * handler passes the model, its position and its text to the listener given in the constructor.
 * The source list is held by reference and only read, so the caller's later changes to it take
 * effect on the next filter pass.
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
import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetModel;

import java.util.ArrayList;

public class CustomAdapterOfLorryType extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * The rows actually displayed. It starts empty and is replaced on the UI thread after every
     * filter pass, so getCount reads zero until a constraint has been filtered.
     */
    private ArrayList<LorrySetModel> suggestions = new ArrayList<>();
    /**
     * Searched on every filter pass. If it is null, each pass yields no rows.
     */
    private ArrayList<LorrySetModel> originalList;
    /**
     * Receives each row click wired up in getView.
     */
    private LorryTypeItemClickListener lorryTypeItemClickListener;

    public CustomAdapterOfLorryType(Context context, ArrayList<LorrySetModel> originalLorryList,LorryTypeItemClickListener lorryTypeItemClickListener) {
        this.context = context;
        this.originalList = originalLorryList;
        this.lorryTypeItemClickListener=lorryTypeItemClickListener;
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

        // A recycled row already carries its ViewHolder, so findViewById runs only for newly
        // inflated rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_autotext, null);
            holder = new ViewHolder();
            holder.autoText = (TextView) convertView.findViewById(R.id.autoText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.autoText.setText(suggestions.get(i).toString());
        // The click handler reads the position back from this tag and looks it up in suggestions
        // at click time, so it uses whatever list the latest filter pass published.
        holder.autoText.setTag(i);
        holder.autoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag();
                lorryTypeItemClickListener.lorryItemClick(suggestions.get(position),position, suggestions.get(position).toString());
            }
        });
        return convertView;

    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * getFilter returns this one instance every time, so successive constraints all run through
     * the same Filter.
     */
    private Filter filter = new CustomFilter();

    private class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A fresh list is built on every pass, so a null constraint or a null source list
            // leaves no suggestions.
            ArrayList<LorrySetModel> filtered = new ArrayList<>();
            if (originalList != null && constraint != null) {
                for (int i = 0; i < originalList.size(); i++) {
                    // Both sides are lowercased, so typing "tip" matches a model whose text is
                    // "Tipper".
                    if(originalList.get(i).toString().toLowerCase().contains(constraint.toString().toLowerCase())) {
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
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering runs on a worker thread and publishResults on the UI thread. The
            // list reference is therefore swapped here rather than in performFiltering. Zero
            // matches invalidate the data set instead of reporting a change.
            suggestions = (ArrayList<LorrySetModel>) results.values;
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

    public interface LorryTypeItemClickListener
    {
        /**
         * The position is an index into the current suggestions list, not into the original list.
         */
        void lorryItemClick(LorrySetModel model,int position,String selectedText);
    }

}
