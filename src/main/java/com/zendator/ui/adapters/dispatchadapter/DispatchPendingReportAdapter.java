/*
 * Lists pending sales-order summary rows and, on a tap, expands a row into a nested list of
 * per-plant totals. A tapped row whose PLANT reads "Plant" in any case selects delivery block "P",
 * and any other value selects "D". filterPlantorDepoWiseResult then groups listPendingSo by plant
 * within that block. The result feeds a SelectedTypeDispatchPendingAdapter set on the row's own
 * RecyclerView. Displayed rows come from list, which updateList can swap, while listPendingSo
 * stays the list given to the constructor and is passed down unchanged.
 */
package com.zendator.ui.adapters.dispatchadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class DispatchPendingReportAdapter extends RecyclerView.Adapter<DispatchPendingReportAdapter.ItemViewHolder> {


    private List<PendingSoModel> list;
    public Context context;
    private LayoutInflater inflater;
    /**
     * Full pending-order list that every tap regroups; it is also handed to each nested adapter.
     */
    private List<PendingSoModel> listPendingSo;

    public DispatchPendingReportAdapter(Context context, List<PendingSoModel> list, List<PendingSoModel> listPendingSo) {
        this.context = context;
        this.list = list;
        Log.d("ADAPTER", "size in adpter " + list.size());
        this.listPendingSo = listPendingSo;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);


    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Each bind collapses the row and drops any nested adapter. Holders are reused, so one may
        // still carry the nested list of a row tapped earlier.
        holder.plantLayout.setBackgroundColor(Color.parseColor(Helper.DARKORANGE));


        holder.mPlant.setTypeface(null, Typeface.NORMAL);
        holder.mPendingQuantityTon.setTypeface(null, Typeface.NORMAL);
        holder.recyclarViewLayout.setVisibility(View.GONE);
        holder.recyclerView.setAdapter(null);

        if (!StringUtils.isNullOrEmpty(list.get(position).getPLANT()))
            holder.mPlant.setText(list.get(position).getPLANT());

        if (!StringUtils.isNullOrEmpty(list.get(position).getPND_ORD_QTY_TON())) {
            holder.mPendingQuantityTon.setText(Helper.roundOffValue(list.get(position).getPND_ORD_QTY_TON()));
        }

        if (!StringUtils.isNullOrEmpty(list.get(position).getNoOfSalesOrder())) {
            holder.mNoOfOrder.setText(list.get(position).getNoOfSalesOrder());
        }


        // The listener keeps the position captured at bind time, and the expansion happens inside
        // this same holder.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterBasedOnType(holder, position);

            }
        });




    }


    private void filterBasedOnType(ItemViewHolder holder, int position) {

        String type;

        // Needs a non-null PLANT. For example, "PLANT" gives type "P", while "Depot" or any other
        // text gives "D".
        if (list.get(position).getPLANT().equalsIgnoreCase("Plant")) {
            type = "P";
        } else {
            type = "D";
        }

        List<PendingSoModel> selectedZoneResult = filterPlantorDepoWiseResult(type,listPendingSo);

        Log.d("FILTER",  "selected zone result for adapter " + selectedZoneResult.size());
        // If no row has the chosen delivery block, the grouping is empty: the item_found string is
        // shown through ToastUtils and the row stays collapsed.
        if (selectedZoneResult == null || selectedZoneResult.size() == 0 || selectedZoneResult.isEmpty()) {
            ToastUtils.showToast(context, context.getString(R.string.item_found));
        } else {
            holder.recyclarViewLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setNestedScrollingEnabled(false);
            SelectedTypeDispatchPendingAdapter adapter = new SelectedTypeDispatchPendingAdapter(context, selectedZoneResult,listPendingSo);

            holder.recyclerView.setAdapter(adapter);
            // Scrolls the inner list to its last summary. Any exception here is only printed, so
            // the expansion already made still stands.
            try {
                if (holder.recyclerView.getAdapter().getItemCount() != 0)
                    holder.recyclerView.smoothScrollToPosition(holder.recyclerView.getAdapter().getItemCount() - 1);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }




    /**
     * Swaps the displayed rows by reference and redraws every item; listPendingSo is left as it
     * was.
     */
    public void updateList(List<PendingSoModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pending_so_report_item, parent, false);
        return new ItemViewHolder(view);
    }


    // Sums pending quantities and counts distinct sales orders per plant for the given delivery block.
    private List<PendingSoModel> filterPlantorDepoWiseResult(String tempType, List<PendingSoModel> listPendingSo1) {


        Log.d("FILTER",  "selected plant " + tempType);

        List<String> listPlant = removePlantDuplicate(listPendingSo1, tempType);
        Log.d("FILTER",  "sno of zone " + listPlant.size());
        List<PendingSoModel> listResult = new ArrayList<>();


        // Builds one summary per plant, in first-seen order. An exception while building one
        // plant's summary drops only that plant from the result.
        for (int i = 0; i < listPlant.size(); i++) {

            // A matching row whose quantity fails Double.parseDouble adds nothing, as in the
            // fragment's Plant and Depot totals; the plant's other rows still count.
            try {


                double qtyQUOT = 0.0, qtyQTY = 0.0;
                String name = "";
                // The set makes an order spread over several rows count once. Its number is added
                // before the quantities are parsed, so a row with bad numbers still counts as an
                // order.
                Set<String> set = new HashSet<String>();

                for (int j = 0; j < listPendingSo1.size(); j++) {
                    // Example with type "P": rows (1001, P, SO A, 2, 1.5), (1001, P, SO A, 3, 2)
                    // and (1002, D, SO B, 4, 1) give one summary for 1001. It has PND_ORD_QTY
                    // "5.0", PND_ORD_QTY_TON "3.5" and NoOfSalesOrder "1"; the D row is skipped.
                    if (listPlant.get(i).equalsIgnoreCase(listPendingSo1.get(j).getPLANT()) && tempType.equalsIgnoreCase(listPendingSo1.get(j).getDELIVERY_BLOCK())) {
                        set.add(listPendingSo1.get(j).getSALES_ORD_NO());

                        try {
                            // Both sums share one try. If PND_ORD_QTY fails, neither is added for
                            // this row. If only the ton value fails, the first sum has already
                            // been added. A null value throws NullPointerException and is treated
                            // the same way.
                            qtyQUOT = qtyQUOT + Double.parseDouble(listPendingSo1.get(j).getPND_ORD_QTY());
                            qtyQTY = qtyQTY + Double.parseDouble(listPendingSo1.get(j).getPND_ORD_QTY_TON());
                        } catch (NumberFormatException | NullPointerException ne) {
                            ne.printStackTrace();
                        }

                        // This is overwritten on every match, so the summary takes P_NAME from the
                        // last matching row.
                        name = listPendingSo1.get(j).getP_NAME();


                    }
                }

                PendingSoModel p = new PendingSoModel();

                p.setPND_ORD_QTY(String.valueOf(qtyQUOT));
                p.setPND_ORD_QTY_TON(String.valueOf(qtyQTY));
                p.setPLANT(listPlant.get(i));
                p.setP_NAME(name);
                p.setNoOfSalesOrder(String.valueOf(set.size()));

                listResult.add(p);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return listResult;
    }


    /**
     * Returns the distinct PLANT values among rows whose DELIVERY_BLOCK equals tempType ignoring
     * case, kept in first-seen order. Every row needs a non-null DELIVERY_BLOCK.
     */
    private ArrayList<String> removePlantDuplicate(List<PendingSoModel> salesList, String tempType) {
        Log.d("KKP"," type "+tempType);
        boolean match = false;
        ArrayList<String> listStateId = new ArrayList<String>();
        for (PendingSoModel model : salesList) {
            if (model.getDELIVERY_BLOCK().equalsIgnoreCase(tempType)) {
                // Reset for each candidate row before scanning the plants collected so far. The
                // scan is linear, so the pass grows with rows times distinct plants.
                match = false;
                for (String ids : listStateId) {
                    // Plants are compared ignoring case here.
                    if (ids.equalsIgnoreCase(model.getPLANT())) {
                        match = true;
                        break;
                    }

                }
                if (!match) {
                    listStateId.add(model.getPLANT());
                }
            }

        }
        return listStateId;
    }


    /**
     * ItemViewHolder class for RecyclerView.
     */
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
