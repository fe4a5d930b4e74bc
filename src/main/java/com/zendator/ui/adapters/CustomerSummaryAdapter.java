/*
 * Feeds a list view with CustomerSummary rows, each showing size, product code and several
 * quantity and loss figures as trimmed strings. getView inflates a row once, keeps its seven
 * TextViews in a private ViewHolder tag, and rebinds them from getItem on each call. The
 * constructor stores its list directly, and the list must not be null because getCount reads its
 * size.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.customer.CustomerSummary;

import java.util.ArrayList;

public class CustomerSummaryAdapter extends BaseAdapter {
    ArrayList<CustomerSummary> list;
    Context context;

    public CustomerSummaryAdapter(ArrayList<CustomerSummary> list, Context context) {
        super();
        this.list = list;
        this.context = context;
        Log.i("Complaint","in adapter constructor");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to this item, which equals position unless
        // an equal element appears earlier.
        return list.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Log.i("Complaint", "in getview");
        // Fetched on every call, though it is only used when a new row must be inflated.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.summary_item, null);
            holder.size = (TextView) convertView.findViewById(R.id.size_tv);
            holder.productCode = (TextView) convertView.findViewById(R.id.prodcode_tv);
            holder.qiNo = (TextView) convertView.findViewById(R.id.qi_no_tv);
            holder.qiRm = (TextView) convertView.findViewById(R.id.qi_rm_tv);
            holder.salvage = (TextView) convertView.findViewById(R.id.sal_tv);
            holder.netlossRm = (TextView) convertView.findViewById(R.id.netloss_rm_tv);
            holder.netlossNo = (TextView) convertView.findViewById(R.id.netloss_no_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerSummary cs = (CustomerSummary) getItem(position);
        // Each getter's value is trimmed before display; a null value from any getter throws a
        // NullPointerException here.
        holder.size.setText("" + cs.getMatSize().trim());
        holder.productCode.setText("" + cs.getMaterialCode().trim());

        holder.qiNo.setText("" + cs.getQuantityNos().trim());

        holder.qiRm.setText("" + cs.getQuantityRm().trim());

        holder.salvage.setText("" + cs.getSalvageRm().trim());

        holder.netlossRm.setText("" + cs.getNetlossRm().trim());

        holder.netlossNo.setText("" + cs.getNetlossNos().trim());

        return convertView;
    }

    /**
     * Holds the seven cell views of one summary row so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView size, productCode, qiNo, qiRm,
                salvage, netlossRm, netlossNo;
    }

}
