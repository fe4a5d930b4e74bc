/*
 * Shows pending sales order lines as a RecyclerView list, one row per PendingSoModel in the list
 * given to the constructor or to updateList. onCreateViewHolder inflates a row and ItemViewHolder
 * looks up its text views once. onBindViewHolder then shades the row by its position and writes
 * each labelled field from the model at that position. The adapter keeps the caller's list by
 * reference, so changes to that list show only after the adapter is notified, as updateList does.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendator.R;
import com.zendator.models.salesorder.PendingSoModel;
import com.zendator.utils.Helper;
import com.pelvarel.utils.StringUtils;

import java.util.List;

public class DispatchPendingReportDetailAdapter extends RecyclerView.Adapter<DispatchPendingReportDetailAdapter.ItemViewHolder> {

    /**
     * Backing rows. The reference given by the caller is stored directly, not copied into a new
     * list.
     */
    private List<PendingSoModel> list;
    private LayoutInflater inflater;
    private Typeface typeface1;
    private Context context;

    public DispatchPendingReportDetailAdapter(Context context, List<PendingSoModel> list) {
        this.context = context;
        this.list = list;
        // Created once here and reused by onCreateViewHolder for every row.
        inflater = (LayoutInflater.from(context));
    }

    private void deleteContect(int index, Context context) {
        Log.d("DEMO", "in delete contact");
        Log.d("DEMO", "index" + index);
        this.list.remove(index);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Even positions get white and odd ones the list background colour, so positions 0, 1, 2
        // show white, shaded, white. Both branches set a colour because a recycled holder keeps
        // the colour from its last bind.
        if (position % 2 == 0) {
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.list_background));
        }

        // Each field is set only when its guard value passes the check. When it fails, the view
        // is cleared.
        if (!StringUtils.isNullOrEmpty(list.get(position).getCUST_NAME()) && !StringUtils.isNullOrEmpty(list.get(position).getCUSTOMER())) {
            // Needs both the name and the code. With name North Depot and code 1001 the text is
            // North Depot(1001), with no space before the bracket.
            holder.mCustomerName.setText(list.get(position).getCUST_NAME() + "(" + list.get(position).getCUSTOMER() + ")");
        } else {
            holder.mCustomerName.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getCUST_CITY())) {
            holder.mCity.setText("City: " + list.get(position).getCUST_CITY());
        } else {
            holder.mCity.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getPLANT())) {
            // Only PLANT is checked. ZONE1 is appended in brackets as it is.
            holder.mPlant.setText("Plant: " + list.get(position).getPLANT() + " (" + list.get(position).getZONE1() + ")");
        } else {
            holder.mPlant.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getSALES_OFFC())) {
            holder.mSalesOffice.setText("Sales Office: " + list.get(position).getSALES_OFFC());
        } else {
            holder.mSalesOffice.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getSALES_ORD_NO())) {
            // Only the order number is checked. The document type follows in brackets, with a
            // space before the closing bracket, as in SO No: 123 (X ).
            holder.mSalesOrder.setText("SO No: " + list.get(position).getSALES_ORD_NO() + " (" + list.get(position).getSALES_DOC_TYP() + " )");
        } else {
            holder.mSalesOrder.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getPND_ORD_QTY())) {
            // The guard checks only the quantity. The tonnage from PND_ORD_QTY_TON goes to
            // Helper.roundOffValue without its own check.
            holder.mPendingOrder.setText("Pending Qty: " + Helper.convertToInt(list.get(position).getPND_ORD_QTY()) + ", MT " + Helper.roundOffValue(list.get(position).getPND_ORD_QTY_TON()));
        } else {
            holder.mPendingOrder.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getMATERIAL_DESC())) {
            holder.materialDes.setText(list.get(position).getMATERIAL_DESC());
        } else {
            holder.materialDes.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getMATERIAL_NO())) {
            holder.materialNo.setText(list.get(position).getMATERIAL_NO());
        } else {
            holder.materialNo.setText("");
        }
    }

    /**
     * Swaps in a new list by reference and redraws every row, because notifyDataSetChanged tells
     * RecyclerView nothing about which rows changed.
     */
    public void updateList(List<PendingSoModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row's layout parameters resolve.
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.pendig_so_detail_recyclar_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Caches the row's views so each bind sets text without searching the layout again. Only the
     * views found in the constructor are assigned.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mCustomerName, mCity, mSalesOffice, mPlant, mSalesOrder, mPendingOrder, materialNo,
                materialDes;
        LinearLayout topLayout;
        TextView mDocType;
        TextView mZone;
        TextView mPendingOrderTons;

        public ItemViewHolder(View itemView) {
            super(itemView);
            topLayout = (LinearLayout) itemView.findViewById(R.id.topLayout);
            mCustomerName = (TextView) itemView.findViewById(R.id.tv_customer);
            mCity = (TextView) itemView.findViewById(R.id.tv_city);
            mSalesOffice = (TextView) itemView.findViewById(R.id.tv_sales_office);
            mPlant = (TextView) itemView.findViewById(R.id.tv_plant);
            mSalesOrder = (TextView) itemView.findViewById(R.id.tv_sales_order);
            mPendingOrder = (TextView) itemView.findViewById(R.id.tv_pendong_sales_order);
            materialNo = (TextView) itemView.findViewById(R.id.tv_material_no);
            materialDes = (TextView) itemView.findViewById(R.id.tv_material_des);
        }
    }
}
