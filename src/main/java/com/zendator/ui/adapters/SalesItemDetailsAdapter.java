/*
 * Shows the line items of a sales order, one row per SalesItemFinalModel, with code, quantity,
 * rate per square foot, RPSD, a percentage difference, tax and net recovery. The
 * isCommingFromManage flag picks which rate field is shown, whether the percentage column is
 * filled and when the delete icon appears. Tapping delete passes the row position to the
 * IDeleteActivityMangeList listener, and this adapter changes no data itself.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.interfaces.IDeleteActivityMangeList;
import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;
import com.zendator.utils.Helper;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class SalesItemDetailsAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<SalesItemFinalModel> mList;
	/**
	 * Called directly with the row's position when its delete icon is tapped.
	 */
	IDeleteActivityMangeList deleteListner;
	/**
	 * Read only when isCommingFromManage is true, where it decides whether the delete icon shows.
	 */
	Boolean isUserIsEmployee = false;
	/**
	 * When true, the row shows NewRmsqft instead of Rmsqft, fills the percentage column and shows
	 * delete only to employees.
	 */
	Boolean isCommingFromManage = false;

	public SalesItemDetailsAdapter(Context mContext, ArrayList<SalesItemFinalModel> mList,
			IDeleteActivityMangeList deleteListner, Boolean isUserIsEmployee, Boolean isComming) {
		this.mContext = mContext;
		this.mList = mList;
		this.deleteListner = deleteListner;
		this.isUserIsEmployee = isUserIsEmployee;
		this.isCommingFromManage = isComming;
	}

	@Override
	public int getCount() {

		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {

		// A negative position falls back to the first item instead of being used as an index.
		return position < 0 ? mList.get(0) : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A negative position maps to id 0, the same way getItem maps it to the first item.
		return position < 0 ? 0 : position;
	}

	public static class ViewHolder {
		TextView itemCode;
		TextView name;
		TextView quantity;
		TextView rmPerSqft;
		TextView RPSD;
		TextView ratePer;
		TextView tax;
		TextView netRecovery;
		ImageView deteteBtn;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// mContext must be an Activity, or this cast throws.
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			convertView = inflater.inflate(R.layout.item_row_view, parent, false);

			holder = new ViewHolder();
			holder.itemCode = (TextView) convertView.findViewById(R.id.item_code);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.quantity = (TextView) convertView.findViewById(R.id.quantity);
			holder.rmPerSqft = (TextView) convertView.findViewById(R.id.rm_per_sqft);
			holder.RPSD = (TextView) convertView.findViewById(R.id.prsd);
			holder.ratePer = (TextView) convertView.findViewById(R.id.rate_percentage);
			holder.tax = (TextView) convertView.findViewById(R.id.tax);
			holder.netRecovery = (TextView) convertView.findViewById(R.id.net_recovery);

			holder.deteteBtn = (ImageView) convertView.findViewById(R.id.deletebtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SalesItemFinalModel model = mList.get(position);

		if (!StringUtils.isNullOrEmpty(model.getMaterial())) {
			holder.itemCode.setText(model.getMaterial());
		} else {
			holder.itemCode.setText("");
		}
		// The name field is always cleared, and no model value is written to it.
		holder.name.setText("");
		if (!StringUtils.isNullOrEmpty(model.getTargetQty()))
			holder.quantity.setText(Helper.roundOffValue(model.getTargetQty()));
		else
			holder.quantity.setText("");
		// Outside the manage flow the stored Rmsqft is shown; inside it, NewRmsqft is shown.
		if (!isCommingFromManage) {
			if (!StringUtils.isNullOrEmpty(model.getRmsqft()))
				holder.rmPerSqft.setText(Helper.roundOffValue(model.getRmsqft()));
			else
				holder.rmPerSqft.setText("");
		} else {
			if (!StringUtils.isNullOrEmpty(model.getNewRmsqft()))
				holder.rmPerSqft.setText(Helper.roundOffValue(model.getNewRmsqft()));
			else
				holder.rmPerSqft.setText("");
		}

		// RPSD, tax and net recovery are hidden with GONE when empty, not shown blank. Net
		// recovery is shown as stored, without roundOffValue.
		if (!StringUtils.isNullOrEmpty(model.getRPSD())) {
			holder.RPSD.setText(Helper.roundOffValue(model.getRPSD()));
			holder.RPSD.setVisibility(View.VISIBLE);
		} else {
			holder.RPSD.setVisibility(View.GONE);

		}

		// The percentage needs both NewRmsqft and RPSD. It is rounded with roundOffValue, then
		// parsed again to pick the colour: green for a negative result, red for zero or above. For
		// example, -25.0 shows green and 25.0 shows red.
		if (isCommingFromManage) {
			if (!StringUtils.isNullOrEmpty(model.getNewRmsqft()) && !StringUtils.isNullOrEmpty(model.getRPSD())) {
				String rateText = calculateRPSDPer(model.getRPSD(), model.getNewRmsqft());
				rateText = Helper.roundOffValue(rateText);
				holder.ratePer.setText(rateText + " % ");
				if (Double.parseDouble(rateText) < 0) {
					holder.ratePer.setTextColor(mContext.getResources().getColor(R.color.green_btn_select));
				} else {
					holder.ratePer.setTextColor(mContext.getResources().getColor(R.color.tv_red_color));
				}
			} else {
				holder.ratePer.setText("");
			}
		}

		if (!StringUtils.isNullOrEmpty(model.getTax())) {
			holder.tax.setText(Helper.roundOffValue(model.getTax()));
			holder.tax.setVisibility(View.VISIBLE);
		} else {
			holder.tax.setVisibility(View.GONE);
		}
		if (!StringUtils.isNullOrEmpty(model.getNetRecovery())) {
			holder.netRecovery.setText(model.getNetRecovery());
			holder.netRecovery.setVisibility(View.VISIBLE);
		} else {
			holder.netRecovery.setVisibility(View.GONE);
		}

		// Set on every bind, so the captured position matches the row now shown.
		holder.deteteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteListner.onDeleteActivity(position);
			}
		});

		// In the manage flow the icon shows only for employees; everywhere else it always shows.
		if (isCommingFromManage) {
			if (isUserIsEmployee && isCommingFromManage) {
				holder.deteteBtn.setVisibility(View.VISIBLE);
			} else {
				holder.deteteBtn.setVisibility(View.GONE);
			}
		} else {
			holder.deteteBtn.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Returns (rpsd - rate) / rpsd * 100 as text. With rpsd "200" and rate "150" it gives (200 -
	 * 150) / 200 * 100 = 25.0, and with rate "250" it gives -25.0. An rpsd written exactly "0" or
	 * "0.0" returns 0.0 before any division, and text that Double.valueOf cannot parse lands in
	 * the catch, which also returns 0.0.
	 */
	private String calculateRPSDPer(String rpsd, String rate) {
		Log.d("KKP", "rpsd " + rpsd + " RAte " + rate);
		try {
			if (rpsd.equals("0.0") || rpsd.equals("0")) {
				return String.valueOf(0.0);
			}
			double kammMilRate = (Double.valueOf(rpsd) - Double.valueOf(rate));
			double calRate = ((kammMilRate) / (Double.valueOf(rpsd))) * 100;
			Log.d("KKP", "calculated Rate " + String.valueOf(calRate));
			return String.valueOf(calRate);
		} catch (Exception e) {
			e.printStackTrace();
			return String.valueOf(0.0);
		}
	}

	/**
	 * This replaces the list reference only, so the caller must call notifyDataSetChanged to
	 * redraw.
	 */
	public void setItemList(ArrayList<SalesItemFinalModel> mList) {
		this.mList = mList;
	}

	public ArrayList<SalesItemFinalModel> getItemList() {
		return mList;
	}
}
