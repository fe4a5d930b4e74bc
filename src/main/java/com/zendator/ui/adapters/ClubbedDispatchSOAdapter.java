/*
 * Binds ClubbedDispatchSoModel rows into the pending_dispatch_item layout, showing for each title
 * its pending and total dispatch tonnage, its counts and a pending share in percent. getView
 * reuses child views cached in a ViewHolder on the row's tag. It fills every field from the model
 * or blanks it, then colours the pending figures and title strip green or orange by that share.
 * The column heading strip is shown only on the first row. The penSO fragment is only stored and
 * returned here, and a static helper reformats server date strings of the /Date(n)/ form.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.ClubbedDispatchSoModel;
import com.zendator.ui.fragments.reports.PendingDispatchSoNewFragment;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClubbedDispatchSOAdapter extends BaseAdapter {

    /**
     * Must be an Activity, since getView casts it to reach the layout inflater.
     */
    Context mContext;
    ArrayList<ClubbedDispatchSoModel> mList;
    PendingDispatchSoNewFragment penSO;

    public PendingDispatchSoNewFragment getPenSO() {
        return penSO;
    }

    public void setPenSO(PendingDispatchSoNewFragment penSO) {
        this.penSO = penSO;
    }

    public ClubbedDispatchSOAdapter(Context context, ArrayList<ClubbedDispatchSoModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not reached while it is null.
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
        ClubbedDispatchSOAdapter.ViewHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled row takes them
        // from its tag.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.pending_dispatch_item, parent, false);
            holder = new ClubbedDispatchSOAdapter.ViewHolder();
            holder.title_con = (LinearLayout) convertView.findViewById(R.id.title_con);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.pending_mt_dis = (TextView) convertView.findViewById(R.id.tv_pending_dispatch_mt);
            holder.pending_count = (TextView) convertView.findViewById(R.id.tv_dispatch_pending_count);
            holder.total_count = (TextView) convertView.findViewById(R.id.tv_total_count);
            holder.total_mt_dis = (TextView) convertView.findViewById(R.id.tv_total_mt);
            holder.titletv = (LinearLayout) convertView.findViewById(R.id.titletv);
            holder.per = (TextView) convertView.findViewById(R.id.percenTv);

            convertView.setTag(holder);
        } else
            holder = (ClubbedDispatchSOAdapter.ViewHolder) convertView.getTag();

        // Reset on each bind so a recycled row carries no leftover background.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Only the first row shows the heading strip; the else branch matters because a recycled
        // first row would otherwise keep it visible at a later position.
        if (position == 0) {
            holder.titletv.setVisibility(View.VISIBLE);
        } else {
            holder.titletv.setVisibility(View.GONE);
        }

        if (mList != null) {
            ClubbedDispatchSoModel entry = mList.get(position);
            if (entry != null) {
                if (!StringUtils.isNullOrEmpty(entry.getTitle())) {
                    holder.title.setText(entry.getTitle());
                } else {
                    holder.title.setText("");
                }

                if (!StringUtils.isNullOrEmpty(entry.getPendingSoInTon())) {
                    holder.pending_mt_dis.setText(entry.getPendingSoInTon());
                } else {
                    holder.pending_mt_dis.setText("");
                }

                if (!StringUtils.isNullOrEmpty(entry.getCountPending())) {
                    holder.pending_count.setText(entry.getCountPending());
                } else {
                    holder.pending_count.setText("");
                }

                if (!StringUtils.isNullOrEmpty(entry.getTotalSoInTon())) {
                    holder.total_mt_dis.setText(entry.getTotalSoInTon());
                } else {
                    holder.total_mt_dis.setText("");
                }

                if (!StringUtils.isNullOrEmpty(entry.getCountPending())) {
                    holder.total_count.setText(entry.getCountPending());
                } else {
                    holder.total_count.setText("");
                }

                // When pending and total tons are both present they are parsed; an empty or null
                // value leaves the percentage blank and p as NaN. For example, 12
                // pending of 40 total gives 30.0. A zero total gives Infinity, or NaN when pending
                // is also zero.
                boolean hasTons = !StringUtils.isNullOrEmpty(entry.getPendingSoInTon()) && !StringUtils.isNullOrEmpty(entry.getTotalSoInTon());
                double p = hasTons ? (Double.parseDouble(entry.getPendingSoInTon()) / Double.parseDouble(entry.getTotalSoInTon())) * 100.00 : Double.NaN;

                // The percent text is built only when both tonnages are present;
                // Helper.roundOffValue receives p as a decimal string, for example "30.0".
                holder.per.setText(hasTons ? Helper.roundOffValue(String.valueOf(p)) + " %" : "");

                // NaN and Infinity both fail this test, so rows with missing tons or a zero total
                // turn orange. With 12 pending of 40 the share is exactly 30.0, which is not below
                // 30 and so turns orange; 11 of 40 gives 27.5 and turns green.
                if (p < 30) {
                    holder.pending_mt_dis.setTextColor(Color.parseColor(Helper.DARKGREEN));
                    holder.pending_count.setTextColor(Color.parseColor(Helper.DARKGREEN));
                    holder.title_con.setBackgroundColor(Color.parseColor(Helper.COOLGREEN));
                } else {
                    holder.pending_mt_dis.setTextColor(Color.parseColor(Helper.DARKORANGE));
                    holder.pending_count.setTextColor(Color.parseColor(Helper.DARKORANGE));
                    holder.title_con.setBackgroundColor(Color.parseColor(Helper.LIGHTORANGE));
                }

            }
        }
        return convertView;
    }

    public void setItemList(ArrayList<ClubbedDispatchSoModel> newList) {
        // Swaps the list without notifying, so visible rows refresh only when the list view binds
        // them again.
        mList = newList;
    }

    public ArrayList<ClubbedDispatchSoModel> getItemList() {
        return mList;
    }

    public static class ViewHolder {

        TextView title, pending_mt_dis, pending_count, total_count, total_mt_dis, per;
        LinearLayout title_con, titletv;

    }

    /**
     * Strips the /Date( and )/ wrapper, parses the rest as epoch milliseconds and formats that
     * instant with constants.DATE_FORMATTER_STYLE. Any failure, from a null argument to a
     * remainder with extra characters after the number, is printed and yields an empty string.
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
