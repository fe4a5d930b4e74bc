/*
 * Binds customer visit rows to the customer_visit_report_item layout, with one view holder per
 * inflated row. Text is formatted by CustomerTransactionAdapter's helpers. A missing code or name,
 * or any empty field, therefore renders the same way as in the transaction rows. setItemList lets
 * the screen swap in new results without creating a new adapter.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.takeoffreport.CustomerVisitModel;

import java.util.ArrayList;

/**
 * Rows of the customer visit report: customer code (name), sales person, month, and the planned
 * and actual visits with the sales they brought.
 */
public class CustomerVisitReportAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<CustomerVisitModel> mList;

    public CustomerVisitReportAdapter(Context context, ArrayList<CustomerVisitModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setItemList(ArrayList<CustomerVisitModel> list) {
        // Only the reference is swapped; the ListView redraws once notifyDataSetChanged is called.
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
        // Views are looked up only when a row is inflated; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_visit_report_item, parent, false);
            holder = new ViewHolder();
            holder.mCustomer = (TextView) convertView.findViewById(R.id.visit_report_customer);
            holder.mSalesPerson = (TextView) convertView.findViewById(R.id.visit_report_sales_person);
            holder.mMonth = (TextView) convertView.findViewById(R.id.visit_report_month);
            holder.mPlanned = (TextView) convertView.findViewById(R.id.visit_report_planned);
            holder.mActual = (TextView) convertView.findViewById(R.id.visit_report_actual);
            holder.mSales = (TextView) convertView.findViewById(R.id.visit_report_sales);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerVisitModel model = mList.get(position);
        // A customer with code "1001" and no name shows "1001".
        holder.mCustomer.setText(CustomerTransactionAdapter.codeAndName(model.getKunnr(), model.getName1()));
        // Every field is set on each bind, so a recycled row keeps nothing from its earlier item.
        holder.mSalesPerson.setText(CustomerTransactionAdapter.orEmpty(model.getSperson()));
        holder.mMonth.setText(CustomerTransactionAdapter.orEmpty(model.getMonth()));
        holder.mPlanned.setText(CustomerTransactionAdapter.orEmpty(model.getPlanned()));
        holder.mActual.setText(CustomerTransactionAdapter.orEmpty(model.getActual()));
        holder.mSales.setText(CustomerTransactionAdapter.orEmpty(model.getSales()));
        return convertView;
    }

    static class ViewHolder {
        TextView mCustomer;
        TextView mSalesPerson;
        TextView mMonth;
        TextView mPlanned;
        TextView mActual;
        TextView mSales;
    }
}
