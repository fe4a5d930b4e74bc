/*
 * Binds a list of EdsTdsModel entries to RecyclerView rows showing customer, material group, sales
 * office, zone and area. The list is held by reference, and updateList swaps it and redraws every
 * row. Row views are looked up once per holder in onCreateViewHolder. onBindViewHolder then fills
 * them on each bind, clearing any field whose model value is empty so recycled rows keep no old
 * text.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendator.R;
import com.zendator.models.report.EdsTdsModel;
import com.pelvarel.utils.StringUtils;

import java.util.List;

public class TdsEdsCustomerAdapter extends RecyclerView.Adapter<TdsEdsCustomerAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private Typeface typeface1;
    private List<EdsTdsModel> list;

    public TdsEdsCustomerAdapter(Context context, List<EdsTdsModel> list) {
        this.context = context;
        this.list = list;
        // The inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    private void deleteContect(int position, Context context) {
        Log.d("DEMO", "in delete contact");
        Log.d("DEMO", "index" + position);

        list.remove(position);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since the count reads it directly.
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Typefaces are reset on every bind because RecyclerView reuses holders across positions.
        holder.mCustomerName.setTypeface(null, Typeface.NORMAL);
        holder.mExternalMaterialGroup.setTypeface(null, Typeface.NORMAL);
        holder.mSalesOffice.setTypeface(null, Typeface.NORMAL);
        holder.mDivision.setTypeface(null, Typeface.NORMAL);
        holder.mArea.setTypeface(null, Typeface.NORMAL);
        holder.mCurrentMonth.setTypeface(null, Typeface.NORMAL);

        if (list != null) {
            EdsTdsModel model = list.get(position);
            if (model != null) {
                // Name and ship party are combined: CUSTNAME "Store" with SHPPARTY "200" shows
                // "Store (200)", only SHPPARTY shows "200", and only CUSTNAME shows "(Store)".
                if (!StringUtils.isNullOrEmpty(model.getCUSTNAME()) && !StringUtils.isNullOrEmpty(model.getSHPPARTY())) {
                    holder.mCustomerName.setText(model.getCUSTNAME() + " (" + model.getSHPPARTY() + ")");
                } else if (!StringUtils.isNullOrEmpty(model.getSHPPARTY()) && StringUtils.isNullOrEmpty(model.getCUSTNAME())) {
                    holder.mCustomerName.setText(model.getSHPPARTY());
                } else if (StringUtils.isNullOrEmpty(model.getSHPPARTY()) && !StringUtils.isNullOrEmpty(model.getCUSTNAME())) {
                    holder.mCustomerName.setText("(" + model.getCUSTNAME() + ")");
                } else {
                    holder.mCustomerName.setText("");
                }
                // Each field below is cleared when empty, so a reused holder never shows another
                // row's value.
                if (!StringUtils.isNullOrEmpty(model.getMAT_GRP()))
                    holder.mExternalMaterialGroup.setText(model.getMAT_GRP());
                else holder.mExternalMaterialGroup.setText("");

                if (!StringUtils.isNullOrEmpty(model.getShpsoffc()))
                    holder.mSalesOffice.setText(model.getShpsoffc());
                else holder.mSalesOffice.setText("");

                // The zone value fills the view held as mDivision.
                if (!StringUtils.isNullOrEmpty(model.getZone()))
                    holder.mDivision.setText(model.getZone());
                else holder.mDivision.setText("");

                if (!StringUtils.isNullOrEmpty(model.getArea()))
                    holder.mArea.setText(model.getArea());
                else holder.mArea.setText("");

            }
        }

    }

    /**
     * Replaces the backing list by reference and redraws all rows, because notifyDataSetChanged
     * gives RecyclerView no per-item changes.
     */
    public void updateList(List<EdsTdsModel> newlist) {
        list = newlist;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = inflater.inflate(R.layout.eds_tds_recyclar_item, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mCustomerName;
        TextView mExternalMaterialGroup;
        TextView mCurrentMonth;
        TextView mDivision;
        TextView mSalesOffice;
        TextView mArea;


        /**
         * Views are looked up once per holder, so each bind only sets text and typeface.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mCustomerName = itemView.findViewById(R.id.tv_customer);
            mExternalMaterialGroup = itemView.findViewById(R.id.tv_product);
            mCurrentMonth = itemView.findViewById(R.id.tv_month);
            mDivision = itemView.findViewById(R.id.tv_division);
            mSalesOffice = itemView.findViewById(R.id.tv_sales_office);
            mArea = itemView.findViewById(R.id.tv_area);


        }
    }
}
