/*
 * Lists expense entries by visit date, one row per ExpenseCreateModel, with the day's self-paid
 * total beside each date. getView builds the total by parsing eight self-paid string fields of the
 * entry's data model. Each field is rounded to two decimals, and an unparsable value counts as
 * zero. setTotalAmount lets the caller replace the amount shown on one selected row with its own
 * text.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.response.ExpenseCreateDataModel;
import com.zendator.models.response.ExpenseCreateMainModel;
import com.zendator.models.response.ExpenseCreateModel;
import com.zendator.utils.DateTimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ExpanseCreationDateAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ExpenseCreateModel> mList;
    /**
     * Shared by every getView call. It is reassigned, from the row's tag or as a new holder,
     * before each use.
     */
    private ViewHolder viewHolder;
    private String mTotalAmount;
    /**
     * The row whose amount is replaced by mTotalAmount. While no total has been set, nothing is
     * replaced.
     */
    private int mSelectedPosition;

    public ExpanseCreationDateAdapter(ExpenseCreateMainModel expenseCreateModels, Context mContext) {
        this.mList = expenseCreateModels.getExpenseCreateModels();
        this.mContext = mContext;
    }

    /**
     * Does not redraw. The new text appears once rows are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setTotalAmount(String mTotalAmount, int mSelectedPosition) {
        this.mTotalAmount = mTotalAmount;
        this.mSelectedPosition = mSelectedPosition;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expense_list_date_item, null);

            viewHolder = new ViewHolder();
            viewHolder.txtDate = (TextView) convertView.findViewById(R.id.tvdate);
            viewHolder.txtAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            viewHolder.imgArrow = (ImageView) convertView.findViewById(R.id.arrow);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtDate.setText(DateTimeUtil.getDateToDisplay(mList.get(position).getVisitDate()));

        // With no data model, the amount text is cleared.
        if (mList.get(position).getExpenseCreateDataModel() != null) {
            double amount = setSelfPaidTotal(mList.get(position).getExpenseCreateDataModel());
            viewHolder.txtAmount.setText(String.valueOf(amount));
        } else {
            viewHolder.txtAmount.setText("");
        }
        // Checked after the computed total, so a non-empty caller total wins on the selected row.
        // An empty or null total leaves the computed value.
        if (mSelectedPosition == position) {
            if (mTotalAmount != null && !mTotalAmount.isEmpty()) {
                viewHolder.txtAmount.setText(mTotalAmount);
            }
        }

        return convertView;
    }

    /**
     * Sums the eight self-paid fields. With TCOST 100, HOTEL 50.5 and the rest empty, the result
     * is 150.5.
     */
    private double setSelfPaidTotal(ExpenseCreateDataModel cr) {
        double totalAmount = getDoubleFromString(cr.getTCOST()) + getDoubleFromString(cr.getHOTEL()) + getDoubleFromString(cr.getFOOD()) + getDoubleFromString(cr.getDALLOWANCE()) +
                getDoubleFromString(cr.getCOMM()) + getDoubleFromString(cr.getSTARY()) + getDoubleFromString(cr.getOTHERS()) + getDoubleFromString(cr.getCONVEYANCE());
        return totalAmount;
    }

    private double setCompanyPaidTotal(ExpenseCreateDataModel cr) {

        double totalAmount = getDoubleFromString(cr.getCTCOT()) + getDoubleFromString(cr.getCHOTEL()) + getDoubleFromString(cr.getCFOOD()) + getDoubleFromString(cr.getCDALLOWANCE()) +
                getDoubleFromString(cr.getCCOMM()) + getDoubleFromString(cr.getCSTARY()) + getDoubleFromString(cr.getCOTHERS()) + getDoubleFromString(cr.getCCONVEYANCE());

        return totalAmount;
    }

    /**
     * Parses the value, then rounds it through the pattern #.##, so 12.3456 becomes 12.35. If
     * parsing fails, for null or non-numeric text, the exception is caught and 0.0 is returned.
     */
    private Double getDoubleFromString(String value) {
        Double amount = 0.0;
        try {
            amount = Double.parseDouble(value);
            DecimalFormat df = new DecimalFormat("#.##");
            amount = Double.valueOf(df.format(amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    private static class ViewHolder {
        TextView txtDate, txtAmount;
        ImageView imgArrow;
    }

}
