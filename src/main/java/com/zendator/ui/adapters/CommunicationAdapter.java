/*
 * Binds CusComModel entries into the communication_item row layout, showing a date, a remark and a
 * salesperson name for each. getView caches the three text views in a ViewHolder on the row's tag
 * and fills them again on every bind.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.customer.CusComModel;
import com.zendator.utils.Helper;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class CommunicationAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<CusComModel> mList;
    /**
     * Replaced on each new inflation, so it refers only to the container of the most recently
     * inflated row.
     */
    LinearLayout container;
    

    public CommunicationAdapter(Context context, ArrayList<CusComModel> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not asked for any.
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
			// The context must be an Activity, as its layout inflater is reached through this
			// cast.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.communication_item, parent, false);
            container = (LinearLayout) convertView.findViewById(R.id.container_test);

			holder = new ViewHolder();
			holder.mDate = (TextView) convertView.findViewById(R.id.date_comm);
			holder.remark = (TextView) convertView.findViewById(R.id.remark_comm);
            holder.salesperson = (TextView) convertView.findViewById(R.id.salesperson_comm);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

        // The date style is reset to normal on every bind, so a recycled row shows plain text.
        holder.mDate.setTypeface(null, Typeface.NORMAL);
		if (mList != null) {
			CusComModel entry = mList.get(position);
			if (entry != null) {
				// The date goes through Helper.getDate. Each field is set from its model
				// value when non-empty, and cleared otherwise.
				if(!StringUtils.isNullOrEmpty(entry.getCalDate())){
                    holder.mDate.setText(Helper.getDate(entry.getCalDate()));

				} else holder.mDate.setText("");
                if(!StringUtils.isNullOrEmpty(entry.getRemarks())){
                    holder.remark.setText(entry.getRemarks());
                } else holder.remark.setText("");
                if(!StringUtils.isNullOrEmpty(entry.getName1())){
                    holder.salesperson.setText(entry.getName1());
                } else holder.salesperson.setText("");
			}
		}
		return convertView;
	}

    public void setItemList(ArrayList<CusComModel> newList) {
		// The new list is stored without notifying, so rows on screen update only when they are
		// next bound.
		mList = newList;
	}

	public ArrayList<CusComModel> getItemList() {
		return mList;
	}

    /**
     * Stored as the row's tag so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {


        TextView mDate, remark, salesperson;

    }
}
