/*
 * Binds a list of ClubbedVisitBeatModel rows into the beat_visit_item_lay row layout, showing a
 * title with planned visits, actual visits and total sales. The list and a display flag arrive
 * through the constructor or setItemList, and getView reads both each time a row is bound. Child
 * views are reused from a ViewHolder kept on the row's tag. The penSO field is only stored and
 * returned here. A static helper turns server date strings of the /Date(n)/ form into text in the
 * app's date format.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.beatreport.ClubbedVisitBeatModel;
import com.zendator.ui.activities.BeatVistActivityMonitoringActivity;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClubbedBeatVisitAdapter extends BaseAdapter {

    /**
     * Must be an Activity, as getView casts it to get the layout inflater.
     */
    Context mContext;
    ArrayList<ClubbedVisitBeatModel> mList;
    /**
     * Only the exact value "user" makes titles 14sp; anything else, this empty default included,
     * gives 18sp.
     */
    String colorFlag = "";
    BeatVistActivityMonitoringActivity penSO;

    public BeatVistActivityMonitoringActivity getPenSO() {
        return penSO;
    }

    public void setPenSO(BeatVistActivityMonitoringActivity penSO) {
        this.penSO = penSO;
    }

    public ClubbedBeatVisitAdapter(Context context, ArrayList<ClubbedVisitBeatModel> list) {
        mContext = context;
        mList = list;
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
        ClubbedBeatVisitAdapter.ViewHolder holder;
        // Child views are looked up only for a newly inflated row; a recycled one gets them back
        // from its tag.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.beat_visit_item_lay, parent, false);
            holder = new ClubbedBeatVisitAdapter.ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.titleLay = (LinearLayout) convertView.findViewById(R.id.title_con);
            holder.planned_visit = (TextView) convertView.findViewById(R.id.tv_planned_visit);
            holder.actual_visit = (TextView) convertView.findViewById(R.id.tv_actual_visit);
            holder.total_sale = (TextView) convertView.findViewById(R.id.tv_total_Sales);

            convertView.setTag(holder);
        } else
            holder = (ClubbedBeatVisitAdapter.ViewHolder) convertView.getTag();

        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));


        if (mList != null) {
            ClubbedVisitBeatModel entry = mList.get(position);
            if (entry != null) {
                if (!StringUtils.isNullOrEmpty(entry.getTitle())) {
                    holder.title.setText(entry.getTitle());
                } else {
                    holder.title.setText("");
                }

                // The title strip is orange on every row, whatever the flag.
                holder.titleLay.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                if (colorFlag.equals("user")) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                }

                if (!StringUtils.isNullOrEmpty(entry.getTotalPlannedVist())) {
                    holder.planned_visit.setText(entry.getTotalPlannedVist());
                } else {
                    holder.planned_visit.setText("");
                }
                if (!StringUtils.isNullOrEmpty(entry.getTotalActualVisit())) {
                    holder.actual_visit.setText(entry.getTotalActualVisit());
                } else {
                    holder.actual_visit.setText("");
                }
                if (!StringUtils.isNullOrEmpty(entry.getTotalSales())) {
                    // Total sales is parsed as a float and rounded to a whole number: "12.6" shows
                    // as "13", and "12.4" as "12".
                    holder.total_sale.setText(Math.round(Float.parseFloat(entry.getTotalSales())) + "");
                } else {
                    holder.total_sale.setText("");
                }

            }
        }
        return convertView;
    }

    public void setItemList(ArrayList<ClubbedVisitBeatModel> newList, String color) {
        // Sets the list and the flag together without notifying, so rows on screen change only
        // when they are next bound.
        mList = newList;
        colorFlag = color;
    }

    public ArrayList<ClubbedVisitBeatModel> getItemList() {
        return mList;
    }

    public static class ViewHolder {

        TextView title, planned_visit, actual_visit, total_sale;
        LinearLayout titleLay;

    }

    /**
     * Strips the /Date( and )/ wrapper, reads the rest as epoch milliseconds and formats it with
     * constants.DATE_FORMATTER_STYLE. A null input, or a remainder that is not a plain long,
     * prints the stack trace and gives an empty string.
     */
    public static String convertServerDateToNormal(String date) {
        try {
            date = date.replace("/Date(", "").replace(")/", "");
            Date dateOfPunch = new Date();
            dateOfPunch.setTime(Long.parseLong(date.trim()));
            SimpleDateFormat dateFormatter = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
            date = dateFormatter.format(dateOfPunch);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
