/*
 * Shows a customer balance report, one CustomerBalanceModel per recycled
 * customer_balance_list_item row. For each row, getView builds a combined code-and-name label. It
 * passes security deposit, closing balance, open amount and available balance through
 * Utils.getCRAndDR, and blanks any empty field so recycled rows keep no stale text. The backing
 * list can be replaced with setItemList, which does not notify. A null list shows zero rows.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.report.customerbalance.CustomerBalanceModel;
import com.zendator.utils.Utils;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class CustomerBalanceReportAdapter extends BaseAdapter {

    ArrayList<CustomerBalanceModel> mList;
    Context				  mContext;

    public CustomerBalanceReportAdapter(Context context, ArrayList<CustomerBalanceModel> list){
        this.mContext = context;
        this.mList = list;

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // getCount guards against a null list, but this method reads it directly.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // The context must be an Activity for this cast to succeed.
            final LayoutInflater li = ((Activity) mContext).getLayoutInflater();
            convertView = li.inflate(R.layout.customer_balance_list_item, parent, false);
            holder = new ViewHolder();

            holder.mCustomerCodeName = ((TextView) convertView.findViewById(R.id.mCustomerCodeName));
            holder.mSecurityDeposit = ((TextView) convertView.findViewById(R.id.mSecurityDeposit));
            holder.mRunningBalance = ((TextView) convertView.findViewById(R.id.mRunningBalance));
            holder.mOpenSo = ((TextView) convertView.findViewById(R.id.mOpenSo));
            holder.mAvailableBln = ((TextView) convertView.findViewById(R.id.mAvailableBln));

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Typefaces are reset on every bind, so recycled rows always render in normal weight.
        holder.mCustomerCodeName.setTypeface(null, Typeface.NORMAL);
        holder.mSecurityDeposit.setTypeface(null, Typeface.NORMAL);
        holder.mRunningBalance.setTypeface(null, Typeface.NORMAL);
        holder.mOpenSo.setTypeface(null, Typeface.NORMAL);
        holder.mAvailableBln.setTypeface(null, Typeface.NORMAL);

        if (mList != null){

            CustomerBalanceModel model = mList.get(position);
            if(model != null){

                // There are four cases. Code "1001" with name "North" gives "1001 (North)", code
                // only gives "1001", name only gives "(North)", and neither gives "".
                if(!StringUtils.isNullOrEmpty(model.getKunnr()) && !StringUtils.isNullOrEmpty(model.getName1()))
                {
                    holder.mCustomerCodeName.setText(model.getKunnr()+" ("+model.getName1()+")");
                }
                else if(!StringUtils.isNullOrEmpty(model.getKunnr()) && StringUtils.isNullOrEmpty(model.getName1()))
                {
                    holder.mCustomerCodeName.setText(model.getKunnr());
                }
                else if(StringUtils.isNullOrEmpty(model.getKunnr()) && !StringUtils.isNullOrEmpty(model.getName1()))
                {
                    holder.mCustomerCodeName.setText("("+model.getName1()+")");
                }
                else {
                    holder.mCustomerCodeName.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getSec()))
                {
                    // Each amount is formatted only when non-empty. Otherwise it is set to "", so
                    // a recycled row never shows the previous customer's figure.
                    holder.mSecurityDeposit.setText(Utils.getCRAndDR(model.getSec()));
                }
                else {
                    holder.mSecurityDeposit.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getClosingBal()))
                {
                    holder.mRunningBalance.setText(Utils.getCRAndDR(model.getClosingBal()));
                }
                else {
                    holder.mRunningBalance.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getOpen()))
                {
                    holder.mOpenSo.setText(Utils.getCRAndDR(model.getOpen()));
                }
                else {
                    holder.mOpenSo.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getAvalBal()))
                {
                    holder.mAvailableBln.setText(Utils.getCRAndDR(model.getAvalBal()));
                }
                else {
                    holder.mAvailableBln.setText("");
                }
            }
        }

        return convertView;
    }

    /**
     * Only the reference changes. Call notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setItemList(ArrayList<CustomerBalanceModel> itemList) {
        this.mList = itemList;
    }

    public ArrayList<CustomerBalanceModel> getItemList(){
        return this.mList;
    }

    public static class ViewHolder{
        /**
         * The fields are looked up once at inflation and reused on each rebind of the row.
         */
        TextView mCustomerCodeName,mSecurityDeposit,mRunningBalance,mOpenSo,mAvailableBln;

    }

}
