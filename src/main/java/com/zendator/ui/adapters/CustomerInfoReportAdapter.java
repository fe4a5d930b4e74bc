/*
 * Feeds a list view with customer-information report rows. Row 0 is a fixed header of bold column
 * titles on its own background, and each later row shows one CustomerInfoModel. setItemList
 * inserts a null placeholder at index 0 so that model rows start at position 1. getItemList
 * removes that placeholder before handing the list back, so the two calls are meant to be paired.
 * getView reuses inflated rows through the ViewHolder stored as the view's tag, and resets
 * background and typeface on each call because a recycled view may last have been the header.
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
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class CustomerInfoReportAdapter extends BaseAdapter {
    /**
     * Must be an Activity: getView casts it to obtain the layout inflater, so any other Context
     * fails there with a ClassCastException.
     */
    Context mContext;
    /**
     * Index 0 is reserved for the header. The constructor stores its list as is, so that list
     * needs a placeholder at index 0 or its first model is hidden behind the header.
     */
    ArrayList<CustomerInfoModel> mList;

    public CustomerInfoReportAdapter(Context mContext, ArrayList<CustomerInfoModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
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

        // Views are inflated once and their TextViews cached in a ViewHolder tag. Later calls with
        // a recycled convertView just fetch that holder.
        CustomerInfoReportAdapter.ViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = ((Activity) mContext).getLayoutInflater();
            convertView = mInflater.inflate(R.layout.customer_info_report_item, parent, false);
            holder = new CustomerInfoReportAdapter.ViewHolder();
            holder.mCustomerCodeName = (TextView) convertView.findViewById(R.id.mCustomerCodeName);
            holder.mAddress = (TextView) convertView.findViewById(R.id.mAddress);
            holder.mCity = (TextView) convertView.findViewById(R.id.mCity);
            holder.mPincode = (TextView) convertView.findViewById(R.id.mPincode);
            holder.mState = (TextView) convertView.findViewById(R.id.mState);
            holder.mMobileNo = (TextView) convertView.findViewById(R.id.mMobileNo);
            holder.mTelePhoneNo = (TextView) convertView.findViewById(R.id.mTelePhoneNo);
            holder.mEmailId = (TextView) convertView.findViewById(R.id.mEmailId);
            convertView.setTag(holder);
        } else {
            holder = (CustomerInfoReportAdapter.ViewHolder) convertView.getTag();
        }
        // Position 0 always draws the header, whatever the list holds at that index.
        if (position == 0) {
            convertView.setBackgroundColor(Color.parseColor("#D3D3D3"));
            holder.mCustomerCodeName.setText("Customer Code & Name");
            holder.mCustomerCodeName.setTypeface(null, Typeface.BOLD);
            holder.mAddress.setText("Address");
            holder.mAddress.setTypeface(null, Typeface.BOLD);
            holder.mCity.setText("City");
            holder.mCity.setTypeface(null, Typeface.BOLD);
            holder.mPincode.setText("Pincode");
            holder.mPincode.setTypeface(null, Typeface.BOLD);
            holder.mState.setText("State");
            holder.mState.setTypeface(null, Typeface.BOLD);
            holder.mMobileNo.setText("Mobile No.");
            holder.mMobileNo.setTypeface(null, Typeface.BOLD);
            holder.mTelePhoneNo.setText("Telephone No.");
            holder.mTelePhoneNo.setTypeface(null, Typeface.BOLD);
            holder.mEmailId.setText("Email Id");
            holder.mEmailId.setTypeface(null, Typeface.BOLD);
        } else {
            // Restoring the data background and normal typeface here undoes header styling left on
            // a recycled view.
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.mCustomerCodeName.setTypeface(null, Typeface.NORMAL);
            holder.mAddress.setTypeface(null, Typeface.NORMAL);
            holder.mCity.setTypeface(null, Typeface.NORMAL);
            holder.mPincode.setTypeface(null, Typeface.NORMAL);
            holder.mState.setTypeface(null, Typeface.NORMAL);
            holder.mMobileNo.setTypeface(null, Typeface.NORMAL);
            holder.mTelePhoneNo.setTypeface(null, Typeface.NORMAL);
            holder.mEmailId.setTypeface(null, Typeface.NORMAL);
            if (mList != null) {
                CustomerInfoModel model = mList.get(position);
                if (model != null) {
                    // Combines code and name: "1001" and "Store" give "1001 (Store)", code only
                    // gives "1001", name only gives "(Store)", and neither gives an empty cell.
                    if (!StringUtils.isNullOrEmpty(model.getKunnr()) && !StringUtils.isNullOrEmpty(model.getName1())) {
                        holder.mCustomerCodeName.setText(model.getKunnr() + " (" + model.getName1() + ")");
                    } else if (!StringUtils.isNullOrEmpty(model.getKunnr()) && StringUtils.isNullOrEmpty(model.getName1())) {
                        holder.mCustomerCodeName.setText(model.getKunnr());
                    } else if (StringUtils.isNullOrEmpty(model.getKunnr()) && !StringUtils.isNullOrEmpty(model.getName1())) {
                        holder.mCustomerCodeName.setText("(" + model.getName1() + ")");
                    } else {
                        holder.mCustomerCodeName.setText("");
                    }
                    // Each remaining field is written as is, or cleared to "" when null or empty,
                    // so a recycled row keeps no previous customer's text.
                    if (!StringUtils.isNullOrEmpty(model.getStras())) {
                        holder.mAddress.setText(model.getStras());
                    } else {
                        holder.mAddress.setText("");
                    }
                    if (!StringUtils.isNullOrEmpty(model.getOrt01())) {
                        holder.mCity.setText(model.getOrt01());
                    } else {
                        holder.mCity.setText("");
                    }
                    if (!StringUtils.isNullOrEmpty(model.getPstlz())) {
                        holder.mPincode.setText(model.getPstlz());
                    } else {
                        holder.mPincode.setText("");
                    }
                    if (!StringUtils.isNullOrEmpty(model.getBuzei20())) {
                        holder.mState.setText(model.getBuzei20());
                    } else {
                        holder.mState.setText("");
                    }
                    if (!StringUtils.isNullOrEmpty(model.getTelf1())) {
                        holder.mMobileNo.setText(model.getTelf1());
                    } else {
                        holder.mMobileNo.setText("");
                    }
                    if (!StringUtils.isNullOrEmpty(model.getTelNumber())) {
                        holder.mTelePhoneNo.setText(model.getTelNumber());
                    } else {
                        holder.mTelePhoneNo.setText("");
                    }
                    if (!StringUtils.isNullOrEmpty(model.getSmtpAddr())) {
                        holder.mEmailId.setText(model.getSmtpAddr());
                    } else {
                        holder.mEmailId.setText("");
                    }
                }
            }
        }
        return convertView;
    }

    // Inserts a null placeholder at index 0 for the header row
    public void setItemList(ArrayList<CustomerInfoModel> mList) {
        if (mList != null) {
            mList.add(0, null);
        }
        this.mList = mList;
    }

    // Removes the header placeholder before returning the list
    public ArrayList<CustomerInfoModel> getItemList() {
        // Each call removes whatever is at index 0, so it expects exactly one preceding
        // setItemList. With a null or empty list it throws.
        mList.remove(0);
        return mList;
    }

    @Override
    public int getCount() {
        // The count includes the header placeholder, so a list of three models gives 4 rows.
        return mList == null ? 0 : mList.size();
    }



    /**
     * Caches the eight cell views of one report row.
     */
    public static class ViewHolder {
        TextView mCustomerCodeName;
        TextView mAddress;
        TextView mCity;
        TextView mPincode;
        TextView mState;
        TextView mMobileNo;
        TextView mTelePhoneNo;
        TextView mEmailId;
    }
}
