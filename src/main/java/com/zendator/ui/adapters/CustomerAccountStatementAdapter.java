/*
 * Shows a customer account statement, one AccountStatementModel per recycled
 * customer_acc_statement_item row. For each row, getView fills document number, posting date,
 * narration, quantity, debit, credit and running balance, and blanks any empty field. Debit gets a
 * DR suffix in red and credit a CR suffix in dark green. The posting date goes through
 * convertServerDateToNormal, which strips the "/Date(...)/" wrapper and formats the millis.
 * setItemList swaps the backing list without notifying, so the caller must call
 * notifyDataSetChanged for the rows to refresh.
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
import com.zendator.models.report.accountstatement.AccountStatementModel;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomerAccountStatementAdapter extends BaseAdapter {

    ArrayList<AccountStatementModel> mList;
    Context				  mContext;

    public CustomerAccountStatementAdapter(Context context, ArrayList<AccountStatementModel> list){
        this.mContext = context;
        this.mList = list;

    }

    @Override
    public int getCount() {
        // A null list shows as zero rows. getItem, however, reads the list without this check.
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
        if (convertView == null) {

            // The context must be an Activity for this cast to succeed.
            final LayoutInflater li = ((Activity) mContext).getLayoutInflater();
            convertView = li.inflate(R.layout.customer_acc_statement_item, parent, false);
            holder = new ViewHolder();

            holder.mDocumentNo = ((TextView) convertView.findViewById(R.id.mDocumentNo));
            holder.mDate = ((TextView) convertView.findViewById(R.id.mDate));
            holder.mDocumentType = ((TextView) convertView.findViewById(R.id.mDocumentType));
            holder.mQty_MT = ((TextView) convertView.findViewById(R.id.mQty_MT));
            holder.mDebitAmount = ((TextView) convertView.findViewById(R.id.mDebitAmount));
            holder.mCreditAmount = ((TextView) convertView.findViewById(R.id.mCreditAmount));
            holder.mBalance_n = ((TextView) convertView.findViewById(R.id.mBalance_n));
            holder.mDR_CR= ((TextView) convertView.findViewById(R.id.mDR_CR));

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Background and typefaces are reset on every bind, so a recycled row always starts plain
        // white with normal text.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        holder.mDocumentNo.setTypeface(null, Typeface.NORMAL);
        holder.mDate.setTypeface(null, Typeface.NORMAL);
        holder.mDocumentType.setTypeface(null, Typeface.NORMAL);
        holder.mQty_MT.setTypeface(null, Typeface.NORMAL);
        holder.mDebitAmount.setTypeface(null, Typeface.NORMAL);
        holder.mCreditAmount.setTypeface(null, Typeface.NORMAL);
        holder.mBalance_n.setTypeface(null, Typeface.NORMAL);
        holder.mDR_CR.setTypeface(null, Typeface.NORMAL);

        if (mList != null){

            AccountStatementModel model = mList.get(position);
            if(model != null){

                if(!StringUtils.isNullOrEmpty(model.getDocNo()))
                {
                    holder.mDocumentNo.setText(model.getDocNo());
                }
                else {
                    // Empty fields are set to "" rather than skipped, because a recycled row would
                    // otherwise keep the previous row's text.
                    holder.mDocumentNo.setText("");
                }

                if(!StringUtils.isNullOrEmpty(model.getPostDate()))
                {
                    holder.mDate.setText(convertServerDateToNormal(model.getPostDate()));
                }
                else {
                    holder.mDate.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getDocNar()))
                {
                    holder.mDocumentType.setText(model.getDocNar());
                }
                else {
                    holder.mDocumentType.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getQty()))
                {
                    holder.mQty_MT.setText(model.getQty());
                }
                else {
                    holder.mQty_MT.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getDebit()))
                {
                    // A debit of "1500.00" shows as "1500.00DR". The red colour is set only in
                    // this branch. When the field is empty there is no text, so any leftover
                    // colour shows nothing.
                    holder.mDebitAmount.setText(""+model.getDebit()+"DR");
                    holder.mDebitAmount.setTextColor(Color.RED);
                }
                else {
                    holder.mDebitAmount.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getCredit()))
                {
                    holder.mCreditAmount.setText(""+model.getCredit()+"CR");
                    // The credit colour comes from the Helper.DARKGREEN string, parsed on each
                    // bind.
                    holder.mCreditAmount.setTextColor(Color.parseColor(Helper.DARKGREEN));
                }
                else {
                    holder.mCreditAmount.setText("");
                }
                if(!StringUtils.isNullOrEmpty(model.getRunningBal()))
                {
                    if(!StringUtils.isNullOrEmpty(model.getDrCr()))
                    {
                        // A balance of "2500" with DrCr "CR" shows as "2500CR". Without a DrCr
                        // value the balance appears alone.
                        holder.mBalance_n.setText(model.getRunningBal()+model.getDrCr());
                    }
                    else {
                        holder.mBalance_n.setText(model.getRunningBal());
                    }
                }
                else {
                    holder.mBalance_n.setText("");
                }
            }
        }

        return convertView;
    }

    /**
     * Only the reference is replaced. The caller must notify the adapter for the list to redraw.
     */
    public void setItemList(ArrayList<AccountStatementModel> itemList) {
        this.mList = itemList;
    }

    public ArrayList<AccountStatementModel> getItemList(){
        return this.mList;
    }

    public static class ViewHolder{
        TextView mDocumentNo,mDate,mDocumentType,mQty_MT,mDebitAmount,mCreditAmount,mBalance_n,mDR_CR;

    }

    // Converts a "/Date(millis)/" server value into the app's display date format
    public static String convertServerDateToNormal(String date){
        // For "/Date(1000)/", both replace calls leave "1000", which becomes the Date's millis.
        // Any failure, such as non-numeric text or a null argument, is caught and returns "".
        try {
            String refDateFormat = date.replace("/Date(", "");
            refDateFormat = refDateFormat.replace(")/", "");
            Date currentTime = new Date();
            currentTime.setTime(Long.parseLong(refDateFormat.trim()));
            // The pattern comes from constants.DATE_FORMATTER_STYLE. SimpleDateFormat formats in
            // the device's default time zone.
            SimpleDateFormat sp = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
            return sp.format(currentTime);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
