/*
 * Binds ClubbedSoModel rows into the pending_summary_item layout, showing for each title its
 * total, price-pending, credit-pending, approved and dispatched figures, each as tonnage and as a
 * count. getView reuses child views held in a ViewHolder on the row's tag and writes each field
 * from the model or blanks it. It also tags two heading views with the row position. Taps on those
 * headings pass that position and a fixed key to the PendingSoFragment set through setPenSO, so
 * the fragment has to be set before the list is tapped. A static helper reformats server date
 * strings of the /Date(n)/ form.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.ClubbedSoModel;
import com.zendator.ui.fragments.reports.PendingSoFragment;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClubbedPendingSOAdapter extends BaseAdapter {

    /**
     * Cast to Activity in getView for its layout inflater, so only an Activity context works.
     */
    Context mContext;
    ArrayList<ClubbedSoModel> mList;
    /**
     * Receives heading taps from getView; while it is null a tap throws inside the listener, where
     * the exception is caught and printed.
     */
    PendingSoFragment penSO;

    public PendingSoFragment getPenSO() {
        return penSO;
    }

    public void setPenSO(PendingSoFragment penSO) {
        this.penSO = penSO;
    }

    public ClubbedPendingSOAdapter(Context context, ArrayList<ClubbedSoModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Zero rows for a null list, so the list view never asks getItem or getView for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not tied to a model and shift when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The lookups and the two click listeners are set up only once per inflated row; recycled
        // rows reuse them through the tag.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.pending_summary_item, parent, false);
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.title_con = (RelativeLayout) convertView.findViewById(R.id.title_con);
            holder.percenTv = (TextView) convertView.findViewById(R.id.percenTv);
            holder.titletv = (LinearLayout) convertView.findViewById(R.id.titletv);
            holder.approved_mt = (TextView) convertView.findViewById(R.id.textview_approved_no);
            holder.approved_title = (TextView) convertView.findViewById(R.id.approved);
            holder.cpending_title = (TextView) convertView.findViewById(R.id.text_cpending_title);
            holder.total_order_mt = (TextView) convertView.findViewById(R.id.textview_total_mt);
            holder.pricePenduing_mt = (TextView) convertView.findViewById(R.id.textview_price_pending_mt);
            holder.creditpending_mt = (TextView) convertView.findViewById(R.id.textview_credit_pending_mt);
            // approved_mt was first bound to textview_approved_no; this later lookup wins, so it
            // ends on textview_approved_mt, and approved_no gets textview_approved_no below.
            holder.approved_mt = (TextView) convertView.findViewById(R.id.textview_approved_mt);
            holder.dispatched_mt = (TextView) convertView.findViewById(R.id.textview_dispatched);
            holder.total_order_no = (TextView) convertView.findViewById(R.id.textview_total_no);
            holder.pricePenduing_no = (TextView) convertView.findViewById(R.id.textview_price_pending_no);
            holder.creditpending_no = (TextView) convertView.findViewById(R.id.textview_creditpending_no);
            holder.approved_no = (TextView) convertView.findViewById(R.id.textview_approved_no);
            holder.dispatched_no = (TextView) convertView.findViewById(R.id.textview_dispatched_no);

            // The listener reads the position from the tapped view's tag at click time rather than
            // capturing it, so one listener serves whatever row the view is later recycled into.
            // The credit-pending heading sends the "pApproval" key.
            holder.cpending_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The cast expects an Integer tag; any exception, including one from a
                        // null penSO, is printed and the tap is dropped.
                        penSO.onPendingClick((Integer) view.getTag(), "pApproval");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Same pattern for the approved heading, which sends "pDispatch" with the row
            // position.
            holder.approved_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        penSO.onPendingClick((Integer) view.getTag(), "pDispatch");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // The heading listeners read the row they are bound to now, as the view may be recycled.
        holder.cpending_title.setTag(position);
        holder.approved_title.setTag(position);

        // Set on every bind so a recycled row keeps no earlier background.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // The column heading strip appears above the first row only; the else branch hides it when
        // that view is recycled into a later position.
        if (position == 0)
            holder.titletv.setVisibility(View.VISIBLE);
        else
            holder.titletv.setVisibility(View.GONE);

        if (mList != null) {
            ClubbedSoModel entry = mList.get(position);
            if (entry != null) {
                if (!StringUtils.isNullOrEmpty(entry.getTitle())) {
                    // The title and the four price and credit pending fields log their value, or
                    // the empty case, with Log.d; the logging does not change what is shown.
                    Log.d("SamTag 1==", "getView: " + entry.getTitle());
                    holder.title.setText("" + entry.getTitle());
                } else {
                    holder.title.setText("");
                    Log.d("SamTag 2==", "getView: ");
                }

                if (!StringUtils.isNullOrEmpty(entry.getPrice_pending_mt())) {
                    Log.d("SamTag 3==", "getView: " + entry.getPrice_pending_mt());
                    holder.pricePenduing_mt.setText(entry.getPrice_pending_mt());
                } else {
                    holder.pricePenduing_mt.setText("");
                    Log.d("SamTag 4==", "getView: ");
                }

                if (!StringUtils.isNullOrEmpty(entry.getPrice_pending_no())) {
                    Log.d("SamTag 3==", "getView: " + entry.getPrice_pending_no());
                    holder.pricePenduing_no.setText(entry.getPrice_pending_no());
                } else {
                    holder.pricePenduing_no.setText("");
                    Log.d("SamTag 4==", "getView: ");
                }

                if (!StringUtils.isNullOrEmpty(entry.getCredit_pending_mt())) {
                    Log.d("SamTag 3==", "getView: " + entry.getCredit_pending_mt());
                    holder.creditpending_mt.setText(entry.getCredit_pending_mt());
                } else {
                    holder.creditpending_mt.setText("");
                    Log.d("SamTag 4==", "getView: ");
                }

                if (!StringUtils.isNullOrEmpty(entry.getCredit_pending_no())) {
                    Log.d("SamTag 3==", "getView: " + entry.getCredit_pending_no());
                    holder.creditpending_no.setText(entry.getCredit_pending_no());
                } else {
                    holder.creditpending_no.setText("");
                    Log.d("SamTag 4==", "getView: ");
                }

                // The total, approved and dispatched fields use the same show-or-blank rule
                // without logging, so a recycled row never keeps the previous row's figures.
                if (!StringUtils.isNullOrEmpty(entry.getTotmt()))
                    holder.total_order_mt.setText(entry.getTotmt());
                else
                    holder.total_order_mt.setText("");

                if (!StringUtils.isNullOrEmpty(entry.getTotno()))
                    holder.total_order_no.setText(entry.getTotno());
                else
                    holder.total_order_no.setText("");

                if (!StringUtils.isNullOrEmpty(entry.getApproved_mt()))
                    holder.approved_mt.setText(entry.getApproved_mt());
                else
                    holder.approved_mt.setText("");

                if (!StringUtils.isNullOrEmpty(entry.getApproved_no()))
                    holder.approved_no.setText(entry.getApproved_no());
                else
                    holder.approved_no.setText("");

                if (!StringUtils.isNullOrEmpty(entry.getDispatch_mt()))
                    holder.dispatched_mt.setText(entry.getDispatch_mt());
                else
                    holder.dispatched_mt.setText("");

                if (!StringUtils.isNullOrEmpty(entry.getDispatch_no()))
                    holder.dispatched_no.setText(entry.getDispatch_no());
                else
                    holder.dispatched_no.setText("");

                // Both totals are parsed; a null, empty or non-numeric one leaves the text empty.
                // For example, totmt "25" and totno "50" give 0.5, which becomes 50 after scaling
                // by 100.
                try {
                    double p = Double.parseDouble(entry.getTotmt()) / Double.parseDouble(entry.getTotno());
                    p = p * 100;
                    // The text is 100 minus p, rounded to two places by PendingSoFragment.round, which
                    // gives 50 for the example above. The view is hidden right after, and a parse
                    // failure above only leaves the text empty.
                    holder.percenTv.setText(PendingSoFragment.round(100.0 - p, 2) + " %");
                } catch (NumberFormatException | NullPointerException e) {
                    holder.percenTv.setText("");
                }
                holder.percenTv.setVisibility(View.GONE);
                // Every row's title strip gets the same light orange, whatever its figures.
                holder.title_con.setBackgroundColor(Color.parseColor(Helper.LIGHTORANGE));
            }
        }
        return convertView;
    }

    public void setItemList(ArrayList<ClubbedSoModel> newList) {
        // Replaces the list without notifyDataSetChanged, so rows already shown change only on
        // their next bind.
        mList = newList;
    }

    public ArrayList<ClubbedSoModel> getItemList() {
        return mList;
    }

    /**
     * Caches one row's child views; it is stored as the row's tag and read back when the row is
     * recycled.
     */
    public static class ViewHolder {

        public TextView approved_title, cpending_title;
        public TextView total_order_no;
        public TextView total_order_mt;
        public TextView pricePenduing_mt;
        TextView title;
        RelativeLayout title_con;
        TextView percenTv;
        public TextView creditpending_mt;
        public TextView approved_mt;
        public TextView dispatched_mt;
        public TextView pricePenduing_no;
        public TextView creditpending_no;
        public TextView approved_no;
        public TextView dispatched_no;
        LinearLayout titletv;
    }

    /**
     * Takes the number inside a /Date(n)/ wrapper as epoch milliseconds and formats it with
     * constants.DATE_FORMATTER_STYLE; "/Date(0)/" gives the epoch start in the device time zone. A
     * null argument, or a remainder that is not a plain long, is printed and yields an empty
     * string.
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
