/*
 * Binds a list of VisitBeatModel entries to beat_monitoring_item rows in a RecyclerView, showing
 * the customer name with city, the actual and planned visit counts and a rounded sales figure.
 * onCreateViewHolder inflates a row and ItemViewHolder caches its views. onBindViewHolder then
 * fills them by position, setting or clearing every field so a recycled holder shows no stale
 * text. updateList swaps the backing list and redraws all rows.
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
import com.zendator.models.beatreport.VisitBeatModel;
import com.pelvarel.utils.StringUtils;

import java.util.List;

public class BeatPendingVisitReportDetailAdapter extends RecyclerView.Adapter<BeatPendingVisitReportDetailAdapter.ItemViewHolder> {

    private List<VisitBeatModel> list;
    private Context context;
    private Typeface typeface1;
    private LayoutInflater inflater;


    public BeatPendingVisitReportDetailAdapter(Context context, List<VisitBeatModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    private void deleteContect(int index, Context context) {

        Log.d("DEMO", "in delete contact");
        Log.d("DEMO", "index" + index);
        list.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Both branches set a colour, so a recycled holder never keeps the stripe of its previous
        // position: even rows are white, odd rows list_background.
        if (position % 2 == 0) {
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.list_background));
        }
        // Shows "NAME1 (ORT01)", e.g. "Store (City)", or only NAME1 when there is no city. The
        // name is cleared when NAME1 is empty.
        if(!StringUtils.isNullOrEmpty(list.get(position).getNAME1()) && !StringUtils.isNullOrEmpty(list.get(position).getORT01())){
            holder.mCustomerName.setText(list.get(position).getNAME1()+" ("+list.get(position).getORT01()+")");
        }
        else if(!StringUtils.isNullOrEmpty(list.get(position).getNAME1())){
            holder.mCustomerName.setText(list.get(position).getNAME1());
        }
        else {
            holder.mCustomerName.setText("");
        }

        // Each field is either set or explicitly cleared because holders are reused; an actual of
        // "3" is shown in bold as "3 / ", while the planned value stays normal weight.
        if (!StringUtils.isNullOrEmpty(list.get(position).getActual())) {
            holder.mVisitActual.setTypeface(null, Typeface.BOLD);
            holder.mVisitActual.setText(list.get(position).getActual()+" / ");
        } else {
            holder.mVisitActual.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getPlanned())) {
            holder.mVistPlanned.setTypeface(null, Typeface.NORMAL);
            holder.mVistPlanned.setText(list.get(position).getPlanned());
        } else {
            holder.mVistPlanned.setText("");
        }
        if (!StringUtils.isNullOrEmpty(list.get(position).getSales())) {
            // Sales is parsed as a float and rounded to the nearest int: "12.6" shows as bold 13
            // and "0.4" as normal-weight 0; text that is not a number throws
            // NumberFormatException.
            int value = Math.round(Float.parseFloat(list.get(position).getSales()));
            if (value > 0)
                holder.mNo.setTypeface(null, Typeface.BOLD);
            else
                holder.mNo.setTypeface(null, Typeface.NORMAL);
            holder.mNo.setText("" + value);
        } else {
            holder.mNo.setText("");
        }
    }

    /**
     * Replaces the backing list reference rather than copying it, then redraws every row.
     */
    public void updateList(List<VisitBeatModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes parent with attachToRoot false, so the row gets the RecyclerView's layout params
        // while the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.beat_monitoring_item, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);

        return itemViewHolder;
    }

    /**
     * Looks up the row's views once per inflated row, so binding needs no findViewById calls.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mCustomerName, mVisitActual, mVistPlanned, mVistEffective, mSalesValue, mNo;
        LinearLayout topLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            topLayout = (LinearLayout) itemView.findViewById(R.id.topLayout);
            mCustomerName = (TextView) itemView.findViewById(R.id.tv_cust_name);
            mVisitActual = (TextView) itemView.findViewById(R.id.tv_actual_visit);
            mVistPlanned = (TextView) itemView.findViewById(R.id.tv_planned_visit);
            mVistEffective = (TextView) itemView.findViewById(R.id.tv_visit_effective);
            mSalesValue = (TextView) itemView.findViewById(R.id.tv_sales_value);
            mNo = (TextView) itemView.findViewById(R.id.tv_no);
        }


    }
}
