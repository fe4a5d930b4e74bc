/*
 * Binds a list of TransactionModel to rows of the take-off layout through a view holder. Each
 * row's seven TextViews are looked up once, when the row is inflated, and reused after that. The
 * class also holds the static helpers codeAndName and orEmpty. The visit and deviation report
 * adapters call these to format their own rows the same way.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.customer.TransactionModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

/**
 * Off-take rows of one customer: customer code (name), material group, then the current month,
 * current and last quarter, current and last year. Rows use the take-off report's row layout.
 */
public class CustomerTransactionAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Kept as given, not copied, so the caller's later changes to it show once the list is
     * redrawn.
     */
    ArrayList<TransactionModel> mList;

    public CustomerTransactionAdapter(Context context, ArrayList<TransactionModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getItem and getView
        // are not reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder attached as the tag; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.take_off_list_item, parent, false);
            holder = new ViewHolder();
            holder.mCustomerCode = (TextView) convertView.findViewById(R.id.mCustomerCode_report_takeoff);
            holder.mMaterialGroup = (TextView) convertView.findViewById(R.id.mExternalMaterialGroup_report_takeoff);
            holder.mCurrentMonth = (TextView) convertView.findViewById(R.id.mCurrentMonth_report_takeoff);
            holder.mCurrentQuarter = (TextView) convertView.findViewById(R.id.mCurrentQuater_report_takeoff);
            holder.mLastQuarter = (TextView) convertView.findViewById(R.id.mLastQuater_report_takeoff);
            holder.mCurrentYear = (TextView) convertView.findViewById(R.id.mCurrentYear_report_takeoff);
            holder.mLastYear = (TextView) convertView.findViewById(R.id.mLastYear_report_takeoff);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TransactionModel model = mList.get(position);
        holder.mCustomerCode.setText(codeAndName(model.getKunnr(), model.getName1()));
        // Every field is written, empty or not, so a recycled row shows nothing of its last item.
        holder.mMaterialGroup.setText(orEmpty(model.getMatGrp()));
        holder.mCurrentMonth.setText(orEmpty(model.getCurrMonth()));
        holder.mCurrentQuarter.setText(orEmpty(model.getCurrQuarter()));
        holder.mLastQuarter.setText(orEmpty(model.getLastQuarter()));
        holder.mCurrentYear.setText(orEmpty(model.getCurrYear()));
        holder.mLastYear.setText(orEmpty(model.getLastYear()));
        return convertView;
    }

    /**
     * "1001 (ABC)" for both, "1001" or "(ABC)" for one of them, "" for neither.
     */
    static String codeAndName(String code, String name) {
        // A part counts as missing when it is null or empty, so "" and null give the same result.
        boolean hasCode = !StringUtils.isNullOrEmpty(code);
        boolean hasName = !StringUtils.isNullOrEmpty(name);
        if (hasCode && hasName) {
            return code + " (" + name + ")";
        } else if (hasCode) {
            return code;
        } else if (hasName) {
            return "(" + name + ")";
        }
        return "";
    }

    /**
     * Turns null into "", so a missing value clears the field just like an empty one.
     */
    static String orEmpty(String value) {
        return StringUtils.isNullOrEmpty(value) ? "" : value;
    }

    /**
     * Holds one row's views, looked up once per inflated row.
     */
    static class ViewHolder {
        TextView mCustomerCode;
        TextView mMaterialGroup;
        TextView mCurrentMonth;
        TextView mCurrentQuarter;
        TextView mLastQuarter;
        TextView mCurrentYear;
        TextView mLastYear;
    }
}
