/*
 * Lists per-plant pending-order totals and, on a tap, expands a row into a nested list of per-zone
 * totals for that plant. The tap passes the row's PLANT to filterPlantorDepoWiseResult. That
 * method takes the distinct ZONE1 values from removeZoneDuplicate and, for each zone within the
 * plant, sums quantities and counts distinct sales orders. A non-empty result feeds a
 * SelectedZoneDispatchPendingAdapter on the row's own RecyclerView, with the full pending list
 * handed down unchanged; an empty one shows a toast.
 */
package com.zendator.ui.adapters.dispatchadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendator.R;
import com.zendator.models.salesorder.PendingSoModel;
import com.zendator.utils.Helper;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectedTypeDispatchPendingAdapter extends RecyclerView.Adapter<SelectedTypeDispatchPendingAdapter.ItemViewHolder> {

    public Context context;
    private List<PendingSoModel> list;
    /**
     * Full pending-order list, regrouped on every tap and passed to each nested adapter.
     */
    private List<PendingSoModel> listPendingSo;
    private LayoutInflater inflater;

    public SelectedTypeDispatchPendingAdapter(Context context, List<PendingSoModel> list, List<PendingSoModel> listPendingSo) {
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


        // Each bind collapses the row and drops any nested adapter, since a reused holder may
        // still show the zone list of another row.
        holder.plantLayout.setBackgroundColor(Color.parseColor(Helper.LIGHTORANGE));
        holder.recyclarViewLayout.setVisibility(View.GONE);
        holder.recyclerView.setAdapter(null);




        // Each of the three text fields falls back to an empty string, so a reused holder never
        // keeps an earlier row's text.
        if (!StringUtils.isNullOrEmpty(list.get(position).getPLANT()))
            holder.mPlant.setText(list.get(position).getPLANT());
        else
            holder.mPlant.setText("");
        if (!StringUtils.isNullOrEmpty(list.get(position).getPND_ORD_QTY_TON()))
            holder.mPendingQuantityTon.setText(Helper.roundOffValue(list.get(position).getPND_ORD_QTY_TON()));
        else
            holder.mPendingQuantityTon.setText("");

        if (!StringUtils.isNullOrEmpty(list.get(position).getNoOfSalesOrder()))
            holder.mNoOfOrder.setText(list.get(position).getNoOfSalesOrder());
        else
            holder.mNoOfOrder.setText("");


        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to pick the plant to expand.
                filterBasedOnPlant(holder, position);
            }
        });


    }

    // Sums pending quantities and counts distinct sales orders per zone for the given plant.
    private List<PendingSoModel> filterPlantorDepoWiseResult(String tempType, List<PendingSoModel> listPendingSo1) {


        Log.d("FILTER",  "selected plant " + tempType);

        List<String> listZone = removeZoneDuplicate(listPendingSo1, tempType);
        Log.d("FILTER",  "sno of zone " + listZone.size());
        List<PendingSoModel> listResult = new ArrayList<>();


        for (int i = 0; i < listZone.size(); i++) {

            double qtyQUOT = 0.0, qtyQTY = 0.0;
            // The set makes an order spread over several rows count once. It is filled before
            // parsing, so a row with unparsable quantities still counts as an order.
            Set<String> set = new HashSet<String>();


            for (int j = 0; j < listPendingSo1.size(); j++) {
                // Example for plant 1001: rows (North, SO A, 4, 2), (north, SO B, 1, 0.5) and
                // (South, SO A, "x", 1) give two zones. North has PND_ORD_QTY "5.0", ton "2.5" and
                // two orders; South has "0.0", "0.0" and one order. Each zone keeps the spelling
                // of its first row.
                if (listZone.get(i).equalsIgnoreCase(listPendingSo1.get(j).getZONE1()) && tempType.equalsIgnoreCase(listPendingSo1.get(j).getPLANT())) {

                    set.add(listPendingSo1.get(j).getSALES_ORD_NO());

                    // A quantity that does not parse as a double adds nothing; the zone's other
                    // rows still count.
                    try {
                        // PND_ORD_QTY is parsed first, so when it fails the row's ton value is
                        // skipped too. A failure on the ton value leaves the first sum already
                        // added.
                        qtyQUOT = qtyQUOT + Double.parseDouble(listPendingSo1.get(j).getPND_ORD_QTY());
                        qtyQTY = qtyQTY + Double.parseDouble(listPendingSo1.get(j).getPND_ORD_QTY_TON());
                    } catch (NumberFormatException | NullPointerException ne) {
                        ne.printStackTrace();
                    }


                }
            }

            PendingSoModel p = new PendingSoModel();

            p.setPND_ORD_QTY(String.valueOf(qtyQUOT));
            p.setPND_ORD_QTY_TON(String.valueOf(qtyQTY));
            // The summary carries the zone and plant but no P_NAME.
            p.setZONE1(listZone.get(i));
            p.setPLANT(tempType);

            p.setNoOfSalesOrder(String.valueOf(set.size()));

            listResult.add(p);


        }
        return listResult;
    }


    /**
     * Returns the distinct ZONE1 values among rows whose PLANT equals tempType, ignoring case, in
     * first-seen order. Every row needs a non-null PLANT. Zones are compared ignoring case.
     */
    private ArrayList<String> removeZoneDuplicate(List<PendingSoModel> salesList, String tempType) {
        Log.d("KKP"," type "+tempType);
        boolean match = false;
        ArrayList<String> listStateId = new ArrayList<String>();
        for (PendingSoModel model : salesList) {
            if (model.getPLANT().equalsIgnoreCase(tempType)) {
                // Reset for each candidate row. The scan over zones found so far is linear, so the
                // pass costs rows times distinct zones.
                match = false;
                for (String ids : listStateId) {
                    if (ids.equalsIgnoreCase(model.getZONE1())) {
                        match = true;
                        break;
                    }

                }
                if (!match) {
                    listStateId.add(model.getZONE1());
                }
            }

        }
        return listStateId;
    }



    /**
     * Zones come from every row of listPendingSo whose PLANT matches the tapped row's PLANT,
     * ignoring case. A PLANT found in no row gives an empty result and the item_found toast.
     */
    private void filterBasedOnPlant(ItemViewHolder holder, int position) {
        List<PendingSoModel> selectedZoneResult = filterPlantorDepoWiseResult(list.get(position).getPLANT(), listPendingSo);

        Log.d("FILTER","selected zone result for adapter " + selectedZoneResult.size());
        if (selectedZoneResult == null || selectedZoneResult.size() == 0 || selectedZoneResult.isEmpty()) {
            ToastUtils.showToast(context, context.getString(R.string.item_found));
        } else {
            holder.recyclarViewLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);
            // With nested scrolling off, drag gestures go to the outer list rather than the inner
            // one.
            holder.recyclerView.setNestedScrollingEnabled(false);
            SelectedZoneDispatchPendingAdapter adapter = new SelectedZoneDispatchPendingAdapter(context, selectedZoneResult, listPendingSo);

            holder.recyclerView.setAdapter(adapter);
            // Reached only when the grouping is non-empty; scrolls to the last zone.
            holder.recyclerView.smoothScrollToPosition(holder.recyclerView.getAdapter().getItemCount() - 1);
        }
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

    /**
     * Every row, whatever its viewType, is inflated from pending_so_report_item.
     */
    @Override
    public SelectedTypeDispatchPendingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pending_so_report_item, parent, false);
        return new SelectedTypeDispatchPendingAdapter.ItemViewHolder(view);
    }


}
