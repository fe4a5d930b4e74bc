/*
 * Feeds a list view with invoice line-item rows, one InvoiceDetailModel per position and no
 * header. getView inflates a row once, caches its TextViews in a ViewHolder tag, resets styling,
 * and writes each model field or an empty string. The billing date is run through
 * convertServerDateToNormal before display. setItemList ignores a null argument, so once a list is
 * set it can only be replaced by another non-null list.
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
import com.zendator.models.report.invoicedetails.InvoiceDetailModel;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomerInvoiceDetailAdapter extends BaseAdapter {
    /**
     * Must be an Activity, because getView casts it to reach the layout inflater.
     */
    Context mContext;
    /**
     * May be null; getCount then returns 0 and getView skips binding.
     */
    ArrayList<InvoiceDetailModel> mList;

    public CustomerInvoiceDetailAdapter(Context mContext, ArrayList<InvoiceDetailModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
        // On first inflation the holder is filled from the layout and stored as the tag; recycled
        // views return the same holder.
        CustomerInvoiceDetailAdapter.ViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = ((Activity) mContext).getLayoutInflater();
            convertView = mInflater.inflate(R.layout.invoice_detail_item, parent, false);
            holder = new CustomerInvoiceDetailAdapter.ViewHolder();
            holder.mDocumentNo = (TextView) convertView.findViewById(R.id.mDocumentNo);
            holder.mDocumentDt = (TextView) convertView.findViewById(R.id.mDocumentDt);
            holder.mQuantity = (TextView) convertView.findViewById(R.id.mQuantity);
            holder.mSource = (TextView) convertView.findViewById(R.id.mSource);
            holder.mItemCode = (TextView) convertView.findViewById(R.id.mItemCode);
            holder.mDescription = (TextView) convertView.findViewById(R.id.mDescription);
            holder.mQuantity = (TextView) convertView.findViewById(R.id.mQuantity);
            holder.mInvoice_Amt = (TextView) convertView.findViewById(R.id.mInvoice_Amt);
            holder.mWeight_MT = (TextView) convertView.findViewById(R.id.mWeight_MT);
            convertView.setTag(holder);
        } else {
            holder = (CustomerInvoiceDetailAdapter.ViewHolder) convertView.getTag();
        }

        // Every bind resets background and typefaces, so a recycled row keeps no earlier styling.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.mDocumentNo.setTypeface(null, Typeface.NORMAL);
        holder.mDocumentDt.setTypeface(null, Typeface.NORMAL);
        holder.mQuantity.setTypeface(null, Typeface.NORMAL);
        holder.mSource.setTypeface(null, Typeface.NORMAL);
        holder.mItemCode.setTypeface(null, Typeface.NORMAL);
        holder.mDescription.setTypeface(null, Typeface.NORMAL);
        holder.mQuantity.setTypeface(null, Typeface.NORMAL);
        holder.mWeight_MT.setTypeface(null, Typeface.NORMAL);
        holder.mInvoice_Amt.setTypeface(null, Typeface.NORMAL);
        if (mList != null) {
            InvoiceDetailModel model = mList.get(position);
            if (model != null) {
                // Each cell shows the model value, or "" when it is null or empty, so text from a
                // row previously shown in this view is overwritten.
                if (!StringUtils.isNullOrEmpty(model.getVbeln())) {
                    holder.mDocumentNo.setText(model.getVbeln());
                } else {
                    holder.mDocumentNo.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getFkdat())) {
                    // Converted from the "/Date(millis)/" form; an unparseable value leaves the
                    // cell empty.
                    holder.mDocumentDt.setText(convertServerDateToNormal(model.getFkdat()));
                } else {
                    holder.mDocumentDt.setText("");
                }

                if (!StringUtils.isNullOrEmpty(model.getWerks())) {
                    holder.mSource.setText(model.getWerks());
                } else {
                    holder.mSource.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getMatnr())) {
                    holder.mItemCode.setText(model.getMatnr());
                } else {
                    holder.mItemCode.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getMaktx())) {
                    holder.mDescription.setText(model.getMaktx());
                } else {
                    holder.mDescription.setText("");
                }
                // Quantity, weight and amount are shown as the model's strings, with no numeric
                // formatting.
                if (!StringUtils.isNullOrEmpty(model.getFkimg())) {
                    holder.mQuantity.setText(model.getFkimg());
                } else {
                    holder.mQuantity.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getNtgew())) {
                    holder.mWeight_MT.setText(model.getNtgew());
                } else {
                    holder.mWeight_MT.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getNetwr())) {
                    holder.mInvoice_Amt.setText(model.getNetwr());
                } else {
                    holder.mInvoice_Amt.setText("");
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the cell views of one detail row.
     */
    public static class ViewHolder {
        TextView mDocumentNo;
        TextView mDocumentDt;
        TextView mSource;
        TextView mItemCode;
        TextView mDescription;
        TextView mQuantity;
        TextView mWeight_MT;
        TextView mInvoice_Amt;
    }

    public void setItemList(ArrayList<InvoiceDetailModel> mList) {
        // A null argument is ignored and the current list kept. No notifyDataSetChanged is issued,
        // so the caller refreshes the view.
        if(mList!=null)
        {
            this.mList = mList;
        }
    }


    public ArrayList<InvoiceDetailModel> getItemList() {
        return mList;
    }


    /**
     * Removes the "/Date(" and ")/" wrapper and parses the rest as epoch milliseconds: "/Date(0)/"
     * becomes 0, the epoch, formatted by constants.DATE_FORMATTER_STYLE in the default time zone.
     * Any failure prints the stack trace and returns "", including null input or extra characters
     * after the number.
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
}
