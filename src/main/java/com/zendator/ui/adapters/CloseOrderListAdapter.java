/*
 * Shows closed sales orders as close_order_row rows and filters them by text. The constructor
 * reverses the given list in place and keeps it both as the displayed list and as the source the
 * filter searches; setOrderList replaces both. ItemFilter matches the query against the full
 * source and swaps the displayed list for the result. getCount, getItem and getView read the
 * displayed list, so they see only the matches. Each row's reject button reports its position in
 * the displayed list to the AcceptRejectClickListner.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.interfaces.AcceptRejectClickListner;
import com.zendator.models.salesorder.CloseOrderListModel;
import com.pelvarel.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CloseOrderListAdapter extends BaseAdapter implements Filterable {
    Context mContext;
    /**
     * The list currently shown; after filtering it holds only the matching orders.
     */
    ArrayList<CloseOrderListModel> mListItems;
    String mUserRole;
    AcceptRejectClickListner mAcceptRejectListner;

    /**
     * Holds the unfiltered list that every search starts from; it is the same object that was
     * passed to the constructor or to setOrderList.
     */
    private ArrayList<CloseOrderListModel> filteredData;
    private ItemFilter mFilter = new ItemFilter();

    public CloseOrderListAdapter(Context mContext, ArrayList<CloseOrderListModel> mTopListItems, String mRole,AcceptRejectClickListner mAcceptRejectListner) {
        this.mContext = mContext;
        mListItems = mTopListItems;
        if(mListItems!=null) {
            // Collections.reverse reorders the caller's list itself, and filteredData below points
            // to that same reversed list.
            Collections.reverse(mListItems);
        }
        mUserRole = mRole;
        filteredData = mTopListItems;
        this.mAcceptRejectListner = mAcceptRejectListner;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // mContext must be an Activity, since its layout inflater is obtained through a cast.
            LayoutInflater inflator = ((Activity) mContext).getLayoutInflater();
            convertView = inflator.inflate(R.layout.close_order_row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mCustomerId = (TextView) convertView.findViewById(R.id.mCustomerId);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.mName);
            viewHolder.mOffice = (TextView) convertView.findViewById(R.id.mOffice);
            viewHolder.mWeight = (TextView) convertView.findViewById(R.id.mWeight);
            viewHolder.m_plant = (TextView) convertView.findViewById(R.id.m_plant);
            viewHolder.morder_typ = (TextView) convertView.findViewById(R.id.morder_typ);

            viewHolder.mShiptoId = (TextView) convertView.findViewById(R.id.mShiptoId);
            viewHolder.mShiptoName = (TextView) convertView.findViewById(R.id.mShiptoName);
            viewHolder.mSoNo = (TextView) convertView.findViewById(R.id.mSoNo);
            viewHolder.mValue = (TextView) convertView.findViewById(R.id.mValue);
            viewHolder.mBalance = (TextView) convertView.findViewById(R.id.mBalance);
            viewHolder.mBalanceAfterSo = (TextView) convertView.findViewById(R.id.mBalanceAfterSo);
            viewHolder.mStatus = (TextView) convertView.findViewById(R.id.mStatus);
            viewHolder.mAcceptBtn = (TextView) convertView.findViewById(R.id.mAcceptBtn);
            viewHolder.mRejectBtn = (TextView) convertView.findViewById(R.id.mRejectBtn);

            viewHolder.acceptRejectLL = (LinearLayout)convertView.findViewById(R.id.accpt_rejct_layout) ;
            viewHolder.mRcStatus = (TextView) convertView.findViewById(R.id.mRcStatus);

            viewHolder.mFrightStatus = (TextView) convertView.findViewById(R.id.mFrightStatus);

            // The holder is stored as the view tag so a recycled row skips the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        if (mListItems!= null) {

            CloseOrderListModel mOrderListItem = mListItems.get(position);
            DecimalFormat formatter = new DecimalFormat("#.00");

            if (!StringUtils.isNullOrEmpty(mOrderListItem.getVBELN()))
                viewHolder.mSoNo.setText(mOrderListItem.getVBELN());
            else
                viewHolder.mSoNo.setText("");
            // AUDAT is expected in the form "/Date(<millis>)/"; stripping the wrapper leaves the
            // number, e.g. "/Date(0)/" gives 0, shown in an English locale as "01 Jan 1970
            // 05:30:00". A null AUDAT, or a value that is not a number after stripping, throws.
            String returnDate= mOrderListItem.getAUDAT().replace("/Date(","").replace(")/","");
            viewHolder.mBalanceAfterSo.setText(getDate(Long.parseLong(returnDate)));


            if (!StringUtils.isNullOrEmpty(mOrderListItem.getKUNNR()))
                viewHolder.mCustomerId.setText(mOrderListItem.getKUNNR());
            else
                viewHolder.mCustomerId.setText("");

            if (!StringUtils.isNullOrEmpty(mOrderListItem.getNAME1()))
                viewHolder.mName.setText(mOrderListItem.getNAME1());
            else
                viewHolder.mName.setText("");

            if (!StringUtils.isNullOrEmpty(mOrderListItem.getVKBUR()))
                viewHolder.mOffice.setText(mOrderListItem.getVKBUR());
            else
                viewHolder.mOffice.setText("");

            viewHolder.m_plant.setText(mOrderListItem.getPLANT());
            viewHolder.morder_typ.setText(mOrderListItem.getORD_TYP());

            viewHolder.mShiptoId.setText(mOrderListItem.getKUN_SHIP());
            viewHolder.mShiptoName.setText(mOrderListItem.getKUN_DESC());

            viewHolder.mValue.setText(mOrderListItem.getTOT_VAL());


            if (!StringUtils.isNullOrEmpty(mOrderListItem.getBRGEW()))
                viewHolder.mWeight.setText(mOrderListItem.getBRGEW());
            else
                viewHolder.mWeight.setText("");
        }

        // The listener is set on every bind so that a recycled row reports its current position
        // rather than the one it was created for.
        viewHolder.mRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAcceptRejectListner.onAcceptRejectClick("Reject", position, true);

            }
        });

        return convertView;
    }

    private String getDate(long time) {
        // Formats the millisecond time in the fixed GMT+5:30 zone, whatever the device's own zone.
        long dv = Long.valueOf(time);// its need to be in milisecond
        Date df = new java.util.Date(dv);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return sdf.format(df);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    @Override
    public int getCount() {
        // Zero when a null list was given to the constructor or to setOrderList.
        return mListItems == null ? 0 : mListItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads from the displayed list, so while a filter is active positions refer to the
        // filtered order.
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the filter's worker thread, and constraint must be non-null. Matching is a
            // case-insensitive substring search on KUNNR, VBELN and NAME1, each of which must be
            // non-null for every order. For example, "ab" matches an order whose NAME1 is "Abc
            // Traders", and an empty query matches all orders.
            String filterString = constraint.toString();
            FilterResults results = new FilterResults();
            final List<CloseOrderListModel> list = filteredData;


            int count = list.size();
            final ArrayList<CloseOrderListModel> nlist = new ArrayList<CloseOrderListModel>(count);

            for (int i = 0; i < count; i++) {
                if (list.get(i).getKUNNR().toLowerCase().contains(filterString.toLowerCase()) ||
                        list.get(i).getVBELN().toLowerCase().contains(filterString.toLowerCase()) ||
                        list.get(i).getNAME1().toLowerCase().contains(filterString.toLowerCase())) {

                    nlist.add(list.get(i));

                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; since the source list is never replaced here, each new query
            // searches all orders rather than the previous result.
            mListItems = (ArrayList<CloseOrderListModel>) results.values;

            Log.d("check", "constraint " + constraint);
            Log.d("check", "results.values " + results.values);
            notifyDataSetChanged();

        }
    }

    /**
     * Does not call notifyDataSetChanged itself. A null list leaves nothing to show but keeps the
     * previous source, so a later filter still searches the old orders.
     */
    public void setOrderList(ArrayList<CloseOrderListModel> mListItems) {
        this.mListItems = mListItems;
        if (mListItems != null) {
            filteredData = mListItems;
            setRowColor(mListItems);
        }
    }

    public ArrayList<CloseOrderListModel> getOrderList() {
        return this.mListItems;
    }

    public void setRowColor(ArrayList<CloseOrderListModel> mList){
        if(!mList.isEmpty()){
            for(int i=0;i<mList.size();i++){

                if(Math.abs(i%2)==1){

                }
                else{

                }

            }
        }

    }

    /**
     * Caches a row's views; one holder is created per inflated row.
     */
    public static class ViewHolder {
        TextView mCustomerId;
        TextView mName;
        TextView mOffice;
        TextView mWeight;
        TextView m_plant;
        TextView morder_typ;

        TextView mShiptoId;
        TextView mShiptoName;
        TextView mSoNo;
        TextView mValue;
        TextView mBalance;
        TextView mBalanceAfterSo;
        TextView mStatus;
        TextView mAcceptBtn, mRejectBtn;
        LinearLayout  acceptRejectLL;
        TextView mRcStatus;
        TextView mFrightStatus;
    }


}
