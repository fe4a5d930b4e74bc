/*
 * Lists one summary row per zone, showing zone name, pending tonnage and sales-order count, taken
 * from the `list` it is given. Tapping a row's click area regroups the full pending-order list by
 * customer city for that row's zone and plant. The per-city rows appear in a nested vertical
 * RecyclerView inside the tapped row, through SelectedStateDispatchPendingAdapter, which also
 * receives the full list. Each bind hides the nested area again, so a reused row never shows
 * another row's breakdown until it is tapped itself.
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

public class SelectedZoneDispatchPendingAdapter extends RecyclerView.Adapter<SelectedZoneDispatchPendingAdapter.ItemViewHolder> {
    private LayoutInflater inflater;
    /**
     * `list` supplies the rows shown, one per adapter position; `listPendingSo` holds the
     * ungrouped order rows that every click filters and hands down to the nested adapter.
     */
    private List<PendingSoModel> list, listPendingSo;
    public Context context;

    public SelectedZoneDispatchPendingAdapter(Context context, List<PendingSoModel> list, List<PendingSoModel> listPendingSo) {
        this.context = context;
        this.list = list;
        this.listPendingSo = listPendingSo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int pos) {

        // Holders are reused, so every bind resets the background and collapses the nested list;
        // only a click makes it visible again.
        holder.plantLayout.setBackgroundColor(Color.parseColor(Helper.LIGHTGREEN));
        holder.recyclarViewLayout.setVisibility(View.GONE);

        // Empty or null values are written as "" rather than skipped, so a reused holder never
        // keeps the previous row's text.
        if (!StringUtils.isNullOrEmpty(list.get(pos).getZONE1())) {
            holder.mPlant.setText(list.get(pos).getZONE1());
        } else {
            holder.mPlant.setText("");
        }

        if (!StringUtils.isNullOrEmpty(list.get(pos).getPND_ORD_QTY_TON())) {
            holder.mPendingQuantityTon.setText(Helper.roundOffValue(list.get(pos).getPND_ORD_QTY_TON()));
        } else {
            holder.mPendingQuantityTon.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(pos).getNoOfSalesOrder())) {
            holder.mNoOfOrder.setText(list.get(pos).getNoOfSalesOrder());
        } else {
            holder.mNoOfOrder.setText("");
        }

        // The listener keeps this bind's holder and position; every click recomputes the city
        // breakdown instead of caching it.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterBasedOnZone(holder,pos);

            }
        });
    }



    /**
     * Makes one summary row per distinct city for this zone and plant by rescanning every order
     * for each city, so the cost grows with cities times orders. Example: two rows for one city
     * with the same sales order number and tons 2.5 and 1.5 give a row with PND_ORD_QTY_TON "4.0"
     * and NoOfSalesOrder "1".
     */
    private List<PendingSoModel> filterPlantorDepoWiseResult(String zone, String plant, List<PendingSoModel> pendingOrders) {
        Log.d("FILTER", "selected plant " + plant);

        /* Use to Remove Repeated Data from the List */
        List<String> cities = removeCityDuplicate(pendingOrders, plant, zone);

        Log.d("FILTER", "sno of zone " + cities.size());

        List<PendingSoModel> outList = new ArrayList<>();
        for (int index = 0; index < cities.size(); index++) {
            double sumAgainstZone = 0;
            double sumAgainstZoneTon = 0;
            // A set, so a sales order spread over several rows is counted once.
            Set<String> mSoNoList = new HashSet<>();
            for (int k = 0; k < pendingOrders.size(); k++) {

                if ((cities.get(index)).equalsIgnoreCase(pendingOrders.get(k).getCUST_CITY()) && plant.equalsIgnoreCase(pendingOrders.get(k).getPLANT()) && zone.equalsIgnoreCase(pendingOrders.get(k).getZONE1())) {
                    mSoNoList.add(pendingOrders.get(k).getSALES_ORD_NO());
                    // A null or non-numeric quantity adds nothing; the city's other rows still
                    // count.
                    try {
                        // Both parses share one try, so a bad PND_ORD_QTY also skips that row's
                        // tonnage.
                        sumAgainstZone += Double.parseDouble(pendingOrders.get(k).getPND_ORD_QTY());
                        sumAgainstZoneTon += Double.parseDouble(pendingOrders.get(k).getPND_ORD_QTY_TON());
                    } catch (NumberFormatException | NullPointerException ne) {
                        ne.printStackTrace();
                    }
                }

            }
            // Sums are stored as String.valueOf(double) text, so whole numbers carry ".0". The
            // order count is the size of the distinct set.
            PendingSoModel stockDailyReport = new PendingSoModel();
            stockDailyReport.setPND_ORD_QTY(String.valueOf(sumAgainstZone));
            stockDailyReport.setPND_ORD_QTY_TON(String.valueOf(sumAgainstZoneTon));
            stockDailyReport.setCUST_CITY(cities.get(index));
            stockDailyReport.setZONE1(zone);
            stockDailyReport.setPLANT(plant);
            stockDailyReport.setNoOfSalesOrder(String.valueOf(mSoNoList.size()));
            outList.add(stockDailyReport);



        }

        return outList;

    }

    /**
     * Returns the distinct cities among rows with this plant and zone, in first-seen order. City
     * names are compared ignoring case. A row whose plant or zone is null throws
     * NullPointerException.
     */
    private ArrayList<String> removeCityDuplicate(List<PendingSoModel> pendingOrders, String plant, String zone) {

            Log.d("KKP", " type " + plant);

            ArrayList<String> listCity = new ArrayList<>();

        for (PendingSoModel mae : pendingOrders) {
            if (mae.getPLANT().equalsIgnoreCase(plant) && mae.getZONE1().equalsIgnoreCase(zone)) {
                boolean city = false;

                // Linear scan that keeps the first spelling seen: "CityA" followed by "CITYA"
                // leaves only "CityA".
                for (String sn : listCity) {
                    if ((sn).equalsIgnoreCase(mae.getCUST_CITY())) {
                        city = true;
                        break;
                    }
                }
                if (!city) listCity.add(mae.getCUST_CITY());
            }
        }

        return listCity;

    }

    //Filter Zone Wise Result

    private void filterBasedOnZone(ItemViewHolder holder, int pos) {
        // Filters with the tapped row's zone and plant against the full pending list, not against
        // the rows of this adapter.
        List<PendingSoModel> listCustSalesB = filterPlantorDepoWiseResult(list.get(pos).getZONE1(),list.get(pos).getPLANT(),listPendingSo);

        Log.d("FILTER", "selected zone result for adapter " + listCustSalesB.size());

        if (listCustSalesB != null && listCustSalesB.size() > 0 && !listCustSalesB.isEmpty()) {
            holder.recyclarViewLayout.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every click. With nested scrolling
            // off, the inner list moves with the outer one.
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recyclerView.setLayoutManager(horizontalLayoutManagaer);
            holder.recyclerView.setNestedScrollingEnabled(false);
            SelectedStateDispatchPendingAdapter contactNoAdapter = new SelectedStateDispatchPendingAdapter(context, listCustSalesB,listPendingSo);
            holder.recyclerView.setAdapter(contactNoAdapter);
            // Scrolls the nested list to its last city row.
            holder.recyclerView.smoothScrollToPosition(holder.recyclerView.getAdapter().getItemCount() - 1);
        } else {
            // Reached when no order matches this zone and plant.
            ToastUtils.showToast(context, context.getString(R.string.item_found));
        }

    }

    @Override
    public SelectedZoneDispatchPendingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = inflater.inflate(R.layout.pending_so_report_item, parent, false);
        return new SelectedZoneDispatchPendingAdapter.ItemViewHolder(v);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mPlant,mPendingQuantityTon,mNoOfOrder;
        private LinearLayout clickLayout, plantLayout, detailLayout, recyclarViewLayout;
        private RecyclerView recyclerView;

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
