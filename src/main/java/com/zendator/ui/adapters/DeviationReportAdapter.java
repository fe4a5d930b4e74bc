/*
 * Binds deviation report models to the deviation_report_item layout, with one view holder per
 * inflated row. The date goes through DateTimeUtil.convertServerDateToNormal, and the text fields
 * go through CustomerTransactionAdapter's helpers. The message field is shown or removed depending
 * on whether the model has a message. setItemList replaces the list the adapter reads from.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.deviationreport.DeviationReportModel;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

/**
 * Rows of the deviation report: date, sales person, customer code (name), city, the deviation
 * from the actual position, the free text given for it, and the server's message when there is
 * one (hidden otherwise).
 */
public class DeviationReportAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<DeviationReportModel> mList;

    public DeviationReportAdapter(Context context, ArrayList<DeviationReportModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setItemList(ArrayList<DeviationReportModel> list) {
        // The new list is used from the next redraw; callers need notifyDataSetChanged for the
        // ListView to show it.
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        ViewHolder holder;
        // Inflating the row and looking up its seven views happens only for new rows; recycled
        // rows bring their holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.deviation_report_item, parent, false);
            holder = new ViewHolder();
            holder.mDate = (TextView) convertView.findViewById(R.id.deviation_report_date);
            holder.mSalesPerson = (TextView) convertView.findViewById(R.id.deviation_report_sales_person);
            holder.mCustomer = (TextView) convertView.findViewById(R.id.deviation_report_customer);
            holder.mCity = (TextView) convertView.findViewById(R.id.deviation_report_city);
            holder.mDeviation = (TextView) convertView.findViewById(R.id.deviation_report_deviation);
            holder.mFreeText = (TextView) convertView.findViewById(R.id.deviation_report_free_text);
            holder.mMessage = (TextView) convertView.findViewById(R.id.deviation_report_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeviationReportModel model = mList.get(position);
        holder.mDate.setText(DateTimeUtil.convertServerDateToNormal(model.getIdate()));
        holder.mSalesPerson.setText(CustomerTransactionAdapter.orEmpty(model.getSalesPerson()));
        // A name without a code shows as "(ABC)", and neither gives an empty field.
        holder.mCustomer.setText(CustomerTransactionAdapter.codeAndName(model.getCustomerCode(), model.getCustomerName()));
        holder.mCity.setText(CustomerTransactionAdapter.orEmpty(model.getCity()));
        holder.mDeviation.setText(CustomerTransactionAdapter.orEmpty(model.getDeviationFromActual()));
        holder.mFreeText.setText(CustomerTransactionAdapter.orEmpty(model.getFreeText()));
        // GONE takes the message out of the layout, so the row shrinks when there is nothing to
        // show. Visibility is set in both branches because a recycled row may have had the message
        // hidden or shown.
        if (StringUtils.isNullOrEmpty(model.getEMsg())) {
            holder.mMessage.setVisibility(View.GONE);
        } else {
            holder.mMessage.setVisibility(View.VISIBLE);
            holder.mMessage.setText(model.getEMsg());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mDate;
        TextView mSalesPerson;
        TextView mCustomer;
        TextView mCity;
        TextView mDeviation;
        TextView mFreeText;
        TextView mMessage;
    }
}
