/*
 * Shows one row per summary entry, labelled by customer city, with its pending tonnage and order
 * count, and opens a detail screen on a tap. The tap uses the row's PLANT, not the city shown, and
 * collects every row of the full pending list with that PLANT, ignoring case. It then starts
 * DispatchPendingReportDetailActivity with those rows in the extra "mylist".
 */
package com.zendator.ui.adapters.dispatchadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendator.R;
import com.zendator.models.salesorder.PendingSoModel;
import com.zendator.ui.activities.DispatchPendingReportDetailActivity;
import com.zendator.utils.Helper;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedStateDispatchPendingAdapter extends RecyclerView.Adapter<SelectedStateDispatchPendingAdapter.ItemViewHolder> {

    public Context context;
    private List<PendingSoModel> list;
    /**
     * Full pending-order list, searched again on each tap and never altered here.
     */
    private List<PendingSoModel> listPendingSo;
    private LayoutInflater inflater;

    public SelectedStateDispatchPendingAdapter(Context context, List<PendingSoModel> list, List<PendingSoModel> listPendingSo) {
        this.context = context;
        this.list = list;
        this.listPendingSo = listPendingSo;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {


        holder.plantLayout.setBackgroundColor(Color.parseColor(Helper.COOLGREEN));




        // A missing city is set to an empty string, so a reused holder does not keep an earlier
        // row's city.
        if (!StringUtils.isNullOrEmpty(list.get(position).getCUST_CITY()))
            holder.mPlant.setText(list.get(position).getCUST_CITY());
        else
            holder.mPlant.setText("");
        if (!StringUtils.isNullOrEmpty(list.get(position).getPND_ORD_QTY_TON()))
            holder.mPendingQuantityTon.setText(Helper.roundOffValue(list.get(position).getPND_ORD_QTY_TON()));

        if (!StringUtils.isNullOrEmpty(list.get(position).getNoOfSalesOrder()))
            holder.mNoOfOrder.setText(list.get(position).getNoOfSalesOrder());

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured at bind time, but the filter runs over the full list at
                // tap time.
                callPendingSoReportDetailActivity(list.get(position).getPLANT(), listPendingSo);
            }
        });

    }


    /**
     * The matching rows go into a Bundle through putSerializable, which is why the filter returns
     * an ArrayList rather than a List. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
     * context is not an Activity.
     */
    private void callPendingSoReportDetailActivity(String tag, List<PendingSoModel> listPendingSo1) {


        ArrayList<PendingSoModel> selectedZoneResult = filterBasedOnPlant(tag, listPendingSo1);
        Intent i = new Intent(context, DispatchPendingReportDetailActivity.class);

        Bundle args = new Bundle();
        args.putSerializable("mylist", selectedZoneResult);
        i.putExtras(args);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);


    }

    /**
     * Makes one linear pass that keeps rows whose PLANT equals tag ignoring case, in list order.
     * Every row needs a non-null PLANT. If nothing matches, the list is empty and is still passed
     * to the activity.
     */
    private ArrayList<PendingSoModel> filterBasedOnPlant(String tag, List<PendingSoModel> listPendingSo) {

        Log.d("FILTER","selected plant " + tag);

        Log.d("FILTER","sno of zone " + listPendingSo.size());
        ArrayList<PendingSoModel> tempList = new ArrayList<>();

        for (int index = 0; index < listPendingSo.size(); index++) {

            if (listPendingSo.get(index).getPLANT().equalsIgnoreCase(tag)) {
                tempList.add(listPendingSo.get(index));

            }
        }


        return tempList;
    }

    @Override
    public SelectedStateDispatchPendingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pending_so_report_item, parent, false);
        return new SelectedStateDispatchPendingAdapter.ItemViewHolder(view);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mPlant;
        private TextView mPendingQuantityTon;
        private TextView mNoOfOrder;
        private LinearLayout clickLayout;
        private LinearLayout plantLayout;
        private LinearLayout detailLayout;
        private RecyclerView recyclerView;
        private LinearLayout recyclarViewLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mPlant = itemView.findViewById(R.id.tv_plant);
            mPendingQuantityTon = itemView.findViewById(R.id.tv_pending_qa_ton);
            mNoOfOrder = itemView.findViewById(R.id.tv_no_ofSalesOrder);
            clickLayout = itemView.findViewById(R.id.clickLayout);
            plantLayout = itemView.findViewById(R.id.plant_layout);
            detailLayout = itemView.findViewById(R.id.detail_layout);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclarViewLayout = itemView.findViewById(R.id.recyclerViewLayout);

        }
    }
}
