/*
 * Shows TakeOffModel rows in a ListView under a grey "Current Month" heading row. setItemList
 * marks the heading by inserting null at index 0 of the given list. getView draws a null entry as
 * the heading and other entries with their own row colour and Name1 text. getItemList removes that
 * first entry again before returning the list.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class TestAdapter extends BaseAdapter {

    /**
     * Points at the container of the most recently inflated row, since each inflate overwrites it.
     */
    LinearLayout container;
    Context mContext;
    ArrayList<TakeOffModel> mList;

    public TestAdapter(Context context, ArrayList<TakeOffModel> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    public static class ViewHolder {
        TextView mCurrentMonth;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.test_adapter_item, parent, false);
            container = (LinearLayout) convertView.findViewById(R.id.container_test);

            holder = new ViewHolder();
            holder.mCurrentMonth = (TextView) convertView.findViewById(R.id.mLastQuater_report_takeoff);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getRowColour must return a string Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        if (mList.get(position) != null) {
            convertView.setBackgroundColor(Color.parseColor(mList.get(position).getRowColour()));
        }

        // A null entry, the marker added by setItemList, becomes the heading row. Normal rows
        // reset the typeface because a recycled view may have been the bold heading.
        if (mList.get(position) == null) {
            convertView.setBackgroundColor(Color.parseColor("#D3D3D3"));
            holder.mCurrentMonth.setText("Current Month");
            holder.mCurrentMonth.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mCurrentMonth.setTypeface(null, Typeface.NORMAL);

            if (mList != null) {
                TakeOffModel takeOffModel = mList.get(position);
                if (takeOffModel != null) {
                    if (!StringUtils.isNullOrEmpty(takeOffModel.getName1())) {
                        holder.mCurrentMonth.setText(takeOffModel.getName1());
                    } else {
                        holder.mCurrentMonth.setText("");
                    }
                }
            }
        }

        return convertView;

    }

    /**
     * The null marker is inserted into the caller's list itself, so that list grows by one.
     */
    public void setItemList(ArrayList<TakeOffModel> mList) {
        if (mList != null) {
            mList.add(0, null);
        }
        this.mList = mList;
    }

    /**
     * Each call removes the first element, so it relies on setItemList having put the marker
     * there. A second call removes a real row.
     */
    public ArrayList<TakeOffModel> getItemList() {
        mList.remove(0);
        return mList;
    }
}
