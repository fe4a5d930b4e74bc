/*
 * Feeds a list view with customer invoice rows, one CustomerInvoiceModel per position and no
 * header row. getView inflates a row once, caches its seven TextViews in a ViewHolder tag, and
 * fills each cell from the model, clearing cells whose value is null or empty. The document date
 * arrives as a "/Date(millis)/" string and passes through convertServerDateToNormal before
 * display. setItemList and getItemList replace and return the backing list directly.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.customerinvoice.CustomerInvoiceModel;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomerInvoiceAdapter extends BaseAdapter {
    /**
     * Must be an Activity, since getView casts it to get the layout inflater.
     */
    Context mContext;
    /**
     * May be null; getCount then reports no rows and getView skips binding.
     */
    ArrayList<CustomerInvoiceModel> mList;

    public CustomerInvoiceAdapter(Context mContext, ArrayList<CustomerInvoiceModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for an out-of-range position or a null list. The list view only asks for
        // positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CustomerInvoiceAdapter.ViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = ((Activity) mContext).getLayoutInflater();
            convertView = mInflater.inflate(R.layout.customer_invoice_item, parent, false);
            holder = new CustomerInvoiceAdapter.ViewHolder();
            holder.mSoldToPartyCode = (TextView) convertView.findViewById(R.id.mSoldToPartyCode);
            holder.mSoldToPartyName = (TextView) convertView.findViewById(R.id.mSoldToPartyName);
            holder.mShipToPartyCode= (TextView) convertView.findViewById(R.id.mShipToPartyCode);
            holder.mShipToPartyName = (TextView) convertView.findViewById(R.id.mShipToPartyName);
            holder.mInvoiceNo = (TextView) convertView.findViewById(R.id.mInvoiceNo);
            holder.mDocumentDt = (TextView) convertView.findViewById(R.id.mDocumentDt);
            holder.mInvoiceAmt = (TextView) convertView.findViewById(R.id.mInvoiceAmt);
            convertView.setTag(holder);
        } else {
            holder = (CustomerInvoiceAdapter.ViewHolder) convertView.getTag();
        }

        // Background and typeface are reset on every bind, so a recycled view carries no earlier
        // styling.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.mSoldToPartyCode.setTypeface(null, Typeface.NORMAL);
        holder.mSoldToPartyName.setTypeface(null, Typeface.NORMAL);
        holder.mShipToPartyCode.setTypeface(null, Typeface.NORMAL);
        holder.mShipToPartyName.setTypeface(null, Typeface.NORMAL);
        holder.mInvoiceNo.setTypeface(null, Typeface.NORMAL);
        holder.mDocumentDt.setTypeface(null, Typeface.NORMAL);
        holder.mInvoiceAmt.setTypeface(null, Typeface.NORMAL);
        if (mList != null) {
            CustomerInvoiceModel model = mList.get(position);
            if (model != null) {
                // Each cell gets the model value, or "" when it is null or empty, so no text from
                // an earlier row survives recycling.
                if (!StringUtils.isNullOrEmpty(model.getIKunnr())) {
                    holder.mSoldToPartyCode.setText(model.getIKunnr());
                } else {
                    holder.mSoldToPartyCode.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getName1())) {
                    holder.mSoldToPartyName.setText(model.getName1());
                } else {
                    holder.mSoldToPartyName.setText("");
                }

                if (!StringUtils.isNullOrEmpty(model.getSpKunnr())) {
                    holder.mShipToPartyCode.setText(model.getSpKunnr());
                } else {
                    holder.mShipToPartyCode.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getSpName1())) {
                    holder.mShipToPartyName.setText(model.getSpName1());
                } else {
                    holder.mShipToPartyName.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getVbeln())) {
                    holder.mInvoiceNo.setText(model.getVbeln());
                } else {
                    holder.mInvoiceNo.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getFkdat())) {
                    // The raw date is reformatted; a value that cannot be parsed shows as an empty
                    // cell.
                    holder.mDocumentDt.setText(convertServerDateToNormal(model.getFkdat()));
                } else {
                    holder.mDocumentDt.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getAmt())) {
                    holder.mInvoiceAmt.setText(model.getAmt());
                } else {
                    holder.mInvoiceAmt.setText("");
                }
            }
        }
        return convertView;
    }

    public void setItemList(ArrayList<CustomerInvoiceModel> mList) {
        // Replaces the list without calling notifyDataSetChanged, so the caller must trigger a
        // refresh itself.
        this.mList = mList;
    }

    public ArrayList<CustomerInvoiceModel> getItemList() {
        return mList;
    }

    /**
     * Strips the wrapper and treats the rest as milliseconds since the epoch: "/Date(86400000)/"
     * becomes 86400000, one day after the epoch, which is then formatted with
     * constants.DATE_FORMATTER_STYLE in the default time zone. Any failure is logged and yields
     * "", such as a null input or a suffix like "+0530" that Long.parseLong rejects.
     */
    public static String convertServerDateToNormal(String sDob) {
        try {
            sDob = sDob.replace("/Date(", "");
            sDob = sDob.replace(")/", "");

            Date date = new Date();
            date.setTime(Long.parseLong(sDob.trim()));

            return new SimpleDateFormat(constants.DATE_FORMATTER_STYLE).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Caches the seven cell views of one invoice row.
     */
    public static class ViewHolder {
        TextView mSoldToPartyCode;
        TextView mSoldToPartyName;
        TextView mShipToPartyCode;
        TextView mShipToPartyName;
        TextView mInvoiceNo;
        TextView mDocumentDt;
        TextView mInvoiceAmt;
    }
}
